/*
 * Request body for a lookup between two port codes in one currency. Two Boolean flags state
 * whether flight availability and cheap fares are needed, and the date is nullable, so it may be
 * left out.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class GetVellaLixWithNoFlightDatesRequest(
    @SerializedName("departurePortCode")
    val departurePortCode: String,
    @SerializedName("arrivalPortCode")
    val arrivalPortCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("flightAvailabilityNeeded")
    val flightAvailabilityNeeded: Boolean,
    @SerializedName("cheapFareNeeded")
    val cheapFareNeeded: Boolean,
    @SerializedName("date")
    val date: LocalDate?
)
