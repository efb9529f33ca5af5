/*
 * Per-passenger SSR details mapped by Gson, with every property nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Properties are val, so code cannot reassign them after construction; copy derives changed
 * variants.
 */
data class PassengerSsrDetail(
        @SerializedName("passengerId") val passengerId: String?,
        @SerializedName("checkinCompleted") val checkinCompleted: Boolean?,
        @SerializedName("ssrAction") val ssrAction: SsrAction?,
        @SerializedName("autoAssignedZalneNex") val autoAssignedZalneNex: PassengerSeat?,
        @SerializedName("seatInfo") val seatInfo: SeatInfo?
)
