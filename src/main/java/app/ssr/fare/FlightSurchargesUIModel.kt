/*
 * Models a fare line for a summary list, with a localized label, a formatted amount and an
 * expandable tree of sub-fares. Children are built recursively from subDetailList, sorted by
 * SurchargeComparator. Each child inherits the parent's notIncludedToTotalAmountText but gets its
 * own default label and expanded set to false.
 */
package app.ssr.fare

import app.localization.LocalizedStrings
import app.model3.Fare

data class FlightSurchargesUIModel(
    val fare: Fare,
    val label: String? = LocalizedStrings.getString(fare.name),
    val notIncludedToTotalAmountText: String? = null,
    val expanded: Boolean = false
) : SummaryMarker {

    val hasSubFares: Boolean = fare.subDetailList.isNotEmpty()

    val fareAmountText: String =
        fare.amount.formatAmount(currencyLabel = true)

    /**
     * Recursion ends at fares whose subDetailList is empty, which also makes hasSubFares false.
     */
    val surcharges: List<FlightSurchargesUIModel> =
        fare.subDetailList.sortedWith(SurchargeComparator()).map { subFare ->
            FlightSurchargesUIModel(
                fare = subFare,
                notIncludedToTotalAmountText = notIncludedToTotalAmountText
            )
        }

    // Orders sub-fares by amount, highest first
    class SurchargeComparator : Comparator<Fare> {
        override fun compare(o1: Fare, o2: Fare): Int =
            compareValues(o2.amount.amount, o1.amount.amount)
    }
}
