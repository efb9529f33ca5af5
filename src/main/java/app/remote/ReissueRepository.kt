/*
 * Wraps ReissueApi calls in cold flows of ViewState values, so nothing runs until a collector
 * subscribes. Each flow emits Loading first, then passes the API result to collectResult, whose
 * onSuccess callback emits Success with the response data and whose onError callback emits Error
 * carrying the caller's tag. All three functions share only the injected api.
 */
package app.remote

import api.dto.CalculateBundleReissueRequest
import api.dto.CalculateSsrReissueResponse
import api.dto.BaseReissueRequest
import api.dto.ReissueBundleRequest
import api.dto.ReissueResponse
import app.api2.ProfileApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.ReissueApi
import kotlinx.coroutines.flow.flow

/**
 * Implements ProfileApi by delegating each call to the injected ReissueApi and keeps no other
 * state.
 */
class ReissueRepository( private val api: ReissueApi): ProfileApi {
    override fun reissueBundle(request: ReissueBundleRequest, tag: String) = flow<ViewState<Void>> {
        emit(ViewState.Loading)
        // Only the Error state carries the tag; Success holds it.data alone.
        api.reissueBundle(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }

    override fun calculateBundleReissue(
        request: CalculateBundleReissueRequest,
        tag: String
    ) = flow<ViewState<CalculateSsrReissueResponse>> {
        emit(ViewState.Loading)
        // The response data is emitted as CalculateSsrReissueResponse.
        api.calculateBundleReissue(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }

    override fun reissue(request: BaseReissueRequest, tag: String) = flow<ViewState<ReissueResponse>> {
        emit(ViewState.Loading)
        // The result of api.calculateReissue is emitted as a ReissueResponse.
        api.calculateReissue(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }
}
