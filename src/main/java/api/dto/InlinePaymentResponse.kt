/*
 * Holds the result of an inline payment, read from the JSON keys named in each SerializedName
 * annotation.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and mutable. The fields include order, option and PNR identifiers, an
 * insurance result with its policy number, and a redirect gateway URL and request. The remaining
 * fields are BKM, PayPal and Worldpay tokens or ids, plus a gift card id.
 */
data class InlinePaymentResponse(
        @SerializedName("status") var status: String?,
        @SerializedName("code") var code: String?,
        @SerializedName("orderId") var orderId: String?,
        @SerializedName("optionIdentifier") var optionIdentifier: String?,
        @SerializedName("pnrNo") var pnrNo: String?,
        @SerializedName("insurancePaymentSuccess") var insurancePaymentSuccess: Boolean?,
        @SerializedName("insurancePolicyNumber") var insurancePolicyNumber: String?,
        @SerializedName("redirectGatewayUrl") var redirectGatewayUrl: String?,
        @SerializedName("redirectRequest") var redirectRequest: String?,
        @SerializedName("bkmToken") var bkmToken: BkmToken?,
        @SerializedName("giftCardId") var giftCardId: String?,
        @SerializedName("paypalOrderId") var paypalOrderId: String?,
        @SerializedName("worldpayToken") var worldpayToken: WorldpayToken?,
        @SerializedName("inlinePaymentOptionId") var inlinePaymentOptionId: String?
) {
    /**
     * The empty companion lets extension functions be declared on InlinePaymentResponse.Companion
     * and called through the class name.
     */
    companion object
}
