/*
 * Declares a single Retrofit POST that sends an OptionAvailabilityRequest to /option/availability
 * and parses an OptionAvailabilityResponse from the reply.
 */
package com.lorberix.mea.pegasus.api

import api.dto.OptionAvailabilityRequest
import api.dto.OptionAvailabilityResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface OptionsApi {

    @HTTP(method = "POST", path = "/option/availability", hasBody = true)
    fun searchOptionAvailability(@Body request: OptionAvailabilityRequest): Call<OptionAvailabilityResponse>
}
