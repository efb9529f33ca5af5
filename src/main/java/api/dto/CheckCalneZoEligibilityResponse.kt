/*
 * Gson response holding one nullable translatable transfer error reason, null by default.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckCalneZoEligibilityResponse(
  @SerializedName("transferErrorReason") var transferErrorReason: TranslatableString? = null
)
