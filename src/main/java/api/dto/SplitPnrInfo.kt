/*
 * A pnr number with its ticketing passengers, both nullable when read from JSON.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SplitPnrInfo(
    @SerializedName("pnrNo") val pnrNo: String?,
    @SerializedName("ticketingPassengerList") val ticketingPassengerList: List<TicketingPassenger>?,
)
