/*
 * Keeps process-wide state for the seat suggestion flow in a singleton and turns the current
 * suggestion into the values the suggestion screens show. suggestion is the hub: the label, fare,
 * segment and warning getters all read it and return empty or default values while it is null, and
 * applySuggestedSeats copies its seats into the SSR cart. parsePopupFlags fills the popup flags
 * from parameter responses, and resetSelection clears only the two selection flags. All fields are
 * plain mutable statics shared by every caller.
 */
package app.galrovex

import api.dto.ParameterResponse
import app.analytics6.AnalyticsTracker
import app.analytics6.ServiceType
import app.localization.LocalizedStrings
import app.model3.MelteDex
import app.model3.FareAmount
import app.model3.PassengerCount
import app.model3.PassengerSeatInfo
import app.model3.SeatFare
import app.model3.SeatOffer
import app.model3.TranslatableString
import app.model3.add2
import app.model3.isZeroAmount
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import app.util4.orFalse
import app.util4.orTrue
import analytics3.AncillaryProduct
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R

object SeatSuggestionState {

    @JvmField
    var sameSeatEnabled = false

    @JvmField
    var resultShown = false

    @JvmField
    var pnrFlowActive = false

    @JvmField
    var suggestion: SeatOffer? = null

    @JvmField
    var anySeatOfferPopupShown = false

    @JvmField
    var otherPassengersSeatOfferPopupShown = false

    @JvmField
    var otherSegmentsSeatOfferPopupShown = false

    @JvmField
    var seatSelectionDirty = false

    @JvmField
    var seatSuggestionConfirmed = false

    /**
     * Each flag takes the value of the first parameter with its id. A missing list, a missing id,
     * a null value or any text other than true (in any letter case) leaves the flag false; for
     * example "TRUE" gives true and "yes" gives false.
     */
    fun parsePopupFlags(listParams: List<ParameterResponse>?) {
        anySeatOfferPopupShown =
            listParams?.firstOrNull { it.id == "ANY_SEAT_OFFER_POPUP" }?.value?.toBoolean().orFalse()
        otherPassengersSeatOfferPopupShown =
            listParams?.firstOrNull { it.id == "OTHER_PASSENGERS_SEAT_OFFER_POPUP" }?.value?.toBoolean().orFalse()
        otherSegmentsSeatOfferPopupShown =
            listParams?.firstOrNull { it.id == "OTHER_SEGMENTS_SEAT_OFFER_POPUP" }?.value?.toBoolean().orFalse()
    }

    fun resetSelection() {
        seatSelectionDirty = false
        seatSuggestionConfirmed = false
    }

    fun disableSameSeat() {
        sameSeatEnabled = false
    }

    /**
     * The segment counts as first only when its index is 0, and that flag picks the flight code.
     * Dates are formatted only when the segment and the date exist; otherwise null is passed on.
     */
    fun createSeatSelection(segmentId: String, seatFare: SeatFare): AncillaryProduct {
        val flightSegment = SsrFlowManager.getReservationInfo().findSegmentById(segmentId)
        val segmentOrder =
            SsrFlowManager.getReservationInfo().getSegmentIndex(segmentId)
        val isFirstSegment = segmentOrder == 0
        val itemSelected =
            SsrFlowManager.getReservationInfo().getFlightCode(isFirstSegment).orEmpty()
        val passengerCount =
            PassengerCount(SsrFlowManager.getReservationInfo().passengers)
        val departureDate = flightSegment?.departureDateTime?.let { DateFormatter.format(it) }
        val arrivalDate = flightSegment?.arrivalDateTime?.let { DateFormatter.format(it) }

        return AncillaryProduct(
            seatFare,
            itemSelected,
            passengerCount,
            1,
            isFirstSegment,
            null,
            departureDate,
            arrivalDate
        )
    }

    fun getSegmentLabel(): String =
        "${suggestion?.selectedSeatsInfo?.departurePort} - ${suggestion?.selectedSeatsInfo?.arrivalPort}"

    /**
     * With includeOtherLegs, folds the fares of cart items on segments outside the suggestion with
     * add2, starting from an empty FareAmount, then adds the suggestion total the same way.
     * Without it, returns the total's label only when the total exists and is not zero; a missing
     * or zero total gives an empty string, which matches the free title from getTotalFareTitle.
     */
    fun getSummaryText(includeOtherLegs: Boolean = false): String? {
        if (includeOtherLegs) {
            val otherItems =
                SsrCartManager.filterCartCopies { isNotInSuggestion(it) }
            val fromOthers = otherItems.fold(FareAmount()) { total, item ->
                total.add2(item.fare)
            }
            return fromOthers.add2(suggestion?.totalSeatFare).label
        }
        if (!suggestion?.totalSeatFare?.isZeroAmount().orTrue()) {
            suggestion?.totalSeatFare?.label?.let { return it }
        }
        return ""
    }

    fun groupCartItemsByFlight(): Map<String, List<MelteDex>>? {
        // LinkedHashMap keeps segments in the order they first appear: seats on segments A, B, A
        // give A with the first and third seat, then B with the second.
        val selectedSeats = suggestion?.melteDexList ?: return null
        val seatsByFlight: MutableMap<String, MutableList<MelteDex>> =
            LinkedHashMap()
        for (seat in selectedSeats) {
            seatsByFlight.getOrPut(seat.segmentId) { ArrayList() }.add(seat)
        }
        return seatsByFlight
    }

    fun getFirstSuggestion(): TranslatableString? {
        return suggestion?.additionalInfoList?.firstOrNull()
    }

    fun getSegmentDescriptions(): ArrayList<String> {
        val labels = arrayListOf<String>()
        suggestion?.otherFlights?.forEach {
            labels.add("${it.departurePort} - ${it.arrivalPort}")
        }
        return labels
    }

    fun getFareLines(): List<PassengerSeatInfo> {
        return suggestion?.selectedSeatsInfo?.seatList ?: emptyList()
    }

    fun getTotalFareTitle(): String =
        LocalizedStrings.getString(
            if (suggestion?.totalSeatFare?.isZeroAmount().orTrue())
                R.string.melteDex_sameSeatSuggestionForAllFlights_totalFare_free_label
            else
                R.string.melteDex_sameSeatSuggestionForAllFlights_totalFareForNewSeats_label
        )

    fun applySuggestedSeats() {
        // Each suggested seat becomes its own cart item and its own tracking event; nothing
        // happens without a suggestion or seat list.
        suggestion?.melteDexList?.forEach { seat: MelteDex ->
            val seatFare =
                SeatFare(seat.fareId, seat.seatFareSellCode, null, seat.seatFare, "")
            val ancillaryProduct = createSeatSelection(seat.segmentId, seatFare)
            val cartItem =
                SSRCartItem(
                    seat.seat,
                    seat.passengerId,
                    seat.segmentId,
                    seatFare,
                    ancillaryProduct,
                    seat.fareId
                )
            SsrCartManager.addItem(cartItem)
            AnalyticsTracker.trackSsrSelection(ServiceType.SEAT)
        }
    }

    @JvmStatic
    fun isNotInSuggestion(cartItem: SSRCartItem): Boolean =
        suggestion?.melteDexList
            ?.map { it.segmentId }
            ?.let { !it.contains(cartItem.segmentId) }
            .orFalse()
}
