/*
 * Request body for a PNR in a given currency; of its four fields, only insuranceAvailable is
 * nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckOtherSsrAvailabilityRequest(
    @SerializedName("pnrId") val pnrId: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("ffRedemption") val ffRedemption: Boolean,
    @SerializedName("insuranceAvailable") val insuranceAvailable: Boolean?
)
