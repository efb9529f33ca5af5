/*
 * Request to split a PNR. It carries the PNR number and id, the passenger list and the ids of the
 * selected passengers, all nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SplitPnrRequest(
    @SerializedName("pnrNo")
    val pnrNo: String?,

    @SerializedName("pnrId")
    val pnrId: String?,

    @SerializedName("passengerList")
    val passengerList: List<TicketingPassenger>?,

    @SerializedName("selectedPassengerIdList")
    val selectedPassengerIdList: List<String>?
)
