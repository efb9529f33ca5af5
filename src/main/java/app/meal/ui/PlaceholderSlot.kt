package app.meal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object PlaceholderSlot : Function3<Modifier, Composer, Int, Unit> {
    fun render(modifier: Modifier, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller left the modifier's slot (bits 1-3) at 0, it becomes 4 if
        // composer.changed(modifier) is true, else 2.
        if (changed and 0xE == 0) {
            changed = changed or if (composer.changed(modifier)) 4 else 2
        }
        // 0x5B keeps bits 0, 1, 3, 4 and 6, and 18 is bits 1 and 4, so the image is skipped only
        // for that exact pattern with composer.skipping true.
        if (changed and 0x5B != 18 || !composer.skipping) {
            // Only the modifier's slot is forwarded, and defaultBits 0 keeps the given modifier.
            placeholderImage(modifier, composer, changed and 14, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        render(modifier, composer, changed)
    }
}
