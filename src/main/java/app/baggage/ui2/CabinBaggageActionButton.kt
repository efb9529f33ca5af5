/*
 * Draws an outlined app button that passes clicks straight to onClick, with white icon options and
 * a centred white label read through LocalizedStrings from the removePurchase title translation
 * key.
 */
package app.baggage.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.buttons.PgsButtonIconsOptions
import app.expandable.options.PgsIconOptions
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AppButtons.OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        model = PgsButtonModel.Outlined(
            iconOptions = PgsButtonIconsOptions(PgsIconOptions(ColorPalette.white), PgsIconOptions(ColorPalette.white))
        )
    ) {
        // The buttonTwo style is copied with only its colour replaced by white, so the label
        // matches the white icon options set on the button model.
        Text(
            text = LocalizedStrings.getText(TranslatableString("ssrBaggage.cabinBaggage.removePurchase.title")),
            style = AppTypography.buttonTwo.copy(color = ColorPalette.white),
            textAlign = TextAlign.Center
        )
    }
}
