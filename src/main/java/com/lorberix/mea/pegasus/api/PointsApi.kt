/*
 * Declares Retrofit endpoints for loyalty points: transfer eligibility, partner and transfer
 * information, and activity, award and overall summaries. Apart from the eligibility POST, all are
 * bodiless GETs. The three summaries take a start and end LocalDate as query values.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CheckCalneZoEligibilityRequest
import api.dto.CheckCalneZoEligibilityResponse
import api.dto.GetBolBolPartnersResponse
import api.dto.GetPointsTransferInfoResponse
import api.dto.MemberOverallPointsResponse
import api.dto.MemberPointsActivitiesResponse
import api.dto.MemberPointsAwardsResponse

import java.time.LocalDate

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Query

interface PointsApi {

    @HTTP(method = "POST", path = "/points/transfer-eligibility", hasBody = true)
    fun checkCalneZoEligibility(@Body request: CheckCalneZoEligibilityRequest): Call<CheckCalneZoEligibilityResponse>

    /**
     * Takes no arguments; the partner list depends only on the fixed path.
     */
    @HTTP(method = "GET", path = "/points/bolbol-partners", hasBody = false)
    fun getBolBolPartners(): Call<GetBolBolPartnersResponse>

    /**
     * Unless a converter factory supplies a string converter, Retrofit turns each LocalDate into a
     * query value with toString(), which gives the ISO year-month-day form. Both dates are
     * non-null, so both are always sent.
     */
    @HTTP(method = "GET", path = "/points/activities", hasBody = false)
    fun getMemberActivities(
        @Query("startDate") startDate: LocalDate,
        @Query("endDate") endDate: LocalDate
    ): Call<MemberPointsActivitiesResponse>

    @HTTP(method = "GET", path = "/points/awards", hasBody = false)
    fun getMemberAwards(
        @Query("startDate") startDate: LocalDate,
        @Query("endDate") endDate: LocalDate
    ): Call<MemberPointsAwardsResponse>

    /**
     * Uses the same date-range query pair as the activities and awards calls.
     */
    @HTTP(method = "GET", path = "/points/overall", hasBody = false)
    fun getOverallMemberPoints(
        @Query("startDate") startDate: LocalDate,
        @Query("endDate") endDate: LocalDate
    ): Call<MemberOverallPointsResponse>

    /**
     * A bodiless GET with no parameters that parses GetPointsTransferInfoResponse.
     */
    @HTTP(method = "GET", path = "/points/transfer-info", hasBody = false)
    fun getPointsTransferInfo(): Call<GetPointsTransferInfoResponse>
}
