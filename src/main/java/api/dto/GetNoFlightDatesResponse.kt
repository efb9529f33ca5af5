/*
 * Departure and return dates without flights; reading them needs a LocalDate adapter registered
 * with Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class GetNoFlightDatesResponse(
    @SerializedName("departureNoFlightDateList") var departureNoFlightDateList: List<LocalDate>? = null,
    @SerializedName("returnNoFlightDateList") var returnNoFlightDateList: List<LocalDate>? = null
)
