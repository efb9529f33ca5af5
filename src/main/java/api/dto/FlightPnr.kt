/*
 * Holds one fare selection in a flight booking, linking a tariff fare and a segment with a class,
 * bundle, fare basis code and departure time.
 */
package api.dto

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

/**
 * departureFlight, addOn and addFlex are Boolean flags rather than nested objects. Each of them
 * can be null as well as true or false.
 */
data class FlightPnr
(
		@SerializedName("tariffFareId") 
		val tariffFareId: String?,
		@SerializedName("segmentId") 
		val segmentId: String?,
		@SerializedName("addOn") 
		val addOn: Boolean?,
		@SerializedName("reservationClass") 
		val reservationClass: String?,
		@SerializedName("bundleId") 
		val bundleId: String?,
		@SerializedName("bundleFareKey") 
		val bundleFareKey: String?,
		@SerializedName("fareBasisCode") 
		val fareBasisCode: String?,
		@SerializedName("departureFlight") 
		val departureFlight: Boolean?,
		@SerializedName("addFlex") 
		val addFlex: Boolean?,
		@SerializedName("departureDateTime")
		val departureDateTime: LocalDateTime?
)
