/*
 * Gives required arrival and departure ports, with optional departure and return dates held as
 * LocalDate, so no time of day.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class FlightSearch(
        @SerializedName("arrivalPort")
    val arrivalPort: String,
        @SerializedName("departurePort")
    val departurePort: String,
        @SerializedName("departureDate")
    val departureDate: LocalDate?,
        @SerializedName("returnDate")
    val returnDate: LocalDate?
)
