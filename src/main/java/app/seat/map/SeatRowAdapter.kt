/*
 * Turns a list of SeatRowItem into list rows. getItemViewType maps each item's class to a
 * SeatItemType view type, createItemViewHolder maps that type back to a holder, and
 * onBindViewHolder casts the item at the position to the model that holder expects. Each seat row
 * holder gets the same seatSelectionRelay, so one relay serves every seat row. selectedPosition is
 * -1 when nothing is selected.
 */
package app.seat.map

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.ssr.seat.SsrErrorViewHolder
import app.util4.orFalse

class SeatRowAdapter(
    private val errorActionListener: (View) -> Unit = { },
) : DiffListAdapter<SeatRowItem, BindingViewHolder<*>>(SeatItemDiffCallback()) {

    // A PublishRelay passes values only to subscribers present at emission time, so subscribers
    // must attach before any selection is pushed.
    internal val seatSelectionRelay: Relay<SeatPosition> = PublishRelay.create()
    // -1 means no row is selected; within this class it is only ever reset, by clearSelection.
    var selectedPosition = -1

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // The when is used as a return value, so it must cover every SeatItemType, and a new enum
        // value will not compile until it gets a holder here.
        return when (SeatItemType.fromViewType(viewType)) {
            SeatItemType.HEADER -> SeatHeaderViewHolder(parent)
            SeatItemType.SEAT_ROW -> SeatRowViewHolder(parent, seatSelectionRelay)
            SeatItemType.EXIT_ROW -> ExitViewHolder(parent)
            SeatItemType.CATEGORY_INFO_ROW -> SeatCategoryInfoViewHolder(parent)
            SeatItemType.ERROR_VIEW -> SsrErrorViewHolder(parent, errorActionListener)
            SeatItemType.ASSIGNED_INFO -> SeatAssignedInfoViewHolder(parent)
            SeatItemType.ASSIGNED_PASSENGER_SEAT -> SeatAssignedPassengerSeatViewHolder(parent)
            SeatItemType.AUTOMATED_CHECKIN_INFO -> AutomatedCheckinViewHolder(parent)
            SeatItemType.EMPTY_ROW -> EmptyRowViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // Each cast relies on getItemViewType having chosen this holder from the same item; a
        // mismatched item at the position throws ClassCastException.
        when (holder) {
            is SeatRowViewHolder -> holder.bindUiModel(get(position) as SeatRowUIModel)
            is SsrErrorViewHolder -> holder.bind(get(position) as SeatErrorUIModel)
            is SeatCategoryInfoViewHolder -> holder.bind(get(position) as SeatCategoryInfoRowUIModel)
            // exit rows have nothing to bind
            is ExitViewHolder -> Unit
            is SeatAssignedInfoViewHolder -> holder.bind(get(position) as SeatInformationUIModel)
            is SeatAssignedPassengerSeatViewHolder -> holder.bind(get(position) as SeatAssignedPassengerSeatUIModel)
            is AutomatedCheckinViewHolder -> holder.bind(get(position) as SeatAutomatedCheckinUIModel)
            is SasCampaignViewHolder -> holder.resetCampaignView()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so every subclass of SeatRowItem must appear here for the when
        // to compile.
        return when (get(position)) {
            is SeatHeaderUIModel -> SeatItemType.HEADER.getViewType()
            is ExitRowItem -> SeatItemType.EXIT_ROW.getViewType()
            is SeatCategoryInfoRowUIModel -> SeatItemType.CATEGORY_INFO_ROW.getViewType()
            is SeatRowUIModel -> SeatItemType.SEAT_ROW.getViewType()
            is SeatErrorUIModel -> SeatItemType.ERROR_VIEW.getViewType()
            is SeatInformationUIModel -> SeatItemType.ASSIGNED_INFO.getViewType()
            is SeatAssignedPassengerSeatUIModel -> SeatItemType.ASSIGNED_PASSENGER_SEAT.getViewType()
            is SeatAutomatedCheckinUIModel -> SeatItemType.AUTOMATED_CHECKIN_INFO.getViewType()
            is EmptyRowUIModel -> SeatItemType.EMPTY_ROW.getViewType()
        }
    }

    /** Forgets the selected row and redraws the rows. */
    fun clearSelection() {
        // The old selection is dropped first, so the redraw cannot target a single row and has to
        // cover all of them.
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /** Redraws the given row. */
    fun notifyRowChanged(rowIndex: Int) = notifyItemChanged(rowIndex)

    // Returns the index of the first SeatRowUIModel holding a seat whose name equals seatName,
    // else null. takeIf { it > 0 } turns indexOfFirst's -1 into null, and index 0 as well: a match
    // at index 3 gives 3, while a match at index 0 gives null.
    internal fun findRowIndexBySeat(seatName: String?): Int? {
        return currentList.indexOfFirst { row ->
            row is SeatRowUIModel && row.seatUIModels.any { seatUiModel ->
                seatUiModel.seat.name == seatName
            }.orFalse()
        }.takeIf { it > 0 }
    }

    // Identity uses full equality and contents compare only the item type. An edited item is
    // therefore never "the same" as its old version, and DiffUtil treats it as a removal plus an
    // insertion rather than an in-place change.
    class SeatItemDiffCallback : DiffUtil.ItemCallback<SeatRowItem>() {

        override fun areItemsTheSame(oldItem: SeatRowItem, newItem: SeatRowItem): Boolean =
            oldItem == newItem


        override fun areContentsTheSame(oldItem: SeatRowItem, newItem: SeatRowItem): Boolean =
            oldItem.itemType == newItem.itemType
    }
}
