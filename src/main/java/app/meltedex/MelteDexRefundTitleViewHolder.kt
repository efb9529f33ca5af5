package app.meltedex

import android.view.ViewGroup
import animation.setVisible
import app.cards.DisposingViewHolder
import app.localization.LocalizedStrings
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class MelteDexRefundTitleViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_easy_seat_refund_title) {

    @BindView(R.id.imageViewIcon)
    lateinit var imageViewIcon: PGSImageView

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: PGSTextView

    /**
     * The icon shows only when the model has one.
     */
    fun bind(uiModel: MelteDexRefundTitleUiModel) {
        uiModel.icon?.let { imageViewIcon.setImageResource(it) }
        imageViewIcon.setVisible(uiModel.icon != null)
        textViewTitle.text = LocalizedStrings.getString(uiModel.title)
    }
}
