/*
 * Shows the meal-limit-exceeded string resource as text in the tooltip typography style.
 */
package app.meal.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

/**
 * Tooltip text shown when the meal limit is exceeded.
 */
object LimitExceededLambda {
    @Composable
    fun render() {
        Text(
            text = formatWithPreviewFallback(R.string.ssr_meal_limitExceed_text),
            style = AppTypography.tooltipText,
        )
    }

    @Composable
    operator fun invoke() {
        // Lets callers write LimitExceededLambda(), as LimitExceededLambdas does when building its
        // shared tooltip content lambda.
        render()
    }
}
