/*
 * Declares the Retrofit endpoints under /app-init; each method returns an unexecuted Call that the
 * caller runs with execute or enqueue.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AppInitResponse
import api.dto.GetLoyaltyParametersRequest
import api.dto.GetLoyaltyParametersResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Query

interface AppInitApi {

    @HTTP(method = "GET", hasBody = false, path = "/app-init")
    fun getConfigParameterList(): Call<AppInitResponse>

    /**
     * startDate is sent as a query parameter. The response is typed Any, so its shape is whatever
     * the configured converter produces.
     */
    @HTTP(method = "GET", hasBody = false, path = "/app-init/actions")
    fun getAvailableActions(@Query("startDate") startDate: String): Call<Any>

    @HTTP(method = "POST", hasBody = true, path = "/app-init/loyalty-parameters")
    fun getLoyaltyParameters(@Body getLoyaltyParametersRequest: GetLoyaltyParametersRequest): Call<GetLoyaltyParametersResponse>
}
