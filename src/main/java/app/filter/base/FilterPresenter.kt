/*
 * Drives the filter dialog. It builds tag rows from DailyFlightStore's listeners and marks a row
 * as selected when the view already reports its tag type. It also keeps a currency code and
 * fetches the currency list when asked. On apply, the checked tag types and the view's sorting
 * type are sent to analytics and then to view.approveSelection. Every step reads or writes the
 * view, so it must be attached first.
 */
package app.filter.base

import analytics2.AnalyticsTracker
import app.flights.DailyFlightStore
import com.lorberix.mea.pegasus.api.model.FlightTagType
import currency.CurrencyUIModel
import currency2.CurrencyHelper

class FilterPresenter : FilterBasePresenter() {

    /**
     * Holds a currency code. It starts at CurrencyHelper's selected currency, changes through
     * onCurrencySelected, and is passed to approveSelection as the currency code.
     */
    var selectedSortingType: String = CurrencyHelper.instance.selectedCurrency

    override fun initialize() {
        loadFilterTags()
        view.notifyChanged()
        view.setSelectedCurrency(selectedSortingType)
        view.setApplyVisible(true)
    }

    /**
     * Reset is a no-op here; deselecting everything is done through clearAllTags in the base
     * class.
     */
    override fun onReset() = Unit

    private fun loadFilterTags() {
        val selectedTags: ArrayList<FlightTagType> = view.getSelectedTags()

        // Creates one row per listener entry. A row is selected when its tag type appears anywhere
        // in the view's selected tags, so duplicates in that list change nothing.
        val flightFilterTagList = DailyFlightStore.instance.listeners.mapTo(ArrayList<FilterTagUIModel>()) {
            val isSelected = selectedTags.any { tagType -> it.tagType == tagType }
            FilterTagUIModel(filterTag = it, selected = isSelected)
        }
        view.updateFilterList(flightFilterTagList)
        view.displayTags(flightFilterTagList)
    }

    override fun applySelection() {

        val sortingType = view.getSelectedSortingType()
        // Keeps the order of the view's list. For example, rows A, B and C with only A and C
        // checked yield the tag types of A and then C.
        val selectedList = view.getFilterItems().filter { filterTag -> filterTag.selected }
        val currentList = selectedList.mapTo(ArrayList<FlightTagType>()) { it.filterTag.tagType }

        trackFilter(sortingType, currentList)
        view.approveSelection(sortingType, currentList, selectedSortingType)
    }


    fun onCurrencySelected(currencyUIModel: CurrencyUIModel) {
        selectedSortingType = currencyUIModel.code
        view.setSelectedCurrency(currencyUIModel.code)
    }

    fun onApplyClicked() {
        // The returned flag decides whether the loading screen is shown: it appears only when
        // getCurrencies returns false. The callback dismisses the loading screen unless the
        // request was canceled, and it shows currencies only on success.
        val updated = CurrencyHelper.instance.getCurrencies { currencyList: ArrayList<CurrencyUIModel>, success: Boolean, canceled: Boolean ->
            if (!canceled) {
                loadingScreenDisplayer.dismiss()
            }
            if (success) {
                view.showCurrencies(currencyList)
            }
        }

        if (!updated) {
            loadingScreenDisplayer.show()
        }
    }

    private fun trackFilter(sortingType: String, sortingCategories: ArrayList<FlightTagType>) {
        val tracker = AnalyticsTracker.instance
        // Sends a "Filter" event keyed by the sorting type combined with the selected tag types.
        tracker.sendGaEvent("Filter",
                tracker.buildSortingKey(sortingType, sortingCategories))
    }
}
