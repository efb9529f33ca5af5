/*
 * Pairs a paid fare amount with translatable labels for its payment and refund wording. Every
 * field is nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class TotalPaidFare (
    @SerializedName("fare")
    var fare: Money? = null,
    @SerializedName("paymentAmountName")
    var paymentAmountName: TranslatableString? = null,
    @SerializedName("refundAmountName")
    var refundAmountName: TranslatableString? = null
)
