/*
 * Check-in passenger record whose properties map to JSON keys through SerializedName. passengerId,
 * hesCode, address, passengerName and passengerSurname are non-null, whereas nationalId and
 * documentNumber are optional.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class HesCheckinPassenger (
    @SerializedName("passengerId")
    val passengerId: String,
    @SerializedName("hesCode")
    val hesCode: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("passengerName")
    val passengerName: String,
    @SerializedName("passengerSurname")
    val passengerSurname: String,
    @SerializedName("nationalId")
    val nationalId: String?,
    @SerializedName("documentNumber")
    val documentNumber: String?
)
