/*
 * Drives a campaign detail dialog. loadCampaign fetches campaigns under a loading screen, then
 * either shows the matching campaign or sends the user to the campaign list with a request code.
 * When the list returns with that code, checkAuthorization runs a tagged load, but only for
 * members. hideLoading and onNetworkErrorReceived together switch the view between its content and
 * error states, and goToHome resets booking state before leaving.
 */
package app.campaign.details

import android.annotation.SuppressLint
import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import app.campaign.CampaignRepository
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsActivity
import ticketinfo.presenter.TicketInfoStore

class CampaignDetailsPresenter : BaseDialogPresenter<CampaignDetailsView>() {

    /**
     * Set after the first error that is not ignorable, so showError runs at most once per
     * presenter; setErrorVisible still runs on every such error.
     */
    private var errorShown = false

    companion object {
        private const val TAG_CAMPAIGN_DETAILS_CHECK_AUTHORIZATION_STATUS = "TAG_CAMPAIGN_DETAILS_CHECK_AUTHORIZATION_STATUS"
        private const val REQUEST_CODE_AUTH_NEEDED = 65471
    }

    @SuppressLint("CheckResult")
    fun loadCampaign(campaignId: String) {
        loadingScreenDisplayer.show()
        CampaignRepository.getCampaigns().subscribe({ campaigns ->
            val foundCampaign = campaigns.firstOrNull { it.id == campaignId }
            loadingScreenDisplayer.dismiss()

            // A campaign with no matching id, or one marked incomplete, cannot be shown, so the
            // list opens instead; the request code brings its result back to
            // onActivityResultReceived.
            if (foundCampaign == null || foundCampaign.isIncomplete) {
                view.onNavigationEvent(
                    CampaignsActivity.createConfig(true)
                        .apply { requestCode = REQUEST_CODE_AUTH_NEEDED }
                )
            } else {
                view.showCampaignDetail(CampaignDetailUIModel.fromCampaign(foundCampaign))
            }

        }, { })
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_AUTH_NEEDED -> checkAuthorization()
        }
    }

    fun checkAuthorization() {
        if (SessionManager2.instance.memberSettings != null) {
            // Content stays hidden while this tagged load runs; hideLoading makes it visible again
            // and clears the error state.
            runWithLoading(TAG_CAMPAIGN_DETAILS_CHECK_AUTHORIZATION_STATUS) {
                view.setContentVisible(false)
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        view?.setContentVisible(true)
        view?.setErrorVisible(false)
    }

    override fun onNetworkErrorReceived(error: ServiceError2) {
        super.onNetworkErrorReceived(error)
        if (!isIgnorableError(error)) {
            if (!errorShown) {
                view?.showError()
                errorShown = true
            }
            view?.setErrorVisible(true)
        }
    }

    fun goToHome() {
        TicketInfoStore.clear()
        // Clearing ticket info and setting the flow type to 0 means the home screen starts without
        // the current reservation flow.
        SsrFlowManager.getReservationInfo().flowType = 0
        view.onNavigationEvent(HomePageActivity.createIntent())
    }
}
