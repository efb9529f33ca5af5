/*
 * Builds the stateless result screen for a list of reservations: a checkmark icon, a centred title
 * and body text, a scrolling list of cards and a bottom button that only invokes the caller's
 * callback. Data flows one way, from VelriRoResultScreen to one VelriRoSuccessContent per model to
 * PassengerNameList for that model's names. No state is held here, so the screen redraws only from
 * the list and callback it is given.
 */
package app.passenger.separation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import animation.formatWithPreviewFallback

import app.expandable.options.PgsIcon
import app.buttons.AppButtons
import app.pnr.ui.PnrArea
import app.pnr.ui.PnrAreaOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import com.renbefen.pegasus.R

/**
 * Draws one reservation card: a rounded white box holding a lavender header row for the
 * reservation number, with the passenger names below it.
 */
@Composable
private fun VelriRoSuccessContent(
    passengerInfoModel: VelriRoSuccessPnrInfoModel,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                color = ColorPalette.white,
                shape = RoundedCornerShape(Dimens.space4)
            )
            .padding(Dimens.space4)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.lavender,
                        shape = RoundedCornerShape(Dimens.space4)
                    )
                    .padding(Dimens.space64, Dimens.spaceNegative2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is always drawn, even when the model has no pnrNo, so a card can show
                // the label with nothing beside it.
                Text(
                    text = R.string.general_abbreviatedReservationNumber_label.formatWithPreviewFallback(),
                    style = AppTypography.getLabel()
                )

                // PnrArea is skipped when pnrNo is null. showTitle is false because the label to
                // its left already acts as the title, and the copied-message resource names the
                // confirmation shown after copying.
                passengerInfoModel.pnrNo?.let {
                    PnrArea(
                        modifier = Modifier.wrapContentWidth(),
                        options = PnrAreaOptions(
                            showTitle = false,
                            copiedMessageResId = R.string.torreNor_timelineView_velriRoResult_pnrCopied_text,
                            currentPnrNo = it
                        )
                    )
                }
            }

            // Names come from the model as they are; with its SplitPnrInfo constructor a missing
            // name or surname yields strings such as " Smith".
            PassengerNameList(
                passengerNameList = passengerInfoModel.passengerNameList,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.spaceNegative2,
                        vertical = Dimens.space12
                    )
            )
        }
    }
}


/**
 * Stacks the names in list order with space4 between them. Duplicates are each drawn, and an empty
 * list leaves an empty column.
 */
@Composable
private fun PassengerNameList(
    passengerNameList: List<String>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4)
    ) {
        passengerNameList.forEach {
            Text(
                text = it,
                style = AppTypography.getTitle()
            )
        }
    }
}

/**
 * Despite its name, passengerNameList holds one VelriRoSuccessPnrInfoModel per reservation, and
 * each model becomes one card.
 */
@Composable
fun VelriRoResultScreen(
    passengerNameList: List<VelriRoSuccessPnrInfoModel>,
    modifier: Modifier = Modifier,
    onBackToFlightDetailsButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = Dimens.spaceNegative2,
                top = Dimens.spaceLarge,
                end = Dimens.spaceNegative2,
                bottom = Dimens.spaceNegative2
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all the height the button does not use, which keeps the
        // button pinned at the bottom whatever the number of cards.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PgsIcon(
                iconId = R.drawable.v2_ic_detailed_x_large_checkmark,
            )
            Text(
                modifier = Modifier.padding(top = Dimens.spaceNegative2),
                text = R.string.manageMyBooking_velriRoResultScreen_title.formatWithPreviewFallback(),
                textAlign = TextAlign.Center,
                style = AppTypography.getTitle()
            )
            Text(
                modifier = Modifier.padding(top = Dimens.space8),
                text = R.string.manageMyBooking_velriRoResultScreen_text.formatWithPreviewFallback(),
                textAlign = TextAlign.Center,
                style = AppTypography.getBody()
            )
            // The lazy list scrolls inside the weighted space left after the icon and texts. With
            // an empty list no cards appear, but the heading and button still show.
            LazyColumn(
                modifier = Modifier.padding(top = Dimens.spaceLarge),
                verticalArrangement = Arrangement.spacedBy(Dimens.spaceNegative2)
            ) {
                // No key is passed, so cards are identified by their position in the list.
                items(passengerNameList) { passengerInfoModel ->
                    VelriRoSuccessContent(
                        passengerInfoModel = passengerInfoModel,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
        // Placed after the weighted column, the button is always drawn last at full width and
        // passes clicks straight to the caller.
        AppButtons.FilledButtonWithTextRes(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spaceNegative2),
            onClick = onBackToFlightDetailsButtonClick,
            textRes = R.string.manageMyBooking_velriRoResultScreen_returnToTravelDetails_button
        )
    }
}
