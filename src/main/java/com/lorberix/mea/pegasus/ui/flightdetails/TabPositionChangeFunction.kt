/*
 * An (Int) -> Unit callback that reports the newly selected tab position to the view model.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class TabPositionChangeFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function1<Int, Unit> {
    override fun invoke(p: Int) {
        viewModel.onTabPositionChanged(p)
    }
}
