package app.baggage.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.cms.CMSRepository
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Label text is read from the CMS key for removing a purchase; the text style is recoloured white
 * to match the button's icon colour.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AppButtons.OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        model = PgsButtonModel.FullWidth(
            iconColor = ColorPalette.white
        )
    ) {
        Text(
            text = CMSRepository.getString("ssrBaggage.cabinBaggage.removePurchase.title"),
            style = AppTypography.buttonTwo.copy(color = ColorPalette.white),
            textAlign = TextAlign.Center
        )
    }
}
