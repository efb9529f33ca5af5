/*
 * Describes one row of seats as its Seat list plus optional left and right corridor numbers read
 * from JSON.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SeatRow(
    @SerializedName("seatList")
    val seatList: List<Seat>,

    @SerializedName("leftCorridorNumber")
    val leftCorridorNumber: Int?,

    @SerializedName("rightCorridorNumber")
    val rightCorridorNumber: Int?
)
