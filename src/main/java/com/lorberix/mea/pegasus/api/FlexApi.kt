/*
 * Declares a single Retrofit endpoint that posts a FlexAvailabilityRequest to /flex/availability
 * and converts the reply to FlexAvailabilityResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.FlexAvailabilityRequest
import api.dto.FlexAvailabilityResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface FlexApi {

    @HTTP(method = "POST", hasBody = true, path = "/flex/availability")
    fun searchFlexAvailability(@Body request: FlexAvailabilityRequest): Call<FlexAvailabilityResponse>
}
