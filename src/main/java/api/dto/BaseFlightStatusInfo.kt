/*
 * Describes one flight's status as a JSON object. Gson maps each property to the key named in its
 * SerializedName annotation.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FlightStatus
import java.time.LocalDateTime

/**
 * Every property is nullable and mutable, so a key that is absent from the JSON leaves its value
 * null. Departure and arrival each have scheduled, estimated and actual LocalDateTime values. The
 * status label and the announcement are TranslatableString values rather than plain strings.
 */
data class BaseFlightStatusInfo(

    @SerializedName("airline")
    var airline: String?,

    @SerializedName("flightNo")
    var flightNo: String?,

    @SerializedName("status")
    var status: FlightStatus?,

    @SerializedName("statusLabel")
    var statusLabel: TranslatableString?,

    @SerializedName("scheduledDepartureDateTime")
    var scheduledDepartureDateTime: LocalDateTime?,

    @SerializedName("scheduledArrivalDateTime")
    var scheduledArrivalDateTime: LocalDateTime?,

    @SerializedName("actualDepartureDateTime")
    var actualDepartureDateTime: LocalDateTime?,

    @SerializedName("actualArrivalDateTime")
    var actualArrivalDateTime: LocalDateTime?,

    @SerializedName("estimatedDepartureDateTime")
    var estimatedDepartureDateTime: LocalDateTime?,

    @SerializedName("estimatedArrivalDateTime")
    var estimatedArrivalDateTime: LocalDateTime?,

    @SerializedName("boardingGate")
    var boardingGate: String?,

    @SerializedName("baggageBelt")
    var baggageBelt: String?,

    @SerializedName("flightAnnouncement")
    var flightAnnouncement: TranslatableString?
)
