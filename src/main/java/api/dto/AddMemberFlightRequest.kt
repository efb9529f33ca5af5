/*
 * Holds nullable e-ticket and PNR numbers, serialized under their JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AddMemberFlightRequest(
        @SerializedName("eTicketNo")
        val eTicketNo: String?,
        @SerializedName("pnrNo") val pnrNo: String?
)
