/*
 * Keeps booking-analytics state in one shared singleton and turns it into the strings and counts
 * that analytics events report. Callers store the flow type, seat labels, selected journey, seat
 * fee total and pricing summary through the setters. The getters combine that state with live
 * reservation data from SsrFlowManager, seat copies from the cart and, outside the booking flow,
 * check-in info. Several getters take a DimensionCase: the listed cases describe the whole
 * reservation or cart, and other cases describe only the selected journey or the stored labels.
 * clear resets every field except pricingSummary.
 */
package app.analytics5

import app.analytics3.BooleanText
import app.checkin.CheckinSsrManager
import app.date.DateFormatType
import app.model3.Fare
import app.model3.PgsFlight
import app.model3.SsrType2
import app.model3.isUnflaggedChain
import app.reservation.SsrFlowManager
import app.util4.formatDate
import app.util4.formatTime
import app.util4.orFalse
import app.util4.orZero
import cart.SsrCartManager as AppScope
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

object BookingAnalytics {
    /**
     * A null value is treated as non-booking, so the booking reference comes from check-in info
     * and eligibility is judged by the number of journeys.
     */
    private var flowType: FlowType? = null
    private var seatLabels: String? = null
    private var selectedJourney: PgsFlight? = null
    /**
     * Stays 0 until updateSeatFeeTotal runs, and clear sets it back to 0L.
     */
    private var seatFeeTotal: Long = 0
    private var pricingSummary: PricingSummary? = null

    fun setSelectedJourney(journey: PgsFlight?) {
        selectedJourney = journey
    }

    fun getSelectedJourney(): PgsFlight? {
        return selectedJourney
    }

    fun getFlightCode(): String {
        return selectedJourney?.fullFlightNumber.orEmpty()
    }

    /**
     * Any null link in the chain yields an empty string rather than null.
     */
    fun getSegmentCode(dimensionCase: DimensionCase): String {
        return if (dimensionCase == DimensionCase.APPROVE_SUCCESS_EVENT) {
            SsrFlowManager.getReservationInfo()
                .departureFlight
                ?.getLastConnectedFlight()
                ?.arrivalLocation
                ?.countryCode
                .orEmpty()
        } else {
            selectedJourney?.arrivalLocation?.countryCode.orEmpty()
        }
    }

    /**
     * Index 2, which means the selection matched neither journey, produces null.
     */
    fun getDirectionCode(): String? {
        val index = getJourneyIndex()
        return when (index) {
            0 -> {
                "DEP"
            }

            1 -> {
                "RET"
            }

            else -> null
        }
    }

    /**
     * For the approve case the text is true when the reservation is not all-domestic. Otherwise a
     * null journey counts as false through orFalse.
     */
    fun getFlagValue(dimensionCase: DimensionCase): String {
        return if (dimensionCase == DimensionCase.APPROVE_SUCCESS_EVENT) {
            BooleanText.toText(!SsrFlowManager.getReservationInfo().isAllDomestic)
        } else {
            BooleanText.toText(selectedJourney.isUnflaggedChain().orFalse())
        }
    }

    fun getJourneyCodes(dimensionCase: DimensionCase): String {
        return if (listOf(
                DimensionCase.APPROVE_SUCCESS_EVENT,
                DimensionCase.MODAL_CONTINUE,
                DimensionCase.MODAL_CANCEL,
                DimensionCase.MODAL_EXIT,
                DimensionCase.SEAT_CHANGE_EVENT,
                DimensionCase.SEAT_APPROVE_EVENT
            ).contains(dimensionCase)
        ) {
            // Journeys without a connection add nothing, so a reservation with only direct
            // journeys yields an empty string.
            val connectingFlights = SsrFlowManager.getReservationInfo().flights
                ?.filter { it.hasConnectedFlight }
            val join = ArrayList<String>()
            if (connectingFlights != null) {
                for (flight in connectingFlights) {
                    var segment: PgsFlight = flight
                    // Collects the departure port of every connected segment after the first one
                    while (segment.hasConnectedFlight) {
                        segment = segment.connectedFlight!!
                        val code = segment.departureLocation?.portCode.orEmpty()
                        join.add(code)
                    }
                }
            }
            // Example: a departure A→B→C and a return D→E→F collect ["B", "E"], which gives "B-E".
            join.joinToString("-")
        } else {
            // Reads the arrival port of the departure journey's own first segment, not its final
            // destination.
            SsrFlowManager.getReservationInfo().departureFlight?.arrivalLocation?.portCode.orEmpty()
        }
    }

    fun getSeatNumbers(dimensionCase: DimensionCase): String {
        return if (listOf(
                DimensionCase.APPROVE_SUCCESS_EVENT,
                DimensionCase.MODAL_CONTINUE,
                DimensionCase.MODAL_EXIT,
                DimensionCase.MODAL_CANCEL,
                DimensionCase.SEAT_CHANGE_EVENT,
                DimensionCase.SEAT_APPROVE_EVENT
            ).contains(dimensionCase)
        ) {
            // Wrapping each seat number in a one-element list and flattening it acts as a plain
            // map. Two seats give a string such as "12A-12B".
            AppScope.filterCartCopies { it.ssrType == SsrType2.SEAT }
                .flatMap { arrayListOf(it.seatNumber) }
                .joinToString("-")
        } else {
            // This is empty until setSeatLabels has stored a value.
            seatLabels.orEmpty()
        }
    }

