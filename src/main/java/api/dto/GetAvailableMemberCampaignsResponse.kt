/*
 * Gson wrapper for the member campaigns a reply lists as available.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetAvailableMemberCampaignsResponse(
        @SerializedName("availableMemberCampaigns")
        var availableMemberCampaigns: List<AvailableMemberCampaign>?
)
