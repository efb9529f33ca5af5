/*
 * Runs the check-in success screen: handleFlightCheckedIn caches the checked-in passengers, loads
 * travel actions for members, sends analytics in a fixed order and clears check-in state. Later
 * user actions start requests for a seat-filtered PNR, open check-in flights or barcodes, and the
 * @Subscribe handlers turn responses into new shared state and navigation events. State lives in
 * the singletons SsrFlowManager and CheckinSsrManager, so the flowType and reservation set here
 * are what the tracking methods read. The seat list stays empty until handleFlightCheckedIn has
 * run.
 */
package app.checkin.success

import analytics2.AnalyticsTracker
import analytics4.Analytics
import analytics4.AnalyticsEvent
import animation.isTurkishDomestic
import api.dto.CheckinFlight
import api.dto.CheckinSearchResponse
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.RetrieveBarcodeRequest
import api.dto.ObteMexRequest
import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import app.checkin.flightlist.CheckinFlightListModel
import app.connect.AppConnectManager
import app.connect.FlightAttributes
import app.localization.LocalizationHelper
import app.localization.getString
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.SsrType2 as SsrType
import app.model3.findSsr
import app.network3.RetrofitProvider
import app.paymentoptions.CheckInStateHandler
import app.lanralia.LanraliaBridge
import app.lanralia.LanraliaEntryPoint
import app.reservation.SsrFlowManager
import app.session.SessionManager
import app.share.LanraliaSdk
import app.util4.PriceUtils
import app.util4.isTrue
import app.util4.isZero
import app.util4.orZeroDecimal
import cart.SsrCartManager
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.core.exception.InvalidFlowException
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel
import lanralia.sdk.ViewMode
import app.settings.AppSettings
import torrenor.TorreNorRepository

/**
 * Presenter for the check-in success screen.
 *
 * Handles post-check-in analytics and Insider tracking, PNR search for seat selection,
 * mobile barcodes and check-in flight retrieval.
 */
