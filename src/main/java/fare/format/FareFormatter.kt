/*
 * Formats a single fare or a min–max fare range as text, with the number of fraction digits always
 * taken from the minimum fare.
 */
package fare.format

import animation.formatOrFreeLabel
import app.model3.FareAmount
import app.util4.isTrue
import app.util4.isZero
import com.renbefen.pegasus.R

class FareFormatter {

    /**
     * Gives 0 digits when isTrue holds for the amount's zero check, and 2 in every other case.
     */
    fun getFractionDigits(pgsMoney: FareAmount?): Int {
        val isZeroCurrency = pgsMoney?.amount?.isZero()
        return if (isZeroCurrency.isTrue()) 0 else 2
    }

    fun formatFareRange(minFare: FareAmount?, maxFare: FareAmount?): String {
        val fractionDigits = getFractionDigits(minFare)
        // If only minFare is set, it may show the free label; a null minFare gives an empty string
        // even when maxFare is set.
        return if (minFare == null || maxFare == null) {
            if (minFare == null) "" else minFare.formatOrFreeLabel(fractionDigits, R.string.melteDex_packageIncludedSeat_label)
        } else {
            // The minimum is written without a currency label, and the maximum uses formatAmount's
            // default.
            minFare.formatAmount(fractionDigitCount = fractionDigits, currencyLabel = false) + " - " + maxFare.formatAmount(fractionDigitCount = fractionDigits)
        }
    }
}
