package com.lorberix.mea.pegasus.ui.flightdetails

import network.api.GetTravelGuideUrlsResponse
import kotlinx.coroutines.withContext
import app.common.result.ViewState

internal class CollectTravelGuideUrls(private val viewModel: FlightDetailsViewModel) {
	suspend operator fun invoke(it: ViewState<GetTravelGuideUrlsResponse>) {
		// Input must be Success because ApplyTravelGuideUrls casts it. The work runs in
		// orderRepository's context.
		withContext(viewModel.orderRepository) {
			ApplyTravelGuideUrls(viewModel, it).invoke()
		}
	}
}
