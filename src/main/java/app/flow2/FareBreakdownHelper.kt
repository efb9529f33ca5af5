/*
 * Picks single entries out of a fare list by code and builds a bundled copy of the "FARE" entry.
 * findFuelSurcharge and findTax both build the bundled fare with a new FareAmount and then search
 * its sub-details. createBundledFare adds the given amount to the FARE entry and passes its
 * sub-details to applyBundleToBaseFare, which moves BASE_FARE to the end and adds the same amount
 * to it.
 */
package app.flow2

import app.model3.Fare
import app.model3.FareAmount
import app.model3.add2
import app.model3.isNonZeroAmount

object FareBreakdownHelper {
    fun findFuelSurcharge(fareList: List<Fare>): Fare? {
        // Looks only among the sub-details of the bundled FARE entry. It returns null when there
        // is no FARE entry or no FUEL_SURCHARGE sub-detail.
        createBundledFare(
            fareList,
            FareAmount()
        )?.let {
            return it.subDetailList?.firstOrNull { fare -> fare.code == "FUEL_SURCHARGE" }
        } ?: run { return null }
    }

    fun applyServiceFee(fareList: ArrayList<Fare>, serviceAmount: FareAmount): Fare? {
        // Returns a copy of the first SERVICE_FEE entry, or null when there is none. The return
        // inside apply leaves the function with that copy, not with the original entry.
        fareList.filter { it.code == "SERVICE_FEE" }.takeIf { it.isNotEmpty() }
            ?.run {
                return first { it.code == "SERVICE_FEE" }
                    .apply {
                        // A non-zero serviceAmount replaces the fee's amount; otherwise the fee is
                        // copied with its own amount.
                        return if (serviceAmount.isNonZeroAmount())
                            copy(amount = serviceAmount)
                        else copy()
                    }
            } ?: run { return null }
    }

    fun findTax(fareList: List<Fare>): Fare? {
        createBundledFare(
            fareList,
            FareAmount()
        )?.let {
            // Like findFuelSurcharge, but looks for the first sub-detail coded "TAX".
            return it.subDetailList?.firstOrNull { fare -> fare.code == "TAX" }
        } ?: run { return null }
    }


    /**
     * Create a bundled fare from the FARE entry, adding the total bundle amount to its amount.
     */
    fun createBundledFare(farelist: List<Fare>, totalBundleAmount: FareAmount): Fare? {
        // Only the first entry coded "FARE" is used. A list without one gives null.
        farelist.find { it.code == "FARE" }?.let {
            val originalFare = it
            return Fare(
                originalFare.name,
                originalFare.code,
                add2(originalFare.amount, totalBundleAmount),
                if (originalFare.subDetailList.isNotEmpty()) applyBundleToBaseFare(
                    originalFare.subDetailList,
                    totalBundleAmount
                ) else emptyList()
            )
        } ?: run { return null }

    }


    /**
     * Create a new fare list in which the base fare is moved to the end and increased by the total bundle amount.
     * Without a base fare the list is returned unchanged.
     */
    fun applyBundleToBaseFare(fareList: List<Fare>, totalBundleAmount: FareAmount): List<Fare> {
        var baseFare: Fare? = null
         val newList: MutableList<Fare> =
            ArrayList()


        // Example: [TAX, BASE_FARE, FEE] with amount A becomes [TAX, FEE, BASE_FARE + A]. The
        // other entries keep their relative order.
        for (it in fareList) {

            if (it.code == "BASE_FARE") {
                baseFare = it
            } else newList.add(
                it
            )

        }
        // Without a BASE_FARE entry, a copy of the input is returned in its original order, with
        // no amount added.
        if (baseFare == null) return fareList.toMutableList()
        newList.add(
            Fare(
                baseFare.name,
                baseFare.code,
                add2(baseFare.amount, totalBundleAmount),
                baseFare.subDetailList
            )
        )
        return newList.toList()
    }

}
