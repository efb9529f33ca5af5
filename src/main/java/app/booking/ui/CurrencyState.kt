/*
 * Models the currency section's state as three variants, each exposing a currency string and
 * whether it can be selected; Initial reports an empty string and no selection, and only Success
 * carries summary items.
 */
package app.booking.ui

import app.ssr.fare.SummaryMarker

public interface CurrencyState {
    public val currency: String

    public val currencySelectable: Boolean

    public data class Empty(
        override val currency: String,
        override val currencySelectable: Boolean
    ) : CurrencyState

    public data object Initial : CurrencyState {
        override val currency: String
            get() = ""

        override val currencySelectable: Boolean
            get() = false
    }

    public data class Success(
        override val currency: String,
        override val currencySelectable: Boolean,
        public val items: List<SummaryMarker>
    ) : CurrencyState
}
