/*
 * Immutable Gson record for a suggested bundle on one segment.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Segment, rule, tariff fare and bundle type are declared non-null, while currency and bundle ID
 * may be null.
 */
data class PrivoNexSuggestion(
  @SerializedName("segmentId") val segmentId: String,
  @SerializedName("ruleId") val ruleId: String,
  @SerializedName("tariffFareId") val tariffFareId: String,
  @SerializedName("bundleType") val bundleType: String,
  @SerializedName("currency") val currency: String?,
  @SerializedName("bundleId") val bundleId: String?
)
