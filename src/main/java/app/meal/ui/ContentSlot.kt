package app.meal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Same flag handling and output as PlaceholderSlot.
 */
object ContentSlot : Function3<Modifier, Composer, Int, Unit> {
    fun render(modifier: Modifier, composer: Composer, changed: Int) {
        var changed = changed
        // Fills the modifier's slot with 4 or 2 when the caller left it at 0.
        if (changed and 0xE == 0) {
            changed = changed or if (composer.changed(modifier)) 4 else 2
        }
        // Skipped only when the masked bits read exactly 18 and composer.skipping is true.
        if (changed and 0x5B != 18 || !composer.skipping) {
            placeholderImage(modifier, composer, changed and 14, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        render(modifier, composer, changed)
    }
}
