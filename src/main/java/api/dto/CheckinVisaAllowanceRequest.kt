/*
 * Gson request body carrying three non-null strings for a check-in visa allowance query.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckinVisaAllowanceRequest(
    @SerializedName("apisNationality")
    val apisNationality: String, 
    @SerializedName("documentType")
    val documentType: String, 
    @SerializedName("arrivalPort")
    val arrivalPort: String
)
