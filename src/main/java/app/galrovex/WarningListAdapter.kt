/*
 * Renders WarningListItem rows in a RecyclerView on top of DiffListAdapter. getItemViewType maps
 * each item's class to a number from 0 to 8, and createItemViewHolder maps that number to a
 * holder. onBindViewHolder then casts the item at the position to the model that holder takes.
 * These three tables must be changed together, and an unmapped class or number throws
 * IllegalArgumentException.
 */
package app.galrovex

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter

class WarningListAdapter : DiffListAdapter<WarningListItem, BindingViewHolder<*>>(
    WarningItemDiffCallback()
) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            0 -> FlexSeatWarningTitleViewHolder(parent)
            1 -> WarningSubtitleViewHolder(parent)
            2 -> InfoTextViewHolder(parent)
            3 -> CurrentFlightTitleViewHolder(parent)
            4 -> SelectedSeatsAreaViewHolder(parent)
            5 -> RemainingFlightViewHolder(parent)
            6 -> FlexSeatSameSeatPriceViewHolder(parent)
            7 -> DividerViewHolder(parent)
            8 -> NotEmergencyExitWarningViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown View type received")
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // Each cast expects the class that getItemViewType mapped to this holder's type; a holder
        // type not listed here gets nothing bound.
        when (holder) {
            is FlexSeatWarningTitleViewHolder -> holder.bind(get(position) as TitleItemUIModel)
            is WarningSubtitleViewHolder ->
                holder.bindSubtitleItem(get(position) as SubTitleItemUIModel)
            is InfoTextViewHolder ->
                holder.bind(get(position) as InfoItemUIModel)
            is CurrentFlightTitleViewHolder ->
                holder.bind(get(position) as CurrentFlightTitleItemUIModel)
            is SelectedSeatsAreaViewHolder ->
                holder.bind(get(position) as SelectedSeatsAreaItemUIModel)
            is RemainingFlightViewHolder ->
                holder.bind(get(position) as RemainingFlightItemUIModel)
            is FlexSeatSameSeatPriceViewHolder ->
                holder.bind(get(position) as TotalPriceAreaItemUIModel)
            is DividerViewHolder ->
                holder.bind(get(position) as DividerItemUIModel)
            is NotEmergencyExitWarningViewHolder ->
                holder.bind(get(position) as NotEmergencyExitSeatWarningUIModel)
        }
    }

    fun submitItems(newItemList: List<WarningListItem>) {
        submitList(newItemList)
    }

    /**
     * The number depends only on the item's class; the item's own viewType field is not read here.
     */
    override fun getItemViewType(position: Int) =
        when (get(position)) {
            is TitleItemUIModel -> 0
            is SubTitleItemUIModel -> 1
            is InfoItemUIModel -> 2
            is CurrentFlightTitleItemUIModel -> 3
            is SelectedSeatsAreaItemUIModel -> 4
            is RemainingFlightItemUIModel -> 5
            is TotalPriceAreaItemUIModel -> 6
            is DividerItemUIModel -> 7
            is NotEmergencyExitSeatWarningUIModel -> 8
            else -> throw IllegalArgumentException("Unknown View type received")
        }

    class WarningItemDiffCallback : DiffUtil.ItemCallback<WarningListItem>() {
        override fun areItemsTheSame(
            oldItem: WarningListItem,
            newItem: WarningListItem
        ): Boolean {
            // Every pair counts as different items, so DiffUtil treats each submitted list as
            // removing all old rows and inserting the new ones. For that reason areContentsTheSame
            // is not reached for any pair.
            return false
        }

        override fun areContentsTheSame(
            oldItem: WarningListItem,
            newItem: WarningListItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
