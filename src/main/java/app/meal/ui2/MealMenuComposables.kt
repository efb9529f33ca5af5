package app.meal.ui2

import androidx.compose.material3.o2_2
import androidx.compose.runtime.a_2
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R
import w0.c_2

/**
 * Holds the remove-selections button label as one shared lambda value, built once from
 * RemoveSelectionsButtonLambda and reused on every call.
 */
object MealMenuComposables {
    val removeSelectionsButton: Function2<a_2, Int, Unit> = c_2.c(
        -539623647,
        false,
        RemoveSelectionsButtonLambda) as Function2<a_2, Int, Unit>

    object RemoveSelectionsButtonLambda : Function2<a_2, Int, Unit> {
        override fun invoke(
            p1: a_2,
            p2: Int
        ) {
            renderRemoveSelectionsButton(p1, p2)
        }

        private fun renderRemoveSelectionsButton(
            composer: a_2,
            changed: Int
        ) {
            // 11 is binary 1011, so this branch needs bits 0, 1 and 3 of changed to read exactly 2
            // and composer.skipping to hold; in every other case the label is drawn.
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The final 65534 leaves only bit 0 clear, which matches the text being the only
                // leading argument that is not a null or zero placeholder.
                o2_2.b(
                    formatWithPreviewFallback(
                        identifier = R.string.ssr_meal_mealMenu_removeSelections_button,
                        arguments = arrayOf<Any>(),
                        composer = composer,
                        changed = 64),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTypography.textButtonStyle(),
                    composer,
                    0,
                    1572864,
                    65534)
            }
        }
    }
}
