/*
 * A () -> Unit callback that forwards pull-to-refresh gestures to the view model.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class PullToRefreshFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onPullToRefresh()
    }
}
