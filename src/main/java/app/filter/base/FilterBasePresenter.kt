/*
 * Holds the filter logic that every filter dialog shares. Subclasses supply initialize,
 * applySelection and onReset. Toggling and clearing both rebuild the view's list from copied
 * items, hand it back through updateFilterList and then redraw it with displayTags.
 */
package app.filter.base

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

abstract class FilterBasePresenter : BaseDialogPresenter<FilterView>(), DialogListener {

    abstract fun initialize()

    abstract fun applySelection()

    abstract fun onReset()

    open fun toggleTag(uiModel: FilterTagUIModel) {
        // Items match by tag type, so any item with the toggled type flips. Every other item is
        // copied unchanged, which leaves the view's current items untouched.
        val newList = view.getFilterItems().mapTo(ArrayList<FilterTagUIModel>()) {
            if (it.filterTag.tagType == uiModel.filterTag.tagType) {
                val newSelection = !it.selected
                it.copy(selected = newSelection)
            } else {
                it.copy()
            }
        }
        view.updateFilterList(newList)
        view.displayTags()
    }

    fun clearAllTags() {
        // Builds a fresh list with every selection set to false instead of changing the view's
        // items in place.
        val list = view.getFilterItems().mapTo(ArrayList<FilterTagUIModel>()) {
            it.copy(selected = false)
        }
        view.updateFilterList(list)
        view.displayTags()
    }
}
