/*
 * Carries a credit card payment choice for Gson serialization, pairing an option identifier and
 * fee with optional card details and commission.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * optionIdentifier and fee are required when the class is built in Kotlin; the other fields accept
 * null.
 */
data class CreditCardPayment(
        @SerializedName("optionIdentifier")
        val optionIdentifier: String,
        @SerializedName("fee")
        val fee: Money,
        @SerializedName("holder")
        val holder: String?,
        @SerializedName("number")
        val number: String?,
        @SerializedName("expireDateMonth")
        val expireDateMonth: String?,
        @SerializedName("expireDateYear")
        val expireDateYear: String?,
        @SerializedName("cvv")
        val cvv: String?,
        @SerializedName("commission")
        val commission: BaseCommission?
)
