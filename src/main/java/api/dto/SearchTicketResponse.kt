/*
 * Passenger ids from a ticket search, defaulting to null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SearchTicketResponse(
    @SerializedName("passengerIdList")
    val passengerIdList: List<String>? = null,
)
