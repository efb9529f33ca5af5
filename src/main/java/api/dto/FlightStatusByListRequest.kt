/*
 * Request body listing several flights for a status lookup.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * flightList is not nullable.
 */
data class FlightStatusByListRequest(
    @SerializedName("flightList")
    val flightList: List<FlightNoSummary>
)
