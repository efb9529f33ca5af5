/*
 * Builds the ordered list of fare-summary rows for the reservation held by SsrFlowManager: flight
 * rows first, then one surcharge row per fare, and the insurance fee row last. Surcharge rows
 * start from the reservation's fares, with insurance taken out and each service type's fare
 * swapped for an amount recomputed through SsrAmountHelper. Every builder reads the reservation
 * info from SsrFlowManager at call time, and the object holds no state of its own.
 */
package app.ssr.fare

import app.localization.LocalizedStrings.getString
import app.model3.Fare
import app.model3.PassengerCount
import app.model3.SsrType2 as ServiceType
import app.model3.isNonZeroAmount
import app.passenger.formatPassengerCounts
import app.reservation.SsrFlowManager
import app.util4.CollectionUtils
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R

object SsrFareListBuilder {

    fun buildSummaryItems(): List<SummaryMarker> {
        val items = mutableListOf<SummaryMarker>()

        // Any other flow type gets a departure row, plus a return row only when the reservation
        // has return segments.
        when (SsrFlowManager.getReservationInfo().flowType) {
            // These flow types list every flight separately, numbered by its position
            3, 4, 5, 18 -> items.addAll(createFlightFareItems())
            else -> {
                items.add(createTotalAmountItem())
                createReturnFlightItem()?.let { items.add(it) }
            }
        }

        // Surcharge rows always come after the flight rows, and the insurance row, if any, comes
        // after them.
        items.addAll(createSsrItems())
        createInsuranceFeeItem()?.let { items.add(it) }

        return items
    }

    fun createTotalAmountItem(): TotalAmountFlightFareUIModel = TotalAmountFlightFareUIModel(
        SsrFlowManager.getReservationInfo().departureFlight,
        false,
        passengerInfo = PassengerCount(SsrFlowManager.getReservationInfo().adultPassengers.size).formatPassengerCounts()
    )

    fun createReturnFlightItem(): TotalAmountFlightFareUIModel? {
        if (!SsrFlowManager.getReservationInfo().hasReturnSegments()) return null

        return TotalAmountFlightFareUIModel(
            SsrFlowManager.getReservationInfo().returnFlight,
            true,
            passengerInfo = PassengerCount(SsrFlowManager.getReservationInfo().adultPassengers.size).formatPassengerCounts()
        )
    }

    fun createInsuranceFeeItem(): FlightSurchargesUIModel? {
        // Returns null when fares is null or holds no INSURANCE_FEE entry; only the first match is
        // used.
        val fare = SsrFlowManager.getReservationInfo().fares?.find { it.code == "INSURANCE_FEE" } ?: return null

        return FlightSurchargesUIModel(fare, notIncludedToTotalAmountText = getString(R.string.ssr_insurance_insuranceFeeNotIncludedTotalFee_text))
    }

    fun createSsrItems(): List<FlightSurchargesUIModel> {
        val fares = SsrFlowManager.getReservationInfo().fares ?: emptyList()
        // Insurance is dropped here so it is shown once, as the separate row that
        // buildSummaryItems appends at the end.
        val updatedFareList = fares.filter { it.code != "INSURANCE_FEE" }.toMutableList()

        // Each call removes that service's fare and appends the recomputed one, so recomputed rows
        // follow the untouched fares in the order of these calls.
        addSsrFare(ServiceType.SEAT, updatedFareList)
        addSsrFare(ServiceType.MEAL, updatedFareList)
        // Baggage is handled twice: cart items other than PDBG go under the default baggage key,
        // and PDBG items go under their own key, which gives two separate rows.
        addSsrFare(ServiceType.BAGGAGE, updatedFareList, predicate = { it.ssrCode != "PDBG" })
        addSsrFare(ServiceType.BAGGAGE, updatedFareList, "PDBG", predicate = { it.ssrCode == "PDBG" })
        addSsrFare(ServiceType.EQUIPMENT, updatedFareList)
        addSsrFare(ServiceType.FLEX, updatedFareList)
        addSsrFare(ServiceType.IFE, updatedFareList)

        return updatedFareList.map { fare ->
            FlightSurchargesUIModel(fare)
        }
    }

    fun createFlightFareItems(): List<TotalAmountFlightFareUIModel> {
        // A null flights list gives no rows; index + 1 numbers the first flight 1.
        return SsrFlowManager.getReservationInfo().flights?.mapIndexed { index, flight ->
            TotalAmountFlightFareUIModel(
                flight,
                false,
                flightIndex = index + 1,
                passengerInfo = PassengerCount(SsrFlowManager.getReservationInfo().adultPassengers.size).formatPassengerCounts()
            )
        } ?: emptyList()
    }

    fun addSsrFare(ssrType: ServiceType, fareList: MutableList<Fare>, ssrCode: String = "",
                   predicate: (SSRCartItem) -> Boolean = { true }) {
        // The current amount for this type and code, together with the cart-item predicate, goes
        // to calculateAmount; a null result leaves the list unchanged.
        val fareAmountToAdd = SsrAmountHelper.calculateAmount(
            ssrType,
            SsrAmountHelper.findFareAmount(ssrType, fareList, ssrCode),
            predicate
        ) ?: return
        val fareCode = SsrAmountHelper.getFeeKey(ssrType, ssrCode)

        // Every fare with this key is removed before any is added, so no duplicates remain, and a
        // zero amount removes the service row entirely.
        CollectionUtils.removeAllMatching(fareList) { it.code == fareCode }
        if (fareAmountToAdd.isNonZeroAmount()) {
            fareList.add(Fare(SsrAmountHelper.getAmountLabel(ssrType, ssrCode), fareCode, fareAmountToAdd))
        }
    }
}
