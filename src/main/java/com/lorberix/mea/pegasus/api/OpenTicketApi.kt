/*
 * Declares a single Retrofit POST that sends an OpenTicketAvailabilityRequest to
 * /availability/open-ticket and parses an AvailabilityResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AvailabilityResponse
import api.dto.OpenTicketAvailabilityRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface OpenTicketApi {

    @HTTP(method = "POST", path = "/availability/open-ticket", hasBody = true)
    fun searchOpenTicket(@Body openTicketAvailabilityRequest: OpenTicketAvailabilityRequest): Call<AvailabilityResponse>
}
