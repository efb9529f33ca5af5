/*
 * Gson model of one seat: its grid position, occupancy per passenger, and sale and suitability
 * attributes. All ten fields are nullable with null defaults, so a Seat can be built from any
 * subset of them.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SeatAttribute
import com.lorberix.mea.pegasus.api.model.SeatSellCode
import com.lorberix.mea.pegasus.api.model.SeatType

/**
 * The Boolean flags are nullable, so null means the value was absent rather than false; compare
 * with == true.
 */
data class Seat(
    @SerializedName("row") val row: Int? = null,
    @SerializedName("column") val column: Int? = null,
    @SerializedName("passengerSeatOccupancyList") val passengerSeatOccupancyList: List<PassengerSeatOccupancy>? = null,

    @SerializedName("name") val name: String? = null,
    @SerializedName("sellCode") val sellCode: SeatSellCode? = null,
    @SerializedName("type") val type: SeatType? = null,
    @SerializedName("hasInfant") val hasInfant: Boolean? = null,
    @SerializedName("attribute") val attribute: SeatAttribute? = null,
    @SerializedName("windowSide") val windowSide: Boolean? = null,
    @SerializedName("availForInfant") val availForInfant: Boolean? = null,
)
