/*
 * Request body for a ticket search; all three fields are required non-null values.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SearchTicketRequest(
    @SerializedName("pnrNo")
    val pnrNo: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("ticketNumberList")
    val ticketNumberList: List<String>
)
