/*
 * Gson request body for IFE availability, built from a PNR id, the departure segment ids, a
 * campaign filter and a redemption flag, all of them non-null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import java.math.BigDecimal

/**
 * The selected segment, currency, bundles, return segments and total points are nullable without
 * defaults, so callers must pass null where they do not apply, and BigDecimal keeps totalPoints
 * exact.
 */
data class IfeAvailabilityRequest(
    @SerializedName("ffRedemption")
    val ffRedemption: Boolean,

    @SerializedName("pnrId")
    val pnrId: String,

    @SerializedName("departureSegmentIdList")
    val departureSegmentIdList: List<String>,

    @SerializedName("filter")
    val filter: CampaignFilter,

    @SerializedName("selectedSegmentId")
    val selectedSegmentId: String?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("departureBundleId")
    val departureBundleId: String?,

    @SerializedName("returnBundleId")
    val returnBundleId: String?,

    @SerializedName("returnSegmentIdList")
    val returnSegmentIdList: List<String>?,

    @SerializedName("totalPoints")
    val totalPoints: BigDecimal?
)
