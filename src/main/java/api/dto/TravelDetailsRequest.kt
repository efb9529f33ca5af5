/*
 * Identifies one flight leg of a booking by PNR, surname, leg, segment, airline, flight number and
 * departure time.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * departureDateTime carries no time zone, and its JSON form depends on Gson's java.time setup.
 */
data class TravelDetailsRequest(
    @SerializedName("pnrNo")
    val pnrNo: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("legId")
    val legId: String,
    @SerializedName("airline")
    val airline: String,
    @SerializedName("flightNo")
    val flightNo: String,
    @SerializedName("departureDateTime")
    val departureDateTime: LocalDateTime,
    @SerializedName("segmentId")
    val segmentId: String
)
