/*
 * Describes a campaign open to a member, with its type, identifier and validity window as start
 * and end date-times, all mutable and null by default.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CampaignType
import java.time.LocalDateTime

data class AvailableMemberCampaign(
    @SerializedName("campaignType")
    var campaignType: CampaignType? = null,
    @SerializedName("campaignId")
    var campaignId: String? = null,
    @SerializedName("campaignStartDate")
    var campaignStartDate: LocalDateTime? = null,
    @SerializedName("campaignEndDate")
    var campaignEndDate: LocalDateTime? = null
)
