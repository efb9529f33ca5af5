package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The PNR that adding a flight or updating an easy PNR produced; either field may be null.
 */
data class PnrResponse(
    @SerializedName("pnrId")
    val pnrId: String?,
    @SerializedName("pnrNo")
    val pnrNo: String?,
)
