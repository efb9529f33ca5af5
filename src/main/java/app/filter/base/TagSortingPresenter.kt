/*
 * Drives a sort-by-tag filter screen through its view, which holds the tag list, the selection and
 * the reset button. initialize builds one list of UI models from FareManager.items, marking the
 * tags the view reports as selected, and remembers that selection. Each toggle calls onReset to
 * refresh the reset button. applySelection compares the checked tags with the selection remembered
 * at initialize, hands the result and a changed flag to the view, and logs the tags through
 * trackSorting.
 */
package app.filter.base

import com.lorberix.mea.pegasus.api.model.FlightTagType
import app.flightsearch.FareManager
import java.util.ArrayList
import java.util.Locale
import flexiblesearch.FlexibleSearchTracker

class TagSortingPresenter : FilterBasePresenter() {
    var selectedTags = arrayListOf<FlightTagType>()

    override fun applySelection() {
        val selectedSorting = view.getSelectedSortingType()
        val selectedItems = view.getFilterItems().filter { it.selected }
        val selectedTags = arrayListOf<FlightTagType>().apply {
            addAll(selectedItems.map { it.filterTag.tagType })
        }
        // Order does not matter, but membership does: old [A,B] and new [B,A] gives an
        // intersection of 2, so it is not dirty; new [A,C] gives 1 against 2, so it is dirty.
        val isDirty = (selectedTags.isNotEmpty() && this.selectedTags.isEmpty()) || (selectedTags.size != this.selectedTags.size) || selectedTags.intersect(this.selectedTags).size != selectedTags.size
        view.approveSelection(selectedSorting, selectedTags, null, updated = isDirty)
        trackSorting(view.getSelectedSortingType(), selectedTags)
    }

    override fun initialize() {
        selectedTags = view.getSelectedTags()
        // A tag is selected only when its type is in the view's selection; an empty selection
        // leaves every item unselected.
        FareManager.items.map { filterTag ->
            val isSelected = selectedTags.isNotEmpty().let {
                if (it) {
                    selectedTags.any { filterTag.tagType == it }
                } else
                    false
            }
            FilterTagUIModel(filterTag, isSelected)
        }.also {
            // Each view call gets its own ArrayList copy of the same models.
            view.updateFilterList(ArrayList(it))
            view.displayTags(ArrayList(it))
            onReset()
        }
        view.setLoadingVisible(false)
    }

    /**
     * Selects/deselect filter.
     */
    override fun toggleTag(uiModel: FilterTagUIModel) {
        super.toggleTag(uiModel)
        onReset()
    }

    override fun onReset() {
        view.apply {
            // Reset is enabled exactly when at least one item is checked.
            setResetEnabled(getFilterItems().filter { it.selected }
                    .map { it.filterTag.tagType }
                    .isNotEmpty())
        }
    }

    fun trackSorting(sortingType: String, sortingCategories: ArrayList<FlightTagType>) {
        // Each tag value is lowercased with the English locale, then its first letter is
        // capitalised, so values "ABC" and "XYZ" become "Abc-_-Xyz".
        val sortingList = sortingCategories.map { it.value.lowercase(Locale.ENGLISH).capitalize() }
        val sortingListString = sortingList.joinToString(separator = "-_-")
        FlexibleSearchTracker.instance.trackApplyFilter(sortingListString)
    }
}
