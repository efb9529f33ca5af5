/*
 * Pairs a passport number with the passenger id it belongs to.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerPassport(
    @SerializedName("passportNo") val passportNo: String,
    @SerializedName("passengerId") val passengerId: String
)
