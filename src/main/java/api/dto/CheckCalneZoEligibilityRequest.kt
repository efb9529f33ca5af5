/*
 * Holds the JSON body for this eligibility check. Gson writes the Double pointAmount in decimal
 * form, so 150 goes out as 150.0.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckCalneZoEligibilityRequest(
    @SerializedName("pointAmount") val pointAmount: Double,
    @SerializedName("receiverId") val receiverId: String,
    @SerializedName("receiverName") val receiverName: String,
    @SerializedName("receiverSurname") val receiverSurname: String
)
