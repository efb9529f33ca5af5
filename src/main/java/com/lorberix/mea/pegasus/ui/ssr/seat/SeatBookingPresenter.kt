/*
 * Runs the booking-flow seat step on top of SeatSelectionBase, turning seat additions and removals
 * into analytics and deciding when the seat map loads. When the page is ready it registers itself
 * with the parent presenter. It then either loads the seat map at once or first sends the
 * other-SSR availability check, whose tagged response arrives on the event bus, updates
 * SsrFlowManager and the parent's checkbox, and then loads the map. The passenger list comes from
 * SeatBookingStore's offer-accepted flag or from the base class, and the seat-requirement rules
 * read each reservation passenger's hesCode and the current flight's domestic flag.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import analytics2.AnalyticsTracker
import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import currency2.CurrencyHelper
import api.dto.CheckOtherSsrAvailabilityRequest
import api.dto.CheckOtherSsrAvailabilityResponse
import org.greenrobot.eventbus.Subscribe
import app.events2.EventSink
import insider.InsiderAnalyticsRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.network3.TypedTag
import app.network3.RetrofitProvider
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import animation.enqueueWithTag
import app.reservation.SsrFlowManager
import app.seat.inject.BaseSeatSelectionPresenter
import app.seat.inject.SsrSeatListView
import app.seat.map.SeatUIModel
import app.seat.selection.SeatSelectionViewUIModel
import app.settings.AppSettings
import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.analytics5.FlowType
import app.pnr.usecase.ExtraServiceUseCase
import app.util4.BooleanUtils
import app.util4.isNotNullOrEmpty

class SeatBookingPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
    private val analyticsService: EventSink,
    seatAvailabilityUseCase: ExtraServiceUseCase,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher
) : SeatSelectionBase(seatAvailabilityUseCase, ioDispatcher, mainDispatcher) {

    /**
     * Derives each passenger's state only from whether a seat name is set: a passenger with no
     * seat gets 0, one with seat "12A" gets 1.
     */
    override fun onSeatModelCleared() {
        for (passenger in passengers) {
            if (passenger.selectedSeatName == null) {
                passenger.state = 0
            } else {
                passenger.state = 1
            }
        }
    }

    /**
     * first() throws NoSuchElementException on an empty list, so this needs at least one
     * passenger.
     */
    override fun onSeatSelectionLoaded() {
        // select the first passenger by default
        passengers.first().selected = true
    }

    /**
     * The label is Departure only when isFirstFlightSegment() is true; a false or null result
     * gives Returning, because orFalse maps null to false.
     */
    override fun onSeatAssigned(seatName: String) {
        BookingAnalytics.setFlowType(FlowType.BOOKING)
        BookingAnalytics.setSeatLabels(seatName)
        AnalyticsTracker.trackEvent("Booking", if (BooleanUtils.orFalse(isFirstFlightSegment())) "Departure - Added Seat"
        else "Returning - Added Seat", dimensionCase = DimensionCase.ADD_REMOVE_EVENT)
    }

    /**
     * Logs a removed-seat event labelled with model.seatName, choosing Departure or Returning the
     * same way as onSeatAssigned.
     */
    override fun onSeatCartUpdated(model: SeatSelectionViewUIModel) {
        BookingAnalytics.setFlowType(FlowType.BOOKING)
        BookingAnalytics.setSeatLabels(model.seatName)
        AnalyticsTracker.trackEvent("Booking", if (BooleanUtils.orFalse(isFirstFlightSegment())) "Departure - Removed Seat"
        else "Returning- Removed Seat", dimensionCase = DimensionCase.ADD_REMOVE_EVENT)
    }

    /**
     * Sends the PNR id (an empty string when paymentDetails is null), the selected currency, the
     * ffRedemption setting and the one-way flag; enqueueWithTag posts the result on eventBus under
     * the tag that onOtherSsrAvailabilityResponse matches.
     */
    fun requestOtherSsrAvailability() {
        RetrofitProvider.getApi(SSRApi::class).checkOtherSsrAvailability(CheckOtherSsrAvailabilityRequest(SsrFlowManager.reservationInfo.paymentDetails?.pnrId ?: "",
            CurrencyHelper.instance.selectedCurrency,
            AppSettings.ffRedemption, SsrFlowManager.reservationInfo.isOneWay))
            .enqueueWithTag(eventBus, "TAG_OTHER_SSR_AVAILABILITY_CHECK")
    }

    /**
     * Skips only when all three hold: the flow type is 1 or 2, the payment details ask for the
     * modal (null counts as false), and the parent presenter does not allow that flow; flow type
     * 3, for example, never skips.
     */
    override fun shouldSkipSeatSelection(): Boolean {
        return (SsrFlowManager.reservationInfo.flowType == 1 || SsrFlowManager.reservationInfo.flowType == 2) && BooleanUtils.orFalse(SsrFlowManager.reservationInfo.paymentDetails?.displayMelteDexModal)
                && !(parentPresenter as BaseSeatSelectionPresenter).isFlowSelectable(SsrFlowManager.reservationInfo.flowType)
    }

    /**
     * Only a response with the availability-check tag sets the SSR flag, copies ifeAvailable into
     * redemption and the parent's checkbox, and loads the seat map; null flags count as false. Any
     * other tag just dismisses the loading screen.
     */
    @Subscribe
    fun onOtherSsrAvailabilityResponse(response: TypedTag<CheckOtherSsrAvailabilityResponse>) {
        if (response.tag == "TAG_OTHER_SSR_AVAILABILITY_CHECK") {
            SsrFlowManager.setSsrFlag(BooleanUtils.orFalse(response.type.otherSsrAvailable))
            SsrFlowManager.reservationInfo.redemption = BooleanUtils.orFalse(response.type.ifeAvailable)
            (parentPresenter as SsrSeatListView).setChecked(BooleanUtils.orFalse(response.type.ifeAvailable))
            loadSeatMap()
        } else {
            loadingScreenDisplayer.dismiss()
        }
    }

    /**
     * Builds one AncillaryItem.Seat from the cart item's SSR code, the seat's category key and the
     * first passenger fare's formatted amount, using empty strings for missing values. It then
     * reports it as a view-SSR event with SELLPNR and the reservation's flights, price and payment
     * data.
     */
    fun sendSeatSellRequest(ssrCartItem: SSRCartItem, seatUIModel: SeatUIModel) {
        val seatSelected = AncillaryItem.Seat(ssrCartItem.ssrCode ?: "", "", seatUIModel.seat.categoryName.key ?: "", seatUIModel.passengersSeatFares?.firstOrNull()?.seatFare?.fare?.formatAmount() ?: "")
        analyticsService.onStateEvent(SsrAnalyticsEvent.ViewSsrItemEvent(SsrFlowManager.reservationInfo.departureFlight, SsrFlowManager.reservationInfo.returnFlight,
            SsrFlowManager.reservationInfo.priceInfo,
            SsrFlowManager.reservationInfo.paymentDetails, PaymentOperationType.SELLPNR, listOf(seatSelected)))
    }

    /**
     * After an accepted offer with an upgraded bundle, builds one model per non-child passenger
     * from its seat purchase status, where status 1 marks a seat bought before; otherwise it
     * defers to the base list.
     */
    override fun buildPassengerList(): ArrayList<SeatPassengerSelectionPassengerUIModel> {
        return if (SeatBookingStore.bookingData.offerAcceptedAndBundleUpgraded) {
            val passengers = SsrFlowManager.reservationInfo.nonChildPassengers
            val passengerUiModels = ArrayList<SeatPassengerSelectionPassengerUIModel>()
            for (passenger in passengers) {
                val status: Int = getSeatTypeForPassenger(passenger)
                val uiModel = SeatPassengerSelectionPassengerUIModel(passenger,
                    SsrFlowManager.reservationInfo.flowType, getPurchaseStatusText(status))
                uiModel.purchasedBefore = (status == 1)
                uiModel.seatPurchaseStatus = status
                uiModel.selectedSeatName = getPassengerSeatCode(passenger)
                passengerUiModels.add(uiModel)
            }
            markSubmittedPassengers(passengerUiModels)
            passengerUiModels
        } else {
            super.buildPassengerList()
        }
    }

    /**
     * A seat is required only past the first segment, on a domestic flight, with at least one
     * passenger holding a hesCode; every other case returns false.
     */
    override fun isSeatRequired(): Boolean {
        return if (!isFirstFlightSegmentOrNotRequired && currentFlight.domestic) {
            SsrFlowManager.reservationInfo.passengers.any { passenger ->
                passenger.hesCode.isNotNullOrEmpty()
            }
        } else {
            false
        }
    }

    /**
     * Shows the requirement when isFirstFlightSegmentOrNotRequired is true, or on a domestic
     * flight where no passenger has a hesCode, so for a later domestic segment it is the opposite
     * of isSeatRequired; with no passengers it returns true.
     */
    override fun isSeatRequirementShown(): Boolean {
        return if (!isFirstFlightSegmentOrNotRequired) {
            if (currentFlight.domestic) {
                SsrFlowManager.reservationInfo.passengers.all { passenger ->
                    passenger.hesCode.isNullOrEmpty()
                }
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * On the first visit the flag is false, so it is set to true and the availability check runs,
     * and its response loads the map. Setting the flag before the request means a later call loads
     * the map directly.
     */
    override fun onSeatPageReady() {
        (parentPresenter as SsrSeatListView).setSeatPresenter(this)
        insiderAnalyticsRepository.trackSeatPageViewed()

        if ((parentPresenter as BaseSeatSelectionPresenter).seatSelectionEnabled) {
            loadSeatMap()
        } else {
            (parentPresenter as BaseSeatSelectionPresenter).seatSelectionEnabled = true
            requestOtherSsrAvailability()
        }
    }

    override fun handleSeatActionByType(
        passenger: SeatPassengerSelectionPassengerUIModel,
        ssrCartItem: SSRCartItem,
        seatUIModel: SeatUIModel
    ) {
        // Base handling runs first, then Insider seat-added tracking and the view-SSR event.
        super.handleSeatActionByType(passenger, ssrCartItem, seatUIModel)
        insiderAnalyticsRepository.trackSeatAdded()
        sendSeatSellRequest(ssrCartItem, seatUIModel)
    }

}
