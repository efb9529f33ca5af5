/*
 * Bundles the data for a refund call, serialized by Gson under keys matching the property names.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * pnrInfo, segmentIdList and cancelAllPnr are required, while flightList and paymentInfo may be
 * null.
 */
data class RefundRequest(
    @SerializedName("pnrInfo")
    val pnrInfo: PnrInfo,

    @SerializedName("segmentIdList")
    val segmentIdList: List<String>,

    @SerializedName("cancelAllPnr")
    val cancelAllPnr: Boolean,

    @SerializedName("flightList")
    val flightList: List<ReservationFlight>?,

    @SerializedName("paymentInfo")
    val paymentInfo: PaymentInfo?
)
