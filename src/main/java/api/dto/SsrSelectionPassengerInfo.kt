/*
 * Mutable passenger entry holding an optional passenger ID and whether that passenger has checked
 * in.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SsrSelectionPassengerInfo(
        @SerializedName("passengerId") var passengerId: String? = null,
        @SerializedName("passengerCheckedIn") var passengerCheckedIn: Boolean? = null
)
