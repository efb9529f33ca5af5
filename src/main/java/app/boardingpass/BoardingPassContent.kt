/*
 * Renders a boarding pass header as one full-width column, reading every displayed value from a
 * single flight information model. showBoardingPass is the entry point. It may first place an
 * announcement card, then a date and flight number row, then calls private row helpers for port
 * codes, port names, times and terminals, in that order. Each helper takes plain strings rather
 * than the model, and lays the departure value at the left edge and the arrival value at the right
 * edge with SpaceBetween. No state is kept; every value is read from the model on each
 * composition.
 */
package app.boardingpass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.boarding.barcode.ZenvaLorFlightInformation as FlightInfo
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import com.renbefen.pegasus.R

/**
 * topPadding is applied after the background and the stretched map image in the modifier chain, so
 * both still cover the padded area. The fixed side and bottom padding is added on top of the
 * caller-supplied topPadding.
 */
@Composable
internal fun showBoardingPass(
    model: FlightInfo,
    topPadding: Dp,
    shouldShowAnnouncement: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ColorPalette.orange)
            .paint(
                painter = painterResource(R.drawable.mobile_barcode_background_map),
                contentScale = ContentScale.FillBounds,
                alignment = Alignment.Center
            )
            .padding(top = topPadding)
            .padding(
                start = Dimens.s16,
                end = Dimens.s16,
                bottom = Dimens.s32
            )
    ) {
        // The announcement is shown only when enabled and the flight has one
        if (shouldShowAnnouncement) {
            // Both the announcement and its text must be non-null. If an announcement is present
            // but announcementText is null, nothing is drawn, so no empty card appears.
            if (model.announcement != null) {
                model.announcementText?.let {
                    showAnnouncement(it)
                }
            }
        }
        // The date sits on the left and the flight number on the right, space12 below the
        // announcement or the top padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.space12),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = model.departureDate,
                style = AppTypography.bodyMedium()
            )
            Text(
                text = model.flightNumber,
                style = AppTypography.bodyMedium()
            )
        }
        // Of the row values, only the flight duration may be null. All other rows receive non-null
        // strings straight from the model.
        showPortCodes(
            departurePortCode = model.departurePortCode,
            arrivalPortCode = model.arrivalPortCode,
            flightDuration = model.flightDuration,
        )
        showPortNames(
            departurePortName = model.departurePortName,
            arrivalPortName = model.arrivalPortName,
        )
        showTimes(
            departureTime = model.departureTime,
            arrivalTime = model.arrivalTime,
        )
        showTerminals(
            departureTerminal = model.departureTerminal,
            arrivalTerminal = model.arrivalTerminal,
        )
    }
}

@Composable
private fun showTimes(
    departureTime: String,
    arrivalTime: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.space4),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = departureTime,
            style = AppTypography.bodyMediumEmphasis()
        )
        Text(
            text = arrivalTime,
            style = AppTypography.bodyMediumEmphasis()
        )
    }
}

/**
 * The row has up to three children. With a duration, SpaceBetween leaves equal gaps, so the
 * duration sits between the two codes. With a null duration, only the two codes render, pinned to
 * opposite edges. CenterVertically keeps the smaller duration text level with the larger codes.
 */
@Composable
private fun showPortCodes(
    departurePortCode: String,
    arrivalPortCode: String,
    flightDuration: String?,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.space4),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = departurePortCode,
            style = AppTypography.labelLarge(),
        )

        if (flightDuration != null) {
            // The time arrow drawable is painted behind the duration text, which is centered
            // inside the Box.
            Box(
                modifier = Modifier
                    .paint(
                        painterResource(R.drawable.ic_mobile_barcode_time_arrow),
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = flightDuration,
                    style = AppTypography.labelMedium(),
                )
            }
        }

        Text(
            text = arrivalPortCode,
            style = AppTypography.labelLarge(),
        )
    }
}

@Composable
private fun showPortNames(
    departurePortName: String,
    arrivalPortName: String,
) {
    // This row has no top padding, so the names sit directly under the port codes.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = departurePortName,
            style = AppTypography.bodySmall(),
        )
        Text(
            text = arrivalPortName,
            style = AppTypography.bodySmall(),
        )
    }
}

/**
 * Uses the same two-edge layout as showPortNames and is placed last, under the times.
 */
@Composable
private fun showTerminals(
    departureTerminal: String,
    arrivalTerminal: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = departureTerminal,
            style = AppTypography.bodySmall(),
        )
        Text(
            text = arrivalTerminal,
            style = AppTypography.bodySmall(),
        )
    }
}

@Composable
private fun showAnnouncement(
    announcementText: String,
) {
    // The info icon is a fixed space24 square with a red tint on white. The text starts space8
    // after it, and the Row's vertical centering keeps multi-line text balanced against the icon.
    PgsCard(
        options = PgsCardOptions(
           backgroundColor = ColorPalette.cream
        )) {
        Row(
            modifier = Modifier.padding(Dimens.space12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PgsIcon(
                modifier = Modifier.size(Dimens.space24),
                iconId = R.drawable.v2_ic_filled_small_info,
                options = PgsIconOptions(
                    drawableTint = ColorPalette.red,
                    backgroundColor = ColorPalette.white
                )
            )
            Text(
                text = announcementText,
                modifier = Modifier.padding(start = Dimens.space8),
                style = AppTypography.labelMedium()
            )
        }
    }
}
