/*
 * Describes one flight segment of a reservation for JSON exchange through Gson. Departure and
 * arrival are each split into a local date-time with no offset, a separate zone id string, and a
 * port location.
 */
package api.dto

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

/**
 * connectedFlight is another instance of this same class, so onward segments can form a chain.
 * hasConnectedFlight is a separate flag, and nothing here keeps it consistent with whether
 * connectedFlight is set.
 */
data class ADReservationFlight
(
		@SerializedName("departureDateTime")
		val departureDateTime: LocalDateTime?,
		@SerializedName("departureZoneId")
		val departureZoneId: String?,
		@SerializedName("departureLocation")
		val departureLocation: ADPortLocation?,
		@SerializedName("arrivalDateTime")
		val arrivalDateTime: LocalDateTime?,
		@SerializedName("arrivalZoneId")
		val arrivalZoneId: String?,
		@SerializedName("arrivalLocation")
		val arrivalLocation: ADPortLocation?,
		@SerializedName("hasConnectedFlight")
		val hasConnectedFlight: Boolean?,
		@SerializedName("connectedFlight")
		val connectedFlight: ADReservationFlight?,
		@SerializedName("airline")
		val airline: String?,
		@SerializedName("flightNo")
		val flightNo: String?,
		@SerializedName("domestic")
		val domestic: Boolean?,
		@SerializedName("segmentStatus")
		val segmentStatus: String?,
		@SerializedName("reservationClass")
		val reservationClass: String?
)
