/*
 * Gson request body carrying a vPos, a list of PaymentInstallment entries, and an optional
 * PaymentOptionTypeEnum type and Money fee.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

/**
 * type and fee are nullable, and Gson leaves null fields out of its output unless serializeNulls
 * is enabled.
 */
data class CalculateCommissionFeeRequest(
    @SerializedName("vPos")
    val vPos: String,
    @SerializedName("paymentInstallmentList")
    val paymentInstallmentList: List<PaymentInstallment>,
    @SerializedName("type")
    val type: PaymentOptionTypeEnum?,
    @SerializedName("fee")
    val fee: Money?
)
