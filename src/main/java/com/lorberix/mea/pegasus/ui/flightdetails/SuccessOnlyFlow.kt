/*
 * Narrows a travel guide URL state flow to Success emissions by collecting the upstream through
 * SuccessOnlyCollector. This matches ApplyTravelGuideUrls, whose cast accepts only Success, and
 * each collect starts a new upstream collection.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import network.api.GetTravelGuideUrlsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.common.result.ViewState

internal class SuccessOnlyFlow(private val upstream: Flow<ViewState<GetTravelGuideUrlsResponse>>) : Flow<ViewState<GetTravelGuideUrlsResponse>> {
	override suspend fun collect(collector: FlowCollector<ViewState<GetTravelGuideUrlsResponse>>) {
		upstream.collect(SuccessOnlyCollector(collector))
	}
}
