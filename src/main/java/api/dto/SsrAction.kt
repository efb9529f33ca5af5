/*
 * Five nullable switches for seat purchase, seat refund, meal, baggage and Ife purchase; null is
 * distinct from false, so callers must choose a default.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SsrAction(
    @SerializedName("enableSeatPurchase") val enableSeatPurchase: Boolean?,
    @SerializedName("enableSeatRefund") val enableSeatRefund: Boolean?,
    @SerializedName("enableMealPurchase") val enableMealPurchase: Boolean?,
    @SerializedName("enableBaggagePurchase") val enableBaggagePurchase: Boolean?,
    @SerializedName("enableIfePurchase") val enableIfePurchase: Boolean?
)
