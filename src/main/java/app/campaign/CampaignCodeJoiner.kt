/*
 * Joins the non-empty campaign ids of member campaigns into one comma-separated string.
 */
package app.campaign

import api.dto.AvailableMemberCampaign
import app.util4.isNotNullOrEmpty

internal class CampaignCodeJoiner {
    fun joinCodes(availableMemberCampaigns: List<AvailableMemberCampaign>): String =
        availableMemberCampaigns.filter { it.campaignId.isNotNullOrEmpty() }.joinToString(",") { it.campaignId ?: "" }
}
