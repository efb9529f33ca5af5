/*
 * Passenger fare entry with passengerId, fare and fareId, each of which may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PdbgPassenger (
    @SerializedName("passengerId")
    val passengerId: String?,
    @SerializedName("fare")
    val fare: Money?,
    @SerializedName("fareId")
    val fareId: String?
)