    fun countSeats(dimensionCase: DimensionCase): Int {
        return if (listOf(
                DimensionCase.ADD_REMOVE_EVENT,
                DimensionCase.MODAL_CONTINUE,
                DimensionCase.MODAL_EXIT,
                DimensionCase.MODAL_CANCEL,
                DimensionCase.SEAT_CHANGE_EVENT,
                DimensionCase.SEAT_APPROVE_EVENT
            ).contains(dimensionCase)
        ) {
            // These cases count each seat (its number on its segment) once. Other cases count every seat copy in the cart,
            // duplicates included.
            AppScope.filterCartCopies { it.ssrType == SsrType2.SEAT }
                .distinctBy { it.segmentId to it.code }
                .size
        } else {
            AppScope.filterCartCopies { it.ssrType == SsrType2.SEAT }.size
        }
    }

    fun getBookingReference(): String {
        // Only the booking flow uses the reservation PNR, which is empty when pnrInfo is null.
        // Every other flow type, including null, uses the check-in PNR.
        return if (flowType == FlowType.BOOKING) {
            SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo.orEmpty()
        } else {
            CheckinSsrManager.checkinInfo.pnrNo
        }
    }

    fun getMarketType(): String {
        return if (selectedJourney.isUnflaggedChain()) {
            "INT"
        } else {
            "DOM"
        }
    }

    fun isNotEligible(): Boolean {
        // A null flights list counts as zero journeys, so outside booking the result is not
        // eligible.
        val result = if (flowType == FlowType.BOOKING) {
            SsrFlowManager.getReservationInfo().isOneWay
        } else {
            SsrFlowManager.getReservationInfo().flights?.size
                .orZero() <= 1
        }
        return result
    }

    fun setSeatLabels(seatLabels: String?) {
        this.seatLabels = seatLabels
    }

    fun setFlowType(flowType: FlowType?) {
        this.flowType = flowType
    }

    fun getSeatFeeTotal(): Long {
        return seatFeeTotal
    }

    // 0 for the departure journey, 1 for the return journey, 2 when the selection matches neither
    fun getJourneyIndex(): Int {
        // Compares the selection by equality with each journey and its first connected segment
        // only. A segment deeper in a chain falls through to 2.
        return when (selectedJourney) {
            SsrFlowManager.getReservationInfo().departureFlight,
            SsrFlowManager.getReservationInfo().departureFlight?.connectedFlight -> 0
            SsrFlowManager.getReservationInfo().returnFlight,
            SsrFlowManager.getReservationInfo().returnFlight?.connectedFlight -> 1
            else -> 2
        }
    }

    fun getAnalyticsDate(): String {
        // Outside the booking flow, isNotEligible has already required at least two journeys, so
        // the later flights[1] read has an element to return.
        return if (isNotEligible()) {
            ""
        } else if (flowType == FlowType.BOOKING) {
            // Uses the departure date of the return journey's last segment, formatted with the
            // ANALYTICS pattern.
            SsrFlowManager.getReservationInfo()
                .returnFlight?.getLastConnectedFlight()?.departureDateTime?.toLocalDate()
                ?.formatDate(DateFormatType.ANALYTICS).orEmpty()
        } else {
            // The second journey of the reservation is the return leg
            SsrFlowManager.getReservationInfo()
                .flights?.get(1)?.getLastConnectedFlight()
                ?.departureDateTime?.toLocalDate()?.formatDate(DateFormatType.ANALYTICS)
                .orEmpty()
        }
    }

    /**
     * Follows the same eligibility and flow branches as getAnalyticsDate but returns the departure
     * time.
     */
    fun getAnalyticsTime(): String {
        return if (isNotEligible()) {
            ""
        } else if (flowType == FlowType.BOOKING) {
            SsrFlowManager.getReservationInfo()
                .returnFlight?.getLastConnectedFlight()?.departureDateTime?.formatTime()
                .orEmpty()
        } else {
            SsrFlowManager.getReservationInfo()
                .flights?.get(1)?.getLastConnectedFlight()
                ?.departureDateTime?.formatTime().orEmpty()
        }
    }

    fun updateSeatFeeTotal(fareList: ArrayList<Fare>?) {
        // Adds only fares with code SEAT_FEE, converting each amount with toLong before summing. A
        // null list or no matching fares gives 0.
        seatFeeTotal = fareList?.filter { it.code == "SEAT_FEE" }?.map { it.amount.amount.toLong() }
            ?.sum() ?: 0
    }

    fun getPricingSummary(): PricingSummary? {
        return pricingSummary
    }

    fun setPricingSummary(pricingSummary: PricingSummary?) {
        BookingAnalytics.pricingSummary = pricingSummary
    }

    /**
     * pricingSummary is left as it is and must be reset separately through setPricingSummary.
     */
    fun clear() {
        flowType = null
        seatLabels = null
        selectedJourney = null
        seatFeeTotal = 0L
    }
}
