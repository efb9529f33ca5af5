/*
 * Request body naming a pnr and, optionally, the tickets within it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetTravelDocumentRequest(
    @SerializedName("pnrId") private val pnrId: String,
    @SerializedName("ticketNumberList") private val ticketNumberList: List<String>?,
)
