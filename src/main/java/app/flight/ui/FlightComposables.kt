/*
 * Builds the Compose content of one flight card in an availability list. ClickableFlightCard
 * stacks FlightRow (two clock slots around a middle info column), a ConnectionInfo band when
 * isRoundTrip() is true, a divider, and then either FlightOfferDetails or an unavailable message,
 * chosen by isSelectable(). FlightOfferDetails puts FlightDetailsSection on the left and
 * PriceColumn on the right, and PriceColumn picks PriceDetail or PriceText. No state is kept here:
 * every composable reads the AvailabilityFlightUIModel passed in on each recomposition, and card
 * clicks are reported back with that model.
 */
package app.flight.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import animation.formatWithPreviewFallback
import animation.resolveErrorOrEmpty
import app.bullets.BulletText
import app.expandable.options.PgsIcon
import app.model3.FareAmount
import app.model3.TranslatableString
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.util4.formatTime
import app.util4.isNotNullOrEmpty
import app.util4.orFalse
import availability3.AvailabilityFlightUIModel
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem
import tooltip2.TooltipBox

/**
 * Renders the times row of a card. When the flight is not selectable, only the Row is dimmed to
 * 40% opacity; the bullet text above it stays fully opaque. The caller's modifier is applied to
 * both the bullet text and the row.
 */
@Composable
private fun FlightRow(uiModel: AvailabilityFlightUIModel, modifier: Modifier = Modifier) {
    val isSelectable = uiModel.isSelectable()
    val alpha = if (isSelectable) 1f else 0.4f
    // The bullet appears only when this resolved text is non-empty, so a null or empty result also
    // removes the spacedBy gap that it would take.
    val text = uiModel.flight.otherCarrier.resolveErrorOrEmpty()

    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.space16)
    ) {
        if (text.isNotNullOrEmpty()) {
            BulletText(
                text,
                modifier = modifier.align(Alignment.CenterHorizontally)
            )
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .alpha(alpha),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The departure slot, the middle info and the arrival slot each take weight 1f, so
            // each gets a third of the row width whatever the text lengths. The model's departure
            // getters read the flight's arrival end and its arrival getters the departure end, as
            // SelectedFlightMapper reads them.
            FlightClockItem(
                time = uiModel.getArrivalTime()?.formatTime() ?: "",
                airportCode = uiModel.getArrivalLocationName().orEmpty(),
                flightClockItemPosition = FlightClockPosition.START,
                modifier = Modifier.weight(1f)
            )

            // The middle column gets isRoundTrip() as its direct flag and the flight's
            // flightDuration as its seatInfo text. DirectFlightInfo shows its title only when that
            // flag is false.
            DirectFlightInfo(
                direct = uiModel.isRoundTrip(),
                seatInfo = uiModel.flight.flightDuration,
                modifier = Modifier.weight(1f)
            )

            // Only the end slot gets a dayChangeLabel, taken from the label of getAirline(). A
            // null airline or a null label leaves the slot without the next-day marker.
            FlightClockItem(
                time = uiModel.getDepartureTime()?.formatTime() ?: "",
                airportCode = uiModel.getDeparturePortName().orEmpty(),
                flightClockItemPosition = FlightClockPosition.END,
                modifier = Modifier.weight(1f),
                dayChangeLabel = uiModel.getAirline()?.label
            )
        }
    }
}

/**
 * Shows an airport code above a time. The row arrangement and the column alignment both come from
 * flightClockItemPosition, so START and END slots can place their texts at opposite edges of their
 * weighted third.
 */
@Composable
fun FlightClockItem(
    airportCode: String,
    time: String,
    flightClockItemPosition: FlightClockPosition,
    modifier: Modifier = Modifier,
    dayChangeLabel: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = flightClockItemPosition.horizontalArrangement
    ) {
        // The next-day label sits before the code and time column, top-aligned and pushed down by
        // spaceSmall. orEmpty only satisfies the non-null String parameter, since this branch runs
        // only for a non-empty label.
        if (dayChangeLabel.isNotNullOrEmpty()) {
            Column(
                modifier = Modifier.align(Alignment.Top)
            ) {
                Spacer(modifier = Modifier.height(Dimens.spaceSmall))
                NextDayLabel(nextDayText = dayChangeLabel.orEmpty())
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.space4),
            horizontalAlignment = flightClockItemPosition.horizontalAlignment
        ) {
            Text(
                airportCode,
                style = app.theme.AppTypography.airportCode()
            )
            Text(
                text = time,
                style = app.theme.AppTypography.flightClockTime()
            )
        }
    }
}

/**
 * Wraps the label in a TooltipBox whose tooltip repeats the same text in the same style. Taps on
 * the label are handed to the onClick that TooltipBox passes to the content lambda.
 */
