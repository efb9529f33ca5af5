/*
 * Immutable Gson-mapped description of one flight segment. The segment id, reservation class and
 * both Boolean flags are required, while the two locations, the departure time and the bundle type
 * may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class FlightFlex(
    @SerializedName("segmentId")
    val segmentId: String,
    @SerializedName("reservationClass")
    val reservationClass: String,
    @SerializedName("addOn")
    val addOn: Boolean,
    @SerializedName("hasConnectedFlight")
    val hasConnectedFlight: Boolean,
    @SerializedName("departureLocation")
    val departureLocation: PortLocation?,
    @SerializedName("arrivalLocation")
    val arrivalLocation: PortLocation?,
    @SerializedName("departureDateTime")
    val departureDateTime: LocalDateTime?,
    @SerializedName("bundleType")
    val bundleType: String?
)
