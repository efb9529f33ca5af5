package app.meal.ui

import androidx.compose.material3.o2_2
import androidx.compose.runtime.Composer
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

/**
 * Tooltip text shown when the meal limit is exceeded.
 */
object LimitExceededLambda : Function2<Composer, Int, Unit> {
    /**
     * Mask 0xB keeps bits 0, 1 and 3; the text is skipped only when those read exactly 2 and
     * composer.k() is true.
     */
    fun render(composer: Composer, changed: Int) {
        if (changed and 0xB != 2 || !composer.skipping) {
            // 65534 sets bits 1 to 15, so of the first sixteen arguments only the first, the
            // formatted string, is not left to its default.
            o2_2.b(
                formatWithPreviewFallback(R.string.ssr_meal_limitExceed_text, arrayOf<Any?>(), composer, 64),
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
                AppTypography.tooltipText,
                composer,
                0,
                1572864,
                65534,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
