/*
 * Holds a seat refund calculation result as Gson parses it. Every property is a nullable var
 * defaulting to null, so any key the JSON lacks stays null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SeatRefundNextStepEnum
import com.lorberix.mea.pegasus.api.model.SeatRefundResultType

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, and the
 * vars can still be set after construction.
 */
data class CalculateSeatRefundResponse(
    @SerializedName("resultType")
    var resultType: SeatRefundResultType? = null, 
    @SerializedName("totalFareList")
    var totalFareList: List<Money>? = null, 
    @SerializedName("refundUnavailableList")
    var refundUnavailableList: List<RefundUnavailableInfo>? = null, 
    @SerializedName("availablePnrSsrIdList")
    var availablePnrSsrIdList: List<String>? = null, 
    @SerializedName("nextStep")
    var nextStep: SeatRefundNextStepEnum? = null
)
