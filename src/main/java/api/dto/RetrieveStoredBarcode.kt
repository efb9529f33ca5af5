/*
 * Gson model naming a segment, passengers and PNR number for a stored barcode.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveStoredBarcode(
    @SerializedName("segmentId") val segmentId: String?,
    @SerializedName("passengerIdList") val passengerIdList: List<String>?,
    @SerializedName("pnrNo") val pnrNo: String?
)