internal class CheckinSuccessViewModel(
    private val handleCheckInCompletedUseCase: CheckInStateHandler,
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<CheckinSuccessView>() {

    /**
     * Assigned from outside after construction; showCheckinOptionsSheet reads it, so calling that
     * method before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var lanraliaSdkRepository: LanraliaBridge

    private var passengers: List<Passenger> = listOf()
    /**
     * Only handleFlightCheckedIn writes this, setting true when isTurkishDomestic holds for the
     * flight and false otherwise.
     */
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    /**
     * Sends the flex-seat success event with the seat fee total from BookingAnalytics; flow types
     * 0, 1 and 2 share the branch name "Booking". Any unmapped flow type is reported as
     * InvalidFlowException and no event is sent.
     */
    private fun trackCheckinSuccess() {
        val flowType = SsrFlowManager.getReservationInfo().flowType
        val branchName = when (flowType) {
            0, 1, 2 -> "Booking"
            3 -> "External Menu"
            6 -> "Check-In"
            else -> {
                InvalidFlowException(flowType).report()
                return
            }
        }

        AnalyticsTracker.trackFlexSeat(
            "Success",
            branchName,
            BookingAnalytics.getSeatFeeTotal().toString(),
            DimensionCase.APPROVE_SUCCESS_EVENT
        )
    }

    /**
     * Unlike trackCheckinSuccess, this returns early for flow types 0, 1 and 2, so only flows 3
     * and 6 produce an approve event; other values are reported and skipped.
     */
    fun trackApproveEvent() {
        val flowType = SsrFlowManager.getReservationInfo().flowType
        val branchName = when (flowType) {
            // Booking flows send no approve event
            0, 1, 2 -> return
            3 -> "External Menu"
            6 -> "Check-In"
            else -> {
                InvalidFlowException(flowType).report()
                return
            }
        }

        AnalyticsTracker.trackEvent(
            branchName,
            "Approve",
            dimensionCase = DimensionCase.APPROVE_SUCCESS_EVENT
        )
    }

    /**
     * A zero total fare sends a plain check-in event; any other total sends a revenue event whose
     * amount is formatted by PriceUtils, parsed back to Double and paired with the display
     * currency.
     */
    fun trackCheckinValue() {
        val totalCheckinValue = SsrFlowManager.getReservationInfo().totalFare?.amount
            ?.orZeroDecimal()

        if (totalCheckinValue?.isZero().isTrue()) {
            Analytics.trackEvent(AnalyticsEvent.BookingEventType.CHECK_IN)
        } else {
            Analytics.trackRevenueEvent(
                AnalyticsEvent.BookingEventType.CHECK_IN,
                PriceUtils.format(totalCheckinValue?.toDouble()).toDouble(),
                CurrencyHelper.displayCurrency
            )
        }
    }

    fun trackCheckinCompleteEvent() {
        CheckinSsrManager.checkinInfo.flight?.let { flight ->
            AppConnectManager.trackEvent(
                app.connect.AnalyticsEvent.CHECKIN_COMPLETE.eventName,
                FlightAttributes.getRouteAttributes(flight)
            )
        }
    }

    /**
     * Passes every segment of the current reservation to the check-in tracker, then flushes the
     * Insider repository.
     */
    fun notifyCheckinFinished() {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flightList = reservationInfo.allSegments

        AnalyticsTracker.trackCheckin(selectedIndex, flightList)

        insiderAnalyticsRepository.flush()
    }

    /**
     * Seat analytics run only when the SSR cart holds seat items, and BookingAnalytics is cleared
     * only after trackCheckinSuccess has read its seat fee total, so moving the clear ahead would
     * change the value sent. clearCheckInState runs last, after every tracking call.
     */
    fun handleFlightCheckedIn(pgsFlight: PgsFlight) {
        // lifecycleScope is nullable; when it is null the loading flag is left unchanged.
        lifecycleScope?.launch {
            _loadingFlow.value = pgsFlight.isTurkishDomestic()
        }

        passengers = pgsFlight.checkInInfo?.checkinPassengerList.orEmpty()

        if (SessionManager.hasMemberProfile()) {
            TorreNorRepository.getTravelActions(getEventBus(), true)
        }

        if (hasSeatServices()) {
            trackApproveEvent()
            trackCheckinSuccess()
            BookingAnalytics.clear()
        }
        trackCheckinValue()
        trackCheckinCompleteEvent()
        notifyCheckinFinished()

        handleCheckInCompletedUseCase.clearCheckInState(pgsFlight)
    }

    private fun hasSeatServices(): Boolean =
        SsrCartManager.getItemsOfType(SsrType.SEAT).isNotEmpty()

    fun navigateToHome() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    /**
     * Searches the PNR by the stored number and surname, keeping optional SSRs and filtering to
     * seat SSRs.
     */
    fun obteMexForSeatSelection() {
        val checkinInfo = CheckinSsrManager.checkinInfo
        val request = FilteredPnrByNoRequest(
            pnrNo = checkinInfo.pnrNo,
            surname = checkinInfo.surname,
            deleteOptionalSsr = false,
            filter = FlowTypeEnum.SEAT_SSR
        )

        executeRequest(
            RetrofitProvider
                .getApi(PnrSearchApi::class)
                .getFilteredPnrByNo(request)
        )
    }

    /**
     * Shows the Lanralia bottom sheet for the check-in entry point.
     */
    fun showCheckinOptionsSheet() {
        val clientId = MainSecrets().a14()
        val language = LocalizationHelper.currentLanguageTag

        // Member profile and card details come from the session, reservation and check-in info
        // from the shared managers, and ffRedemption carries the tracking setting.
        val attributes = lanraliaSdkRepository.buildAttributes(
            flow = LanraliaEntryPoint.CHECKIN,
            member = SessionManager.memberProfile?.member,
            memberCardDetails = SessionManager.memberCardDetail,
            reservationInfo = SsrFlowManager.getReservationInfo(),
            ffRedemption = AppSettings.isTrackingEnabled(),
            checkinInfo = CheckinSsrManager.checkinInfo,
        )

        LanraliaSdk.launch(
            viewMode = ViewMode.BOTTOM_SHEET,
            flowId = clientId,
            language = language,
            attributes = attributes,
        )
    }

    /**
     * Always returns true: when the base presenter does not consume the press, the view shows its
     * back-navigation warning instead of leaving the screen.
     */
    override fun onBackPressed(): Boolean {
        return if (super.onBackPressed()) {
            true
        } else {
            view.showBackNavigationWarning()
            true
        }
    }

    /**
     * Replaces the shared reservation with one built from the filtered PNR, marks it as flow type
     * 3 so the tracking methods label it "External Menu", and opens the seat screen for the view's
     * segment. The flow type is set after setReservationInfo, since setting it earlier would
     * change the reservation being replaced.
     */
    @Subscribe
    fun onFilteredPnrResponse(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()

        SsrFlowManager.reset()
        SsrFlowManager.setReservationInfo(PgsReservationDetails(response))
        SsrFlowManager.getReservationInfo().flowType = 3
        view.onNavigationEvent(
            SeatActivity.createIntent(4, view.segmentId)
        )
    }

    /**
     * Builds one barcode entry per returned passenger, all sharing the same PgsFlight, and opens
     * the barcode list for that segment with the SMS and email flags; a null passenger list gives
     * an empty barcode list.
     */
    @Subscribe
    fun onZenvaLorResponse(response: CheckinFlight) {
        loadingScreenDisplayer.dismiss()

        val segment = PgsFlight(response)
        val barcodeDetails = mutableListOf<BarcodeDetails>()
        response.checkinPassengerList?.let { passengers ->
            for (passenger in passengers) {
                barcodeDetails.add(BarcodeDetails(segment, Passenger(passenger)))
            }
        }

        val uiModel = ZenvaLorListUiModel(
            barcodeDetails,
            segment.segmentId,
            barcodeSmsAllowed = response.barcodeSmsAllowed.isTrue(),
            barcodeEmailAllowed = response.barcodeEmailAllowed.isTrue()
        )
        view.onNavigationEvent(ZenvaLorListFragment.createNavigationEvent(uiModel))
    }

    /**
     * Stores the open flights in the shared check-in info, then opens the flight list built from
     * the response's unavailable flights.
     */
    @Subscribe
    fun onRetrieveCheckinFlightsResponse(response: CheckinSearchResponse) {
        loadingScreenDisplayer.dismiss()

        CheckinSsrManager.checkinInfo
            .updateMultipleFlights(response.checkinOpenFlightList)

        view.onNavigationEvent(
            CheckInFlightListActivity.createRoute(CheckinFlightListModel.fromUnavailableFlights(response))
        )
    }

    /**
     * Joins seat and type with " - " when a type is present, so "12A" and "Window" give "12A -
     * Window"; an empty type returns the seat alone.
     */
    fun formatSeatInfo(
        seatField: String,
        seatTypeField: String
    ): String {
        return if (seatTypeField.isNotEmpty()) "$seatField - $seatTypeField" else seatField
    }

    /**
     * For each cached passenger, the seat comes from check-in data and the suffix from the seat
     * SSR label on the view's segment, or a localized assigned-seat label when none is found.
     * Infants get a fixed placeholder and an empty suffix, so only the placeholder is shown.
     */
    fun buildPassengerSeatList(): List<CheckinSuccessPassengerInfoModel> {
        return passengers.map { passenger ->
            val baseSeat = if (passenger.isInfant()) "\u2014"
            else passenger.checkinData?.seat.orEmpty()

            val ssrSeat = if (passenger.isInfant()) ""
            else findSeatForPassenger(passenger.passengerId, view.segmentId)
                ?: getString(R.string.checkinSuccess_passengerSeatList_assignedSeat_label)

            CheckinSuccessPassengerInfoModel(
                passengerName = passenger.name.orEmpty(),
                seatInformation = formatSeatInfo(baseSeat, ssrSeat)
            )
        }
    }

    /**
     * Finds the segment by id in the current reservation, then that passenger's seat SSR; returns
     * null when the segment, the SSR or its label is missing.
     */
    fun findSeatForPassenger(passengerId: String, segmentId: String): String? {
        val segment = SsrFlowManager.getReservationInfo()
            .flights
            .find { it.segmentId == segmentId }

        return segment?.findSsr(SsrType.SEAT) {
            it.passengerId == passengerId
        }?.seatSellCodeLabel?.label
    }

    fun retrieveCheckinFlights() {
        val checkinInfo = CheckinSsrManager.checkinInfo
        executeRequest(
            RetrofitProvider.getApi(CheckinApi::class)
                .retrieveCheckinFlights(
                    ObteMexRequest(
                        checkinInfo.pnrNo,
                        checkinInfo.surname,
                        true
                    )
                )
        )
    }

    /**
     * Sets flow type 7 on the shared reservation before the request, and sends only passengers
     * with a non-null id, since mapNotNull drops the rest.
     */
    fun retrieveBarcodes() {
        SsrFlowManager.getReservationInfo().flowType = 7
        val barcodeApi = RetrofitProvider.getApi(BarcodeApi::class)
        executeRequest(
            barcodeApi.retrieveBarcode(
                RetrieveBarcodeRequest(
                    segmentId = CheckinSsrManager.bookingCurrency.orEmpty(),
                    passengerIdList = CheckinSsrManager.checkinInfo.passengers.mapNotNull { passenger ->
                        passenger.passengerId
                    }
                )
            )
        )
    }
}
