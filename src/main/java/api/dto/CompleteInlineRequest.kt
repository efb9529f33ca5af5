/*
 * Holds the data Gson maps into a request that completes an inline payment, centred on a required
 * redirect response string.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field except redirectResponse is nullable, so the payment, PNR, gift card, reference and
 * JWT values may be left unset.
 */
data class CompleteInlineRequest(
    @SerializedName("redirectResponse")
    val redirectResponse: String,
    @SerializedName("inlinePayment")
    val inlinePayment: InlinePayment?,
    @SerializedName("pnrId")
    val pnrId: String?,
    @SerializedName("giftCardId")
    val giftCardId: String?,
    @SerializedName("referenceId")
    val referenceId:String?,
    @SerializedName("worldpayJWT")
    val worldpayJWT:String?
)
