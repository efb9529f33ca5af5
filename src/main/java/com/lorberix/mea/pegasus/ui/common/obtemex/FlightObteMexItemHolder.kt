/*
 * Binds a flight row: after the base binding, the holder requires a flight item model and passes
 * its card model, the model itself and the selection listener to the card view.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.obtemex.AbstractParcelableBase
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel
import com.lorberix.mea.pegasus.ui.common.flightsearch.myflights.PGSMyFlightsCardView
import com.renbefen.pegasus.R

class FlightObteMexItemHolder(
    parent: ViewGroup,
    private val listener: FlightSelectionListener,
    @LayoutRes layoutId: Int = R.layout.list_item_search_pnr_flight_item_holder,
) : ObteMexBaseViewHolder(parent, layoutId) {

    override fun bindItem(uiModel: AbstractParcelableBase) {
        super.bindItem(uiModel)
        // Any other model type throws IllegalArgumentException, and a root view that is not a
        // PGSMyFlightsCardView is skipped.
        require(uiModel is ObteMexFlightItemUiModel)
        (itemView as? PGSMyFlightsCardView)?.bind(uiModel.flightCardUiModel, uiModel, listener)
    }
}
