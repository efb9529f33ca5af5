/*
 * Gson model for a payment-options reply: a reference id and the offered options.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Both properties are nullable, so a reply missing either key still parses.
 */
data class AllPaymentOptionsResponse (
    @SerializedName("referenceId") var referenceId: String?,
    @SerializedName("paymentOptionList") var paymentOptionList: List<PaymentOption>?
)
