/*
 * Passes loaded travel guide URLs to the view model's onDataLoaded.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import network.api.GetTravelGuideUrlsResponse
import app.common.result.ViewState

internal class ApplyTravelGuideUrls(
	private val viewModel: FlightDetailsViewModel,
	private val travelGuideUrls: ViewState<GetTravelGuideUrlsResponse>,
) {
	operator fun invoke() {
		// The input must be a Success, because any other state makes this cast throw.
		viewModel.onDataLoaded((travelGuideUrls as ViewState.Success).data)
	}
}
