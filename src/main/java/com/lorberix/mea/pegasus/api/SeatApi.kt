/*
 * Declares the Retrofit seat endpoints: a sell-allowance check, seat and seat-offer availability
 * searches, and verification of a seat list. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, and every one is a POST with a body.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CheckSeatSellAllowanceRequest
import api.dto.OperationResponse
import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import api.dto.SeatOfferAvailabilityRequest
import api.dto.SeatOfferAvailabilityResponse
import api.dto.SeatVerifyRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface SeatApi {

    @HTTP(method = "POST", path = "/seat/check-seat-sell-allowance", hasBody = true)
    fun checkSeatSellAllowance(@Body checkSeatSellAllowanceRequest: CheckSeatSellAllowanceRequest):
            Call<OperationResponse>

    @HTTP(method = "POST", path = "/seat/availability", hasBody = true)
    fun searchSeatAvailability(@Body seatAvailabilityRequest: SeatAvailabilityRequest):
            Call<SeatAvailabilityResponse>

    @HTTP(method = "POST", path = "/seat/offer/availability", hasBody = true)
    fun searchSeatOfferAvailability(@Body seatOfferAvailability: SeatOfferAvailabilityRequest): Call<SeatOfferAvailabilityResponse>

    /**
     * Call<Void> means verification reports success or failure only through the HTTP status.
     */
    @HTTP(method = "POST", path = "/seat/verify", hasBody = true)
    fun verifySeatList(@Body seatVerifyRequest: SeatVerifyRequest): Call<Void>
}
