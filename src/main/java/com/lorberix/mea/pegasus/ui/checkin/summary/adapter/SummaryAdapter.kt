package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkin2.SummaryCallback
import app.invoice.InvoiceInfoUiModel
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * The check-in summary's rows: flights, passengers, the amount, the currency selection and the
 * invoice form, one view type per kind of SummaryItem.
 */
class SummaryAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ItemType { FLIGHT, PASSENGER, AMOUNT, CURRENCY, INVOICE }

    /** Maps an item kind to the adapter's view type and back. */
    object ViewHolderFactory {
        fun getViewType(type: ItemType): Int = type.ordinal

        fun getItemType(viewType: Int): ItemType = ItemType.values()[viewType]
    }

    companion object {
        val viewHolderFactory = ViewHolderFactory

        fun itemTypeOf(item: SummaryItem): ItemType = when (item) {
            is SummaryItem.Flight -> ItemType.FLIGHT
            is SummaryItem.Passenger -> ItemType.PASSENGER
            is SummaryItem.Amount -> ItemType.AMOUNT
            is SummaryItem.Currency -> ItemType.CURRENCY
            is SummaryItem.InvoiceForm -> ItemType.INVOICE
        }
    }

    private var callback: SummaryCallback? = null

    var items: List<SummaryItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setCallback(callback: SummaryCallback?) {
        this.callback = callback
    }

    /** Puts the filled invoice form on the invoice row and redraws that row only. */
    fun showSummary(invoiceInfoUiModel: InvoiceInfoUiModel) {
        val index = items.indexOfFirst { it is SummaryItem.InvoiceForm }
        if (index == -1) return
        (items[index] as SummaryItem.InvoiceForm).invoiceFormModel = invoiceInfoUiModel
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewHolderFactory.getViewType(itemTypeOf(items[position]))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewHolderFactory.getItemType(viewType)) {
            ItemType.FLIGHT -> FlightInfoViewHolder(parent)
            ItemType.PASSENGER -> CheckinSummaryPassengerViewHolder(parent)
            ItemType.AMOUNT -> CheckinSummaryAmountViewHolder(parent)
            ItemType.CURRENCY -> CurrencySelectionViewHolder2(parent, callback, Dispatchers.Default)
            ItemType.INVOICE -> CheckinSummaryInvoiceViewHolder(parent, callback)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SummaryItem.Flight -> (holder as FlightInfoViewHolder).bindModel(item)
            is SummaryItem.Passenger -> (holder as CheckinSummaryPassengerViewHolder).bindModel(item)
            is SummaryItem.Amount -> (holder as CheckinSummaryAmountViewHolder).bindModel(item)
            is SummaryItem.Currency -> (holder as CurrencySelectionViewHolder2).bindModel(item)
            is SummaryItem.InvoiceForm -> (holder as CheckinSummaryInvoiceViewHolder).bindModel(item)
        }
    }
}
