/*
 * A (RelatedPnr) -> Unit callback that passes the tapped RelatedPnr to the view model's PNR-area
 * handler.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.RelatedPnr

class PnrAreaClickFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function1<RelatedPnr, Unit> {
    override fun invoke(related: RelatedPnr) {
        viewModel.pnrAreaFlightDetailClicked(related)
    }
}
