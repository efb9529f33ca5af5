/*
 * Screen contract for showing campaign list models or an empty state.
 */
package app.campaign.list

import mvp2.BackNavigationWarningHost

interface CampaignListView : BackNavigationWarningHost {

    fun showCampaigns(uiModelList: List<CampaignListItemUIModel>)

    fun showEmptyState()
}
