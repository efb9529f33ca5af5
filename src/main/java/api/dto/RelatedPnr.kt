/*
 * Links a PNR id with its PNR number; both nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RelatedPnr(
        @SerializedName("pnrId")
    var pnrId: String? = null,
        @SerializedName("pnrNo")
    var pnrNo: String? = null
)
