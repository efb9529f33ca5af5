/*
 * Gson request body asking whether a refund offer is available for a booking.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The PNR info, segment ids and cancel-all flag are non-null. Only flightList may be null.
 */
data class RefundOfferAvailabilityRequest(
    @SerializedName("pnrInfo") val pnrInfo: PnrInfo,
    @SerializedName("segmentIdList") val segmentIdList: List<String>,
    @SerializedName("cancelAllPnr") val cancelAllPnr: Boolean,
    @SerializedName("flightList") val flightList: List<ReservationFlight>?
)
