/*
 * Request body for a refund calculation: the PNR, the chosen segment ids, a cancel-all flag and an
 * optional flight list.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RefundCalculateRequest(
    @SerializedName("pnrInfo") val pnrInfo: PnrInfo,
    @SerializedName("segmentIdList") val segmentIdList: List<String>,
    @SerializedName("cancelAllPnr") val cancelAllPnr: Boolean,
    @SerializedName("flightList") val flightList: List<ReservationFlight>?
)
