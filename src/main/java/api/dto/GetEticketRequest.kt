/*
 * Request body pairing a PNR number with a list of ticket numbers.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetEticketRequest(
    @SerializedName("pnrNo") var pnrNo: String,
    @SerializedName("ticketNumberList") var ticketNumberList: List<String>
)
