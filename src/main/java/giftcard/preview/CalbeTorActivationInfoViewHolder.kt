/*
 * Shows the activation-information row of the preview list: the holder inflates its layout and
 * finds its one text view, and bind passes that view to the model's text model, which fills it.
 */
package giftcard.preview

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.bindViewHolderView as viewById

class CalbeTorActivationInfoViewHolder constructor(parentView: ViewGroup) :
    DisposingViewHolder(
        parentView,
        R.layout.list_item_giftcard_preview_activation_info
    ) {

    val textViewActivationInfo: PGSTextView by viewById(R.id.list_item_giftcard_preview_activation_info_text)

    fun bind(model: CalbeTorItemActivationInfoModel) {
        model.getTextModel()
            .bindView(textViewActivationInfo)
    }
}
