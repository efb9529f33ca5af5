/*
 * Shows one row per passenger, creating each view holder with the shared listener and binding the
 * model at its position. DiffCallback matches rows by passenger id and compares contents with
 * data-class equality. updateSelectionForAll builds a new list from copies, clears or adds one
 * pending meal on enabled rows, writes changed rows to RenvaNexStore, and submits it. updateItem
 * instead edits the matching current row in place.
 */
package renvanex

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.analytics6.AnalyticsTracker
import app.analytics6.ServiceType
import app.cards.DiffListAdapter

class RenvaNexAdapter(private val listener: RenvaNexListener) : DiffListAdapter<RenvaNexItemUIModel, RenvaNexViewHolder>(DiffCallback()) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RenvaNexViewHolder {
        return RenvaNexViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: RenvaNexViewHolder, position: Int) {
        val itemUIModel = get(position)
        holder.bindUiModel(itemUIModel)
    }

    fun updateSelectionForAll(removeFromAll: Boolean) {
        // Copying first means changing the var fields never touches the instances still in
        // currentList.
        val shiftedItems = currentList.map { item ->
            var updatedItem = item.copy()
            if (updatedItem.enable) {
                if (removeFromAll) {
                    if (updatedItem.notSubmittedAmount > 0) {
                        // One analytics event per pending unit, so an amount of 3 gives three
                        // trackSsrSelection calls.
                        repeat(updatedItem.notSubmittedAmount) {
                            AnalyticsTracker.trackSsrSelection(ServiceType.MEAL, true)
                        }

                        updatedItem.notSubmittedAmount = 0
                        // A row already marked OTHER_SELECTED keeps that status; any other resets
                        // to NOT_SELECTED.
                        updatedItem.notSubmittedStatus = if (updatedItem.status == RenvaNexStatus.OTHER_SELECTED) RenvaNexStatus.OTHER_SELECTED else RenvaNexStatus.NOT_SELECTED
                        // The stored item and the listed item are the same instance
                        updatedItem = updatedItem.copy(updateForAllPressed = true)
                        RenvaNexStore.replaceMealItem(updatedItem)
                    }
                    // Runs for every enabled row when clearing, including rows with no pending
                    // amount.
                    updatedItem.meal = item.mainMeal
                } else if (RenvaNexStore.hasRemainingSlot(updatedItem)) {
                    updatedItem.notSubmittedAmount++
                    updatedItem.notSubmittedStatus = RenvaNexStatus.CURRENT_SELECTED
                    updatedItem = updatedItem.copy(updateForAllPressed = true)
                    RenvaNexStore.replaceMealItem(updatedItem)
                    updatedItem.meal = item.mainMeal
                }
            }
            updatedItem
        }
        // The differ compares the new copies with the old rows, so only rows whose contents differ
        // rebind.
        submitList(shiftedItems)
    }

    fun updateItem(renvaNexItemUIModel: RenvaNexItemUIModel) {
        // If no row has this passenger id, nothing changes; no submitList or notify call follows
        // in this method.
        currentList.firstOrNull { oldItem -> oldItem.passenger.passengerId == renvaNexItemUIModel.passenger.passengerId }?.also {
            it.notSubmittedAmount = renvaNexItemUIModel.notSubmittedAmount
            it.notSubmittedStatus = renvaNexItemUIModel.notSubmittedStatus
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RenvaNexItemUIModel>() {
        /**
         * Equality covers every property, including updateForAllPressed, so a flagged copy always
         * counts as changed.
         */
        override fun areContentsTheSame(oldItem: RenvaNexItemUIModel, newItem: RenvaNexItemUIModel) = oldItem == newItem

        override fun areItemsTheSame(oldItem: RenvaNexItemUIModel, newItem: RenvaNexItemUIModel) =
                (oldItem.passenger.passengerId == newItem.passenger.passengerId)
    }
}
