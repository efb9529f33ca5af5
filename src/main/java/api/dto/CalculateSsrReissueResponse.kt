/*
 * Gson-mapped reissue calculation result: a result type, the total Fare, and refund and discount
 * amounts as Money, all nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum

data class CalculateSsrReissueResponse(
    @SerializedName("resultType")
    var resultType: ResultTypeEnum?,
    @SerializedName("totalFare")
    var totalFare: Fare?,
    @SerializedName("refundFare")
    var refundFare: Money?,
    @SerializedName("totalDiscountFare")
    var totalDiscountFare: Money?
)
