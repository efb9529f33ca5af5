/*
 * Gson model of one passenger's check-in data tied to a seat refund.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * All four properties are nullable strings, including autoAssignedZalneNex.
 */
data class SeatRefundCheckinInfo(
    @SerializedName("name") var name: String?,
    @SerializedName("surname") var surname: String?,
    @SerializedName("passengerId") var passengerId: String?,
    @SerializedName("autoAssignedZalneNex") var autoAssignedZalneNex: String?
)
