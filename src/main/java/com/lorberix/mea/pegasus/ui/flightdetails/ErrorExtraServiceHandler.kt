/*
 * Forwards an extra service error click to the view model, adding no logic.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class ErrorExtraServiceHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		viewModel.onErrorExtraServiceClicked()
	}
}
