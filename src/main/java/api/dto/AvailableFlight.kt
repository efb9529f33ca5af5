/*
 * Holds one flight entry exchanged as JSON. It ties a booking, identified by pnrNo and surname, to
 * one segment and leg, along with that leg's schedule, ports, carrier and display texts. Every
 * property is nullable, so any key missing from the payload simply maps to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Departure and arrival times are LocalDateTime values, so they carry no zone or offset, and
 * remainingDays is a plain count taken as sent.
 */
data class AvailableFlight(
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("availableButton")
    val availableButton: TranslatableString?,
    @SerializedName("pnrNo")
    val pnrNo: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("segmentId")
    val segmentId: String?,
    @SerializedName("departureDateTime")
    val departureDateTime: LocalDateTime?,
    @SerializedName("departureLocation")
    val departureLocation: PortLocation?,
    @SerializedName("arrivalDateTime")
    val arrivalDateTime: LocalDateTime?,
    @SerializedName("arrivalLocation")
    val arrivalLocation: PortLocation?,
    @SerializedName("airline")
    val airline: String?,
    @SerializedName("flightNo")
    val flightNo: String?,
    @SerializedName("legId")
    val legId: String?,
    @SerializedName("travelDetailsButton")
    val travelDetailsButton: TranslatableString?,
    @SerializedName("announcement")
    val announcement: TravelAnnouncement?,
    @SerializedName("remainingDays")
    val remainingDays: Int?
)
