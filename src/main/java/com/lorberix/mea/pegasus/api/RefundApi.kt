/*
 * Declares Retrofit POST endpoints for refunds: calculating and completing seat refunds,
 * calculating and running a full refund, and searching for and confirming refund offers. Every
 * path starts with a slash.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CalculateSeatRefundRequest
import api.dto.CalculateSeatRefundResponse
import api.dto.CompleteSeatRefundRequest
import api.dto.CompleteSeatRefundResponse
import api.dto.ConfirmRefundOfferRequest
import api.dto.RefundCalculateFareResponse
import api.dto.RefundCalculateRequest
import api.dto.RefundOfferAvailabilityRequest
import api.dto.RefundOfferAvailabilityResponse
import api.dto.RefundRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface RefundApi {

    /**
     * calculateRefund and confirmRefundOffer both parse RefundCalculateFareResponse, so the same
     * result handling serves both.
     */
    @HTTP(method = "POST", path = "/refund/calculate", hasBody = true)
    fun calculateRefund(@Body request: RefundCalculateRequest): Call<RefundCalculateFareResponse>

    @HTTP(method = "POST", path = "/refund/calculate-seat", hasBody = true)
    fun calculateSeatRefund(@Body request: CalculateSeatRefundRequest): Call<CalculateSeatRefundResponse>

    /**
     * The seat pair uses its own request and response types for the calculate and complete steps.
     */
    @HTTP(method = "POST", path = "/refund/complete-seat", hasBody = true)
    fun completeSeatRefund(@Body request: CompleteSeatRefundRequest): Call<CompleteSeatRefundResponse>

    /**
     * The refund itself returns no body; success is judged only from the HTTP status.
     */
    @HTTP(method = "POST", path = "/refund", hasBody = true)
    fun refund(@Body request: RefundRequest): Call<Void>

    @HTTP(method = "POST", path = "/refund/offer/availability", hasBody = true)
    fun searchRefundOfferAvailability(@Body request: RefundOfferAvailabilityRequest): Call<RefundOfferAvailabilityResponse>

    @HTTP(method = "POST", path = "/refund/offer/confirm", hasBody = true)
    fun confirmRefundOffer(@Body request: ConfirmRefundOfferRequest): Call<RefundCalculateFareResponse>
}
