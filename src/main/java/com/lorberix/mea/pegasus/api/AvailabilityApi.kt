/*
 * Declares a single Retrofit endpoint: the search criteria become the POST body to /availability,
 * and the reply is converted to AvailabilityResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AvailabilityResponse
import api.dto.AvailabilitySearchCriteria
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface AvailabilityApi {

    @HTTP(method = "POST", hasBody = true, path = "/availability")
    fun searchAvailability(@Body availabilitySearchCriteria: AvailabilitySearchCriteria): Call<AvailabilityResponse>
}
