/*
 * Renders a passenger summary card showing the name with gender and birth date, which can expand
 * to list each flight's SSR entries. passengerCard holds the only state, an expanded flag, and
 * hands it with two content lambdas to PgsExpandableView. The expanded part is built top-down:
 * flightList, then portRoute and ssrList per flight, then ssrItem per entry. Flights with an empty
 * ssrList are left out both when deciding whether the card can expand and when the list is drawn,
 * so the two checks must stay in step.
 */
package app.contact.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.contact.model.SummaryDetailPassengerFlight as PassengerFlight
import app.contact.model.SummaryDetailPassengerItem as PassengerItem
import app.contact.model.SummaryDetailPassengerSSRModel as PassengerSsrModel
import app.expandable.PgsExpandableView
import androidx.compose.foundation.clickable
import app.expandable.PgsExpandableViewModel as ExpandableViewModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Stacks the full name above one row holding the gender and birth date bullets; the caller's
 * modifier goes on the outer Column, which is how passengerCard's weight(0.8f) reaches this block.
 */
@Composable
private fun personalInfoContent(
    fullName: String,
    gender: String,
    birthDate: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4)
    ) {
        Text(
            text = fullName,
            style = AppTypography.passengerName
        )


        Row {
            bulletText(
                text = gender
            )
            // This gap separates the two bullets from each other, while each bullet's own spacedBy
            // gap separates its icon from its text.
            Spacer(modifier = Modifier.width(Dimens.space4))
            bulletText(
                text = birthDate
            )
        }
    }
}

/**
 * Draws a small grey bullet icon followed by a value, centred vertically; in this file it is used
 * only for the gender and birth date.
 */
@Composable
private fun bulletText(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space4)
    ) {
        PgsIcon(
            R.drawable.v2_ic_filled_tiny_bullet_first,
            modifier = Modifier.size(Dimens.space8),
            options = PgsIconOptions(
                drawableTint = ColorPalette.grey400
            )
        )
        // Centre alignment only shows when the text wraps onto several lines, because a
        // single-line Text here is sized to its content.
        Text(
            text = text,
            style = AppTypography.TSBody1,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the expandable card for one passenger. The caller's modifier receives the click handler
 * and then outer padding, so the padding band is also part of the tap target. The second Modifier
 * describes the rounded, filled and padded surface. The arrow is shown only when there is
 * something to expand, so the arrow, the tap handling and the expanded content all follow the same
 * showFlights value.
 */
@Composable
fun passengerCard(
    passenger: PassengerItem,
    modifier: Modifier = Modifier
) {
    // The initial value comes from passenger.isExpandedByDefault only on first composition.
    // Because remember has no key, a different passenger shown in the same slot keeps the old
    // expanded state.
    var isExpanded by remember { mutableStateOf(passenger.isExpandedByDefault) }

    // This is true only when at least one flight has SSR entries. An empty flight list or
    // all-empty ssrLists gives false, and the card then never toggles.
    val showFlights = passenger.flights.any { flight ->
        flight.ssrList.isNotEmpty()
    }

    // Taps are ignored when there is nothing to reveal, so isExpanded stays at its initial value.
    // The info block's weight(0.8f) relies on the Row scope the view gives visibleContent.
    PgsExpandableView(
        ExpandableViewModel(
            isEnabled = true,
            isExpanded = isExpanded,
            showArrow = showFlights,
            arrowOptions = PgsIconOptions(
                drawableTint = ColorPalette.blue500
            )
        ),
        modifier
            .clickable { if (showFlights) isExpanded = !isExpanded }
            .padding(Dimens.space8),
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.space4))
            .background(color = ColorPalette.cardBackground)
            .padding(horizontal = Dimens.space8, vertical = Dimens.space12),
        visibleContent = {
            personalInfoContent(
                fullName = passenger.fullName,
                gender = passenger.gender,
                birthDate = passenger.birthDate,
                modifier = Modifier.weight(0.8f)
            )
        },
        expandedContent = {
            if (showFlights) {
                // This is guarded by showFlights as well as the view's expanded flag, so the list
                // is never composed when no flight has SSRs.
                flightList(
                    passenger.flights,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space8)
                )
            }
        })

}

