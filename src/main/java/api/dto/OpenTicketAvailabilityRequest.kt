/*
 * Open-ticket availability request: pnrInfo and segmentIdList are required; the other four
 * properties may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class OpenTicketAvailabilityRequest(
    @SerializedName("pnrInfo") private val pnrInfo: PnrInfo,
    @SerializedName("segmentIdList") private val segmentIdList: List<String>,
    @SerializedName("flightList") private val flightList: List<ReservationFlight>?,
    @SerializedName("cancelType") private val cancelType: String?,
    @SerializedName("pnrId") private val pnrId: String?,
    @SerializedName("deletedPnrLegId") private val deletedPnrLegId: String?,
) {
    /**
     * Left empty so factory functions can be added as extensions on
     * OpenTicketAvailabilityRequest.Companion.
     */
    companion object
}
