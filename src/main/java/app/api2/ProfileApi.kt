/*
 * Declares three reissue calls. reissueBundle is typed with Void, so it returns no payload.
 * calculateBundleReissue returns a CalculateSsrReissueResponse, and reissue takes the
 * BaseReissueRequest type.
 */
package app.api2

import api.dto.BaseReissueRequest
import api.dto.CalculateBundleReissueRequest
import api.dto.CalculateSsrReissueResponse
import api.dto.ReissueBundleRequest
import api.dto.ReissueResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface ProfileApi {

    fun reissueBundle(request: ReissueBundleRequest, tag: String): Flow<ViewState<Void>>

    /**
     * Returns the SSR-named response type even though its request is a bundle request.
     */
    fun calculateBundleReissue(request: CalculateBundleReissueRequest, tag: String): Flow<ViewState<CalculateSsrReissueResponse>>

    fun reissue(request: BaseReissueRequest, tag: String): Flow<ViewState<ReissueResponse>>
}
