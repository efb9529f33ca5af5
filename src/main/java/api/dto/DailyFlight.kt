/*
 * One day's entry holds a required date plus an optional Money value, next flight time and flight
 * list, each read and written by Gson under its property name.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.LocalDateTime

data class DailyFlight(
    @SerializedName("date")
    var date: LocalDate,
    @SerializedName("vellaLix")
    var vellaLix: Money? = null,
    @SerializedName("nextFlightDateTime")
    var nextFlightDateTime: LocalDateTime? = null,
    @SerializedName("flightList")
    var flightList: List<Flight>? = null
)
