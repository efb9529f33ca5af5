/*
 * Renders a result screen with a success header, one card per flight listing its passengers and
 * their status, and a full-width continue button. AddPointResultContent is the only public entry
 * point. It reads the title and flights from AddPointResultModel and passes each RetroFlight to
 * FlightCard, which passes each passenger to PassengerRow. The header and cards scroll in a
 * weighted LazyColumn, while the button sits below it, outside the scrolling area.
 */
package app.addpoint.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.renbefen.pegasus.R

import app.buttons.AppButtons
import app.util4.DateFormatter
import app.expandable.options.PgsIcon
import animation.resolveErrorOrEmpty
import androidx.compose.ui.res.stringResource
import app.model3.PassengerRetroFlight
import app.model3.RetroFlight
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
private fun SuccessHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // Centers the icon and both texts horizontally. The fixed result title from resources is shown
    // above the caller's title, and both use caption style.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PgsIcon(
            iconId = R.drawable.ic_success
        )
        Text(
            text = stringResource(R.string.pegasusPlus_membership_addFlight_result_title),
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
    }
}

@Composable
private fun FlightCard(
    flight: RetroFlight,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4)
    ) {
        // A null origin or destination renders as empty text instead of being skipped, so both
        // lines keep their place. Long names are cut to one line with an ellipsis.
        Text(
            text = flight.originPort.orEmpty(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.title
        )
        Text(
            text = flight.destinationPort.orEmpty(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.title
        )
        // The date line appears only when a date is set. Its bottom padding adds to the column's
        // spacing to separate it from the passenger rows.
        flight.date?.let {
            Text(
                text = DateFormatter.format(it),
                modifier = Modifier.padding(bottom = Dimens.space4),
                style = AppTypography.body
            )
        }

        // Adds one row per passenger, in list order. An empty list leaves the card showing only
        // the route and date.
        flight.passengerList.forEach {
            PassengerRow(
                passenger = it,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun PassengerRow(
    passenger: PassengerRetroFlight,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the name to the start and the status text to the end of the full-width
    // row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = passenger.fullName,
            style = AppTypography.body
        )
        Text(
            text = passenger.processStatusText.resolveErrorOrEmpty(),
            style = AppTypography.body
        )
    }
}

@Composable
fun AddPointResultContent(
    innerPadding: PaddingValues,
    uiModel: AddPointResultModel,
    onContinueClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .background(ColorPalette.white)
    ) {
        // weight(1f) gives the list all the height the button leaves over, so the button stays
        // pinned below the scrolling content.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = Dimens.space16)
        ) {
            // The header is the first list item, so it scrolls away with the cards instead of
            // staying fixed.
            item {
                SuccessHeader(
                    title = uiModel.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space16)
                )
                Spacer(modifier = Modifier.height(Dimens.space8))
            }

            // Each flight gets a divider above its card. The item key comes from the flight's
            // hashCode, and all cards share one content type so Compose can reuse their layouts.
            items(
                items = uiModel.results,
                key = { it.hashCode() },
                contentType = { "AddPointResultItem" }
            ) { flight ->
                HorizontalDivider(
                    color = ColorPalette.silver
                )
                FlightCard(
                    flight = flight,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space16, vertical = Dimens.space12)
                )
            }

            // A closing divider follows the last card only when there are flights. This way every
            // card is bounded top and bottom, and an empty result shows no divider under the
            // header.
            if (uiModel.results.isNotEmpty()) {
                item {
                    HorizontalDivider(
                        color = ColorPalette.silver
                    )
                }
            }
        }
        // This button is outside the LazyColumn, so it stays visible however far the list scrolls.
        AppButtons.FullWidthButtonWithText(
            onClick = onContinueClick,
            text = stringResource(R.string.pegasusPlus_membership_addFlight_resultOk_button)
        )
    }
}
