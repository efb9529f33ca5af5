/*
 * Row view holder for a flight update summary list. It inflates the summary flight layout and
 * passes the item's flight card model straight to the embedded flight card view.
 */
package com.lorberix.mea.pegasus.ui.common.flightupdate

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flightupdate.FlightUpdateSummaryItemFlightModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView
import com.renbefen.pegasus.R

class FlightUpdateSummaryFlightViewHolder(
    parentView: ViewGroup
) : DisposingViewHolder(parentView, R.layout.list_item_flight_update_summary_flight) {

    @BindView(R.id.list_item_flight_update_summary_flight_card)
    lateinit var flightCardView: PGSFlightCardView

    fun bind(model: FlightUpdateSummaryItemFlightModel) {
        flightCardView.bindModel(model.flightCardModel)
    }
}
