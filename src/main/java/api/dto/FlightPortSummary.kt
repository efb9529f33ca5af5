/*
 * Describes one flight leg by departure and arrival port codes plus a LocalDate, all non-null,
 * under matching JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class FlightPortSummary (

        @SerializedName("departurePortCode")
        val departurePortCode: String,

        @SerializedName("arrivalPortCode")
        val arrivalPortCode: String,

        @SerializedName("date")
        val date: LocalDate
)
