package app.privonex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.renbefen.pegasus.R

import app.ssr.AdditionalSsrFlightModel
import app.ssr.AdditionalSsrPassengerModel
import app.ssr.AdditionalSsrUIModel
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.bullets.RenderBulletItem
import animation.formatWithPreviewFallback
import pgs.ui.PgsTextUiModel

/**
 * Renders the modal as a title, the departure-to-arrival route, and then one PassengerSection per
 * passenger in list order, in a rounded card on the modal background.
 */
@Composable
public fun AdditionalSsrModal(
    model: AdditionalSsrUIModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding)
            .background(ColorPalette.modalBackground, RoundedCornerShape(Dimens.cornerRadius))
            .padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
    ) {
        Text(
            text = formatWithPreviewFallback(R.string.privoNexList_additionalSsrModal_title),
            style = AppTypography.titleStyle,
        )
        CityRoute(model.departureCityName, model.arrivalCityName)
        // An empty passenger list leaves only the title and route.
        for (passengerModel in model.passengerModelList) {
            PassengerSection(passengerModel)
        }
    }
}

/**
 * Shows the departure name, an airplane icon, an arrow icon and the arrival name in one row. An
 * omitted style becomes AppTypography.bodyStyle.
 */
@Composable
public fun CityRoute(
    departureCityName: String,
    arrivalCityName: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle2 = AppTypography.bodyStyle,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.v2_ic_line_small_airplane_right),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
        )
        Text(text = departureCityName, style = textStyle)
        Image(
            painter = painterResource(R.drawable.v2_ic_line_x_small_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(Dimens.contentPadding),
        )
        Text(text = arrivalCityName, style = textStyle)
    }
}

/**
 * Shows a header strip with name and surname joined by one space, so an empty surname leaves a
 * trailing space. Only the top corners are rounded.
 */
@Composable
public fun PassengerName(
    name: String,
    surname: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                ColorPalette.headerBackground,
                RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius),
            ),
    ) {
        Text(
            text = name + " " + surname,
            modifier = Modifier.padding(Dimens.itemSpacing),
            style = AppTypography.bodyStyle,
        )
    }
}

/**
 * Shows the passenger name header and then one PortCodeRow per flight in list order. An empty
 * flight list shows only the header. A flight with a connection labels its row with its port
 * codes.
 */
@Composable
public fun PassengerSection(
    model: AdditionalSsrPassengerModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        PassengerName(model.passengerName, model.passengerSurname)
        for (flightModel in model.flightModelList) {
            PortCodeRow(flightModel, showPortCodes = flightModel.hasConnectedFlight)
        }
    }
}

/**
 * Shows an optional port-code label and then the flight's SSR text as a bullet item. When the label
 * is not shown the text switches from highlightedStyle to regularStyle. The departure and arrival
 * port codes fill the label string's format arguments in that order.
 */
@Composable
public fun PortCodeRow(
    model: AdditionalSsrFlightModel,
    modifier: Modifier = Modifier,
    showPortCodes: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        if (showPortCodes) {
            Text(
                text = formatWithPreviewFallback(
                    R.string.privoNexList_additionalSsrPopUp_portCodes_label,
                    model.departurePortCode,
                    model.arrivalPortCode,
                ),
                modifier = Modifier.weight(0.4f),
                style = AppTypography.labelStyle,
            )
        }
        RenderBulletItem(
            model = PgsTextUiModel(
                model.ssrInfoText,
                if (showPortCodes) AppTypography.highlightedStyle else AppTypography.regularStyle,
            ),
            contentDescription = "",
            modifier = Modifier.weight(1.0f),
            bulletSize = Dimens.itemSpacing,
        )
    }
}
