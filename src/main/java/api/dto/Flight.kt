/*
 * Describes one flight in a Gson-mapped JSON payload, carrying times, ports, fare, display labels,
 * tags and baggage data. A flight can point to another Flight through connectedFlight, so
 * connections form a chain of nested objects that ends where connectedFlight is null. Display
 * texts use TranslatableString.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BaggageInformation
import com.lorberix.mea.pegasus.api.model.FlightTagType
import java.time.LocalDateTime

/**
 * Flags such as domestic, fakeDomestic, useBeyondFare and nextDayFlight are non-null Booleans,
 * while cheapestFlight and refundFree are nullable, so a null there is a third state apart from
 * false. As a data class, equals and hashCode compare every property, including the whole nested
 * connectedFlight chain, and copy is shallow, so a copied Flight shares its connectedFlight
 * instance.
 */
data class Flight(
        @SerializedName("airline") var airline: String,
        @SerializedName("flightNo") var flightNo: String,
        @SerializedName("departureDateTime") var departureDateTime: LocalDateTime,
        @SerializedName("departureLocation") var departureLocation: PortLocation,
        @SerializedName("arrivalDateTime") var arrivalDateTime: LocalDateTime,
        @SerializedName("arrivalLocation") var arrivalLocation: PortLocation,
        @SerializedName("segmentId") var segmentId: String,
        @SerializedName("hasConnectedFlight") var hasConnectedFlight: Boolean,
        @SerializedName("domestic") var domestic: Boolean,
        @SerializedName("fakeDomestic") var fakeDomestic: Boolean,
        @SerializedName("useBeyondFare") var useBeyondFare: Boolean,
        @SerializedName("nextDayFlight") var nextDayFlight: Boolean,
        @SerializedName("cheapestFlight") var cheapestFlight: Boolean?,
        @SerializedName("flightDuration") var flightDuration: TranslatableString?,
        @SerializedName("fare") var fare: FlightFare?,
        @SerializedName("connectedFlight") var connectedFlight: Flight?,
        @SerializedName("connectedLabel") var connectedLabel: TranslatableString?,
        @SerializedName("message") var message: FlightMessage?,
        @SerializedName("otherCarrier") var otherCarrier: TranslatableString?,
        @SerializedName("nextDayFlightLabel") var nextDayFlightLabel: TranslatableString?,
        @SerializedName("remainingTime") var remainingTime: TranslatableString?,
        @SerializedName("standbyTime") var standbyTime: TranslatableString?,
        @SerializedName("tagList") var tagList: List<FlightTagType>?,
        @SerializedName("refundFree") var refundFree: Boolean?,
        @SerializedName("waitingInfo") var waitingInfo: String?,
        @SerializedName("baggageInformation") var baggageInformation: BaggageInformation?
)
