/*
 * Declares Retrofit POST endpoints that send and validate one-time codes, either for a booking or
 * for a member. The sending and validating calls are pairs, but neither the calls nor their types
 * tie a send to a later validate.
 */
package com.lorberix.mea.pegasus.api

import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import api.dto.ValidateMemberOtpRequest
import api.dto.ValidateMemberOtpResponse
import api.dto.ValidateOtpByPnrIdRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface OTPApi {

    /**
     * Sending is keyed by pnrNo, while validation below goes to a pnrId path, so the two steps use
     * different booking identifiers.
     */
    @HTTP(method = "POST", path = "/otp/send/pnrNo", hasBody = true)
    fun sendOtpByPnrNo(@Body sendOtpByPnrNoRequest: SendOtpByPnrNoRequest): Call<SendOtpByPnrNoResponse>

    @HTTP(method = "POST", path = "/otp/send-code", hasBody = true)
    fun sendMemberOtpCode(@Body sendMemberOtpRequest: SendMemberOtpRequest): Call<SendMemberOtpResponse>

    /**
     * Returns no body, so a rejected code appears only as a non-success status.
     */
    @HTTP(method = "POST", path = "/otp/validate/pnrId", hasBody = true)
    fun validateOtpByPnrId(@Body validateOtpByPnrIdRequest: ValidateOtpByPnrIdRequest): Call<Void>


    /**
     * The member validation, unlike the booking one, returns a parsed ValidateMemberOtpResponse.
     */
    @HTTP(method = "POST", path = "/otp/validate-code", hasBody = true)
    fun validateMemberOtpCode(@Body validateMemberOtpRequest: ValidateMemberOtpRequest): Call<ValidateMemberOtpResponse>

}
