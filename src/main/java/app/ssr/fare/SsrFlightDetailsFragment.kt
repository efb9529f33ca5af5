/*
 * Drives the FLEX SSR update on a summary screen. A selection change deletes existing FLEX codes,
 * then adds new ones, then reloads the reservation and refreshes the list. Requests go out through
 * executeRequest, and results arrive as EventBus events in the @Subscribe methods, so the chain
 * advances inside onUpdateSsrResponse rather than where a request is sent. Both reservation
 * responses are wrapped in PgsReservationDetails and end in handleReservationResponse.
 */
package app.ssr.fare

import api.dto.FilteredPnrResponse
import api.dto.ReservationDetailsResponse
import currency2.CurrencyHelper
import app.model3.PgsReservationDetails
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue

class SsrFlightDetailsFragment : BaseSummaryPresenter() {

    override fun onSelectionChanged() {
        submitSsrChanges()
    }

    /**
     * Code and pin are null when no campaign is selected. On error, state is cleared and the
     * loading screen is dismissed without showing a dialog.
     */
    fun fetchReservationByCampaign(showLoading: Boolean) {
        val campaign = CampaignManager.getSelectedCampaign()
        val campaignCode = campaign?.campaignCode
        val campaignPin = CampaignManager.getSelectedCampaign()?.campaignPinNumber

        val disposable = SsrFlowManager.getReservationDetailsRequest(campaignCode, campaignPin)
            .p(ra0.a_2.a())
            .subscribe({ request ->
                val api = RetrofitProvider.getApi(PnrSearchApi::class)
                executeRequest(api.getReservationDetails(request), showLoading = showLoading)
            }, { error ->
                clearState()
                loadingScreenDisplayer.dismiss()
            })
        addDisposable(disposable)
    }

    /**
     * Unlike the campaign path, a failure here shows the generic error dialog.
     */
    fun fetchReservationList() {
        val disposable = SsrFlowManager.getFilteredPnrRequest()
            .p(ra0.a_2.a())
            .subscribe({ request ->
                val api = RetrofitProvider.getApi(PnrSearchApi::class)
                executeRequest(api.getFilteredPnrByNo(request))
            }, { error ->
                loadingScreenDisplayer.dismiss()
                host.getDialogManager().showGenericErrorDialog()
            })
        addDisposable(disposable)
    }

    fun fetchReservation(showLoading: Boolean) {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val currentFlowType = reservationInfo.flowType

        // Flow types 1, 2 and 8 take the campaign path; any other value uses the filtered PNR
        // search.
        val campaignFlowTypes = setOf(1, 2, 8)

        if (campaignFlowTypes.contains(currentFlowType)) {
            fetchReservationByCampaign(showLoading)
        } else {
            fetchReservationList()
        }
    }

    /**
     * The delete runs first when there is anything to delete, and onUpdateSsrResponse issues the
     * add afterwards. When there is nothing to delete or add, it only reloads.
     */
    fun submitSsrChanges() {
        val deleteRequest = SsrFlowManager.buildSsrCodeList(listOf(SsrType2.FLEX))
        val addRequest = SsrFlowManager.getAddSsrRequest(listOf(SsrType2.FLEX), null)

        // The loading screen is shown only when an SSR request will be sent.
        if (deleteRequest != null || addRequest != null) {
            loadingScreenDisplayer.show()
        }

        if (deleteRequest != null) {
            val api = RetrofitProvider.getApi(SSRApi::class)
            executeRequest(api.deleteSsr(deleteRequest), "TAG_DELETE_SSR", false)
        } else if (addRequest != null) {
            val api = RetrofitProvider.getApi(SSRApi::class)
            executeRequest(api.addSsr(addRequest), "TAG_ADD_SSR", false)
        } else {
            fetchReservation(true)
        }
    }

    /**
     * The reservation is stored before updateContentState, which reads SsrFlowManager state, and
     * the currency update is emitted last.
     */
    fun handleReservationResponse(response: PgsReservationDetails) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.storeReservation(response)
        host.showNextScreen()
        updateContentState()
        CurrencyHelper.emitUpdateCompleted()
    }

    @Subscribe
    fun onReservationDetailsResponse(response: ReservationDetailsResponse) {
        handleReservationResponse(PgsReservationDetails(response))
    }

    @Subscribe
    fun onReservationFilteredDetailsResponse(response: FilteredPnrResponse) {
        handleReservationResponse(PgsReservationDetails(response))
    }

    @Subscribe
    fun onUpdateSsrResponse(response: TaggedValue) {
        // After a delete, FLEX is purged from the cart and the add request is rebuilt from the
        // current state. The reload here passes false for showLoading.
        if (response.tag == "TAG_DELETE_SSR") {
            SsrCartManager.purgeRemovedTypes(listOf(SsrType2.FLEX))
            val addRequest = SsrFlowManager.getAddSsrRequest(listOf(SsrType2.FLEX), null)
            if (addRequest != null) {
                val api = RetrofitProvider.getApi(SSRApi::class)
                executeRequest(api.addSsr(addRequest), "TAG_ADD_SSR", false)
            } else {
                fetchReservation(false)
            }
        } else {
            // Any other tag is treated as the add completing, so FLEX types leave the cart before
            // the reload.
            SsrCartManager.removeSsrTypes(listOf(SsrType2.FLEX))
            fetchReservation(false)
        }
    }

    override fun updateContentState() {
        // Progress stays visible while SsrFlowManager is still in its default state.
        if (!SsrFlowManager.isInDefaultState()) {
            showItems()
        } else {
            showProgress()
        }
    }

    override fun buildItems(): List<Any> {
        return SsrFareListBuilder.buildSummaryItems()
    }
}
