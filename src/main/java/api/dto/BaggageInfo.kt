package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.TravelFlightStatus
import java.time.LocalDateTime

/**
 * The travel announcement of an available flight: flight status, delay, gate and baggage carousel.
 * Every field is nullable, so keys missing from the JSON stay null.
 */
data class BaggageInfo(
    @SerializedName("flightStatus")
    val flightStatus: TravelFlightStatus?,
    @SerializedName("hasAnnouncement")
    val hasAnnouncement: Boolean?,
    @SerializedName("carouselNo")
    val carouselNo: String?,
    @SerializedName("delayTime")
    val delayTime: Int?,
    @SerializedName("estimatedDepartureDateTime")
    val estimatedDepartureDateTime: LocalDateTime?,
    @SerializedName("boardingGate")
    val boardingGate: String?,
    @SerializedName("boardingStarted")
    val boardingStarted: Boolean?,
    @SerializedName("gateChanged")
    val gateChanged: Boolean?,
    @SerializedName("bagDropActive")
    val bagDropActive: Boolean?,
)
