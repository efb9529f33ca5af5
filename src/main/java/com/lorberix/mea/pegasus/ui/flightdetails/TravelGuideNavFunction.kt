/*
 * A () -> Unit callback that starts navigation to the travel guide page.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

class TravelGuideNavFunction(
    private val viewModel: FlightDetailsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateToTravelGuidePage()
    }
}
