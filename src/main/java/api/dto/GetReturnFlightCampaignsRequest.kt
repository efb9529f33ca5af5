/*
 * Requests return-flight campaigns for a PNR, with a required departure date-time.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class GetReturnFlightCampaignsRequest(
    @SerializedName("departureDateTime")
    val departureDateTime: LocalDateTime,
    @SerializedName("pnrId")
    val pnrId: String
)
