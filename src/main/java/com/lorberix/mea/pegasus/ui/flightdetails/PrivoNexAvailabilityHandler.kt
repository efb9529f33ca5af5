package com.lorberix.mea.pegasus.ui.flightdetails

class PrivoNexAvailabilityHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		// Calls handlePrivoNexAvailabilityNavigation, not
		// navigateToPrivoNexAvailabilityPage as PrivoNexNavigationHandler does.
		viewModel.handlePrivoNexAvailabilityNavigation()
	}
}
