/*
 * Derives summary values from the current reservation held by SsrFlowManager: a route label, a
 * count of selected fee fares, and a refundability text.
 */
package app.ancillary2

import app.analytics3.BooleanText
import app.model3.isUnflaggedChain
import app.reservation.SsrFlowManager
import app.util4.orFalse
import app.util4.orZero

object FeeSummary {
    fun getRouteLabel(): String {
        val flight = SsrFlowManager.getReservationInfo().departureFlight
        // Prefers the connected flight and otherwise falls back to the departure flight, reading
        // the reservation a second time.
        val pgsFlight = flight?.connectedFlight ?: SsrFlowManager.getReservationInfo().departureFlight
        // Missing port codes are dropped, so "AAA" and "BBB" give "AAA-BBB", a single known code
        // gives just that code, and none gives an empty string.
        return listOfNotNull(
            pgsFlight?.departureLocation?.portCode,
            pgsFlight?.arrivalLocation?.portCode
        ).joinToString("-")
    }

    fun getFeeCount(): Int {
        // Counts every fare whose code is one of the three listed codes, repeats included; a null
        // fare list gives 0.
        return SsrFlowManager.getReservationInfo().fares
            ?.filter { it.code == "FLEX_AMOUNT" || it.code == "IFE_FEE" || it.code == "INSURANCE_FEE" }
            ?.size
            .orZero()
    }

    fun getRefundableText(): String {
        // A missing departure flight counts as not refundable.
        val isRefundable = SsrFlowManager.getReservationInfo().departureFlight?.isUnflaggedChain().orFalse()
        return BooleanText.toText(isRefundable)
    }
}
