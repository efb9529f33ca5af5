package giftcard.preview

import android.view.ViewGroup
import animation.setTextKeepBounds
import app.cards.DisposingViewHolder
import app.flow2.bindViewHolderView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * A list row for the sender section of a gift card preview. Its four text views are bound from
 * layout ids through property delegates. bind then copies the sender's name, phone label, email
 * and Tckn from the model into those views.
 */
class CalbeTorSenderHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_preview_sender) {

    val textViewSenderName by bindViewHolderView<PGSTextView>(R.id.list_item_giftcard_preview_sender_textview_name)
    val textViewSenderTckn by bindViewHolderView<PGSTextView>(R.id.list_item_giftcard_preview_sender_textview_tckn)
    val textViewSenderPhoneNumer by bindViewHolderView<PGSTextView>(R.id.list_item_giftcard_preview_sender_textview_phonenumber)
    val textViewSenderEmail by bindViewHolderView<PGSTextView>(R.id.list_item_giftcard_preview_sender_textview_email)

    fun bind(uiModel: CalbeTorItemSenderModel) {
        textViewSenderName.text = uiModel.senderFullName
        // Shows the phone number's label property, not the number object itself.
        textViewSenderPhoneNumer.text = uiModel.senderPhoneNumber.label
        textViewSenderEmail.text = uiModel.senderEmail

        // Tckn is set through setTextKeepBounds rather than by direct assignment like the other
        // three fields.
        textViewSenderTckn.setTextKeepBounds(uiModel.senderTckn)
    }
}
