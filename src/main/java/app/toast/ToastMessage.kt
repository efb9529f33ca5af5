/*
 * Draws a toast's content as a card that holds an optional icon followed by the message text.
 * Every visual setting comes from a PGSToastMessageOptions. Here the corner radius is resolved
 * from its dimension resource, and the border alpha is applied to the border colour, so the
 * options only carry raw values.
 */
package app.toast

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import app.expandable.options.PgsIcon
import app.theme.Dimens.space16
import app.theme.Dimens.space8
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions

@Composable
internal fun PgsToastMessage(
    modifier: Modifier,
    message: String,
    options: PGSToastMessageOptions
) = with(options) {

    PgsCard(
        modifier = modifier,
        options = PgsCardOptions(
            backgroundColor = backgroundColor,
            cornerRadius = dimensionResource(cornerRadius),
            elevation = elevation,
            borderColor = borderColor.copy(alpha = borderAlpha)
        )
    ) {
        // The row sits space16 inside the card and spans the card's width, so
        // horizontalArrangement decides where the icon and text group sits, for example at the
        // start or centred.
        Row(
            modifier = Modifier
                .padding(space16)
                .fillMaxWidth(),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null iconResId no icon is drawn, and the text starts right at the row's
            // padding without the space8 gap.
            if (iconResId != null)
                PgsIcon(
                    iconResId,
                    Modifier.padding(end = space8).size(iconSize)
                )

            Text(
                text = message,
                style = textStyle,
            )
        }
    }
}
