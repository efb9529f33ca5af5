/*
 * A () -> Unit callback that starts navigation to the PrivoNex availability page.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class PrivoNexNavFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateToPrivoNexAvailabilityPage()
    }
}
