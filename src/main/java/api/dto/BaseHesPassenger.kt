/*
 * Gson-mapped passenger entry pairing a passengerId with its hesCode, plus an optional address and
 * documentNumber that may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BaseHesPassenger(
    @SerializedName("passengerId")
    val passengerId: String,
    @SerializedName("hesCode")
    val hesCode: String,
    @SerializedName("address")
    val address: String?,
    @SerializedName("documentNumber")
    val documentNumber: String?
)
