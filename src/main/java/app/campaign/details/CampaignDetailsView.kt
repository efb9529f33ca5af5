package app.campaign.details

import loading.LoadingView
import mvp2.BackNavigationWarningHost

/**
 * Display contract for the campaign detail screen, with loading and back-navigation hosting.
 */
interface CampaignDetailsView : LoadingView, BackNavigationWarningHost {

    fun showCampaignDetail(uiModel: CampaignDetailUIModel?)

    fun setContentVisible(visible: Boolean)

    fun setErrorVisible(visible: Boolean)

    fun showError()
}
