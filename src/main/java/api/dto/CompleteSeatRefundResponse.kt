/*
 * Receives a seat refund result: nullable barcode email and SMS permissions, plus a list of seat
 * refund check-in entries.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CompleteSeatRefundResponse(
    @SerializedName("barcodeEmailAllowed")
    val barcodeEmailAllowed: Boolean?,
    @SerializedName("barcodeSmsAllowed")
    val barcodeSmsAllowed: Boolean?,
    @SerializedName("seatRefundCheckinInfoList")
    val seatRefundCheckinInfoList: List<SeatRefundCheckinInfo>?
)
