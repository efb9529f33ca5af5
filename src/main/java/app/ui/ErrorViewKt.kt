/*
 * Draws a full-screen error state on a white background: a title, a description and one filled
 * button, stacked and centred. The caller supplies both texts and the click handler. The button's
 * label comes from GoToHomeButton.content, not from the caller.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.buttons.AppButtons
import app.theme.AppTypography
import app.theme.Dimens

@Composable
fun ErrorView(
    innerPaddingValues: PaddingValues,
    errorTitle: String,
    errorDescription: String,
    onErrorViewClicked: () -> Unit
) {
    // Background comes before padding, so the white also fills the area covered by
    // innerPaddingValues.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(innerPaddingValues),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = errorTitle,
            style = AppTypography.textStyle,
        )

        Spacer(modifier = Modifier
            .height(height = Dimens.space8))

        Text(
            text = errorDescription,
            style = AppTypography.textStyle,
        )

        Spacer(modifier = Modifier
            .height(height = Dimens.space16))

        // The view keeps no state, and clicking only calls onErrorViewClicked, so the caller
        // decides what happens next.
        AppButtons.FilledButton(
            onClick = onErrorViewClicked,
            content = GoToHomeButton.content
        )
    }
}
