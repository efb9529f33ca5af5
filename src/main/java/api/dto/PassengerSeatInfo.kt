/*
 * Pairs a passenger name with a seat, and both fields are mutable and default to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerSeatInfo(
    @SerializedName("passengerName")
    var passengerName: String? = null,
    @SerializedName("seat")
    var seat: String? = null
)
