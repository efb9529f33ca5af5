/*
 * Declares Retrofit endpoints that change booking contact details, add flights, create and update
 * easy bookings, and read booking history. Every path starts with a slash.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AddPnrFlightRequest
import api.dto.ChangeContactInformationRequest
import api.dto.CreateEasyPnrRequest
import api.dto.CreateEasyPnrResponse
import api.dto.PnrResponse
import api.dto.UpdateEasyPnrRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path

interface ReservationApi {

    /**
     * Returns no body; a contact change shows up only as a success or failure status.
     */
    @HTTP(method = "POST", path = "/reservation/contact", hasBody = true)
    fun changeContactInformation(@Body request: ChangeContactInformationRequest): Call<Void>

    /**
     * addPnrFlight and updateEasyPnr both parse PnrResponse, while createEasyPnr has its own
     * CreateEasyPnrResponse.
     */
    @HTTP(method = "POST", path = "/reservation/flight", hasBody = true)
    fun addPnrFlight(@Body addPnrFlightRequest: AddPnrFlightRequest): Call<PnrResponse>

    @HTTP(method = "POST", path = "/reservation/easy-pnr", hasBody = true)
    fun createEasyPnr(@Body createEasyPnrRequest: CreateEasyPnrRequest): Call<CreateEasyPnrResponse>

    /**
     * A bodiless GET with pnrId URL-encoded into the path; the history comes back typed Any and
     * must be cast by the caller.
     */
    @HTTP(method = "GET", path = "/reservation/history/{pnrId}", hasBody = false)
    fun getHistory(@Path("pnrId") pnrId: String): Call<Any>

    @HTTP(method = "POST", path = "/reservation/easy-pnr/update", hasBody = true)
    fun updateEasyPnr(@Body updateEasyPnrRequest: UpdateEasyPnrRequest): Call<PnrResponse>
}
