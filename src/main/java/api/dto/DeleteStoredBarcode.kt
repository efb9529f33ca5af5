/*
 * Names a PNR and its segment ids; both default to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DeleteStoredBarcode(
        @SerializedName("pnrNo")
    var pnrNo: String? = null,
        @SerializedName("segmentIdList")
    var segmentIdList: List<String>? = null
)
