/*
 * Builds the baggage header row and a bordered card that places it above optional content.
 * BaggageCard draws the card, puts BaggageSection first and then the caller's content.
 * BaggageSection reads SsrHeaderOptions for the icon, the title and two flags that choose the
 * right-hand action. Both kinds of action end in options.headerButtonOnClick; the plus icon
 * reaches it through AddBaggageClickHandler, and only the filled button also reads
 * headerButtonEnabled.
 */
package app.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import animation.semanticTag

import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import com.renbefen.pegasus.R

/**
 * Header row with an icon, a title and an optional add action on the right.
 */
@Composable
fun BaggageSection(
    modifier: Modifier = Modifier,
    options: SsrHeaderOptions,
) {
    // Only the top corners are rounded, so the lavender strip sits flush on whatever is placed
    // below it; SpaceBetween pushes the action to the far right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.lavender,
                shape = RoundedCornerShape(
                    topStart = Dimens.space4,
                    topEnd = Dimens.space4
                )
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keeps the icon and title together on the left, so SpaceBetween moves only the action.
        Row(
            modifier = Modifier.padding(all = Dimens.space8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PgsIcon(
                iconId = options.headerIconResId,
                modifier = Modifier.size(
                    size = Dimens.space24
                )
            )
            // The start padding spaces the title from the icon, and the semantic tag lets it be
            // found by that name.
            Text(
                text = options.headerTitle,
                modifier = Modifier
                    .padding(
                        start = Dimens.space8,
                    )
                    .semanticTag("timelineSubModuleTitle"),
                style = AppTypography.titleStyle,
            )
        }
        // With displayActionButton false no action is drawn, whatever displayGeneralAddButton
        // holds.
        if (options.displayActionButton) {
            if (options.displayGeneralAddButton) {
                // Chosen when both flags are true; this icon ignores headerButtonEnabled, so it
                // stays clickable.
                PgsIcon(
                    iconId = R.drawable.ic_filled_tiny_plus,
                    modifier = Modifier
                        // Clickable without a ripple indication
                        .composed {
                            // The remember inside composed keeps one interaction source across
                            // recompositions; a new AddBaggageClickHandler is built on each
                            // recomposition.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = AddBaggageClickHandler(options),
                            )
                        }
                        .padding(all = Dimens.space8)
                        .size(Dimens.space24),
                )
            } else {
                // Chosen when displayActionButton is true and displayGeneralAddButton is false;
                // its enabled state follows headerButtonEnabled.
                AppButtons.FilledButtonWithTextRes(
                    modifier = Modifier
                        .padding(all = Dimens.space8)
                        .semanticTag("addBaggageButton"),
                    model = PgsButtonModel.Filled(
                        buttonSize = ButtonSize.SMALL,
                        isEnabled = options.headerButtonEnabled,
                    ),
                    onClick = options.headerButtonOnClick,
                    textRes = R.string.torreNor_timelineView_baggageDropModule_addBaggage_button,
                )
            }
        }
    }
}

/**
 * Card showing the baggage header followed by optional custom content.
 */
@Composable
fun BaggageCard(
    options: SsrHeaderOptions,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null
) {
    // The card's content padding and the Column padding both use space4, so the inset is applied
    // twice.
    PgsCard(
        modifier = modifier,
        options = PgsCardOptions(
            borderColor = ColorPalette.ash, borderWidth = Dimens.space1, contentPadding = Dimens.space4
        ),
    ) {
        Column(modifier = Modifier.padding(all = Dimens.space4)) {
            BaggageSection(
                options = options,
            )
            // With null content the card shows the header alone.
            content?.invoke()
        }
    }
}
