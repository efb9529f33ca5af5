/*
 * Formats a fare amount with the given fraction digits, but returns a localized free label when
 * both amount and ffAmount are zero. Callers can swap in a different free-label resource.
 */
package animation

import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.util4.isZero
import com.renbefen.pegasus.R

fun FareAmount.formatOrFreeLabel(fractionDigitCount: Int = 2, freeLabelStringRes: Int = R.string.ssr_free_label): String =
    if (amount.isZero() && ffAmount.isZero()) {
        LocalizedStrings.getString(freeLabelStringRes)
    } else {
        this.formatAmount(fractionDigitCount = fractionDigitCount)
    }
