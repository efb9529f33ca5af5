package com.lorberix.mea.pegasus.ui.flightdetails

import network.api.GetTravelGuideUrlsResponse
import state.ResultState

internal class ApplyTravelGuideUrls(
	private val viewModel: FlightDetailsViewModel,
	private val travelGuideUrls: ResultState<GetTravelGuideUrlsResponse>,
) {
	operator fun invoke() {
		// Expects Success only; any other state throws ClassCastException here.
		viewModel.onDataLoaded((travelGuideUrls as ResultState.Success).data)
	}
}
