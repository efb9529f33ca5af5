/*
 * Passes the clicked related PNR straight to the view model's pnrAreaFlightDetailClicked, adding
 * no logic.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.RelatedPnr

class PnrAreaClickHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher(data: RelatedPnr) {
		viewModel.pnrAreaFlightDetailClicked(data)
	}
}
