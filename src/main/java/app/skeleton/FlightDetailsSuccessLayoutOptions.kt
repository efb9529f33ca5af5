/*
 * Gathers the inputs for the flight details success layout into one immutable value: banner image
 * URL and height, the active flight index, the list's scroll state, tabs, the sticky-card flag and
 * pull-to-refresh settings. Section options and action-item lists are nullable, so each may be
 * absent. A callback takes an Int for the flight card's height.
 */
package app.skeleton

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Dp
import app.flightdetails.card.FlightDetailsCardOptions
import app.flight.details.FlightDetailsHeaderOptions
import app.flight.managebooking.FlightDetailsManageMyBookingItemOptions as ManageMyBookingItemOptions
import app.flight.passengerinfo.FlightDetailsPassengerInfoOptions
import contactperson.FlightDetailsContactPersonOptions as ContactPersonOptions
import flightdetails.infocard.FlightDetailsAnimatedBorderInfoCardOptions as AnimatedBorderInfoCardOptions
import timeline.TimelineModule as FlightInfoModule

/**
 * copy() can change one field while passing the same LazyListState object along, so the scroll
 * position carries over. activeFlightIndex gets no range check against tabList here.
 */
data class FlightDetailsSuccessLayoutOptions(
    val flightInformationBannerUrl: String,
    val flightInformationBannerImageHeight: Dp,
    val activeFlightIndex: Int,
    val contentTopPadding: Dp,
    val lazyListState: LazyListState,
    val tabList: List<String>,
    val showStickyCard: Boolean,
    val pullToRefreshOptions: FlightDetailsPullToRefreshOptions,
    val flightDetailsCardOptions: FlightDetailsCardOptions?,
    val actionCardParams: List<ManageMyBookingItemOptions>?,
    val bottomActionCardParams: List<ManageMyBookingItemOptions>?,
    val flightDetailsHeaderOptions: FlightDetailsHeaderOptions?,
    val timelineModuleOptionsList: List<FlightInfoModule>?,
    val infoCardOptions: AnimatedBorderInfoCardOptions?,
    val passengerInfoOptions: FlightDetailsPassengerInfoOptions?,
    val contactPersonOptions: ContactPersonOptions?,
    val flightCardHeightOnGloballyPositioned: (Int) -> Unit,
)
