/*
 * Declares the currency contract that CurrencyHelper implements and CurrencyServiceProvider
 * returns. It covers selection state, an event stream, and callback-based loading of common and
 * restricted lists, where the Boolean return tells whether locally stored data was used.
 */
package currency2

import currency.CurrencyUIModel
import oa0.h_2
import app.network3.ServiceError2

interface CurrencyRepository2 {

    val events: h_2<CurrencyEvent>

    val selectedCurrency: String

    fun selectCurrency(currencyCode: String)

    val displayCurrency: String

    fun setSelectedCurrency(code: String)

    fun getCurrencies(callback: (currencies: ArrayList<CurrencyUIModel>, isFreshData: Boolean, isCachedData: Boolean) -> Unit): Boolean

    /**
     * The no-op default lets callers start a fetch just to refresh the stored data.
     */
    fun fetchCurrencies(callback: (currencies: ArrayList<CurrencyUIModel>, isFreshData: Boolean, isCachedData: Boolean) -> Unit = { _, _, _ -> })

    fun fetchRestrictedCurrencies(callback: (currencies: ArrayList<CurrencyUIModel>, error: ServiceError2?, isFreshData: Boolean, isCachedData: Boolean) -> Unit = { _, _, _, _ -> })

    fun getRestrictedCurrencies(
        localOnly: Boolean = false,
        callback: (currencies: ArrayList<CurrencyUIModel>, error: ServiceError2?, isFreshData: Boolean, isCachedData: Boolean) -> Unit
    ): Boolean
}
