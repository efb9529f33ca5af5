/*
 * Carries one dated entry; every property is nullable, so any absent JSON field stays null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class DailyCheapest(
    @SerializedName("date")
    var date: LocalDate?,
    @SerializedName("flightUnavailabilityCode")
    var flightUnavailabilityCode: String?,
    @SerializedName("campaignFare")
    var campaignFare: Boolean?,
    @SerializedName("dailyVellaLix")
    var dailyVellaLix: Money?
) {
    /**
     * Empty, so code elsewhere can attach extension functions to the companion.
     */
    companion object
}
