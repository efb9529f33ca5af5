/*
 * Flight activity read from JSON: one flight by pnr, flight number, date and ports, with its award
 * points and a list of adjustment activities.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Points are Doubles so fractional values survive; the totals are taken as sent and are not
 * computed from adjustmentActivityList here.
 */
data class FlightActivity(
        @SerializedName("pnr") val pnr: String?,
        @SerializedName("flightNumber") val flightNumber: String?,
        @SerializedName("date") val date: LocalDateTime?,
        @SerializedName("originPort") val originPort: String?,
        @SerializedName("destinationPort") val destinationPort: String?,
        @SerializedName("awardPoints") val awardPoints: Double?,
        @SerializedName("awardPointsText") val awardPointsText: TranslatableString?,
        @SerializedName("totalFlightAndAdjustmentPoints") val totalFlightAndAdjustmentPoints: Double?,
        @SerializedName("adjustmentActivityList") val adjustmentActivityList: List<AdjustmentActivity>?,
        @SerializedName("totalAdjustmentAwardPoints") val totalAdjustmentAwardPoints: Double?,
        @SerializedName("totalAdjustmentBonusPoints") val totalAdjustmentBonusPoints: Double?,
)
