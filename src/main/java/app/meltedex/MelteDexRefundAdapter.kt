/*
 * Feeds a RecyclerView from one mixed list of BaseUiModel items. getItemViewType turns each item's
 * class into a fixed integer, and onCreateViewHolder turns that integer into a holder.
 * onBindViewHolder picks the model cast from the holder's class, so all three mappings must agree
 * for every row kind. replaceItems swaps the whole list, while the two update methods change one
 * row in place and redraw only that position. Only the invoice form holder receives the
 * constructor's listener.
 */
package app.meltedex

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import recycler.BaseRecyclerAdapter
import app.invoice.InvoiceInfoUiModel
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexNonRefundableSeatsComponentViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundCancelSeatSwitchViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundFlightSummaryViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundInformationAreaViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundInvoiceFormViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundSeatSelectionComponentViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundTotalAmountViewHolder

class MelteDexRefundAdapter(private val invoiceListener: MelteDexRefundDialogListener) : BaseRecyclerAdapter<DisposingViewHolder>() {

    /**
     * Owned by the adapter: replaceItems copies the caller's elements in, so later changes to the
     * caller's list are not shown until replaceItems runs again.
     */
    private val items = ArrayList<BaseUiModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // An item of any unlisted class throws IllegalArgumentException, so a new row kind needs a
        // number here, a holder below and a bind branch. For example, an InformationAreaUiModel
        // gives 4, which builds a MelteDexRefundInformationAreaViewHolder.
        return when (items[position]) {
            is MelteDexRefundTitleUiModel -> 0
            is MelteDexRefundSubtitleUIModel -> 1
            is FlightTitleUiModel -> 2
            is FlightSummaryUiModel -> 3
            is InformationAreaUiModel -> 4
            is MelteDexRefundCancelSeatSwitchUiModel -> 5
            is SeatSelectionUiModel -> 6
            is MelteDexNonRefundableSeatsAreaUiModel -> 7
            is MelteDexButtonUiModel -> 8
            is MelteDexRefundTotalAmountUiModel -> 10
            is MelteDexReissueSummaryInvoiceUiModel -> 11

            else -> throw IllegalArgumentException("Unknown View type received")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposingViewHolder {

        return when (viewType) {
            0 -> MelteDexRefundTitleViewHolder(parent)
            1 -> SeatRefundSubtitleViewHolder(parent)
            2 -> FlightTitleViewHolder(parent)
            3 -> MelteDexRefundFlightSummaryViewHolder(parent)
            4 -> MelteDexRefundInformationAreaViewHolder(parent)
            5 -> MelteDexRefundCancelSeatSwitchViewHolder(parent)
            6 -> MelteDexRefundSeatSelectionComponentViewHolder(parent)
            7 -> MelteDexNonRefundableSeatsComponentViewHolder(parent)
            8 -> MelteDexButtonViewHolder(parent)
            10 -> MelteDexRefundTotalAmountViewHolder(parent)
            11 -> MelteDexRefundInvoiceFormViewHolder(parent, invoiceListener)
            else -> throw IllegalArgumentException("Unknown View type received")
        }

    }

    override fun onBindViewHolder(holder: DisposingViewHolder, position: Int) {
        // The cast follows the holder type, so a position holding another model class than its
        // holder was built for throws ClassCastException. A holder of any unlisted class is left
        // unbound.
        when (holder) {
            is MelteDexRefundTitleViewHolder -> holder.bind(items[position] as MelteDexRefundTitleUiModel)
            is SeatRefundSubtitleViewHolder -> holder.bind(items[position] as MelteDexRefundSubtitleUIModel)
            is FlightTitleViewHolder -> holder.bind(items[position] as FlightTitleUiModel)
            is MelteDexRefundFlightSummaryViewHolder -> holder.bind(items[position] as FlightSummaryUiModel)
            is MelteDexRefundInformationAreaViewHolder -> holder.bind(items[position] as InformationAreaUiModel)
            is MelteDexRefundCancelSeatSwitchViewHolder -> holder.bind(items[position] as MelteDexRefundCancelSeatSwitchUiModel)
            is MelteDexRefundSeatSelectionComponentViewHolder -> holder.bindUiModel(items[position] as SeatSelectionUiModel)
            is MelteDexNonRefundableSeatsComponentViewHolder -> holder.bind(items[position] as MelteDexNonRefundableSeatsAreaUiModel)
            is MelteDexButtonViewHolder -> holder.bind(items[position] as MelteDexButtonUiModel)
            is MelteDexRefundTotalAmountViewHolder -> holder.bindUiModel(items[position] as MelteDexRefundTotalAmountUiModel)
            is MelteDexRefundInvoiceFormViewHolder -> holder.bind(items[position] as MelteDexReissueSummaryInvoiceUiModel)
        }
    }

    fun replaceItems(items: List<BaseUiModel>) {
        // Clears before adding so the new list fully replaces the old one. notifyDataSetChanged
        // then rebinds every visible row, since no per-item difference is computed.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun updateTotalAmount(model: MelteDexRefundTotalAmountUiModel) {
        // Only the first total-amount row is touched; with none present, index is -1 and nothing
        // happens. The stored model is mutated rather than replaced, so anything else holding that
        // object sees the new amount too.
        val index = items.indexOfFirst { it is MelteDexRefundTotalAmountUiModel }
        if (index != -1) {
            (items[index] as MelteDexRefundTotalAmountUiModel).amount = model.amount //We should add method for set new uiModel instance
            notifyItemChanged(index)
        }
    }

    fun updateInvoiceInfo(model: InvoiceInfoUiModel) {
        // Uses the same lookup as updateTotalAmount: first invoice row only, and no-op when
        // absent. The stored model's invoiceFormModel is replaced in place before that position is
        // redrawn.
        val index = items.indexOfFirst { it is MelteDexReissueSummaryInvoiceUiModel }
        if (index != -1) {
            (items[index] as MelteDexReissueSummaryInvoiceUiModel).invoiceFormModel = model
            notifyItemChanged(index)
        }
    }
}
