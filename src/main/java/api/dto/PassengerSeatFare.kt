/*
 * Gson model pairing one passenger id with seat fare lists and an info area type.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.InfoAreaTypeEnum

/**
 * Every parameter defaults to null, so Kotlin emits a no-arg constructor. Gson can use it, and any
 * key missing from the JSON stays null.
 */
data class PassengerSeatFare(
    @SerializedName("passengerId") val passengerId: String? = null,
    @SerializedName("seatFareList") val seatFareList: List<SeatFare>? = null,
    @SerializedName("zalneNexFareList") val zalneNexFareList: List<SeatFare>? = null,
    @SerializedName("infoAreaType") val infoAreaType: InfoAreaTypeEnum? = null
)
