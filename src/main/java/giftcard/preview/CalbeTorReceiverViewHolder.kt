/*
 * Shows the receiver row of the preview. The holder finds three text views in its layout, and bind
 * copies the model's full name, the phone number's label and the email into them. It does no
 * formatting of its own.
 */
package giftcard.preview

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.bindViewHolderView as viewById

class CalbeTorReceiverViewHolder constructor(parentView: ViewGroup) :
    DisposingViewHolder(
        parentView,
        R.layout.list_item_giftcard_preview_receiver
    ) {

    val textViewReceiverName: PGSTextView by viewById(R.id.list_item_giftcard_preview_receiver_textview_name)

    val textViewReceiverPhoneNumer: PGSTextView by viewById(R.id.list_item_giftcard_preview_receiver_textview_phonenumber)

    val textViewReceiverEmail: PGSTextView by viewById(R.id.list_item_giftcard_preview_receiver_textview_email)

    fun bind(uiModel: CalbeTorItemReceiverModel) {
        textViewReceiverName.text = uiModel.receiverFullName
        // Shows PhoneNumber.label, not the raw number fields, so the text depends on how that
        // label is built.
        textViewReceiverPhoneNumer.text = uiModel.receiverPhoneNumber.label
        textViewReceiverEmail.text = uiModel.receiverEmail
    }
}
