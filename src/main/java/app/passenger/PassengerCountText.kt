/*
 * Builds a comma-separated summary of a PassengerCount by formatting each positive count with its
 * localized label, in the order adults, children, infants, soldiers. Each label string receives
 * the count as its argument.
 */
package app.passenger

import app.localization.LocalizedStrings
import app.model3.PassengerCount
import com.renbefen.pegasus.R

// Adult, child and infant counts of 99 or more are capped at 99 before formatting.
fun PassengerCount.formatPassengerCounts(): String {
    // Only positive counts get an entry, so zero or negative counts are left out, and when all
    // four are zero or less the result is an empty string.
    val passengerList = mutableListOf<String>()
    adultCount.let {
        if (it > 0) {
            // The cap is written back to the receiver's property, so formatting changes the
            // PassengerCount it is called on; the label then reads the capped value, e.g. 120 is
            // stored and shown as 99.
            if (it >= 99) adultCount = 99
            passengerList.add(
                LocalizedStrings.getString(
                    R.string.flightDetails_adult_label,
                    adultCount
                )
            )
        }
    }
    childCount.let {
        if (it > 0) {
            if (it >= 99) childCount = 99
            passengerList.add(
                LocalizedStrings.getString(
                    R.string.flightDetails_child_label,
                    childCount
                )
            )
        }
    }
    infantCount.let {
        if (it > 0) {
            if (it >= 99) infantCount = 99
            passengerList.add(
                LocalizedStrings.getString(
                    R.string.flightDetails_infant_label,
                    infantCount
                )
            )
        }
    }
    // Soldier counts have no cap and are formatted as stored.
    soldierCount.let {
        if (it > 0) {
            passengerList.add(
                LocalizedStrings.getString(
                    R.string.flightDetails_soldier_label,
                    soldierCount
                )
            )
        }
    }
    // For example, 2 adults and 1 infant give the adult text and the infant text separated by ",
    // ".
    return passengerList.joinToString(", ")
}
