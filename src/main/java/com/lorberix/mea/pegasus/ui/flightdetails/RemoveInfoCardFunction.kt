/*
 * A () -> Unit callback that asks the view model to remove the info card.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class RemoveInfoCardFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.removeInfoCard()
    }
}
