/*
 * Supplies a reusable composable lambda that draws the go-to-home-page label as white text from a
 * string resource.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.renbefen.pegasus.R

object GoToHomeButton {
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.general_goToHomePage_button),
            color = Color.White
        )
    }
}
