/*
 * Gson-mapped result of completing a seat reissue: flags for whether barcode delivery by email or
 * SMS is allowed, and a list of seat refund check-in entries, all nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CompleteSeatReissueResponse(

    @SerializedName("barcodeEmailAllowed")
    var barcodeEmailAllowed: Boolean? = null,

    @SerializedName("barcodeSmsAllowed")
    var barcodeSmsAllowed: Boolean? = null,

    @SerializedName("seatRefundCheckinInfoList")
    var seatRefundCheckinInfoList: List<SeatRefundCheckinInfo>? = null,
)
