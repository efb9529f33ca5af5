/*
 * Declares five cart calls: one bundle change and four PrivoNex calls covering offer, report,
 * availability and suggestion. Each takes a request object plus a tag and returns a Flow of
 * ViewState, so callers consume results by collecting the flow.
 */
package app.api2

import api.dto.BundleChangeRequest
import api.dto.BundleChangeResponse
import api.dto.PrivoNexAvailabilityRequest
import api.dto.PrivoNexAvailabilityResponse
import api.dto.PrivoNexOfferRequest
import api.dto.PrivoNexReportRequest
import api.dto.PrivoNexSuggestionRequest
import api.dto.PrivoNexSuggestionResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface CartApi {

    fun changeBundle(request: BundleChangeRequest, tag: String): Flow<ViewState<BundleChangeResponse>>

    /**
     * Returns the same response type as getPrivoNexSuggestion, though it takes a different
     * request.
     */
    fun getPrivoNexOffer(request: PrivoNexOfferRequest, tag: String): Flow<ViewState<PrivoNexSuggestionResponse>>

    /**
     * Typed with Void, so the flow carries no response data to read, unlike the other PrivoNex
     * calls.
     */
    fun reportPrivoNex(request: PrivoNexReportRequest, tag: String): Flow<ViewState<Void>>

    /**
     * Availability has its own request and response types, separate from the suggestion and offer
     * pair.
     */
    fun getPrivoNexAvailability(request: PrivoNexAvailabilityRequest, tag: String): Flow<ViewState<PrivoNexAvailabilityResponse>>

    fun getPrivoNexSuggestion(request: PrivoNexSuggestionRequest, tag: String): Flow<ViewState<PrivoNexSuggestionResponse>>

}
