/*
 * Forwards a card action button click to the view model unchanged.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class CardActionClickHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		viewModel.onFlightDetailsCardActionButtonClicked()
	}
}
