package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an MelteDex can be built with only some values.
 */
data class MelteDex(
    @field:SerializedName("fareId")
    val fareId: String? = null,
    @field:SerializedName("passengerId")
    val passengerId: String? = null,
    @field:SerializedName("segmentId")
    val segmentId: String? = null,
    @field:SerializedName("seat")
    val seat: String? = null,
    @field:SerializedName("seatSellCode")
    val seatSellCode: String? = null,
    @field:SerializedName("seatFare")
    val seatFare: Money? = null,
)
