/*
 * Declares Retrofit endpoints for reissues: calculating and completing reissues, including seat
 * and bundle variants, and reading reissue rules. Rule responses use a model imported from another
 * package under the alias ReissueRulesResponse. Calculations return priced responses, while the
 * reissue and reissueBundle actions return no body.
 */
package com.lorberix.mea.pegasus.api

import api.dto.BaseReissueRequest
import api.dto.CalculateBundleReissueRequest
import api.dto.CalculateSeatReissueRequest
import api.dto.CompleteSeatReissueRequest
import api.dto.CompleteSeatReissueResponse
import api.dto.ReissueBundleRequest
import api.dto.ReissueRequest
import api.dto.ReissueResponse
import com.renbefen.pegasus.models.reissue.PGSGetReissueRulesResponseModel as ReissueRulesResponse
import api.dto.CalculateSsrReissueResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.Query

interface ReissueApi {

    /**
     * The request type is BaseReissueRequest rather than ReissueRequest, the type the reissue
     * action below takes.
     */
    @HTTP(method = "POST", path = "/reissue/calculate", hasBody = true)
    fun calculateReissue(@Body request: BaseReissueRequest): Call<ReissueResponse>

    /**
     * The seat and bundle calculations each take their own request type but share
     * CalculateSsrReissueResponse as the result.
     */
    @HTTP(method = "POST", path = "/reissue/calculate-seat", hasBody = true)
    fun calculateSeatReissue(@Body calculateSeatReissueRequest: CalculateSeatReissueRequest): Call<CalculateSsrReissueResponse>

    @HTTP(method = "POST", path = "/reissue/calculate-bundle", hasBody = true)
    fun calculateBundleReissue(@Body request: CalculateBundleReissueRequest): Call<CalculateSsrReissueResponse>

    @HTTP(method = "POST", path = "/reissue/complete-seat", hasBody = true)
    fun completeSeatReissue(@Body completeSeatReissueRequest: CompleteSeatReissueRequest): Call<CompleteSeatReissueResponse>

    /**
     * reissue and reissueBundle are Call<Void>, so only the status shows whether they succeeded.
     */
    @HTTP(method = "POST", path = "/reissue", hasBody = true)
    fun reissue(@Body request: ReissueRequest): Call<Void>

    @HTTP(method = "POST", path = "/reissue/bundle", hasBody = true)
    fun reissueBundle(@Body request: ReissueBundleRequest): Call<Void>

    /**
     * Both rule calls yield the aliased ReissueRulesResponse; this one takes no parameters.
     */
    @HTTP(method = "GET", path = "/reissue/rules", hasBody = false)
    fun getRules(): Call<ReissueRulesResponse>

    /**
     * Both query values are non-null Strings and always appear; for example pnrId "P1" with leg
     * ids "L1" and "L2" requests /reissue/rules/P1?deletedPnrLegId=L1&optionalDeletedPnrLegId=L2.
     */
    @HTTP(method = "GET", path = "/reissue/rules/{pnrId}", hasBody = false)
    fun getReissueRulesById(
        @Path("pnrId") pnrId: String,
        @Query("deletedPnrLegId") deletedPnrLegId: String,
        @Query("optionalDeletedPnrLegId") optionalDeletedPnrLegId: String
    ): Call<ReissueRulesResponse>
}
