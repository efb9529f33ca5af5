/*
 * Gives one passenger's lowest and highest seat fare as Money, with a separate range for seats
 * chosen at check-in; every field defaults to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerSeatGroupFareRange(
    @SerializedName("passengerId")
    val passengerId: String? = null,
    @SerializedName("minFare")
    val minFare: Money? = null,
    @SerializedName("maxFare")
    val maxFare: Money? = null,
    // Check in seat prices
    @SerializedName("checkinMinFare")
    val checkinMinFare: Money? = null,
    @SerializedName("checkinMaxFare")
    val checkinMaxFare: Money? = null
)
