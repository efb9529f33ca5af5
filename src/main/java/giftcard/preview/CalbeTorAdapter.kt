/*
 * Drives the gift card preview list: it keeps an ordered, mutable list of CalbeTorItem rows and
 * maps each concrete model class to a private view-type number. getItemViewType picks the number,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts both sides back and
 * calls bind. setPreviewItems replaces every row, updateInvoice edits the invoice row in place,
 * and isTermsAccepted reads the terms row. All three mappings must agree, or binding fails with a
 * cast exception.
 */
package giftcard.preview

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.invoice.InvoiceInfoUiModel
import com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter.CalbeTorItemInvoiceViewHolder
import com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter.CalbeTorItemTermsAndConditionsViewHolder
import com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter.CalbeTorItemTitleViewHolder
import calbetor.CalbeTorListener
import recycler.BaseRecyclerAdapter

/**
 * The adapter owns this list and clears and refills it in place, so it must be mutable.
 */
typealias CalbeTorItemModels = ArrayList<CalbeTorItem>

/**
 * The listener is handed only to the invoice and terms holders. The other holders get just the
 * parent view.
 */
class CalbeTorAdapter constructor(
    private val models: CalbeTorItemModels = CalbeTorItemModels(),
    private val listener: CalbeTorListener
) : BaseRecyclerAdapter<DisposingViewHolder>() {

    // viewType always comes from getItemViewType, so every constant it returns needs a branch
    // here.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposingViewHolder {
        return when (viewType) {
            VIEW_TYPE_PREVIEW_HEADER -> {
                CalbeTorItemTitleViewHolder(parent)
            }
            VIEW_TYPE_PREVIEW_CARD -> {
                CalbeTorCardViewHolder(parent)
            }
            VIEW_TYPE_PREVIEW_SENDER -> {
                CalbeTorSenderHolder(parent)
            }
            VIEW_TYPE_PREVIEW_RECEIVER -> {
                CalbeTorReceiverViewHolder(parent)
            }
            VIEW_TYPE_PREVIEW_INVOICE -> {
                CalbeTorItemInvoiceViewHolder(parent, listener)
            }
            VIEW_TYPE_PREVIEW_TERMS_AND_CONDITIONS -> {
                CalbeTorItemTermsAndConditionsViewHolder(parent, listener)
            }
            VIEW_TYPE_PREVIEW_ACTIVATION_INFORMATION -> {
                CalbeTorActivationInfoViewHolder(parent)
            }
            else -> {
                throw IllegalArgumentException("Unsupported giftcard preview type")
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    // Order of checks matters: a model is sent to the terms holder (5) only if none of the six
    // earlier types matched. Any other CalbeTorItem subclass throws here, before any holder is
    // created.
    override fun getItemViewType(position: Int): Int {
        return models[position].run {
            when (this) {
                is CalbeTorItemTitleModel -> VIEW_TYPE_PREVIEW_HEADER
                is CalbeTorItemCardModel -> VIEW_TYPE_PREVIEW_CARD
                is CalbeTorItemSenderModel -> VIEW_TYPE_PREVIEW_SENDER
                is CalbeTorItemReceiverModel -> VIEW_TYPE_PREVIEW_RECEIVER
                is CalbeTorItemInvoiceModel -> VIEW_TYPE_PREVIEW_INVOICE
                is CalbeTorItemActivationInfoModel -> VIEW_TYPE_PREVIEW_ACTIVATION_INFORMATION
                is GiftCardSelectableModel -> VIEW_TYPE_PREVIEW_TERMS_AND_CONDITIONS
                else -> throw IllegalArgumentException("Unsupported giftcard preview model type")
            }
        }
    }

    // Calls getItemViewType again instead of reading the holder's type. For example, a
    // CalbeTorItemCardModel gives 1, so the holder is cast to CalbeTorCardViewHolder and bound
    // with that model.
    override fun onBindViewHolder(holder: DisposingViewHolder, position: Int) {
        models[position].let { item ->
            when (getItemViewType(position)) {
                VIEW_TYPE_PREVIEW_HEADER -> (holder as CalbeTorItemTitleViewHolder).bind(item as CalbeTorItemTitleModel)
                VIEW_TYPE_PREVIEW_CARD -> (holder as CalbeTorCardViewHolder).bind(item as CalbeTorItemCardModel)
                VIEW_TYPE_PREVIEW_SENDER -> (holder as CalbeTorSenderHolder).bind(item as CalbeTorItemSenderModel)
                VIEW_TYPE_PREVIEW_RECEIVER -> (holder as CalbeTorReceiverViewHolder).bind(item as CalbeTorItemReceiverModel)
                VIEW_TYPE_PREVIEW_INVOICE -> (holder as CalbeTorItemInvoiceViewHolder).bind(item as CalbeTorItemInvoiceModel)
                VIEW_TYPE_PREVIEW_TERMS_AND_CONDITIONS -> (holder as CalbeTorItemTermsAndConditionsViewHolder).bind(item as GiftCardSelectableModel)
                VIEW_TYPE_PREVIEW_ACTIVATION_INFORMATION -> (holder as CalbeTorActivationInfoViewHolder).bind(item as CalbeTorItemActivationInfoModel)
                else -> throw IllegalArgumentException("Invalid gift card preview item type!")
            }
        }
    }

    // Finds only the first invoice row. If there is none, indexOfFirst gives -1 and nothing
    // happens. Otherwise the model's field is changed in place and only that position is redrawn.
    fun updateInvoice(model: InvoiceInfoUiModel) {
        models.indexOfFirst { it is CalbeTorItemInvoiceModel }.takeIf { it != -1 }?.run {
            (models[this] as CalbeTorItemInvoiceModel).let {
                it.invoiceFormModel = model
                notifyItemChanged(this)
            }
        }
    }

    // Reads the first selectable row's selected flag, and gives false when the list has no such
    // row.
    fun isTermsAccepted(): Boolean {
        return (models.find { it is GiftCardSelectableModel } as? GiftCardSelectableModel)?.selected
            ?: false
    }

    // Replaces the whole list and redraws everything, so any earlier in-place invoice edit is lost
    // unless the new items carry it.
    fun setPreviewItems(previewItemModels: List<CalbeTorItem>) {
        this.models.clear()
        this.models.addAll(previewItemModels)
        notifyDataSetChanged()
    }

    // The numbers only need to be unique within this adapter. They are never stored or shown.
    companion object {
        private const val VIEW_TYPE_PREVIEW_HEADER = 0
        private const val VIEW_TYPE_PREVIEW_CARD = 1
        private const val VIEW_TYPE_PREVIEW_SENDER = 2
        private const val VIEW_TYPE_PREVIEW_RECEIVER = 3
        private const val VIEW_TYPE_PREVIEW_INVOICE = 4
        private const val VIEW_TYPE_PREVIEW_TERMS_AND_CONDITIONS = 5
        private const val VIEW_TYPE_PREVIEW_ACTIVATION_INFORMATION = 6
    }
}
