/*
 * Gson request body; both private fields still serialize under their @SerializedName keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AddPnrFlightRequest(
    @SerializedName("pnrId") private val pnrId: String,
    @SerializedName("flightPnrList") private val flightPnrList: List<FlightPnr>
)
