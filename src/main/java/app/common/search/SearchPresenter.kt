/*
 * Handles search dialog logic: closing the view, and filtering items by typed text before giving
 * the result to the view.
 */
package app.common.search

import app.base.dialog.BaseDialogPresenter
import app.util4.containsNormalized

class SearchPresenter : BaseDialogPresenter<SearchView>() {

    fun closeView() {
        view.close()
    }

    fun filterItems(text: String, originalList: List<SearchItem>) {
        // Filtering starts only once at least two characters are entered
        if (text.length < 2) {
            // Shorter input shows the full list, so "a" lists every item and "ab" filters.
            view.showItems(originalList, updateState = true)
        } else {
            val filteredList = originalList.filter { it.text.containsNormalized(text) }
            view.showItems(filteredList, updateState = true)
        }
    }
}
