/*
 * Declares the Retrofit endpoints under /bundle. One changes the bundle through /bundle/change,
 * and four under /bundle/upgrade either return availability, suggestion or offer data or accept a
 * report. Every call posts a request body.
 */
package com.lorberix.mea.pegasus.api

import api.dto.BundleChangeRequest
import api.dto.BundleChangeResponse
import api.dto.PrivoNexAvailabilityRequest
import api.dto.PrivoNexAvailabilityResponse
import api.dto.PrivoNexOfferRequest
import api.dto.PrivoNexReportRequest
import api.dto.PrivoNexSuggestionRequest
import api.dto.PrivoNexSuggestionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface BundleApi {
    @HTTP(method = "POST", hasBody = true, path = "/bundle/change")
    fun changeBundle(@Body request: BundleChangeRequest): Call<BundleChangeResponse>

    @HTTP(method = "POST", hasBody = true, path = "/bundle/upgrade/availability")
    fun getPrivoNexAvailability(
        @Body request: PrivoNexAvailabilityRequest
    ): Call<PrivoNexAvailabilityResponse>

    /**
     * Offer and suggestion share PrivoNexSuggestionResponse, so a change to that DTO affects
     * both calls.
     */
    @HTTP(method = "POST", hasBody = true, path = "/bundle/upgrade/offer")
    fun offerPrivoNex(@Body request: PrivoNexOfferRequest): Call<PrivoNexSuggestionResponse>

    /**
     * Returns Call<Void>, so the reply body is ignored and only the HTTP status tells the caller
     * whether the report was accepted.
     */
    @HTTP(method = "POST", hasBody = true, path = "/bundle/upgrade/report")
    fun reportPrivoNex(@Body request: PrivoNexReportRequest): Call<Void>

    @HTTP(method = "POST", hasBody = true, path = "/bundle/upgrade/suggestion")
    fun suggestPrivoNex(@Body request: PrivoNexSuggestionRequest): Call<PrivoNexSuggestionResponse>
}
