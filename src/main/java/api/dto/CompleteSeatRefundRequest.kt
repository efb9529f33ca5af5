/*
 * Request body naming a PNR, a segment, and the passengers and SSR ids for a seat refund.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and by default Gson drops null fields when it serializes.
 */
data class CompleteSeatRefundRequest(
    @SerializedName("pnrSsrIdList")
    val pnrSsrIdList: List<String>?,
    @SerializedName("checkinPassengerList")
    val checkinPassengerList: List<CheckinPassengerInfo>?,
    @SerializedName("pnrNo")
    val pnrNo: String?,
    @SerializedName("segmentId")
    val segmentId: String?
)
