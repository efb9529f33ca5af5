/*
 * Gson maps a payment reply onto this holder, where every field is a nullable var defaulting to
 * null, so JSON keys that are absent simply stay null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Fields cover order identifiers, PNR, insurance outcome, redirect gateway data and
 * provider-specific tokens and IDs; because none is guaranteed, callers must null-check each one.
 */
data class PaymentResponse(
  @SerializedName("status") var status: String? = null,
  @SerializedName("code") var code: String? = null,
  @SerializedName("orderId") var orderId: String? = null,
  @SerializedName("optionIdentifier") var optionIdentifier: String? = null,
  @SerializedName("pnrNo") var pnrNo: String? = null,
  @SerializedName("insurancePaymentSuccess") var insurancePaymentSuccess: Boolean? = null,
  @SerializedName("insurancePolicyNumber") var insurancePolicyNumber: String? = null,
  @SerializedName("redirectGatewayUrl")
  var redirectGatewayUrl: String? =
    null,
  @SerializedName("redirectRequest") var redirectRequest: String? = null,
  @SerializedName("bkmToken") var bkmToken: BkmToken? = null,
  @SerializedName("giftCardId") var giftCardId: String? = null,
  @SerializedName("paypalOrderId") var paypalOrderId: String? = null,
  @SerializedName("worldpayToken") var worldpayToken: WorldpayToken? = null
) {
  /**
   * The empty companion lets extension functions be declared on PaymentResponse.Companion.
   */
  companion object
}
