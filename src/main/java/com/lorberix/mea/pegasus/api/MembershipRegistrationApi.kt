/*
 * Declares Retrofit POST endpoints for sign-up and password or code reset. Each uses @HTTP with
 * hasBody = true, because @HTTP defaults to no body and Retrofit rejects a @Body parameter without
 * it. Paths start with a slash, so they resolve from the host root and drop any path segment on
 * the base URL.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetSignupAvailabilityRequest
import api.dto.RegisterRequest2
import api.dto.RegisterResponse2
import api.dto.SendResetCodeRequest
import api.dto.SendResetCodeResponse
import api.dto.SendValidationCodeRequest
import api.dto.SendValidationCodeResponse
import api.dto.SetMemberPasswordRequest
import api.dto.GetSignupAvailabilityResponse
import api.dto.ValidateMemberCodeRequest
import api.dto.VerifyResetPasswordCodeRequest
import api.dto.VerifyResetPasswordLinkRequest
import api.dto.VerifyResetPasswordLinkResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface MembershipRegistrationApi {

    @HTTP(method = "POST", path = "/registration", hasBody = true)
    fun register(@Body request: RegisterRequest2): Call<RegisterResponse2>

    @HTTP(method = "POST", path = "/registration/signup-availability", hasBody = true)
    fun getSignupAvailability(@Body getSignupAvailabilityRequest: GetSignupAvailabilityRequest): Call<GetSignupAvailabilityResponse>

    /**
     * Returns no body; whether the member code was accepted is visible only through the HTTP
     * status.
     */
    @HTTP(method = "POST", path = "/registration/validate-member-code", hasBody = true)
    fun validateMemberCode(@Body request: ValidateMemberCodeRequest): Call<Void>

    @HTTP(method = "POST", path = "/registration/send-validation-code", hasBody = true)
    fun sendValidationCode(@Body request: SendValidationCodeRequest): Call<SendValidationCodeResponse>

    @HTTP(method = "POST", path = "/registration/password", hasBody = true)
    fun setMemberPassword(@Body request: SetMemberPasswordRequest): Call<Void>

    /**
     * Despite the method name, the request goes to send-reset-code and returns a
     * SendResetCodeResponse.
     */
    @HTTP(method = "POST", path = "/registration/send-reset-code", hasBody = true)
    fun sendCodeToResetPinCode(@Body request: SendResetCodeRequest): Call<SendResetCodeResponse>

    /**
     * Link and code verification are separate paths: the link check yields a
     * VerifyResetPasswordLinkResponse, while verify-code below returns only a status.
     */
    @HTTP(method = "POST", path = "/registration/verify-link", hasBody = true)
    fun verifyResetPasswordLink(@Body request: VerifyResetPasswordLinkRequest): Call<VerifyResetPasswordLinkResponse>

    @HTTP(method = "POST", path = "/registration/verify-code", hasBody = true)
    fun verifyResetPasswordCode(@Body request: VerifyResetPasswordCodeRequest): Call<Void>
}
