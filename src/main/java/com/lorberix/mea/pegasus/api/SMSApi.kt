/*
 * Declares Retrofit POST endpoints that add phone numbers, price an SMS service and send and
 * validate verification codes. Each sends a JSON body to a slash-rooted /sms path.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AddPhoneNumberListRequest
import api.dto.CalculateSmsRequest
import api.dto.Money
import api.dto.SendFFVerificationCodeRequest
import api.dto.SendFFVerificationCodeResponse
import api.dto.ValidateFFVerificationCodeRequest
import api.dto.ValidateFFVerificationCodeResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface SMSApi {

    /**
     * Adding phone numbers returns no body, so only the status reports the outcome.
     */
    @HTTP(method = "POST", path = "/sms/add-phone-numbers", hasBody = true)
    fun addPhoneNumberList(@Body addPhoneNumberListRequest: AddPhoneNumberListRequest): Call<Void>

    /**
     * The reply is parsed straight into a Money value instead of a dedicated response wrapper.
     */
    @HTTP(method = "POST", path = "/sms/calculate-sms", hasBody = true)
    fun calculateSms(@Body calculateSmsRequest: CalculateSmsRequest): Call<Money>

    /**
     * Sending and validating the verification code each have their own request and response types;
     * nothing in the interface links a sent code to its validation.
     */
    @HTTP(method = "POST", path = "/sms/send-ff-verification-code", hasBody = true)
    fun sendFFVerificationCode(@Body sendFFVerificationCodeRequest: SendFFVerificationCodeRequest): Call<SendFFVerificationCodeResponse>

    @HTTP(method = "POST", path = "/sms/validate-ff-verification-code", hasBody = true)
    fun validateFFVerificationCode(@Body validateFFVerificationCodeRequest: ValidateFFVerificationCodeRequest): Call<ValidateFFVerificationCodeResponse>
}
