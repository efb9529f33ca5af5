/*
 * A single call switches the cheapest card's loading, content, no-flight and currency-restricted
 * display, with every flag defaulting to false.
 */
package flexiblesearch2

interface ShownContentView {
    fun updateShownContentOnCheapestCard(
        showLoading: Boolean = false,
        showContent: Boolean = false,
        showNoFlightScreen: Boolean = false,
        currencyRestricted: Boolean = false
    )
}
