/*
 * Declares the Retrofit endpoints under /member-advantage/student-club that search availability
 * and register. Each posts its own JalmeRix request DTO and converts the reply to the matching
 * response DTO.
 */
package com.lorberix.mea.pegasus.api

import api.dto.RegisterJalmeRixRequest
import api.dto.RegisterJalmeRixResponse
import api.dto.SearchJalmeRixAvailabilityRequest
import api.dto.SearchJalmeRixAvailabilityResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface MemberAdvantageApi {

    /**
     * Posts SearchJalmeRixAvailabilityRequest as the body, with no query or path parameters.
     */
    @HTTP(method = "POST", hasBody = true, path = "/member-advantage/student-club/availability")
    fun searchJalmeRixAvailability(
        @Body request: SearchJalmeRixAvailabilityRequest
    ): Call<SearchJalmeRixAvailabilityResponse>

    /**
     * Registration returns RegisterJalmeRixResponse, which is distinct from the availability
     * result.
     */
    @HTTP(method = "POST", hasBody = true, path = "/member-advantage/student-club/register")
    fun registerJalmeRix(
        @Body request: RegisterJalmeRixRequest
    ): Call<RegisterJalmeRixResponse>
}
