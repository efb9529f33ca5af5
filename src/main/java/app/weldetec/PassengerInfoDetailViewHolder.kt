/*
 * Inflates one travel assistant passenger detail row and fills it from a
 * PassengerInfoDetailItemModel: the title goes into the text view and typeWch sets the status
 * image's visibility.
 */
package app.weldetec

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.cards.DisposingViewHolder
import app.flow2.bindViewHolderView
import app.extensions.setVisibility

class PassengerInfoDetailViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_travel_assistant_passenger_detail) {

    private val textViewTitle: PGSTextView by
        bindViewHolderView(R.id.list_item_travel_assistant_passenger_detail_text_view_title)

    val imageViewStatus: PGSImageView by
        bindViewHolderView(R.id.list_item_travel_assistant_passenger_detail_image_view_status)

    fun bindModel(model: PassengerInfoDetailItemModel) {
        textViewTitle.text = model.title
        // The image's visibility follows typeWch on every bind, so a reused holder never keeps the
        // previous row's state.
        imageViewStatus.setVisibility(model.typeWch)
    }
}
