package com.lorberix.mea.pegasus.ui.flightdetails

import network.api.GetTravelGuideUrlsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.ResultState

/**
 * Collectors see only Success values, so a loading or failed upstream emits nothing here.
 */
internal class SuccessOnlyFlow(private val upstream: Flow<ResultState<GetTravelGuideUrlsResponse>>) : Flow<ResultState<GetTravelGuideUrlsResponse>> {
	override suspend fun collect(collector: FlowCollector<ResultState<GetTravelGuideUrlsResponse>>) {
		upstream.collect(SuccessOnlyCollector(collector))
	}
}
