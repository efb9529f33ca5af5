/*
 * Links a passenger id to a seat, with an optional cabinPassengerId that may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerSeatCheck(
    @SerializedName("passengerId")
    val passengerId: String,
    @SerializedName("seat")
    val seat: Seat,
    @SerializedName("cabinPassengerId")
    val cabinPassengerId: String?
)
