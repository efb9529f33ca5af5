/*
 * Holds one month of cheapest-fare data: per-day entries, cheapest dates, a monthly Money value
 * and an unavailability code.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class MonthlyCheapest(
    @SerializedName("dailyCheapestList")
    var dailyCheapestList: List<DailyCheapest>? = null,
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("flightUnavailabilityCode")
    var flightUnavailabilityCode: String? = null,
    @SerializedName("monthlyVellaLix")
    var monthlyVellaLix: Money? = null,
    @SerializedName("cheapestDayList")
    var cheapestDayList: List<LocalDate>? = null
) {
    /**
     * Empty, so extension functions can be declared on MonthlyCheapest.Companion.
     */
    companion object
}
