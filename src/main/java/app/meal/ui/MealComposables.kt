package app.meal.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.shape.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.h_2
import androidx.compose.ui.layout.f_2
import com.renbefen.pegasus.R
import imageloader.AssetView
import o0.c2_2
import o0.t1_2
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Renders the image for the given meal code, using the meal placeholder image in both image slots.
 */
fun MealCard(
    mealCode: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    var dirty = changed
    var modifier = modifier
    var composer = composer
    composer = composer.startRestartGroup(565067689)
    // Slots: mealCode bits 1-3, modifier bits 4-6; a defaulted argument gets 6.
    if (defaultBits and 1 != 0) dirty = dirty or 6
    else if (changed and 14 == 0) dirty = dirty or if (composer.changed(mealCode)) 4 else 2
    if (defaultBits and 2 != 0) dirty = dirty or 48
    else if (changed and 112 == 0) dirty = dirty or if (composer.changed(modifier)) 32 else 16
    // Skipped only when both slots read 2, bit 0 is clear and composer.skipping is true.
    if (dirty and 0x5B != 18 || !composer.skipping) {
        // Modifier replaces the argument only when drawing; on a skip, modifier stays as passed.
        if (defaultBits and 2 != 0) modifier = Modifier
        // Flags pass mealCode's and modifier's slots through and add 221184, which is value 6 in
        // bits 13-14 and 16-17 for the two slot lambdas. Mask 76 leaves the third, fourth and
        // seventh arguments at their defaults.
        AssetView(
            mealCode,
            modifier,
            null,
            null,
            MealCardSlots.placeholderSlot,
            MealCardSlots.contentSlot,
            null,
            composer,
            221184 or (dirty and 14) or (dirty and 112),
            76,
        )
    } else composer.skipToGroupEnd()
    // The restart call gets the caller's changed with bit 0 set and the same defaultBits.
    val scope: c2_2? = composer.endRestartGroup()
    if (scope != null) {
        val mealCode = mealCode
        val modifier = modifier
        scope.updateScope(object : Function2<Composer, Int, Unit> {
            private fun render(composer: Composer) {
                MealCard(mealCode, modifier, composer, t1_2.a(changed or 1), defaultBits)
            }

            override fun invoke(p1: Composer, p2: Int) {
                render(p1)
            }
        })
    }
}

/**
 * Draws R.drawable.v2_ic_meal_placeholder. The modifier is wrapped first by h_2.a with
 * d_2.c(Dimens.space4), then f_2.d with ColorPalette.cream, then s0_2.k with Dimens.space10.
 * defaultBits 1 means the modifier becomes Modifier.
 */
fun MealPlaceholderImage(
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    var dirty = changed
    var modifier = modifier
    var composer = composer
    composer = composer.startRestartGroup(573232967)
    if (defaultBits and 1 != 0) dirty = dirty or 6
    else if (changed and 14 == 0) dirty = dirty or if (composer.changed(modifier)) 4 else 2
    // With one slot, mask 11 (bits 0, 1, 3) must read exactly 2 to skip.
    if (dirty and 11 != 2 || !composer.skipping) {
        if (defaultBits and 1 != 0) modifier = Modifier
        val painter = q1.e_2.d(R.drawable.v2_ic_meal_placeholder, composer, 0)
        val contentScale = f_2.a.e()
        val defaultClip = d_2.c(Dimens.space4)
        // Mask 104 (bits 3, 5, 6) leaves the fourth, sixth and seventh arguments at their
        // defaults. In s0_2.k, mask 1 leaves the first float at its default, so only
        // Dimens.space10 applies.
        (@Composable {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = s0_2.k(
                androidx.compose.foundation.f_2.d(
                    h_2.a(modifier, defaultClip),
                    ColorPalette.cream,
                    null,
                    2,
                    null,
                ),
                0f,
                Dimens.space10,
                1,
                null,
            ),
                contentScale = contentScale,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    } else composer.skipToGroupEnd()
    val scope: c2_2? = composer.endRestartGroup()
    if (scope != null) {
        val modifier = modifier
        scope.updateScope(object : Function2<Composer, Int, Unit> {
            private fun render(composer: Composer) {
                MealPlaceholderImage(modifier, composer, t1_2.a(changed or 1), defaultBits)
            }

            override fun invoke(p1: Composer, p2: Int) {
                render(p1)
            }
        })
    }
}

/**
 * Both MealCard image slots draw through here, with MealPlaceholderImage's arguments unchanged.
 */
fun placeholderImage(modifier: Modifier?, composer: Composer, changed: Int, defaultBits: Int) {
    MealPlaceholderImage(modifier, composer, changed, defaultBits)
}
