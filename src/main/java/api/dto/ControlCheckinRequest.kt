/*
 * Request pairing a PNR and a segment with the TimaticApisData entries to check for check-in.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ControlCheckinRequest(
        @SerializedName("pnrId") val pnrId: String,
        @SerializedName("segmentId") val segmentId: String,
        @SerializedName("apisDataList") val apisDataList: List<TimaticApisData>
)
