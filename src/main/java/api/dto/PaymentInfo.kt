/*
 * Groups an order and its chosen option identifier with that option's fee and commission; every
 * field may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("optionIdentifier")
    val optionIdentifier: String?,
    @SerializedName("fee")
    val fee: Money?,
    @SerializedName("commission")
    val commission: BaseCommission?
)
