/*
 * Shows a dismissible steel-coloured card holding a tooltip message and an OK label, and reports a
 * tap through one callback. The card and the OK text both call `onClickDone`, so a tap on either
 * one gives the same result. The card has no state of its own: the caller decides whether it stays
 * shown.
 */
package app.boardingpass

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.renbefen.pegasus.R

import app.ui.cards.PgsCard as AppCard
import app.ui.cards.PgsCardOptions as AppCardOptions

import app.localization.localizedString

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * `modifier` goes only to the outer card, so callers can place or size the whole sheet, while the
 * inner column and texts keep fixed layouts.
 */
@Composable
fun AutoDeleteSheet(
    modifier: Modifier = Modifier,
    onClickDone: () -> Unit
) {
    // Passing `onClickDone` as the card's `onClick` makes the whole card surface a dismiss target,
    // not just the OK label.
    AppCard(
        modifier = modifier,
        options = AppCardOptions(backgroundColor = ColorPalette.steel),
        onClick = onClickDone
    ) {
        // `fillMaxWidth` lets the OK text's `Alignment.End` push it to the right edge of the card,
        // minus the 16 padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space16),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = localizedString(R.string.checkin_zenvaLor_autoStore_tooltip_text),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = Dimens.space16),
                style = AppTypography.body
            )
            // This OK label runs the same `onClickDone` as the card.
            Text(
                text = localizedString(R.string.checkin_zenvaLor_storedBarcodes_autoDelete_ok_button),
                modifier = Modifier
                    .align(Alignment.End)
                    // clickable without a ripple indication
                    .composed {
                        // The `remember` runs inside `composed`, so each modified element keeps
                        // one interaction source across recompositions rather than getting a new
                        // one every frame.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onClickDone() }
                    },
                style = AppTypography.button
            )
        }
    }
}
