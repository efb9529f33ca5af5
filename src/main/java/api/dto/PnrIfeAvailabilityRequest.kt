/*
 * Requests availability for a PNR by its id, with a required ffRedemption flag and an optional
 * currency and selected segment id.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PnrIfeAvailabilityRequest(
        @SerializedName("pnrId")
        val pnrId: String,
        @SerializedName("ffRedemption")
        val ffRedemption: Boolean,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("selectedSegmentId")
        val selectedSegmentId: String?
)
