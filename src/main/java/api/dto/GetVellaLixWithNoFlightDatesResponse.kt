/*
 * Response carrying monthly cheapest entries plus separate lists of dates with no departure flight
 * and no return flight; each list may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class GetVellaLixWithNoFlightDatesResponse(
    @SerializedName("monthlyCheapestList")
    var monthlyCheapestList: List<MonthlyCheapest>? = null,
    @SerializedName("departureNoFlightDateList")
    var departureNoFlightDateList: List<LocalDate>? = null,
    @SerializedName("returnNoFlightDateList")
    var returnNoFlightDateList: List<LocalDate>? = null
)
