/*
 * Builds the per-flight rows of the SSR payment summary. Its header labels come from the flight's
 * departure, arrival and connected-flight ports. It also builds two per-passenger lists of
 * SummarySsrItem from SsrFlowManager.reservationInfo: one for the flight and one for its connected
 * flight. Each row value comes from reissue seat selections in SeatReissueStore, from grouped meal
 * SSRs, or from a single SSR found on the flight or through SsrFlowManager and then formatted by
 * type. Every property is computed once at construction, so SsrFlowManager and SeatReissueStore
 * must already hold the reservation state.
 */
package app.payment.summary

import app.localization.LocalizedStrings
import app.localization.LocalizedStrings.getString
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsSsr
import app.model3.SsrType2 as SsrType
import app.model3.filterSsrsByStatus
import app.reservation.SsrFlowManager
import app.seat.inject.SeatReissueStore
import app.util4.orDefault
import com.lorberix.mea.pegasus.api.model.FareCalculationTypeEnum
import com.renbefen.pegasus.R

data class SsrSummaryFlightInfo(
    val flight: PgsFlight,
    val flightPosition: Int,
    val ssrType: SsrType
) {
    val numberLabel = getString(R.string.general_flightInformation_number_label,
        flightPosition
    )
    val departureIcon = R.drawable.ic_departure
    /**
     * Departure and arrival locations must be present or construction throws, while the connecting
     * values stay null when there is no connected flight.
     */
    val departureName = flight.departureLocation?.getDisplayPortName()!!
    val departureCode = flight.departureLocation?.portCode!!
    val connectingDepartureName = flight.connectedFlight?.departureLocation?.getDisplayPortName()
    val connectingDepartureCode = flight.connectedFlight?.departureLocation?.portCode
    val connectingArrivalName = flight.connectedFlight?.arrivalLocation?.getDisplayPortName()
    val connectingArrivalCode = flight.connectedFlight?.arrivalLocation?.portCode
    val arrivalName = flight.arrivalLocation?.getDisplayPortName()!!
    val arrivalCode = flight.arrivalLocation?.portCode!!
    /**
     * Empty when pnrInfo is null, and passed as the status argument of filterSsrsByStatus.
     */
    val recordLocator = SsrFlowManager.reservationInfo.pnrInfo?.status ?: ""

    val ssrItems: List<SummarySsrItem> = SsrFlowManager.reservationInfo.passengers.map { passenger ->
        SummarySsrItem(
            passengerName = passenger.fullName,
            ssrName = resolveSsrValue(passenger)
        )
    }

    /**
     * Same rows for the connected flight; without one, resolveForFlight falls back to
     * findOrCreateSsr, which then uses an empty segment id.
     */
    val reissueItems: List<SummarySsrItem> = SsrFlowManager.reservationInfo.passengers.map { passenger ->
        SummarySsrItem(
            passengerName = passenger.fullName,
            ssrName = resolveForFlight(flight, passenger)
        )
    }

    fun formatSsrValue(ssr: PgsSsr?, ssrType: SsrType): String = ssr?.let {
        if (ssr.isFrOrTk)
            // This return exits formatSsrValue itself, so flagged SSRs skip the per-type
            // formatting below.
            return if (ssrType == SsrType.IFE) getString(R.string.general_addedBefore_label) else "—"

        var value = ""
        when (ssrType) {
            SsrType.MEAL -> value = LocalizedStrings.getStringForKey(it.ssrName)
            SsrType.BAGGAGE -> value = getString(R.string.ssr_baggage_selectedWeight_label, it.selectedSsrCode ?: "")
            SsrType.SEAT -> value = it.selectedSsrCode.orDefault("—")
            SsrType.IFE -> value = getString(R.string.general_exist_label)
            // FLEX and NONE throw IllegalStateException, while EQUIPMENT and WCH give an empty
            // string rather than a dash.
            SsrType.FLEX,
            SsrType.NONE -> error("Not an expected SsrType")
            SsrType.EQUIPMENT,
            SsrType.WCH -> {
                // do nothing. value is already empty
            }
        }
        value
    } ?: if (ssrType == SsrType.IFE) getString(R.string.general_notExists_label) else "—"

    fun isReissue(): Boolean {
        return SsrFlowManager.getFareCalculationType() == FareCalculationTypeEnum.REISSUE_SSR &&
                SsrFlowManager.reservationInfo.flowType == 3
    }

    /**
     * Reissue is checked first, so in a reissue flow even a meal summary shows seat changes.
     */
    fun resolveSsrValue(passenger: Passenger): String = if (isReissue()) {
        seatValueFor(flight, passenger)
    } else if(ssrType == SsrType.MEAL){
        mealValueFor(flight, passenger)
    } else {
        formatSsrValue(findSsr(passenger), ssrType)
    }
    fun resolveForFlight(flight: PgsFlight, passenger: Passenger): String = if (isReissue() && flight.connectedFlight != null) {
        seatValueFor(flight.connectedFlight!!, passenger)
    } else if(ssrType == SsrType.MEAL && flight.connectedFlight != null){
        mealValueFor(flight.connectedFlight!!, passenger)
    } else {
        formatSsrValue(findOrCreateSsr(passenger), ssrType)
    }
    fun seatValueFor(flight: PgsFlight, passenger: Passenger): String =
        SeatReissueStore.getSelections()
            .filter { !it.purchasedBefore }
            .find {
                // Only selections whose seat differs from the assigned one count, so a passenger
                // moved from 12A to 14C shows 14C and one left on 12A shows a dash.
                it.segmentId == flight.segmentId && it.passengerId == passenger.passengerId &&
                        it.selectedSeatName != it.assignedSeatCode
            }?.selectedSeatName ?: "—"

    fun mealValueFor(flight: PgsFlight, passenger: Passenger): String=
        flight.filterSsrsByStatus(ssrType, recordLocator).filter { ssr -> ssr.passengerId == passenger.passengerId }.groupBy { x -> x.ssrCode }
            .values.joinToString("\n") {
                val value = formatMealSummary(it)
                value
            }

    fun findOrCreateSsr(passenger: Passenger): PgsSsr? =
        flight.connectedFlight.filterSsrsByStatus(ssrType, recordLocator).find {
            it.passengerId == passenger.passengerId
        } ?: SsrFlowManager.findSsrForPassenger(
                    passenger.passengerId,
                    flight.connectedFlight?.segmentId ?: "",
                    ssrType
                )

    fun findSsr(passenger: Passenger): PgsSsr? =
        flight.filterSsrsByStatus(ssrType, recordLocator).find {
            it.passengerId == passenger.passengerId
        } ?: SsrFlowManager.findSsrForPassenger(passenger.passengerId, flight.segmentId, ssrType)

    override fun toString(): String =
        "SsrSummaryFlightInfoUIModel(flight=$flight, flightPosition=$flightPosition, ssrType=$ssrType)"

    private companion object {
        fun formatMealSummary(list: List<PgsSsr>) : CharSequence {
            // Groups from groupBy always hold at least one SSR, so list[0] always exists.
            return if (list.size > 1)
                "${LocalizedStrings.getStringForKey(list[0].ssrName)}${getString(R.string.ssr_meal_selectedMealCount_label, list.size)}"
            else
                LocalizedStrings.getStringForKey(list[0].ssrName)
        }
    }
}
