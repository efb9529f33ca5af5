/*
 * Holds a catering availability query. Every property defaults to null, so callers can set any
 * subset by name, such as PNR id, segment bundles, currency or points redemption.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import java.math.BigDecimal

data class CateringAvailabilityRequest(
    @SerializedName("pnrId")
    val pnrId: String? = null,
    @SerializedName("segmentBundleList")
    val segmentBundleList: List<SegmentBundle>? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("ffRedemption")
    val ffRedemption: Boolean? = null,
    @SerializedName("totalPoints")
    val totalPoints: BigDecimal? = null,
    @SerializedName("filter")
    val filter: CampaignFilter? = null
)