/**
 * Lays out one section per flight that has SSR entries: a 16 spacer, the route, an 8 spacer, then
 * the bordered SSR box. The leading spacer also separates the first section from the content above
 * it.
 */
@Composable
private fun flightList(
    flights: List<PassengerFlight>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Flights are filtered in place rather than beforehand; for flights A with 2 entries, B
        // with 0 and C with 1, only A and C produce sections, in list order.
        flights.forEach { flight: PassengerFlight ->
            if (flight.ssrList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(Dimens.space16))
                portRoute(
                    departurePortName = flight.departureCityName,
                    arrivalPortName = flight.arrivalCityName
                )
                Spacer(modifier = Modifier.height(Dimens.space8))

                ssrList(
                    ssrList = flight.ssrList,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Shows departure, a plane icon and arrival in one row with 8 gaps; flightList fills both names
 * with the flights' city names.
 */
@Composable
private fun portRoute(
    departurePortName: String,
    arrivalPortName: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8)
    ) {
        Text(
            text = departurePortName,
            style = AppTypography.SB2
        )
        PgsIcon(
            R.drawable.ic_icon_flight_on_card_24,
            modifier = Modifier.size(Dimens.space16),
            options = PgsIconOptions(
                drawableTint = ColorPalette.blue500
            )
        )
        Text(
            text = arrivalPortName,
            style = AppTypography.SB2
        )
    }
}

/**
 * Puts all of one flight's SSR rows in a single box with a grey rounded border, a white fill and
 * inner padding. The padding comes last, so it sits inside both the border and the fill.
 */
@Composable
private fun ssrList(
    ssrList: List<PassengerSsrModel>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .border(
                width = Dimens.borderWidth,
                color = ColorPalette.grey300,
                RoundedCornerShape(Dimens.space4)
            )
            .background(ColorPalette.white)
            .padding(Dimens.space8),
        verticalArrangement = Arrangement.spacedBy(Dimens.space4),
        horizontalAlignment = Alignment.Start,
    ) {

        ssrList.forEachIndexed { index: Int, ssrModel: PassengerSsrModel ->
            ssrItem(
                drawableResourceId = ssrModel.drawableResId,
                ssrText = ssrModel.ssrName,
                additionalInfo = ssrModel.additionalInfo,
                modifier = Modifier.fillMaxWidth()
            )

            // Dividers go only between rows. With three entries, indices 0 and 1 are followed by a
            // divider and index 2, the lastIndex, is not, which gives two dividers. An empty list
            // draws neither rows nor dividers.
            if (index < ssrList.lastIndex)
                HorizontalDivider(
                    thickness = Dimens.borderWidth,
                    color = ColorPalette.grey300
                )
        }
    }

}

/**
 * One SSR row: a fixed-size image, the name taking all remaining width through weight(1f), and the
 * optional extra info pushed to the right edge.
 */
@Composable
private fun ssrItem(
    drawableResourceId: Int,
    ssrText: String,
    modifier: Modifier = Modifier,
    additionalInfo: String? = null,
) {
    Row(
        modifier = modifier.padding(horizontal = Dimens.space8, vertical = Dimens.space12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services read
        // only the texts.
        Image(
            painter = painterResource(drawableResourceId),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconNormal)
        )
        Spacer(modifier = Modifier.width(Dimens.space8))
        Text(
            text = ssrText,
            style = AppTypography.TSBody2,
            modifier = Modifier.weight(1f)
        )
        // When additionalInfo is null the trailing Text is not composed, and the weighted name
        // then reaches the row's end.
        if (additionalInfo != null) {
            Text(
                text = additionalInfo,
                style = AppTypography.SB1
            )
        }
    }
}
