/*
 * Screen contract used through TotalAmountPresenter's ViewStateHolder: shows content, UI models
 * and currency lists, and toggles expandability and currency selection.
 */
package app.ssr.fare

import currency.CurrencyUIModel
import mvp2.BackNavigationWarningHost

interface TotalAmountView : BackNavigationWarningHost {

    fun showUiModels(uiModels: List<Any>)

    fun showContent()

    fun showCurrencyList(currencyList: ArrayList<CurrencyUIModel>)

    fun hideCurrencySelection()

    fun setExpandable(visible: Boolean)
}
