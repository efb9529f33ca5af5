/*
 * Asks for barcodes of the listed passengers on one segment.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveBarcodeRequest(
    @SerializedName("segmentId") val segmentId: String,
    @SerializedName("passengerIdList") val passengerIdList: List<String>
)
