/*
 * Gson-serialized SSR entry tied to one passenger, where passengerId is the only required field.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrFlowType

/**
 * Segment, flow type, SSR code, explanation and fare ID are nullable, so an entry may carry only
 * some of them.
 */
data class SsrRequestSsr(
  @SerializedName("passengerId") val passengerId: String,
  @SerializedName("segmentId") val segmentId: String?,
  @SerializedName("flowType") val flowType: SsrFlowType?,
  @SerializedName("ssrCode") val ssrCode: String?,
  @SerializedName("ssrExplanation") val ssrExplanation: String?,
  @SerializedName("fareId") val fareId: String?
)
