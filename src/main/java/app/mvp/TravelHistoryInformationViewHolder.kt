package app.mvp

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * ViewHolder that shows an informational text
 *
 * @constructor Creates a new TravelHistoryInformationViewHolder
 * @param viewGroup parent view group
 */
class TravelHistoryInformationViewHolder(viewGroup: ViewGroup) :
    DisposingViewHolder(viewGroup, R.layout.item_travel_history_information) {

    /**
     * Bind the Information text into the layout
     *
     * @param uiModel UI model includes the text that will be shown
     */
    fun bind(uiModel: TravelHistoryInformationUIModel) {
        (itemView as PGSTextView).text = uiModel.text
    }
}
