/*
 * Adapts the view model's login button handler into a () -> Unit callback.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class LoginClickFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onLoginButtonClicked()
    }
}
