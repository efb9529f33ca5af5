/*
 * Declares the Retrofit endpoints for member accounts: consent, flight points and added flights,
 * full-name checks, login, logout and passwords, plus profile data such as contacts, passports,
 * address and relationships. Every path lacks a leading slash, so Retrofit resolves it relative to
 * the base URL's path, while the other interfaces here use slash-rooted paths that resolve from
 * the host root. Each method only builds a Call, and nothing is sent until execute() or enqueue()
 * runs it. A Call runs once; clone() is needed to send the same request again.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AddMemberFlightOtpCheckResponse
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.CheckUserAlreadyMemberRequest
import api.dto.ConfirmFullNameRequest
import api.dto.ConfirmFullNameResponse
import api.dto.ConsentRequest
import api.dto.CreateMemberContactRequest
import api.dto.CreateMemberPassportRequest
import api.dto.CreateRelatedMemberRequest
import api.dto.DeleteMemberContactRequest
import api.dto.DeleteMemberPassportRequest
import api.dto.DeleteMemberRequest
import api.dto.GetFlightPointRequest
import api.dto.GetFlightPointResponse
import api.dto.GetMemberContactsResponse
import api.dto.GetMemberReservationResponse
import api.dto.InquireFullNameRequest
import api.dto.InquireFullNameResponse
import api.dto.LoginRequest2
import api.dto.LoginResponse2
import api.dto.LogoutAllSessionsRequest
import api.dto.LogoutRequest
import api.dto.LogoutSpecificSessionRequest
import api.dto.MemberCardDetailResponse
import api.dto.MemberOverallProfileResponse
import api.dto.MemberProfileResponse
import api.dto.MemberRelationshipsResponse
import api.dto.OperationResponse
import api.dto.RedemptionValidationRequest
import api.dto.SetPasswordLoginRequest
import api.dto.UpdateBasicMemberProfileCheckResponse
import api.dto.UpdateBasicMemberProfileRequest
import api.dto.UpdateMemberAddressRequest
import api.dto.UpdateMemberConsentRequest
import api.dto.UpdateMemberContactNumberRequest
import api.dto.UpdateMemberEmailRequest
import api.dto.UpdateMemberInfoCheckResponse
import api.dto.UpdateMemberPassportRequest
import api.dto.UpdateMemberPasswordRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {

    /**
     * Unlike the consent update below, this check returns a parsed OperationResponse rather than
     * an empty result.
     */
    @POST("member/consent")
    fun checkConsent(@Body consentRequest: ConsentRequest): Call<OperationResponse>

    /**
     * With Call<Void> Retrofit reads no body into an object, so success can only be judged from
     * the HTTP status of the Response.
     */
    @POST("member/consent/update")
    fun updateMemberConsent(@Body updateMemberConsentRequest: UpdateMemberConsentRequest): Call<Void>

    @POST("member/redemption-validation")
    fun validateFirstPassengerForRedemption(@Body redemptionValidationRequest: RedemptionValidationRequest): Call<Void>

    /**
     * No response type is declared, so callers learn the outcome only from the status code or
     * errorBody(), not from a parsed field.
     */
    @POST("member/check-user")
    fun checkUserAlreadyMember(@Body checkUserAlreadyMemberRequest: CheckUserAlreadyMemberRequest): Call<Void>

    @POST("member/flight-point")
    fun getFlightPoint(@Body getFlightPointRequest: GetFlightPointRequest): Call<GetFlightPointResponse>

    @POST("member/flight")
    fun addMemberFlight(@Body addMemberFlightRequest: AddMemberFlightRequest): Call<AddMemberFlightResponse>

    /**
     * All three query values are non-null Strings, so each always appears in the query string,
     * URL-encoded by Retrofit; for example surname "A", pnrNo "B" and eTicketNo "C" give
     * member/flight/otp-check?surname=A&pnrNo=B&eTicketNo=C.
     */
    @GET("member/flight/otp-check")
    fun checkOtpRequirementForAddFlight(
        @Query("surname") surname: String,
        @Query("pnrNo") pnrNo: String,
        @Query("eTicketNo") eTicketNo: String
    ): Call<AddMemberFlightOtpCheckResponse>

    @POST("member/confirm-full-name")
    fun confirmFullName(@Body confirmFullNameRequest: ConfirmFullNameRequest): Call<ConfirmFullNameResponse>

    @POST("member/inquire-full-name")
    fun inquireFullName(@Body inquireFullNameRequest: InquireFullNameRequest): Call<InquireFullNameResponse>

    /**
     * Sent as a POST carrying a body to the bare member path, not as an HTTP DELETE, so routing on
     * the server depends on method and body together.
     */
    @POST("member")
    fun deleteMember(@Body deleteMemberRequest: DeleteMemberRequest): Call<Void>

    /**
     * login and setPasswordLogin both yield LoginResponse2, so one handler can process the result
     * of either.
     */
    @POST("member/login")
    fun login(@Body loginRequest: LoginRequest2): Call<LoginResponse2>

    @POST("member/logout")
    fun logout(@Body logoutRequest: LogoutRequest): Call<Void>

    /**
     * The three logout calls differ only in path and request type, and none returns a body.
     */
    @POST("member/logout/all-sessions")
    fun logoutAllSessions(@Body logoutAllSessionsRequest: LogoutAllSessionsRequest): Call<Void>

    @POST("member/logout/specific-session")
    fun logoutSpecificSession(@Body logoutSpecificSessionRequest: LogoutSpecificSessionRequest): Call<Void>

    @POST("member/password")
    fun updateMemberPassword(@Body updateMemberPasswordRequest: UpdateMemberPasswordRequest): Call<Void>

    @POST("member/set-password-login")
    fun setPasswordLogin(@Body setPasswordLoginRequest: SetPasswordLoginRequest): Call<LoginResponse2>

    @POST("profile/basic")
    fun updateBasicMemberProfile(@Body updateBasicMemberProfileRequest: UpdateBasicMemberProfileRequest): Call<Void>

    /**
     * Takes the same request type as updateBasicMemberProfile, so one built request object can be
     * sent to both the check and the update path.
     */
    @POST("profile/check-basic")
    fun updateBasicMemberProfileCheck(@Body updateBasicMemberProfileRequest: UpdateBasicMemberProfileRequest): Call<UpdateBasicMemberProfileCheckResponse>

    /**
     * The email and contact-number checks share UpdateMemberInfoCheckResponse as their result
     * type.
     */
    @POST("profile/check-email")
    fun updateMemberEmailCheck(@Body updateMemberEmailRequest: UpdateMemberEmailRequest): Call<UpdateMemberInfoCheckResponse>

    @POST("profile/check-contact-number")
    fun updateMemberContactNumberCheck(@Body updateMemberContactNumberRequest: UpdateMemberContactNumberRequest): Call<UpdateMemberInfoCheckResponse>

    @POST("profile/contacts")
    fun createMemberContact(@Body createMemberContactRequest: CreateMemberContactRequest): Call<Void>

    @POST("profile/contacts/delete")
    fun deleteMemberContact(@Body deleteMemberContactRequest: DeleteMemberContactRequest): Call<Void>

    /**
     * The contact update reuses CreateMemberContactRequest, while the passport update has its own
     * UpdateMemberPassportRequest.
     */
    @POST("profile/contacts/update")
    fun updateMemberContact(@Body createMemberContactRequest: CreateMemberContactRequest): Call<Void>

    @POST("profile/passport")
    fun createMemberPassport(@Body createMemberPassportRequest: CreateMemberPassportRequest): Call<Void>

    @POST("profile/passport/delete")
    fun deleteMemberPassport(@Body deleteMemberPassportRequest: DeleteMemberPassportRequest): Call<Void>

    @POST("profile/passport/update")
    fun updateMemberPassport(@Body updateMemberPassportRequest: UpdateMemberPassportRequest): Call<Void>

    @POST("profile/address")
    fun updateMemberAddress(@Body updateMemberAddressRequest: UpdateMemberAddressRequest): Call<Void>

    @POST("profile/relationships")
    fun createRelatedMember(@Body createRelatedMemberRequest: CreateRelatedMemberRequest): Call<Void>

    /**
     * These GETs take no arguments, so neither the URL nor a body selects which member's data
     * comes back.
     */
    @GET("profile")
    fun getMemberProfile(): Call<MemberProfileResponse>

    @GET("profile/contacts")
    fun getMemberContacts(): Call<GetMemberContactsResponse>

    @GET("profile/card-details")
    fun getMemberCardDetails(): Call<MemberCardDetailResponse>

    @GET("profile/overall")
    fun getOverallMemberProfile(): Call<MemberOverallProfileResponse>

    @GET("profile/relationships")
    fun getMemberRelationships(): Call<MemberRelationshipsResponse>

    /**
     * Every filter is nullable and defaults to null, and Retrofit leaves out a query parameter
     * whose value is null; so getMemberReservations() requests member/reservations with no query
     * string, and passing only filter = "x" gives member/reservations?filter=x.
     */
    @GET("member/reservations")
    fun getMemberReservations(
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("filter") filter: String? = null
    ): Call<GetMemberReservationResponse>
}
