/*
 * Draws a flight summary card in Compose from a card model. flightCard renders the main flight
 * and, when a connected flight is present, a dashed divider and a second summary below it. Each
 * summary is built by flightSummary as three rows: departure date-time with flight number, a route
 * row from flightDuration, and departure and arrival times. The route row puts a
 * PortInfoComposable column on each side of a duration indicator. Missing dates, city names or
 * route text render as empty text or are left out, never as an error.
 */
package app.contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.contact.model.AddressModel
import app.contact.model.SummaryDetailFlightCardItem as FlightCardItem
import app.contact.model.SummaryDetailFlightCardModel as FlightCardModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.paymentsummary.formatRouteText
import app.payment3.HeightMeasuredCard
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.divider.DashedDivider
import app.util4.formatDateTime
import app.util4.formatTime
import com.renbefen.pegasus.R

@Composable
internal fun RowScope.PortInfoComposable(
    info: AddressModel?,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // Each port column gets weight 1f, so the departure and arrival columns in a flightDuration
    // row split the width left over by the middle indicator equally. This weight is why the
    // function needs a RowScope receiver.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(Dimens.space4),
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = info?.cityName.orEmpty(),
            style = AppTypography.addressStyle
        )
        // A null info gives null here, and so does a null result from formatRouteText; in both
        // cases no second Text is emitted and the column shows only the city line.
        info?.formatRouteText().let { text ->
            if (text != null) {
                // Limited to one line with an ellipsis, so a long route string is cut off instead
                // of making this column taller than the other port column.
                Text(
                    text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.routeStyle
                )
            }
        }
    }
}

@Composable
internal fun flightDuration(
    flightDuration: String,
    departurePortInfo: AddressModel?,
    arrivalPortInfo: AddressModel?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PortInfoComposable(
            info = departurePortInfo,
        )
        // An empty duration string shows only the plane icon with no padding; any other value
        // shows the padded arrow, text and arrow group.
        if (flightDuration.isEmpty()) {
            PgsIcon(iconId = R.drawable.ic_payment_summary_plane)
        } else {
            Row(
                modifier = Modifier.padding(horizontal = Dimens.space8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PgsIcon(
                    iconId = R.drawable.v2_ic_time_arrow_start,
                    options = PgsIconOptions(drawableTint = ColorPalette.taupe)
                )
                Text(text = flightDuration, style = AppTypography.durationStyle)
                PgsIcon(
                    iconId = R.drawable.v2_ic_time_arrow_end,
                    options = PgsIconOptions(drawableTint = ColorPalette.taupe)
                )
            }
        }
        // End alignment pushes the arrival city and route to the right edge, mirroring the
        // departure column on the left.
        PortInfoComposable(
            info = arrivalPortInfo,
            horizontalAlignment = Alignment.End
        )
    }
}

@Composable
internal fun stackedTexts(
    text1: String,
    text2: String,
    textStyle: TextStyle
) {
    // fillMaxWidth together with SpaceBetween puts text1 at the left edge and text2 at the right
    // edge, with any free space between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text1, style = textStyle)
        Text(text = text2, style = textStyle)
    }
}

@Composable
fun flightCard(
    model: FlightCardModel,
    modifier: Modifier = Modifier,
) {
    // When mainFlight is null nothing is drawn, not even the card, even if connectedFlight is set.
    modifier.let { parentModifier ->
        model.mainFlight?.let { flight ->
            HeightMeasuredCard(modifier = parentModifier) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    flightSummary(
                        flight = flight,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.space16, vertical = Dimens.space12)
                    )

                    // The divider and second summary appear only for a non-null connectedFlight,
                    // and they use the same padding as the main flight so both blocks line up.
                    model.connectedFlight?.let { connectedFlight ->
                        DashedDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.space8)
                                .padding(top = Dimens.space8, bottom = Dimens.space12)
                        )
                        flightSummary(
                            flight = connectedFlight,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.space16, vertical = Dimens.space12)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun flightSummary(
    flight: FlightCardItem,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Top row: formatted departure date-time on the left, flight number on the right. A null
        // departureDateTime becomes an empty string through orEmpty.
        stackedTexts(
            text1 = flight.departureDateTime?.formatDateTime().orEmpty(),
            text2 = flight.flightNo,
            textStyle = AppTypography.firstLineStyle
        )
        Spacer(modifier = Modifier.height(Dimens.space12))
        flightDuration(
            flightDuration = flight.flightDuration,
            departurePortInfo = flight.departurePortInfo,
            arrivalPortInfo = flight.arrivalPortInfo,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Dimens.space12))
        // Bottom row: departure time on the left and arrival time on the right, so each sits under
        // its port column in the route row above. A missing time shows as empty text.
        stackedTexts(
            text1 = flight.departureDateTime?.formatTime().orEmpty(),
            text2 = flight.arrivalDateTime?.formatTime().orEmpty(),
            textStyle = AppTypography.secondLineStyle
        )
    }
}
