package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import java.math.BigDecimal

/**
 * Only pnrId, segmentId and zalneNexFareRequired must be set, and the rest may be null.
 * totalPoints is a BigDecimal, so point totals stay exact.
 */
data class SeatAvailabilityRequest(
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("segmentId")
    val segmentId: String,
    @SerializedName("zalneNexFareRequired")
    val zalneNexFareRequired: Boolean,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("ffRedemption")
    val ffRedemption: Boolean?,
    @SerializedName("bundleId")
    val bundleId: String?,
    @SerializedName("totalPoints")
    val totalPoints: BigDecimal?,
    @SerializedName("filter")
    val filter: CampaignFilter?
)
