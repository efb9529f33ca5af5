/*
 * Shows a flight title row: bind writes the model's title into the layout's root view, which must
 * be a PGSTextView.
 */
package app.meltedex

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FlightTitleViewHolder(parent: ViewGroup) :
        DisposingViewHolder(parent, R.layout.list_item_easy_seat_selected_flight_title) {

    fun bind(uiModel: FlightTitleUiModel) {
        (itemView as PGSTextView).text = uiModel.flightTitle
    }
}
