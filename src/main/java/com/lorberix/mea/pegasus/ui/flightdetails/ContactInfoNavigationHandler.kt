/*
 * Forwards a contact info update request to the view model's navigation.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class ContactInfoNavigationHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher() {
		viewModel.navigateToUpdateContactInfoPage()
	}
}
