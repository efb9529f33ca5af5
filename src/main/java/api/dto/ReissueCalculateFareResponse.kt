/*
 * Gson response for a reissue fare calculation: a nullable fare list plus a nullable total.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ReissueCalculateFareResponse(
  @SerializedName("totalFareDetailList") var totalFareDetailList: List<Fare>? = null,
  @SerializedName("totalFare") var totalFare: Money? = null
)
