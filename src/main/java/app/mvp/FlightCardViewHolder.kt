/*
 * Shows one flight card row by handing its UI model to the card view inflated from the
 * manage-booking card layout.
 */
package app.mvp

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flight.search.FlightCardUIModel
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView
import com.renbefen.pegasus.R

class FlightCardViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_manage_booking_flight_card) {

    /**
     * The layout's root view must be a PGSFlightCardView, or this cast throws when the holder is
     * built.
     */
    private val flightCardView: PGSFlightCardView = itemView as PGSFlightCardView

    fun bind(uiModel: FlightCardUIModel) {
        flightCardView.bindModel(uiModel)
    }
}
