/*
 * Holds a nullable segment id, a domestic cabin-baggage flag and the id of a connected flight
 * segment.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PrivoNexFlight(
    @SerializedName("segmentId") val segmentId: String?,
    @SerializedName("cabinBaggageDomestic") val cabinBaggageDomestic: Boolean?,
    @SerializedName("connectedFlightSegmentId") val connectedFlightSegmentId: String?
)
