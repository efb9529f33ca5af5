/*
 * Forwards a PrivoNex click to the view model's navigateToPrivoNexAvailabilityPage, adding no
 * logic.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class PrivoNexNavigationHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		viewModel.navigateToPrivoNexAvailabilityPage()
	}
}
