/*
 * Turns the list returned by CountryManager.getCountriesOrFetch() into SearchItem entries and
 * sends the view a SearchActivity navigation event carrying them. Each public list method passes
 * the countries to a private builder, which maps them to items and calls showSearchItemList. If
 * fetching fails, the unfiltered path shows a generic error dialog and the filtered path opens a
 * one-entry fallback list.
 */
package app.flow2

import animation.formatPlaceholders
import app.common.search.SearchItem
import app.model3.Country
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import country.CountryManager
import mvp2.BackNavigationWarningHost

/**
 * The view is held through WeakViewRef and read at call time, so once it has gone, builders skip
 * their work and no event is delivered.
 */
class CountryListPresenter<View : BackNavigationWarningHost> : WeakViewRef<View>() {

    override fun showCountryCodeList(title: String, requestCode: Int, searchVisible: Boolean) {
        // The first lambda gets the country list and the second a throwable, which leads to the
        // generic error dialog.
        CountryManager.getCountriesOrFetch().s({
            buildItemsAndShow(title, requestCode, it, searchVisible)
        }, { dismissErrorDialog(it) })
    }

    override fun showCountryList(title: String, requestCode: Int, searchVisible: Boolean, predicate: (Country) -> Boolean) {
        CountryManager.getCountriesOrFetch().s({
            buildFilteredItemsAndShow(predicate, title, requestCode, it, searchVisible)
        }, {
            // On error the screen still opens, with only the Turkey string as an unselected item
            // with id 0.
            showFallbackCountries(title, requestCode, it, searchVisible)
        })
    }

    override fun showSearchItemList(
        itemList: ArrayList<SearchItem>,
        title: String,
        requestCode: Int,
        searchVisible: Boolean
    ) {
        val navigationEvent = SearchActivity.createIntent(itemList, title, searchVisible).also {
            it.requestCode = requestCode
        }
        view?.onNavigationEvent(navigationEvent)
    }

    private fun showFallbackCountries(title: String, requestCode: Int, throwable: Throwable, searchVisible: Boolean) {
        showSearchItemList(
            arrayListOf(SearchItem(0, ResourceUtils.getString(R.string.general_countryList_turkey), selected = false))
            , title, requestCode, searchVisible
        )
    }

    private fun buildItemsAndShow(title: String, requestCode: Int,
                                  countries: ArrayList<Country>?, searchVisible: Boolean) {
        if (isViewAttached()) {
            // Ids are list positions and labels join name and phone code, so a country named
            // Turkey with code +90 at index 3 gives id 3 and label "Turkey +90"; a null name or
            // code becomes empty text.
            val items: ArrayList<SearchItem> = countries!!
                .mapIndexedTo(ArrayList()) { index, country ->
                    SearchItem(index, "${country.name.orEmpty()} ${country.phoneCode.orEmpty()}", SearchItem.wrapInBundle(country))
                }
            showSearchItemList(items, title, requestCode, searchVisible)
        }
    }

    private fun buildFilteredItemsAndShow(predicate: (Country) -> Boolean,
                                          title: String,
                                          requestCode: Int,
                                          countries: ArrayList<Country>?, searchVisible: Boolean) {
        if (isViewAttached()) {
            // Filtering runs before numbering, so ids are positions in the filtered list: keeping
            // the 2nd and 5th of five countries yields ids 0 and 1.
            val filtered = countries!!
                .filter(predicate)
                .mapIndexedTo(ArrayList()) { index, country ->
                    SearchItem(index, country.name.formatPlaceholders(), SearchItem.wrapInBundle(country))
                }

            showSearchItemList(filtered, title, requestCode, searchVisible)
        }
    }

    private fun dismissErrorDialog(throwable: Throwable?) {
        view
            ?.generalDialogBuilder
            ?.showGenericErrorDialog()
    }
}
