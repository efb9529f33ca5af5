/*
 * Adapts the view model's auth-required button handler into a () -> Unit callback.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class AuthRequiredClickFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onAuthRequiredButtonClicked()
    }
}
