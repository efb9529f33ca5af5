/*
 * A route between departure and arrival locations, with the daily flights that serve it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("departure")
    val departure: PortLocation,

    @SerializedName("arrival")
    val arrival: PortLocation,

    @SerializedName("dailyFlightList")
    val dailyFlightList: List<DailyFlight>
)
