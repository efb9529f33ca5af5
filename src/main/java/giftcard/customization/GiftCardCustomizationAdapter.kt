/*
 * Shows a list of title, amount and card rows, turning each model subtype into a view type number
 * and back into a matching view holder. getItemViewType maps the model class to 0, 1 or 2,
 * onCreateViewHolder builds the holder for that number, and onBindViewHolder casts both holder and
 * model by the same number. Only the amount holder gets the listener. replaceModels refills the
 * backing list and redraws every row.
 */
package giftcard.customization

import android.view.ViewGroup
import app.cards.DelegateAdapter
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter.GiftCardCustomizationItemAmountViewHolder
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter.GiftCardCustomizationItemCardViewHolder
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter.GiftCardCustomizationItemTitleViewHolder

class GiftCardCustomizationAdapter(
    val models: MutableList<GiftCardCustomizationItemModel> = mutableListOf(),
    val listener: GiftCardCustomizationListener
) : DelegateAdapter<DisposingViewHolder>() {

    // View types: 0 = title, 1 = amount, 2 = card
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> GiftCardCustomizationItemTitleViewHolder(parent)
        1 -> GiftCardCustomizationItemAmountViewHolder(parent, listener)
        2 -> GiftCardCustomizationItemCardViewHolder(parent)
        else -> throw IllegalArgumentException("Invalid gift card customization item type!")
    }

    override fun onBindViewHolder(holder: DisposingViewHolder, position: Int) {
        val itemModel = models[position]

        // The casts below hold only while this numbering matches getItemViewType and
        // onCreateViewHolder, so all three must change together.
        when (getItemViewType(position)) {
            0 -> (holder as GiftCardCustomizationItemTitleViewHolder).bind(
                itemModel as GiftCardCustomizationItemTitleModel
            )

            1 -> (holder as GiftCardCustomizationItemAmountViewHolder).bind(
                itemModel as GiftCardCustomizationItemAmountModel
            )

            2 -> (holder as GiftCardCustomizationItemCardViewHolder).bind(
                itemModel as GiftCardCustomizationItemCardModel
            )

            else -> throw IllegalArgumentException("Invalid gift card customization item type!")
        }
    }

    fun replaceModels(models: List<GiftCardCustomizationItemModel>) {
        // The list is emptied and refilled rather than reassigned because models is a val, so any
        // outside reference to it sees the new rows too.
        this.models.clear()
        this.models.addAll(models)
        // Every row is redrawn without diffing, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    /**
     * Any model class other than these three throws rather than getting a view type.
     */
    override fun getItemViewType(position: Int) = when (val item = models[position]) {
        is GiftCardCustomizationItemTitleModel -> 0
        is GiftCardCustomizationItemAmountModel -> 1
        is GiftCardCustomizationItemCardModel -> 2
        else -> throw IllegalArgumentException("Invalid gift card customization item model!")
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
