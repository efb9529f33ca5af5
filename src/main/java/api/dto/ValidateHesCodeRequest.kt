/*
 * Gson request body listing the HesCheckinPassenger entries whose codes are sent for validation.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ValidateHesCodeRequest(
    @SerializedName("hesCheckinPassengerList")
    val hesCheckinPassengerList: List<HesCheckinPassenger>
)
