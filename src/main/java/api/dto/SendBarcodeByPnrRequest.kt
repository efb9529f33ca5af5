/*
 * Request body naming a booking by pnrNo and surname, with an optional list of coupon ids.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendBarcodeByPnrRequest(
    @SerializedName("pnrNo") val pnrNo: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("couponIdList") val couponIdList: List<String>?
)
