/*
 * Gathers everything the flight details screen shows into one immutable value. This includes the
 * raw travel details response, the parcelable navigation model, loading, error and pull-to-refresh
 * state, and option objects for each card, bottom sheet and timeline module. Every field has a
 * default, so FlightDetailsUIState() builds an empty, non-loading, unrestricted state, and as a
 * data class it can be updated with copy. activeFlightIndex is stored here separately from
 * uiModel.activeFlightIndex, and nothing in this class keeps the two equal.
 */
package app.skeleton

import api.dto.TravelDetailsResponse
import app.flight.details.FlightDetailsHeaderOptions
import app.flight.managebooking.FlightDetailsManageMyBookingItemOptions as ManageMyBookingItemOptions
import app.flight.passengerinfo.FlightDetailsPassengerInfoOptions
import flightdetails.FlightDetailsSaveFlightBottomSheetOptions
import app.flightdetails.card.FlightDetailsCardOptions
import flightdetails.infocard.FlightDetailsAnimatedBorderInfoCardOptions as AnimatedBorderInfoCardOptions
import app.onboarding.OnboardingOptions
import timeline.TimelineModule
import contactperson.FlightDetailsContactPersonOptions as ContactPersonOptions
import network.api.GetTravelGuideUrlsItem as TravelGuideUrlsItem
import torrenor.PnrRestrictedState

/**
 *
 * Represents all the UI state of the flight details screen.
 */
internal data class FlightDetailsUIState(
    val travelDetailsResponse: TravelDetailsResponse? = null,
    val travelGuideUrls: List<TravelGuideUrlsItem>? = null,
    val uiModel: FlightDetailsUIModel = FlightDetailsUIModel(),
    val upcomingFlightInformationText: String? = null,
    val flightInformationBannerUrl: String = "",
    val activeFlightIndex: Int = 0,
    val pnrRestrictedState: PnrRestrictedState = PnrRestrictedState.NOT_RESTRICTED,
    val errorLayoutOptions: FlightDetailsErrorLayoutOptions? = null,
    val isLoading: Boolean = false,
    val redirectedFromManageBooking: Boolean = false,
    val pullToRefreshOptions: FlightDetailsPullToRefreshOptions = FlightDetailsPullToRefreshOptions(),
    val actionCardParams: List<ManageMyBookingItemOptions>? = null,
    val bottomActionCardParams: List<ManageMyBookingItemOptions>? = null,
    val flightDetailsCardOptions: FlightDetailsCardOptions? = null,
    val flightDetailsHeaderOptions: FlightDetailsHeaderOptions? = null,
    val timelineModuleOptionsList: List<TimelineModule>? = null,
    val infoCardOptions: AnimatedBorderInfoCardOptions? = null,
    val saveFlightBottomSheetOptions: FlightDetailsSaveFlightBottomSheetOptions? = null,
    val onboardingBottomSheetOptions: OnboardingOptions? = null,
    val passengerInfoOptions: FlightDetailsPassengerInfoOptions? = null,
    val contactPersonOptions: ContactPersonOptions? = null
) {
    /**
     * Computed on each access rather than stored, so it always follows pnrRestrictedState. Every
     * state other than NOT_RESTRICTED counts as restricted.
     */
    val isPnrRestricted: Boolean
        get() = pnrRestrictedState != PnrRestrictedState.NOT_RESTRICTED
}
