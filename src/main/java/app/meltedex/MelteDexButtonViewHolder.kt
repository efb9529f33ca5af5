package app.meltedex

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.renbefen.pegasus.R

class MelteDexButtonViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_easy_seat_refund_button) {

    /**
     * The layout's root view is the button itself.
     */
    fun bind(uiModel: MelteDexButtonUiModel) {
        with(itemView as PGSButton) {
            setBackgroundResource(uiModel.backgroundId)
            text = LocalizedStrings.getString(uiModel.textId)
            setOnClickListener { uiModel.clickListener() }
        }
    }
}
