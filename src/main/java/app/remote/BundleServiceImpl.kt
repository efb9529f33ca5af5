/*
 * Turns each bundle and PrivoNex call on the injected BundleApi into a cold Flow of ViewState, so
 * it can serve callers through the CartApi interface. Each method runs its BundleApi call inside a
 * flow builder, so the call starts only when the flow is collected and runs again for each new
 * collector. The caller's tag goes only into Error states, which lets a collector tell which
 * request failed.
 */
package app.remote

import app.api2.CartApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import api.dto.BundleChangeRequest
import api.dto.BundleChangeResponse
import api.dto.PrivoNexAvailabilityRequest
import api.dto.PrivoNexAvailabilityResponse
import api.dto.PrivoNexOfferRequest
import api.dto.PrivoNexReportRequest
import api.dto.PrivoNexSuggestionRequest
import api.dto.PrivoNexSuggestionResponse
import com.lorberix.mea.pegasus.api.BundleApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Adapts each BundleApi call into a Flow of ViewState. Every method follows the same order:
 * Loading first, then exactly one Success or Error, built from the call's result.
 */
class BundleServiceImpl(
    private val api: BundleApi
) : CartApi {
    /**
     * The tag is never used on success: Success carries only it.data, so the tag is visible to
     * collectors only when the call fails.
     */
    override fun changeBundle(
        request: BundleChangeRequest,
        tag: String
    ): Flow<ViewState<BundleChangeResponse>> {
        // Nothing here runs until collection, and each collector triggers its own api.changeBundle
        // call.
        return flow {
            // Loading is emitted before the BundleApi call starts, so collectors get a progress
            // state while the call suspends.
            emit(ViewState.Loading)
            val call = api.changeBundle(request)
            // The error payload it.error is wrapped in ResultException before being paired with
            // the tag.
            call.collectResult(
                onSuccess = { emit(ViewState.Success(it.data)) },
                onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
            )
        }
    }

    override fun getPrivoNexOffer(
        request: PrivoNexOfferRequest,
        tag: String
    ): Flow<ViewState<PrivoNexSuggestionResponse>> {
        return flow {
            emit(ViewState.Loading)
            val call = api.offerPrivoNex(request)
            call.collectResult(
                onSuccess = { emit(ViewState.Success(it.data)) },
                onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
            )
        }
    }

    override fun reportPrivoNex(
        request: PrivoNexReportRequest,
        tag: String
    ): Flow<ViewState<Void>> {
        return flow {
            emit(ViewState.Loading)
            val call = api.reportPrivoNex(request)
            call.collectResult(
                onSuccess = { emit(ViewState.Success(it.data)) },
                onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
            )
        }
    }

    override fun getPrivoNexAvailability(
        request: PrivoNexAvailabilityRequest,
        tag: String
    ): Flow<ViewState<PrivoNexAvailabilityResponse>> {
        return flow {
            emit(ViewState.Loading)
            // Same Loading-then-result sequence as the other methods, using the availability
            // endpoint.
            val call = api.getPrivoNexAvailability(request)
            call.collectResult(
                onSuccess = { emit(ViewState.Success(it.data)) },
                onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
            )
        }
    }

    override fun getPrivoNexSuggestion(
        request: PrivoNexSuggestionRequest,
        tag: String
    ): Flow<ViewState<PrivoNexSuggestionResponse>> {
        return flow {
            emit(ViewState.Loading)
            // Same flow shape as getPrivoNexOffer, but calls suggestPrivoNex on the BundleApi.
            val call = api.suggestPrivoNex(request)
            call.collectResult(
                onSuccess = { emit(ViewState.Success(it.data)) },
                onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
            )
        }
    }
}
