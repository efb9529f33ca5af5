/*
 * Shows the gift card row of the preview: the holder inflates the card layout, finds the gift card
 * view, and bind hands it the model's gift card UI model to render.
 */
package giftcard.preview

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.giftcard.PGSGiftCardView
import com.renbefen.pegasus.R
import app.flow2.bindViewHolderView as viewById

class CalbeTorCardViewHolder constructor(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.list_item_giftcard_preview_card) {

    private val giftCardView: PGSGiftCardView by viewById(R.id.list_item_giftcard_preview_card_giftcard)

    fun bind(uiModel: CalbeTorItemCardModel) {
        giftCardView.bindUiModel(uiModel.giftCardModel)
    }
}
