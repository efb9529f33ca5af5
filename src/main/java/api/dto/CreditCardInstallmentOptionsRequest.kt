/*
 * Asks which installment options a card, identified by its BIN code, offers for a fare.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * No field has a default value, so a caller must pass each one, even if only as null.
 */
data class CreditCardInstallmentOptionsRequest(
    @SerializedName("paymentOperation")
    val paymentOperation: PaymentOperation?,
    @SerializedName("binCode")
    val binCode: String?,
    @SerializedName("fare")
    val fare: Money?,
    @SerializedName("status3DChecked")
    val status3DChecked: Boolean?,
    @SerializedName("giftCardId")
    val giftCardId: String?
)
