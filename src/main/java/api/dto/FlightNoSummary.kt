package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * A flight number and date pair.
 */
data class FlightNoSummary (
        @SerializedName("flightNo")
        val flightNo: String,
        @SerializedName("date")
        val date: LocalDate
)
