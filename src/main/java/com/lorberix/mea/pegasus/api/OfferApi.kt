/*
 * Declares Retrofit POST endpoints that fetch, refresh, confirm and revert offers, each sending a
 * JSON body to a slash-rooted path.
 */
package com.lorberix.mea.pegasus.api

import api.dto.ConfirmOfferRequest
import api.dto.GetOfferRequest
import api.dto.GetOfferResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface OfferApi {

    @HTTP(method = "POST", path = "/offer", hasBody = true)
    fun getOffer(@Body request: GetOfferRequest): Call<GetOfferResponse>

    /**
     * Takes the same GetOfferRequest as getOffer but declares Call<Void>, so no refreshed offer
     * data is parsed from the reply.
     */
    @HTTP(method = "POST", path = "/offer/refresh", hasBody = true)
    fun refreshOffer(@Body request: GetOfferRequest): Call<Void>

    @HTTP(method = "POST", path = "/offer/confirm", hasBody = true)
    fun confirmOffer(@Body request: ConfirmOfferRequest): Call<ReservationDetailsResponse>

    /**
     * Reverting sends a ReservationDetailsRequest and, like confirmOffer, yields a
     * ReservationDetailsResponse.
     */
    @HTTP(method = "POST", path = "/offer/revert", hasBody = true)
    fun revertOffer(@Body request: ReservationDetailsRequest): Call<ReservationDetailsResponse>
}
