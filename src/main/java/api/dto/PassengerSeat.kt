/*
 * Pairs a passenger id with a seat string, and both are required.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerSeat(
    @SerializedName("passengerId") val passengerId: String,
    @SerializedName("seat") val seat: String
)
