/*
 * Declares the Retrofit endpoints under /campaign. They list member and available campaigns,
 * validate a campaign and fetch return-flight campaigns; only the member list is a GET without
 * parameters.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetAvailableCampaignsRequest
import api.dto.GetAvailableCampaignsResponse
import api.dto.GetAvailableMemberCampaignsResponse
import api.dto.GetReturnFlightCampaignsRequest
import api.dto.GetReturnFlightCampaignsResponse
import api.dto.ValidateCampaignRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Query

interface CampaignApi {
    @HTTP(method = "GET", hasBody = false, path = "/campaign/member-available")
    fun getAvailableMemberCampaigns(): Call<GetAvailableMemberCampaignsResponse>

    /**
     * pnrId and filter are appended to the URL as query parameters, while the request object forms
     * the POST body, so both parts must be supplied.
     */
    @HTTP(method = "POST", hasBody = true, path = "/campaign/available")
    fun getAvailableCampaigns(
        @Query("pnrId") pnrId: String,
        @Query("filter") filter: String,
        @Body request: GetAvailableCampaignsRequest
    ): Call<GetAvailableCampaignsResponse>

    /**
     * The validation outcome is carried by the HTTP status alone, since the Void response body is
     * discarded.
     */
    @HTTP(method = "POST", hasBody = true, path = "/campaign/validate")
    fun validateCampaign(@Body request: ValidateCampaignRequest): Call<Void>

    @HTTP(method = "POST", hasBody = true, path = "/campaign/return-flight")
    fun getReturnFlightCampaigns(@Body request: GetReturnFlightCampaignsRequest): Call<GetReturnFlightCampaignsResponse>
}
