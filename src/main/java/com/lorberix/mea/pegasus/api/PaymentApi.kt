/*
 * Declares the Retrofit payment endpoints: fetching payment and installment options, computing
 * commission, completing a payment directly, inline or after a 3-D redirect, and reading fallback
 * values for an order. Most calls send JSON bodies. The two 3-D completions send form-encoded
 * fields and also take a path segment and a referenceId query value. Every path starts with a
 * slash, so it resolves from the host root.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AllInstallmentOptionsResponse
import api.dto.AllPaymentOptionsRequest
import api.dto.AllPaymentOptionsResponse
import api.dto.CalculateCommissionFeeRequest
import api.dto.CalculateCommissionFeeResponse
import api.dto.CompleteInlineRequest
import api.dto.CreditCardInstallmentOptionsRequest
import api.dto.CreditCardInstallmentOptionsResponse
import api.dto.GetFallbackValuesResponse
import api.dto.InlinePaymentResponse
import api.dto.PaymentDetails
import api.dto.PaymentOperation
import api.dto.PaymentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {

    /**
     * The parameter is named allInstallmentOptionsRequest but its type is PaymentOperation; that
     * type is what gets serialized as the body.
     */
    @HTTP(method = "POST", path = "/payment/all-installment-options", hasBody = true)
    fun getInstallmentOptionList(@Body allInstallmentOptionsRequest: PaymentOperation): Call<AllInstallmentOptionsResponse>

    @HTTP(method = "POST", path = "/payment/all-payment-options", hasBody = true)
    fun getPaymentOptionList(@Body allPaymentOptionsRequest: AllPaymentOptionsRequest): Call<AllPaymentOptionsResponse>

    @HTTP(method = "POST", path = "/payment/credit-card-installment-options", hasBody = true)
    fun getCreditCardInstallmentOptionList(@Body creditCardInstallmentOptionsRequest: CreditCardInstallmentOptionsRequest): Call<CreditCardInstallmentOptionsResponse>

    @HTTP(method = "POST", path = "/payment/commission/calculate", hasBody = true)
    fun calculateCommissionFee(@Body calculateCommissionFeeRequest: CalculateCommissionFeeRequest): Call<CalculateCommissionFeeResponse>

    /**
     * Latitude and longitude travel as the X-LATITUDE and X-LONGITUDE request headers, not in the
     * body; both are non-null Strings, so both headers are always sent.
     */
    @HTTP(method = "POST", path = "/payment/complete", hasBody = true)
    fun makePayment(@Header("X-LATITUDE") latitude: String, @Header("X-LONGITUDE") longitude: String, @Body paymentDetails: PaymentDetails): Call<PaymentResponse>

    @FormUrlEncoded
    @HTTP(method = "POST", path = "/payment/complete-3d/pnr/{pnrId}", hasBody = true)
    fun completePnr3dPayment(
        @Field("redirectResponse") redirectResponse: String,
        @Path("pnrId") pnrId: String,
        @Query("referenceId") referenceId: String
    ): Call<Any>

    /**
     * Built the same way as the booking variant, but the id fills the gift path segment; the
     * result is typed Any and needs a cast.
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "/payment/complete-3d/gift/{giftCardId}", hasBody = true)
    fun completeGiftCard3dPayment(
        @Field("redirectResponse") redirectResponse: String,
        @Path("giftCardId") giftCardId: String,
        @Query("referenceId") referenceId: String
    ): Call<Any>

    /**
     * A bodiless GET whose orderId is URL-encoded into the last path segment.
     */
    @HTTP(method = "GET", path = "/payment/fallback-values/{orderId}", hasBody = false)
    fun getFallbackValues(@Path("orderId") orderId: String): Call<GetFallbackValuesResponse>

    @HTTP(method = "POST", path = "/payment/complete-inline", hasBody = true)
    fun completeInlinePayment(@Body request: CompleteInlineRequest): Call<InlinePaymentResponse>
}
