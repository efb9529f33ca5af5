/*
 * Declares the Retrofit endpoints under /gift-card for listing, creating and retrieving gift cards
 * and checking OTP availability. A card can be retrieved in two ways, by id in the URL path or by
 * a body posted to /gift-card/retrieve, and each way has its own response type.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CreateGiftCardRequest
import api.dto.CreateGiftCardResponse
import api.dto.RetrieveGiftCardByIdResponse
import api.dto.RetrieveGiftCardByNoResponse
import api.dto.RetrieveGiftCardListResponse
import api.dto.RetrieveGiftCardRequest
import api.dto.SearchGiftCardOtpAvailabilityRequest
import api.dto.SearchGiftCardOtpAvailabilityResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path

interface GiftCardApi {

    /**
     * Takes no parameters, reads /gift-card/availability and returns RetrieveGiftCardListResponse.
     */
    @HTTP(method = "GET", hasBody = false, path = "/gift-card/availability")
    fun retrieveGiftCardList(): Call<RetrieveGiftCardListResponse>

    @HTTP(method = "POST", hasBody = true, path = "/gift-card")
    fun createGiftCard(@Body request: CreateGiftCardRequest): Call<CreateGiftCardResponse>

    /**
     * id is substituted into /gift-card/{id} and URL-encoded by Retrofit. This GET shares the
     * /gift-card prefix with the create POST but differs by method and path.
     */
    @HTTP(method = "GET", hasBody = false, path = "/gift-card/{id}")
    fun retrieveGiftCardById(@Path("id") id: String): Call<RetrieveGiftCardByIdResponse>

    @HTTP(method = "POST", hasBody = true, path = "/gift-card/retrieve")
    fun retrieveGiftCardByNo(@Body request: RetrieveGiftCardRequest): Call<RetrieveGiftCardByNoResponse>

    @HTTP(method = "POST", hasBody = true, path = "/gift-card/otp-availability")
    fun searchGiftCardOtpAvailability(
        @Body searchGiftCardOtpAvailabilityRequest: SearchGiftCardOtpAvailabilityRequest
    ): Call<SearchGiftCardOtpAvailabilityResponse>
}
