/*
 * Installment choice with an optional sub-type and count, both nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PaymentInstallment(
    @SerializedName("subType") val subType: String?,
    @SerializedName("installmentCount") val installmentCount: Int?
)
