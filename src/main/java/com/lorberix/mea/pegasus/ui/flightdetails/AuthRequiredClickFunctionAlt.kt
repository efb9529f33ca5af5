/*
 * A second () -> Unit callback that invokes the view model's auth-required button handler.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class AuthRequiredClickFunctionAlt(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onAuthRequiredButtonClicked()
    }
}
