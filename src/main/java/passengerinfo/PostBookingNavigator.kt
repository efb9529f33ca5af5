/*
 * Decides where the booking flow goes after reservation details arrive, and builds request objects
 * from state held in TicketInfoStore and SsrFlowManager. onFlightResponse stores the details and
 * reports analytics. It then chooses between the skip-to-payment dialog, the payment summary and
 * seat selection, using canSkipToPayment and hasNoExcludedSegments for the first choice. The class
 * keeps no state of its own: every method reads or writes those shared singletons, and the
 * injected collaborators only receive analytics values or supply the skip-to-payment setting.
 */
package passengerinfo

import analytics2.AnalyticsTracker
import analytics3.BookingSearchData
import api.dto.GetReturnFlightCampaignsRequest
import api.dto.PnrResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.UpdateEasyPnrRequest
import app.analytics9.PostBookingEvent
import app.events2.EventSink
import app.model3.PgsReservationDetails
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import currency2.CurrencyHelper
import directpayment.DirectToPaymentConfig
import insider.InsiderAnalyticsRepository
import app.settings.AppSettings
import ticketinfo.presenter.EasyPnrInfo
import ticketinfo.presenter.TicketInfoStore

class PostBookingNavigator(
    val insiderAnalyticsRepository: InsiderAnalyticsRepository,
    val skipToPaymentHelper: DirectToPaymentConfig,
    val analyticsInfoManager: BookingSearchData,
    val analyticsService: EventSink
) {
    /**
     * Returns true only in the booking navigation flow, when no segment is excluded and
     * skip-to-payment is enabled. Outside the booking flow it returns at once with no side
     * effects. Otherwise the segment result is first sent to both analytics targets, and either
     * later refusal sets the promo code to "Not Viewed".
     */
    fun canSkipToPayment(): Boolean {
        if (!SsrFlowManager.isNavigationFlowBooking()) {
            return false
        }
        val hasNoExcludedSegments = hasNoExcludedSegments()
        insiderAnalyticsRepository.setHasNoExcludedSegments(hasNoExcludedSegments)
        analyticsInfoManager.setDirectFlight(hasNoExcludedSegments)
        if (!hasNoExcludedSegments) {
            analyticsInfoManager.setPromoCode("Not Viewed")
        }
        if (!hasNoExcludedSegments) {
            return false
        }
        val isEnabled = skipToPaymentHelper.isEnabled()
        if (!isEnabled) {
            analyticsInfoManager.setPromoCode("Not Viewed")
        }
        if (!isEnabled) {
            return false
        }
        return true
    }

    fun openSeatSelection(view: PassengerInfosView) {
        // flowType is set before the seat screen opens, and restartCurrentActivity is set on the
        // intent before the view receives it.
        SsrFlowManager.reservationInfo.flowType = 1
        val intent = SeatActivity.createIntent()
        intent.restartCurrentActivity = true
        view.onNavigationEvent(intent)
    }

    // False for SUPER_ECO flights or when any segment has a seat or meal requirement.
    fun hasNoExcludedSegments(): Boolean {
        val reservationInfo = SsrFlowManager.reservationInfo
        if (reservationInfo.getFlightCode(true) != "SUPER_ECO" && reservationInfo.getFlightCode(false) != "SUPER_ECO") {
            val allSegments = reservationInfo.allSegments
            // An empty segment list counts as having no requirement.
            if (allSegments != null && allSegments.isEmpty()) {
                return true
            }
            for (flightModel in allSegments) {
                val ssrInfo = flightModel.ssrInfo
                // A segment whose ssrInfo is null passes null to isTrue. The first segment that
                // needs a seat or a meal returns false. For example, a segment with no seat or
                // meal requirement followed by one that requires a meal yields false at the second
                // segment.
                if (!BooleanUtils.isTrue(if (ssrInfo != null) ssrInfo.isSeatRequired else null)) {
                    val ssrInfo2 = flightModel.ssrInfo
                    if (!BooleanUtils.isTrue(if (ssrInfo2 != null) ssrInfo2.isMealRequired else null)) {
                        continue
                    }
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * A missing PNR number or id becomes an empty string. The stored currency loses trailing
     * whitespace, or becomes empty when null. The two positional nulls are passed as they stand.
     */
    fun buildPaymentInfo(): ReservationDetailsRequest {
        val store = TicketInfoStore.instance
        val easyPnrInfo = store.easyPnrInfo
        var pnrNo = easyPnrInfo?.pnrNo
        if (pnrNo == null) pnrNo = ""
        var currency = store.load().currency?.trimEnd()
        if (currency == null) currency = ""

        val currencySymbol = CurrencyHelper.instance.selectedCurrency

        val easyPnrInfo2 = store.easyPnrInfo
        var pnrId = easyPnrInfo2?.pnrId
        if (pnrId == null) pnrId = ""

        return ReservationDetailsRequest(
            pnrNo,
            currency,
            pnrId,
            SsrFlowManager.reservationInfo.paymentOperationType,
            currencySymbol,
            SsrFlowManager.reservationInfo.paid,
            null,
            null,
            store.load().promotionCode
        )
    }

    fun buildDepartureInfo(): GetReturnFlightCampaignsRequest {
        val store = TicketInfoStore.instance
        val departureFlight = store.load().departureFlight
        val departureDateTime = departureFlight?.departureDateTime
        // Throws NullPointerException when no departure flight or departure time is stored, so a
        // departure must be selected before this is called.
        departureDateTime!!

        val easyPnrInfo = store.easyPnrInfo
        var pnrId = easyPnrInfo?.pnrId
        if (pnrId == null) pnrId = ""

        return GetReturnFlightCampaignsRequest(departureDateTime, pnrId)
    }

    fun onFlightResponse(
        response: ReservationDetailsResponse,
        view: PassengerInfosView
    ) {
        // The reservation details are stored before the navigation decision below, which reads
        // SsrFlowManager state.
        SsrFlowManager.setReservationDetails(PgsReservationDetails(response))

        val instance = AnalyticsTracker.instance
        // The marketing SMS and email choices are read from the first info item of the view's
        // model.
        instance.trackCommunicationPermission(
            view.model.getFirstInfoItem().marketingSmsChecked,
            view.model.getFirstInfoItem().marketingEmailChecked
        )

        insiderAnalyticsRepository.onReservationDetailsReceived()
        val store = TicketInfoStore.instance
        val isStepEight = store.load().step == 8
        val pnrInfo = response.pnrInfo
        val pnrNo = pnrInfo?.pnrNo

        analyticsService.onTapEvent(
            PostBookingEvent(
                isStepEight,
                store.load().departureFlight,
                store.load().returnFlight,
                pnrNo
            )
        )

        // Skip-to-payment takes priority. Otherwise flowType 8 goes to the payment summary, and
        // any other value goes to seat selection.
        if (canSkipToPayment()) {
            view.showSkipToPaymentOptionDialog()
        } else if (SsrFlowManager.reservationInfo.flowType == 8) {
            val paymentIntent = PaymentSummaryActivity.newInstance()
            paymentIntent.restartCurrentActivity = true
            view.onNavigationEvent(paymentIntent)
        } else {
            openSeatSelection(view)
        }
    }

    fun isCardPromotionActive(): Boolean {
        return SessionManager2.instance.hasMemberProfile()
    }

    fun isEligibleForUpgrade(): Boolean {
        return AppSettings.instance.isFeatureActive() && TicketInfoStore.instance.load().step == 0
    }

    /**
     * True when the step is not 8 and no return flight is stored.
     */
    fun isReturnFlightPending(): Boolean {
        return TicketInfoStore.instance.load().step != 8 && TicketInfoStore.instance.load().returnFlight == null
    }

    fun updateFlightSelection(response: PnrResponse) {
        // Replaces the stored PNR id and number that buildPaymentInfo and buildDepartureInfo later
        // read.
        TicketInfoStore.instance.easyPnrInfo = EasyPnrInfo(response.pnrId, response.pnrNo)
    }

    fun restoreSelectionState(request: UpdateEasyPnrRequest) {
        val store = TicketInfoStore.instance
        val selection = store.load()

        val firstName = request.passengerList?.firstOrNull()?.surname
        selection.currency = firstName

        // The reset runs before flowType, paid and recordLocator are written. Those fields then
        // take the stored step, the request's smsSelected flag and the stored promotion code.
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.flowType = store.load().step

        val smsSelected = request.smsSelected
        SsrFlowManager.reservationInfo.paid = BooleanUtils.isTrue(smsSelected)
        SsrFlowManager.reservationInfo.recordLocator = store.load().promotionCode
    }
}
