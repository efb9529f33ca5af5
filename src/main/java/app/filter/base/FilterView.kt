/*
 * Lists what the filter presenters call on their screen: reading rows, selected tags and the
 * sorting type, pushing updated lists, currencies and the final selection, and toggling the apply,
 * reset and loading controls.
 */
package app.filter.base

import com.lorberix.mea.pegasus.api.model.FlightTagType
import currency.CurrencyUIModel
import mvp2.BackNavigationWarningHost

interface FilterView : BackNavigationWarningHost {

    fun setResetEnabled(enabled: Boolean)

    fun setLoadingVisible(visible: Boolean)

    fun getFilterItems(): ArrayList<FilterTagUIModel>

    fun getSelectedTags(): ArrayList<FlightTagType>

    fun getSelectedSortingType(): String

    fun updateFilterList(list: ArrayList<FilterTagUIModel>)

    fun showCurrencies(currencyList: ArrayList<CurrencyUIModel>)

    /**
     * updated defaults to true. FilterPresenter passes its currency code as the third argument.
     */
    fun approveSelection(selectedSortingType: String, selectedTagList: ArrayList<FlightTagType>, selectedCurrencyCode: String?, updated: Boolean = true)

    fun notifyChanged()

    fun setApplyVisible(isVisible: Boolean)

    /**
     * Called with no argument, it redraws whatever getFilterItems currently returns.
     */
    fun displayTags(filterList: ArrayList<FilterTagUIModel> = getFilterItems())

    fun setSelectedCurrency(code: String)
}
