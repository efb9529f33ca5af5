/*
 * Wraps the campaign list Gson decodes, which is null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetAvailableCampaignsResponse(
    @SerializedName("campaignList")
    var campaignList: List<AvailableCampaign>? = null
)
