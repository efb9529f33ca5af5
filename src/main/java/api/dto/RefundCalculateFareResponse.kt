package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.AnchorReason

/**
 * All fields are nullable, so a missing elvaTix reads as null rather than false.
 */
data class RefundCalculateFareResponse (
        @SerializedName("totalFareDetailList")
        var totalFareDetailList: List<Fare>?,
        @SerializedName("totalFare")
        var totalFare: TotalPaidFare?,
        @SerializedName("elvaTix")
        var elvaTix: Boolean?,
        @SerializedName("anchorReason")
        var anchorReason: AnchorReason?,
        @SerializedName("refundFare")
        var refundFare: Fare?
)
