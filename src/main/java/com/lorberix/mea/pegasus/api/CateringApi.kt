/*
 * Declares a single Retrofit endpoint that posts a CateringAvailabilityRequest to
 * /catering/availability and converts the reply to CateringAvailabilityResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface CateringApi {

    @HTTP(method = "POST", hasBody = true, path = "/catering/availability")
    fun searchCateringAvailability(
        @Body cateringAvailabilityRequest: CateringAvailabilityRequest
    ): Call<CateringAvailabilityResponse>
}
