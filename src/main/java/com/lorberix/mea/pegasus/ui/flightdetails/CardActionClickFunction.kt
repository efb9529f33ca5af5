/*
 * Wraps the view model's card action button handler as a () -> Unit callback.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class CardActionClickFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onFlightDetailsCardActionButtonClicked()
    }
}
