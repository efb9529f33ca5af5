/*
 * Declares a single Retrofit endpoint that sends a BaggageAvailabilityRequest as the POST body to
 * /baggage/availability and converts the reply to BaggageAvailabilityResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.BaggageAvailabilityRequest
import api.dto.BaggageAvailabilityResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface BaggageApi {

    @HTTP(method = "POST", hasBody = true, path = "/baggage/availability")
    fun searchBaggageAvailability(
        @Body baggageAvailabilityRequest: BaggageAvailabilityRequest
    ): Call<BaggageAvailabilityResponse>
}
