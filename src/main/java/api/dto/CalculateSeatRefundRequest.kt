/*
 * Gson request body holding the RefundSeatInfo entries sent for a seat refund calculation.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CalculateSeatRefundRequest(
    @SerializedName("refundSeatList")
    val refundSeatList: List<RefundSeatInfo>
)
