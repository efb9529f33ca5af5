/*
 * Renders a rounded, ripple-enabled card holding localized button text, whose elevation and
 * background switch between a raised red look and a flat transparent one depending on enabled.
 */
package app.ui.action

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions

@Composable
fun ConfirmButton(
    text: TranslatableString,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The enabled flag only chooses elevation and color here; onClick is passed to the card in
    // both states.
    PgsCard(
        modifier = modifier,
        options = PgsCardOptions(
            elevation = if (enabled) Dimens.space1 else Dimens.space0,
            backgroundColor = if (enabled) ColorPalette.red else ColorPalette.transparent,
            cornerRadius = Dimens.space4,
            useRipple = true
        ),
        onClick = onClick,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = Dimens.space16, vertical = Dimens.space20),
            text = LocalizedStrings.getText(text),
            style = AppTypography.buttonText()
        )
    }
}
