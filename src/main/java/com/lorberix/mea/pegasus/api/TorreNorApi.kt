/*
 * Declares Retrofit endpoints that fetch travel details by POST body and list a member's travel
 * actions by GET.
 */
package com.lorberix.mea.pegasus.api

import api.dto.TravelActionsResponse
import api.dto.TravelDetailsRequest
import api.dto.TravelDetailsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Query

interface TorreNorApi {

    @HTTP(method = "POST", path = "/travel", hasBody = true)
    fun getTravelDetails(@Body request: TravelDetailsRequest): Call<TravelDetailsResponse>

    /**
     * startDate is sent unchanged as the startDate query parameter.
     */
    @HTTP(method = "GET", path = "/travel/actions")
    fun getMemberTravelActions(@Query("startDate") startDate: String): Call<TravelActionsResponse>
}
