/*
 * Request body for a seat reissue calculation on one reservation id, priced in one currency.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CalculateSeatReissueRequest(
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("seatReissueList")
    val seatReissueList: List<SeatReissue>
)
