/*
 * Holds a reusable AnimatedContent body that renders each integer target state as text, formatted
 * by padTwoDigits and styled with AppTypography.animatedTextStyle.
 */
package app.payment3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppTypography
import app.util4.padTwoDigits

object AnimatedContentLambdas {

    /**
     * AnimatedContent body that shows the target number as text.
     */
    val animatedContentContent: @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
        Text(
            text = targetState.padTwoDigits(),
            style = AppTypography.animatedTextStyle()
        )
    }
}
