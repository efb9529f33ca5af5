/*
 * Contract for receiving the currency a user picked from the list.
 */
package currency

internal interface CurrencySelectionListener {
    fun onCurrencySelected(selectedCurrency: CurrencyUIModel)
}
