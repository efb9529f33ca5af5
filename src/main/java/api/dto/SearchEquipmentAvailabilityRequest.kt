/*
 * Request for equipment availability on one booking segment, priced in the given currency; only
 * ffRedemption may be null, and Gson's default serialization then omits that key.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrFlowType

data class SearchEquipmentAvailabilityRequest(
    @SerializedName("flowType")
    val flowType: SsrFlowType,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("segmentId")
    val segmentId: String,
    @SerializedName("ffRedemption")
    val ffRedemption: Boolean?
)
