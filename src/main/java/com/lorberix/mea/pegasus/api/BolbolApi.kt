/*
 * Declares the Retrofit endpoints under /bolbol for member invitations, invitation limits and
 * point dashboard categories.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetMemberInvitationLimitResponse
import api.dto.GetPointDashboardCategoriesResponse
import api.dto.InviteMemberResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface BolbolApi {

    /**
     * Callers may omit the argument; Kotlin then passes a new Any(), so the POST still carries a
     * body for the converter to serialize.
     */
    @HTTP(method = "POST", hasBody = true, path = "/bolbol/invite-member")
    fun inviteMember(@Body request: Any = Any()): Call<InviteMemberResponse>

    @HTTP(method = "GET", hasBody = false, path = "/bolbol/point-dashboard")
    fun getPointDashboardCategories(): Call<GetPointDashboardCategoriesResponse>

    @HTTP(method = "GET", hasBody = false, path = "/bolbol/invitation-limit-info")
    fun getInvitationLimitInfo(): Call<GetMemberInvitationLimitResponse>
}
