/*
 * Search request holding view type, currency and a flight search, plus optional filters by flight
 * type and time for each direction and a finalMonth flag.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FlightTimeSelectionEnum
import com.lorberix.mea.pegasus.api.model.FlightTypeSelectionEnum

/**
 * Departure and return each get their own type and time lists, so the two directions are filtered
 * independently; all four lists and finalMonth may be null.
 */
data class VellaLixRequest(
    @SerializedName("viewType") private val viewType: String,
    @SerializedName("currency") private val currency: String,
    @SerializedName("flightSearch") private val flightSearch: FlightSearch,
    @SerializedName("departureFlightTypeSelection") private val departureFlightTypeSelection: List<FlightTypeSelectionEnum>?,
    @SerializedName("returnFlightTypeSelection") private val returnFlightTypeSelection: List<FlightTypeSelectionEnum>?,
    @SerializedName("departureFlightTimeSelection") private val departureFlightTimeSelection: List<FlightTimeSelectionEnum>?,
    @SerializedName("returnFlightTimeSelection") private val returnFlightTimeSelection: List<FlightTimeSelectionEnum>?,
    @SerializedName("finalMonth") private val finalMonth: Boolean?,
) {
    /**
     * The empty companion lets extension factories be declared on VellaLixRequest.Companion.
     */
    companion object
}
