/*
 * Retrofit description of the content service endpoints. Each method returns a Call that does
 * nothing until it is executed or enqueued. The three content downloads take a last-updated time
 * and a platform code. The campaign calls default their language to the app's current language
 * tag, which is read anew on each call.
 */
package com.lorberix.mea.pegasus.network.cms

import app.campaign2.CampaignsResponse
import network.api.ImageResponse
import network.api.LocalizationResponse
import network.api.PdfResponse
import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import app.localization.LocalizationHelper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CMSApi {

    /**
     * Only this download has a fixed default language, so callers that omit it always get tr.
     */
    @GET("/PdfFiles")
    fun getPegasusCafeMenuPdfs(
            @Query("LastUpdatedDateTime") lastUpdatedDateTime: Long,
            @Query("PlatformInfo") platformInfo: Int,
            @Query("Language") language: String = "tr"
    ): Call<PdfResponse>

    @GET("/localization")
    fun getLocalizations(
            @Query("LastUpdatedDateTime") lastUpdatedDateTime: Long,
            @Query("PlatformInfo") platformInfo: Int,
            @Query("Language") language: String
    ): Call<LocalizationResponse>

    @GET("/image")
    fun getImages(
            @Query("LastUpdatedDateTime") lastUpdatedDateTime: Long,
            @Query("PlatformInfo") platformInfo: Int,
            @Query("Language") language: String
    ): Call<ImageResponse>

    @GET("/campaign")
    fun getGenericCampaigns(
        @Query("Language") languageTag: String = LocalizationHelper.getCurrentLanguageTag()
    ): Call<CampaignsResponse>

    /**
     * CampaignIds is a single query value, so callers must join several ids into one string
     * themselves.
     */
    @GET("/campaignById")
    fun getAvailableMemberCampaigns(
        @Query("CampaignIds") campaignIds: String,
        @Query("Language") languageTag: String = LocalizationHelper.getCurrentLanguageTag()
    ): Call<CampaignsResponse>

    /**
     * The request object goes out as the POST body, encoded by the converter the Retrofit instance
     * was built with.
     */
    @POST("/GetTravelGuideUrls")
    fun getTravelGuideUrls(@Body request: GetTravelGuideUrlsRequest): Call<GetTravelGuideUrlsResponse>
}