@Composable
fun NextDayLabel(
    nextDayText: String,
    modifier: Modifier = Modifier
) {
    TooltipBox(
        modifier,
        tooltipContent = {
            Text(
                text = nextDayText,
                style = AppTypography.nextDayLabel()
            )
        }
    ) { onClick ->
        Text(
            text = nextDayText,
            style = AppTypography.nextDayLabel(),
            modifier = Modifier.clickable { onClick() }
        )
    }
}

/**
 * Lavender rounded band for a connection. The airport text is on the left. The right side shows
 * the connect time and, when a city is given, a second line formatted from the waiting-label
 * string resource with that city.
 */
@Composable
private fun ConnectionInfo(
    connectedAirportText: String,
    connectTime: String,
    connectedCityText: String?,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.space8),
        color = ColorPalette.lavender
    ) {
        Row(
            modifier = Modifier
                .padding(Dimens.space8),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = connectedAirportText,
                style = AppTypography.subtitle()
            )
            Column {
                Text(
                    text = connectTime,
                    style = AppTypography.caption()
                )
                // A null city drops the second line. An empty string still shows it, formatted
                // with an empty city.
                if (connectedCityText != null) {
                    Text(
                        text = formatWithPreviewFallback(
                            R.string.flightDetails_directFlightWithWaiting_label,
                            connectedCityText
                        ),
                        style = AppTypography.caption()
                    )
                }
            }
        }
    }
}

/**
 * Seat icon followed by the resolved seatInfo text in the small style. The first entry of
 * seatInfo.values is passed as a span item with the pill style. With null seatInfo or no values,
 * the span text is empty.
 */
@Composable
fun SeatInfo(
    seatInfo: TranslatableString?,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space12),
        modifier = modifier
    ) {
        PgsIcon(
            R.drawable.v2_ic_line_x_small_seat,
            Modifier.size(Dimens.iconSmall)
        )

        ShowPgsText(
            uiModel = PgsTextUiModel(
                seatInfo.resolveErrorOrEmpty(),
                textStyle = AppTypography.pgsSmallText(),
                spannableItemList = listOf(
                    SpannableItem(
                        spanText = seatInfo?.values?.firstOrNull().orEmpty(),
                        spanStyle = AppTypography.pillTextStyle().toSpanStyle()
                    )
                )
            )
        )
    }
}

/**
 * The left side comes from FlightDetailsSection: its free-cancel icon depends on isBookable() and
 * its seat info on hasAvailableLegs(). The right side is the price, with the star badge shown when
 * isFullyAvailable() is true.
 */
@Composable
private fun FlightOfferDetails(
    seatInfo: TranslatableString?,
    uiModel: AvailabilityFlightUIModel,
    color: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        FlightDetailsSection(
            seatInfo = seatInfo,
            showDivider = uiModel.isBookable(),
            showSeat = uiModel.hasAvailableLegs(),
        )
        // isSelected is true only when getPriceInfo() is non-null and hasValue() returns true;
        // orFalse turns the null case into false. So PriceDetail is used for a price with a value,
        // PriceText for a non-null price without one, and a null price shows nothing.
        PriceColumn(
            price = uiModel.getPriceInfo(),
            color = color,
            hasBadge = uiModel.isFullyAvailable(),
            isSelected = uiModel.getPriceInfo()?.hasValue().orFalse()
        )
    }
}

/**
 * The whole card is clickable through PgsCard and reports the model it was built from. With a null
 * onClick, the card still gets a click handler, but it does nothing.
 */
@Composable
fun ClickableFlightCard(
    uiModel: AvailabilityFlightUIModel,
    seatInfo: TranslatableString?,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: ((AvailabilityFlightUIModel) -> Unit)?
) {
    PgsCard(
        modifier = modifier,
        onClick = { onClick?.invoke(uiModel) }
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16)
        ) {
            FlightRow(uiModel = uiModel)

            // The connection band follows isRoundTrip(). Its city comes from getLocationName on
            // the connected flight's departure location, and null is passed there when
            // connectedFlight is null.
            if (uiModel.isRoundTrip()) {
                val connectionText = uiModel.flight.connectedLabel.resolveErrorOrEmpty()
                val connectionInfo = uiModel.flight.waitingInfo

                ConnectionInfo(
                    connectedAirportText = connectionText,
                    connectTime = connectionInfo.orEmpty(),
                    connectedCityText = uiModel.getLocationName(uiModel.flight.connectedFlight?.departureLocation)
                )
            }

            HorizontalDivider()

            // The same isSelectable() flag that dims FlightRow chooses the bottom part. A dimmed
            // row is therefore always paired with the alert message instead of prices.
            if (uiModel.isSelectable()) {
                FlightOfferDetails(
                    seatInfo = seatInfo,
                    uiModel = uiModel,
                    color = color
                )
            } else {
                // The alert text is whatever getAirlineCode() returns, or empty when it is null.
                // align(Alignment.End) pushes the message to the right edge of the card's column.
                val unavailableMessage = uiModel.getAirlineCode()
                UnavailableMessage(
                    unavailableMessage = unavailableMessage.orEmpty(),
                    modifier = Modifier
                        .align(Alignment.End)
                )
            }
        }
    }
}

