/*
 * Flight leg tied to a membership account: carrier, flight number, departure and arrival times and
 * ports, and segment id are required, while display, duration, open-flight, leg and cancellation
 * details are optional.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.LegStatus
import java.time.LocalDateTime

/**
 * Both date-times are LocalDateTime values with no zone or offset, so comparing them across ports
 * ignores time-zone differences; every property is a var and can change after parsing.
 */
data class MembershipFlight (
        @SerializedName("airline")
        var airline: String,
        @SerializedName("flightNo")
        var flightNo: String,
        @SerializedName("departureDateTime")
        var departureDateTime: LocalDateTime,
        @SerializedName("departureLocation")
        var departureLocation: PortLocation,
        @SerializedName("arrivalDateTime")
        var arrivalDateTime: LocalDateTime,
        @SerializedName("arrivalLocation")
        var arrivalLocation: PortLocation,
        @SerializedName("segmentId")
        var segmentId: String,
        @SerializedName("hardCopyDisplayedAllowed")
        var hardCopyDisplayedAllowed: Boolean?,
        @SerializedName("flightDuration")
        var flightDuration: TranslatableString?,
        @SerializedName("openFlight")
        var openFlight: Boolean?,
        @SerializedName("legId")
        var legId: String?,
        @SerializedName("legStatus")
        var legStatus: LegStatus?,
        @SerializedName("volCancelledFlight")
        var volCancelledFlight: Boolean?
)
