/*
 * Shows recent flight searches in a list and changes selection or removes rows by building a new
 * list from currentList and passing it to submitList. Each new list holds fresh copies, so the
 * diff callback compares old and new rows. Taps from each row go to the listener passed to the
 * constructor.
 */
package app.lastsearched

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter

class LastSearchedFlightAdapter(private val lastSearchedFlightInteractionOwner: LastSearchedFlightListener) : DiffListAdapter<LastSearchedFlightUIModel, LastSearchedFlightViewHolder>(
    LastSearchedFlightAdapter.LastSearchedFlightDiffCallback()
) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): LastSearchedFlightViewHolder {
        return LastSearchedFlightViewHolder(parent)
    }

    override fun onBindViewHolder(holder: LastSearchedFlightViewHolder, position: Int) {
        holder.bind(get(position), lastSearchedFlightInteractionOwner)
    }

    fun selectItem(model: LastSearchedFlightUIModel) {
        // Marks only rows equal to model, and equality includes selected, so model must carry the
        // flag it has in currentList; e.g. [A(selected), B] with B gives [A, B(selected)].
        submitList(currentList.map { item ->
            item.copy(selected = item == model)
        })
    }

    fun clearSelection() {
        submitList(currentList.map { item ->
            item.copy(selected = false)
        })
    }

    fun removeItem(model: LastSearchedFlightUIModel) {
        // Drops every row equal to model and clears the selection on the rows that remain.
        submitList(
            currentList
                .filter { it != model }
                .map { it.copy(selected = false) }
        )
    }


    class LastSearchedFlightDiffCallback : DiffUtil.ItemCallback<LastSearchedFlightUIModel>() {
        override fun areItemsTheSame(
            oldItem: LastSearchedFlightUIModel,
            newItem: LastSearchedFlightUIModel
        ): Boolean {
            // Identity is full data-class equality, so it compares selected and every date, port
            // and count as well.
            return oldItem == newItem
        }

        // Contents are compared without the selection flag.
        override fun areContentsTheSame(
            oldItem: LastSearchedFlightUIModel,
            newItem: LastSearchedFlightUIModel
        ): Boolean {
            return oldItem.copy(selected = false) == newItem.copy(selected = false)
        }
    }
}
