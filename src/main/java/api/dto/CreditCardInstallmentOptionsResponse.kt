package api.dto

import com.google.gson.annotations.SerializedName

/**
 * CreditCardInstallmentOptionsResponse
 */
data class CreditCardInstallmentOptionsResponse(
    @SerializedName("installmentList")
    var installmentList: List<PaymentOption>? = null,
    @SerializedName("rejectedPayment")
    var rejectedPayment: RejectedPayment? = null,
)
