/*
 * Binds one row of seven seat slots and two corridor labels, and turns seat taps into SeatPosition
 * events. The init block subscribes to each seat's clicks once, and its filter reads the seat's
 * model at click time, so clicks follow whatever bindUiModel last rendered. bindUiModel fills the
 * labels and seats, then re-enables the seats through setLoading.
 */
package app.seat.map

import android.view.ViewGroup
import android.widget.LinearLayout
import app.cards.BindingViewHolder
import app.ui.binding.ListItemSeatRowBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.functions.Consumer

class SeatRowViewHolder(
    parent: ViewGroup,
    val seatClickObserver: Consumer<SeatPosition>
) : BindingViewHolder<ListItemSeatRowBinding>(parent, ListItemSeatRowBinding::inflate) {

    /**
     * This runs once per holder, not on every bind. A recycled holder keeps its subscriptions.
     */
    init {
        seatViews.forEach { seatView ->
            seatView.clicks()
                .filter { isSeatClickable(seatView, it) }
                .map { createSeatClick(seatView, this, it) }
                .subscribe(seatClickObserver)
        }
    }

    fun bindUiModel(uiModel: SeatRowUIModel) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, 0)

        itemView.layoutParams = params
        // A corridor number of zero or less shows a blank label. For example, 0 gives an empty
        // label and 12 gives "12".
        leftCorridorText.text =
            if (uiModel.leftCorridorNumber > 0) uiModel.leftCorridorNumber.toString() else ""
        rightCorridorText.text =
            if (uiModel.rightCorridorNumber > 0) uiModel.rightCorridorNumber.toString() else ""

        // Models map to views by index in the order A, B, C, aisle, D, E, F, so seatUIModels may
        // hold at most seven entries.
        uiModel.seatUIModels.forEachIndexed { index, seatUIModel ->
            seatViews[index].render(seatUIModel)
        }
        setLoading(false)
    }

    /**
     * A row that is loading takes no clicks on its seats.
     */
    fun setLoading(loading: Boolean) {
        seatViews.forEach { it.isEnabled = !loading }
    }

    /**
     * A new list is built on each access, with the aisle as the fourth slot.
     */
    val seatViews
        get() = listOf(
            binding.seatA,
            binding.seatB,
            binding.seatC,
            binding.seatAisle,
            binding.seatD,
            binding.seatE,
            binding.seatF
        )

    /**
     * A null seatName also matches the first view that has no model or an unnamed seat.
     */
    fun findSeatByName(seatName: String?) =
        seatViews.firstOrNull { seatView -> seatView.uiModel?.seat?.name == seatName }

    val leftCorridorText: PGSTextView
        get() = binding.leftCorridorText

    val rightCorridorText: PGSTextView
        get() = binding.rightCorridorText

    companion object {
        /**
         * The event is not used. A seat is clickable only when its status is both enabled and
         * visible, so a view with no model never emits.
         */
        fun isSeatClickable(seatView: SeatView, event: Any): Boolean {
            return seatView.uiModel?.status?.enabled == true && seatView.uiModel?.status?.visible == true
        }

        /**
         * adapterPosition is read when the click happens, which gives the row's current position
         * in the list.
         */
        fun createSeatClick(
            seatView: SeatView,
            rowHolder: SeatRowViewHolder,
            event: Any
        ): SeatPosition =
            SeatPosition(seatView, rowHolder.adapterPosition)
    }
}
