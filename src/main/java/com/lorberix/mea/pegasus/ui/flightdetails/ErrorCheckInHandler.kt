/*
 * Forwards a check-in error click to the view model, adding no logic.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class ErrorCheckInHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		viewModel.onErrorCheckInClicked()
	}
}
