/*
 * Shows a flights header in a list row: bindItem stores the model through the base class, requires
 * it to be an ObteMexFlightsHeaderUiModel, and passes its header model to the header view.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex

import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSSearchFlightHeaderView
import com.renbefen.pegasus.R
import app.obtemex.AbstractParcelableBase
import app.obtemex.ObteMexFlightsHeaderUiModel

class ObteMexFlightsViewHolder(parent: ViewGroup) : ObteMexBaseViewHolder(parent, R.layout.list_item_search_pnr_flights) {

    /**
     * Injected from the row layout through the view annotation; it must be bound before bindItem
     * runs, or the lateinit access throws.
     */
    @BindView(R.id.list_item_search_pnr_flights_header)
    lateinit var headerViewFlights: PGSSearchFlightHeaderView

    override fun bindItem(uiModel: AbstractParcelableBase) {
        super.bindItem(uiModel)
        // Any model other than ObteMexFlightsHeaderUiModel throws IllegalArgumentException here.
        require(uiModel is ObteMexFlightsHeaderUiModel)
        val model = uiModel.pnrHeaderUiModel
        headerViewFlights.bind(model)
    }

}
