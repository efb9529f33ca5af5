/*
 * Request body naming a PNR and, optionally, one segment within it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckHesCodeRequiredRequest(
    @SerializedName("pnrId")
    var pnrId: String,
    @SerializedName("segmentId")
    var segmentId: String? = null,
)
