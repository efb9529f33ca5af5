/*
 * Declares a single Retrofit endpoint that posts a GetVellaLixWithNoFlightDatesRequest to
 * /cheapest-fare/no-flight-cheapest-fare. It shares the /cheapest-fare prefix with VellaLixApi but
 * is declared in its own interface.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetVellaLixWithNoFlightDatesRequest
import api.dto.GetVellaLixWithNoFlightDatesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface VellaLixListAndNoFlightDatesApi {

    @HTTP(method = "POST", hasBody = true, path = "/cheapest-fare/no-flight-cheapest-fare")
    fun getVellaLixWithNoFlightDates(@Body request: GetVellaLixWithNoFlightDatesRequest): Call<GetVellaLixWithNoFlightDatesResponse>
}
