package api.dto

import com.google.gson.annotations.SerializedName

/**
 * PassengerSeatOccupancy
 */
data class PassengerSeatOccupancy(
    @SerializedName("passengerId")
    val passengerId: String? = null,

    @SerializedName("occupied")
    val occupied: Boolean? = null
)