/**
 * Middle column of FlightRow: an optional title above an arrow image, with the seatInfo text drawn
 * over the arrow's centre.
 */
@Composable
fun DirectFlightInfo(
    direct: Boolean,
    seatInfo: TranslatableString?,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.space12),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        if (!direct) {
            Text(
                text = formatWithPreviewFallback(R.string.flightDetails_directFlight_label),
                style = AppTypography.flightInfoTitle()
            )
        }
        Box(
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_right_direction_arrow),
                contentDescription = null
            )

            // Box draws this text after the image, so its white background and horizontal padding
            // cover the part of the arrow beneath it. With null seatInfo, only the bare arrow is
            // drawn.
            if (seatInfo != null) {
                ShowPgsText(
                    uiModel = PgsTextUiModel(
                        seatInfo.resolveErrorOrEmpty(),
                        textStyle = AppTypography.tagText()
                    ),
                    modifier = Modifier
                        .background(ColorPalette.white)
                        .padding(horizontal = Dimens.space12)
                )
            }
        }
    }
}

/**
 * Alert icon followed by the message in body style, with space8 padding on every side of the row.
 */
@Composable
private fun UnavailableMessage(unavailableMessage: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(Dimens.space8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall)
    ) {
        PgsIcon(
            R.drawable.ic_alert,
            Modifier.size(Dimens.space16)
        )
        Text(
            text = unavailableMessage,
            style = AppTypography.body()
        )
    }
}

/**
 * The star badge is top-aligned so it stays at the top when PriceDetail's two lines make the row
 * taller. With a null price, only the badge is shown, if there is one.
 */
@Composable
fun PriceColumn(
    price: FareAmount?,
    color: Color,
    hasBadge: Boolean,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasBadge) {
            PgsIcon(
                R.drawable.ic_star_best_price_24,
                Modifier
                    .size(Dimens.space20)
                    .align(Alignment.Top)
            )
        }

        if (price != null) {
            if (isSelected) {
                PriceDetail(price = price, color = color)
            } else {
                PriceText(
                    price = price,
                    color = color
                )
            }
        }
    }
}

/**
 * A single line with the fare's label, in the totalPriceErrorMessage style recoloured with the
 * card colour.
 */
@Composable
fun PriceText(
    price: FareAmount,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = price.label,
        style = AppTypography.totalPriceErrorMessage().copy(
            color = color,
        ),
        modifier = modifier
    )
}

@Composable
fun PriceDetail(
    price: FareAmount,
    color: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End
    ) {
        // The large line shows the points part of the fare. The small line below shows the money
        // part, prefixed with a plus sign.
        Text(
            text = price.formatAmount(onlyPoint = true),
            style = AppTypography.h1().copy(
                color = color,
            )
        )
        // The plus sign is added here rather than by formatAmount, so an empty money part still
        // shows a lone plus.
        Text(
            text = "+${price.formatAmount(onlyAmount = true)}",
            style = AppTypography.pgsSmallText()
        )
    }
}

/**
 * Icon-only tooltip with an empty tooltipContent lambda. The caller's modifier is applied both to
 * TooltipBox and to the icon, and taps on the icon go to TooltipBox's onClick.
 */
@Composable
fun FreeCancelTooltip(modifier: Modifier = Modifier) {
    TooltipBox(
        modifier,
        tooltipContent = {}
    ) { onClick ->
        PgsIcon(
            R.drawable.ic_free_cancel,
            modifier
                .size(Dimens.space20)
                .clickable { onClick() }
        )
    }
}

/**
 * showDivider controls the free-cancel icon. The vertical divider is drawn only when both the icon
 * and SeatInfo are present, so it never appears next to just one of them.
 */
@Composable
fun FlightDetailsSection(
    seatInfo: TranslatableString?,
    showDivider: Boolean,
    showSeat: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When showDivider and showSeat are both false, the row is empty.
        if (showDivider) {
            FreeCancelTooltip()
        }

        if (showDivider && showSeat) {
            VerticalDivider(
                modifier = Modifier
                    .padding(horizontal = Dimens.space4)
                    .height(Dimens.iconSmall)
            )
        }

        if (showSeat) {
            SeatInfo(
                seatInfo = seatInfo,
            )
        }
    }
}
