/*
 * Compose pieces for a flight card's full-width action button. ActionButton draws a red, rounded
 * button from FlightDetailsCardActionButtonOptions. It passes the text, enabled flag, loading flag
 * and optional style to ActionLabel, which shows either LoadingDots or centered text. Loading
 * disables the button and gives it a different disabled colour from the one used when the options
 * disable it.
 */
package flightcard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flightdetails.card.FlightDetailsCardActionButtonOptions
import androidx.compose.ui.text.style.TextAlign
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.loading2.LoadingDots

@Composable
fun ActionLabel(
    buttonText: String,
    isEnabled: Boolean,
    showLoading: Boolean,
    customTextStyle: TextStyle2?
) {
    Box(
        modifier = Modifier.padding(horizontal = Dimens.space4),
        contentAlignment = Alignment.Center
    ) {
        if (showLoading) {
            LoadingDots()
        } else {
            // A custom style from the options wins. Otherwise an enabled option gives primary and
            // a disabled one gives secondary. The loading state never reaches this branch.
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                style = customTextStyle ?: if (isEnabled) AppTypography.primary else AppTypography.secondary
            )
        }
    }
}

@Composable
fun ActionButton(
    actionButtonOptions: FlightDetailsCardActionButtonOptions,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    showLoading: Boolean = false,
) {
    // enabled is false when the options disable the button or when loading is on. For example,
    // isEnabled=true with showLoading=true gives a disabled ivory button showing dots.
    Button(
        // Clicks are ignored while loading
        onClick = { if (!showLoading) onClick() },
        modifier = modifier
            .defaultMinSize(minHeight = Dimens.space48)
            .fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.space4),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.red,
            disabledContainerColor = when {
                // Disabled colour is ivory when loading caused the disabling and silver when the
                // options disabled the button.
                showLoading -> ColorPalette.ivory
                else -> ColorPalette.silver
            }
        ),
        enabled = actionButtonOptions.isEnabled && !showLoading,
        contentPadding = PaddingValues(Dimens.space0)
    ) {
        ActionLabel(
            buttonText = actionButtonOptions.buttonText,
            isEnabled = actionButtonOptions.isEnabled,
            showLoading = showLoading,
            customTextStyle = actionButtonOptions.customButtonTextStyle
        )
    }
}
