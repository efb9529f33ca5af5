/*
 * Forwards a ZenvaLor error click to the view model, adding no logic.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class ErrorZenvaLorHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		viewModel.onErrorZenvaLorClicked()
	}
}
