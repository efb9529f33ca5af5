/*
 * Another () -> Unit callback that calls the view model's login button handler.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class LoginClickFunctionAlt(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onLoginButtonClicked()
    }
}
