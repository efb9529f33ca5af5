/*
 * Gson-mapped snapshot of one flight's status, identified by airline and flightNo. It holds the
 * status with a translatable label, the scheduled, estimated and actual departure and arrival
 * times, the boarding gate, the baggage belt, both port locations, the departure date and an
 * announcement. Every field is a nullable var that defaults to null, so when a payload leaves a
 * field out, that field stays null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FlightStatus
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Gson ships no java.time adapter, so the LocalDate and LocalDateTime fields rely on adapters
 * registered on whichever Gson instance parses or writes this class.
 */
data class FlightStatusDetailedInfo(

        @SerializedName("airline")
        var airline: String? = null,

        @SerializedName("flightNo")
        var flightNo: String? = null,

        @SerializedName("status")
        var status: FlightStatus? = null,

        @SerializedName("statusLabel")
        var statusLabel: TranslatableString? = null,

        @SerializedName("scheduledDepartureDateTime")
        var scheduledDepartureDateTime: LocalDateTime? = null,

        @SerializedName("scheduledArrivalDateTime")
        var scheduledArrivalDateTime: LocalDateTime? = null,

        @SerializedName("estimatedDepartureDateTime")
        var estimatedDepartureDateTime: LocalDateTime? = null,

        @SerializedName("estimatedArrivalDateTime")
        var estimatedArrivalDateTime: LocalDateTime? = null,

        @SerializedName("actualDepartureDateTime")
        var actualDepartureDateTime: LocalDateTime? = null,

        @SerializedName("actualArrivalDateTime")
        var actualArrivalDateTime: LocalDateTime? = null,

        @SerializedName("boardingGate")
        var boardingGate: String? = null,

        @SerializedName("baggageBelt")
        var baggageBelt: String? = null,

        @SerializedName("departureLocation")
        var departureLocation: PortLocation? = null,

        @SerializedName("arrivalLocation")
        var arrivalLocation: PortLocation? = null,

        @SerializedName("departureDate")
        var departureDate: LocalDate? = null,

        @SerializedName("flightAnnouncement")
        var flightAnnouncement: TranslatableString? = null

)
