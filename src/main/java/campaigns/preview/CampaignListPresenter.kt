/*
 * Resolves a tapped campaign id against the CMS campaign list and decides where the tap leads.
 * When a match exists, it records a slider click and then opens the campaign's URL if one is set.
 * Otherwise, and only for campaign entries, it opens a detail screen, substituting the first other
 * complete campaign when the target is incomplete. The subscription is registered through
 * addDisposable, and errors are dropped by an empty handler.
 */
package campaigns.preview

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.campaign.CampaignRepository
import app.campaign.details.CampaignDetailUIModel
import app.homepage.HomePageAnalyticsCampaign
import app.util4.isTrue
import com.lorberix.mea.pegasus.ui.home.campaigns.detail.CampaignDetailActivity
import mvp2.BackNavigationWarningHost

class CampaignListPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    fun loadCampaign(campaignId: String, position: Int) {
        CampaignRepository.cmsCampaignsSingle()
                .subscribe({
                    // If several entries share the id, only the first is used.
                    val targetCampaign = it.filter { campaign -> campaignId == campaign.id }.firstOrNull()
                    targetCampaign?.let {
                        val campaignAnalyticsModel = HomePageAnalyticsCampaign(targetCampaign.title.orEmpty(),
                                targetCampaign.id.orEmpty(), position, true)
                        AnalyticsTracker.trackSliderPromotion(campaignAnalyticsModel, "Click")
                    }
                    targetCampaign?.campaignUrl?.let { url ->
                        this@CampaignListPresenter.getView()?.openUrl(url)
                        // Returning here keeps a campaign with a URL from also opening the detail
                        // screen.
                        return@subscribe
                    }
                    val isCampaign = targetCampaign?.isCampaign.isTrue()
                    if (!isCampaign) {
                        return@subscribe
                    }
                    var campaign = targetCampaign
                    val isIncompleteCampaign = targetCampaign?.isIncomplete.isTrue()
                    // An incomplete campaign is replaced by the first other complete campaign
                    if (isIncompleteCampaign) {
                        // For example, if target a is incomplete and the list is [a, b
                        // (incomplete), c (complete campaign)], then c is shown; if nothing
                        // qualifies, campaign becomes null and nothing opens.
                        campaign = it.filter { campaign ->
                            val isNotSameCampaign = campaignId != campaign.id
                            val isCompleteCampaign = !campaign.isIncomplete
                            val isCampaign = campaign.isCampaign.isTrue()
                            isNotSameCampaign && isCompleteCampaign && isCampaign
                        }.firstOrNull()
                    }
                    campaign?.let {
                        this@CampaignListPresenter.getView()?.onNavigationEvent(CampaignDetailActivity.IntentFactory.createForUiModel(CampaignDetailUIModel.fromCampaign(it)))
                    }
                }, { }).also { addDisposable(it) }
    }
}
