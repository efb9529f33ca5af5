package torrenor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.flight.details.ShowHeader
import app.flight.managebooking.ManageMyBookingItems
import app.flight.passengerinfo.PassengerInfoOptionsLayout
import app.flightdetails.card.FlightDetailsCard
import app.skeleton.FlightDetailsSuccessLayoutOptions
import app.theme.AppTypography
import app.theme.Dimens
import contactperson.ContactPersonSection
import flightdetails.infocard.AnimatedBorderInfoCard

/**
 * The flight details once loaded, as one list: the header with the flight tabs, the flight card
 * (keyed, so the screen can tell when it scrolls away), the timeline, the info card, the action
 * cards, the passengers and the contact person. The sticky copy of the card shows above the list
 * while showStickyCard is true.
 */
@Composable
fun FlightDetailsSuccessLayout(
    options: FlightDetailsSuccessLayoutOptions,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(state = options.lazyListState, modifier = Modifier.fillMaxSize()) {
            item {
                options.flightDetailsHeaderOptions?.let {
                    ShowHeader(
                        options.activeFlightIndex,
                        it,
                        options.tabList,
                        options.flightInformationBannerImageHeight - options.contentTopPadding,
                    )
                } ?: Spacer(Modifier.height(options.flightInformationBannerImageHeight))
            }
            item(key = "FLIGHT_DETAILS_CARD_LIST_ITEM_KEY") {
                FlightDetailsCard(
                    modifier = Modifier
                        .padding(horizontal = Dimens.space16)
                        .onGloballyPositioned { options.flightCardHeightOnGloballyPositioned(it.size.height) },
                    options = options.flightDetailsCardOptions,
                )
            }
            item {
                Column(Modifier.padding(Dimens.space16)) {
                    options.timelineModuleOptionsList.orEmpty().forEach {
                        Text(text = it.title, style = AppTypography.boldText, modifier = Modifier.padding(vertical = Dimens.space8))
                    }
                }
            }
            options.infoCardOptions?.let { info ->
                item { AnimatedBorderInfoCard(info, Modifier.padding(Dimens.space16)) }
            }
            options.actionCardParams?.let { items ->
                item { ManageMyBookingItems(Modifier.padding(Dimens.space16), items) }
            }
            options.bottomActionCardParams?.let { items ->
                item { ManageMyBookingItems(Modifier.padding(Dimens.space16), items) }
            }
            options.passengerInfoOptions?.let { passengers ->
                item { PassengerInfoOptionsLayout(passengers, Modifier.padding(Dimens.space16)) }
            }
            options.contactPersonOptions?.let { contact ->
                item { ContactPersonSection(contact, Modifier.padding(Dimens.space16)) }
            }
        }
        if (options.showStickyCard) {
            FlightDetailsCard(
                modifier = Modifier.fillMaxWidth().padding(top = options.contentTopPadding, start = Dimens.space16, end = Dimens.space16),
                options = options.flightDetailsCardOptions,
                isCompact = true,
            )
        }
    }
}
