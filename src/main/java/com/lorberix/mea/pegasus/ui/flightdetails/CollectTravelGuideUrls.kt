package com.lorberix.mea.pegasus.ui.flightdetails

import network.api.GetTravelGuideUrlsResponse
import kotlinx.coroutines.withContext
import app.common.result.ViewState

internal class CollectTravelGuideUrls(private val viewModel: FlightDetailsViewModel) {
	suspend operator fun invoke(it: ViewState<GetTravelGuideUrlsResponse>) {
		// Input must be Success because ApplyTravelGuideUrls casts it. The work runs in
		// the view model's dispatcher.
		withContext(viewModel.dispatcher) {
			ApplyTravelGuideUrls(viewModel, it).invoke()
		}
	}
}
