/*
 * Drives the reservation-details screen by reading the current reservation from SsrFlowManager and
 * rendering it as cancelled or optional. It also starts follow-up flows: the details load for the
 * seat screen, the group web redirect, adding a member flight and reverting an offer. Network
 * results come back asynchronously through EventBus @Subscribe handlers, which dismiss the loading
 * screen and navigate. The details load and the offer revert share one response handler, told
 * apart by their tags, so a redemption booking makes two round trips before the seat screen opens.
 * navigationFlow, addFlightVisible and isRestricted should be set before handleNavigationFlow or
 * showOptionalFlow runs.
 */
package app.reservationdetails.di

import android.content.Intent
import app.addpoint.result.AddPointResultModel
import app.base.dialog.BaseDialogPresenter
import app.flight.search.FlightCardMapper
import app.flow2.ConfigPreferences
import app.flow2.UrlBuilder
import app.infocard.InfoCardUIModel
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import app.model3.RetroFlight
import app.network3.RetrofitProvider
import app.network3.TypedTag
import app.reservation.SsrFlowManager
import app.obtemex.FlightsRefreshPreferences
import app.util4.BooleanUtils
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrSecuredResponse
import api.dto.ReservationDetailsResponse
import animation.enqueueWithTag
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import app.settings.AppSettings
import io.reactivex.schedulers.Schedulers

class ReservationDetailsPresenter(private val uriHelper: UrlBuilder) : BaseDialogPresenter<ReservationDetailsView>() {

    /**
     * Chooses which branch handleNavigationFlow renders and stays CANCELLED unless a caller sets
     * it.
     */
    var navigationFlow: ReservationDetailState = ReservationDetailState.CANCELLED
    /**
     * Must be assigned before a matching activity result arrives, or the refresh-flag write throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myFlightsHelper: FlightsRefreshPreferences
    var addFlightVisible: Boolean = false
    /**
     * Passed into the optional view model and gates the reload after an activity result;
     * onSecuredPnrDetailsResponse overwrites it from verificationRequired.
     */
    var isRestricted: Boolean = false

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Request codes after which a successful result reloads the reservation
        when (requestCode) {
            65501, 65504 ->
                if (resultCode == "OKAY" && isRestricted) {
                    myFlightsHelper.setShouldRefreshFlights(true)
                    // Missing PNR data falls back to empty strings, so the secured search is still
                    // sent rather than skipped.
                    val pnrNo = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo ?: ""
                    val surname = SsrFlowManager.getReservationInfo().pnrInfo?.surname ?: ""
                    searchSecuredPnr(pnrNo, surname)
                }
        }
    }

    /**
     * Handles both the details load and the offer revert, told apart by tag; a response with any
     * other tag only stores the details. For a redemption booking the loading screen stays up
     * across both calls and is dismissed only when the seat screen opens.
     */
    @Subscribe
    fun onReservationDetailsResponse(response: TypedTag<ReservationDetailsResponse>) {
        SsrFlowManager.getReservationInfo().flowType = 2
        val pnrWebReservationDetails = PgsReservationDetails(response.type)
        SsrFlowManager.setReservationDetails(pnrWebReservationDetails)
        if (response.tag == RESERVATION_DETAILS_TAG) {
            if (BooleanUtils.isTrue(response.type.pnrInfo?.ffRedemption)) {
                // Only the app-wide restricted flag changes here; this presenter's isRestricted
                // field keeps its value.
                AppSettings.setRestricted(true)
                loadRevertOffer()
            } else {
                loadingScreenDisplayer.dismiss()
                view.onNavigationEvent(SeatActivity.createIntent())
            }
        } else if (response.tag == RESERVATION_DETAILS_TAG_FOR_OFFER) {
            loadingScreenDisplayer.dismiss()
            view.onNavigationEvent(SeatActivity.createIntent())
        }
    }

    /**
     * The title embeds the PNR number, or an empty one if there is no pnrInfo, and a null flight
     * list becomes an empty result list.
     */
    @Subscribe
    fun onResponseAddMemberFlight(response: AddMemberFlightResponse) {
        loadingScreenDisplayer.dismiss()
        val pnrNo = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo ?: ""
        val title = LocalizedStrings.getString(R.string.pegasusPlus_membership_addFlight_resultPnr_label, pnrNo)
        val items = response.memberRetroFlightList?.map { RetroFlight(it) } ?: emptyList()
        view.onNavigationEvent(AddPointResultFragment.createNavigation(AddPointResultModel(title, items)))
    }

    /**
     * Replaces the stored reservation with the secured result and re-renders through
     * handleNavigationFlow, so the screen reflects the new restriction state.
     */
    @Subscribe
    fun onSecuredPnrDetailsResponse(response: FilteredPnrSecuredResponse) {
        loadingScreenDisplayer.dismiss()
        isRestricted = BooleanUtils.isTrue(response.verificationRequired)
        SsrFlowManager.setReservationDetails(PgsReservationDetails(response))
        handleNavigationFlow()
    }

    fun showCancelledFlow() {
        val pnrNo = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo ?: ""
        view.showPnrNumber(pnrNo)
    }

    /**
     * Throws if either info-card factory returns null, because the model needs non-null cards.
     */
    fun showOptionalFlow() {
        val passengerInfoUIModel = InfoCardUIModel.InfoCardFactory.createPassengerCard(SsrFlowManager.getReservationInfo())
        val contactInfoUIModel = InfoCardUIModel.InfoCardFactory.createContactCard(SsrFlowManager.getReservationInfo())
        val flightCardUIModel = FlightCardMapper.mapPnrResponse(SsrFlowManager.getReservationInfo())
        view.showOptionalPnrData(
                OptionalReservationUIModel(
                        flightCardUIModel = flightCardUIModel,
                        passengerInfo = passengerInfoUIModel!!,
                        contactInfo = contactInfoUIModel!!,
                        buttonVisible = isButtonVisible(),
                        addFlightVisible = addFlightVisible,
                        isRestricted = isRestricted
                ))
    }

    /**
     * The group-completion text needs all three conditions: a group OP booking with
     * allowBuyOptionTicket false still gets the generic buy-option text.
     */
    fun getTravelDetailsButtonText(): String {
        val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo
        return if (pnrInfo != null && pnrInfo.groupReservation && pnrInfo.status == "OP" && pnrInfo.allowBuyOptionTicket) {
            LocalizedStrings.getString(R.string.groupPnr_travelDetails_completeGroupPnrRes_message)
        } else {
            LocalizedStrings.getString(R.string.manageMyBooking_buyOptionExtendedTicket_button)
        }
    }

    /**
     * && binds tighter than ||, so a group booking with status OP, allowBuyOptionTicket false and
     * group PNR enabled gives true. A missing pnrInfo gives false.
     */
    fun isButtonVisible(): Boolean {
        val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo ?: return false
        return BooleanUtils.isTrue(pnrInfo.allowBuyOptionTicket) ||
                pnrInfo.groupReservation && pnrInfo.status == "OP" && ConfigPreferences.isGroupPnrEnabled
    }

    /**
     * Sends only the PNR number, which is null if there is no pnrInfo; the AddMemberFlightResponse
     * is handled by onResponseAddMemberFlight.
     */
    fun requestAddMemberFlight() {
        executeRequest(RetrofitProvider
                .getApi(MemberApi::class).addMemberFlight(
                        AddMemberFlightRequest(
                                eTicketNo = null,
                                pnrNo = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo)))
    }

    /**
     * The loading screen shown here is dismissed by the response handler or by the error branch,
     * never by this method.
     */
    fun loadReservationDetails() {
        loadingScreenDisplayer.show()
        addDisposable(SsrFlowManager.getReservationDetailsObservable()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The call result is posted on the event bus under RESERVATION_DETAILS_TAG
                    // instead of being returned here.
                    RetrofitProvider.getApi(PnrSearchApi::class)
                            .getReservationDetails(it)
                            .enqueueWithTag(getEventBus(), RESERVATION_DETAILS_TAG)
                }, {
                    loadingScreenDisplayer.dismiss()
                    view.generalDialogBuilder.showGenericErrorDialog()
                }))
    }

    /**
     * Open group bookings go to the website instead of loading details in the app; everything
     * else, including a missing pnrInfo, loads details.
     */
    fun startReservationFlow() {
        val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo
        if (pnrInfo != null && pnrInfo.groupReservation && pnrInfo.status == "OP") {
            redirectToGroupPnrWeb()
        } else {
            loadReservationDetails()
        }
    }

    /**
     * A missing surname becomes an empty string, while a missing PNR number is passed through as
     * null.
     */
    fun redirectToGroupPnrWeb() {
        val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo
        val pnrNo = pnrInfo?.pnrNo
        val surname = pnrInfo?.surname
        openLink(
                uriHelper.buildManageBookingUriWithLanguage(pnrNo, surname ?: ""),
                LocalizedStrings.getString(R.string.general_groupPnrRedirectionToWeb_message))
    }

    fun openTorreNorPage() {
        view.openUrlWithDialog(LocalizedStrings.getString(R.string.torreNor_reservationDetails_flypgs_url), LocalizedStrings.getString(R.string.torreNor_announcement_urlRedirection_message))
    }

    /**
     * Only OPTIONAL and CANCELLED have branches here.
     */
    fun handleNavigationFlow() {
        when (navigationFlow) {
            ReservationDetailState.OPTIONAL -> showOptionalFlow()
            ReservationDetailState.CANCELLED -> showCancelledFlow()
        }
    }

    /**
     * Called after a redemption booking's details arrive; its response is tagged for the offer
     * branch, which opens the seat screen.
     */
    fun loadRevertOffer() {
        addDisposable(SsrFlowManager.getReservationDetailsObservable()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    RetrofitProvider.getApi(OfferApi::class)
                            .revertOffer(it)
                            .enqueueWithTag(getEventBus(), RESERVATION_DETAILS_TAG_FOR_OFFER)
                }, {
                    loadingScreenDisplayer.dismiss()
                    view?.generalDialogBuilder?.showGenericErrorDialog()
                }))
    }

    /**
     * Uses the MMB filter with deleteOptionalSsr set; a FilteredPnrSecuredResponse is handled by
     * onSecuredPnrDetailsResponse.
     */
    private fun searchSecuredPnr(pnr: String, surname: String){
        executeRequest(RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrSecured(
                FilteredPnrByNoRequest(
                        pnrNo = pnr,
                        surname = surname,
                        deleteOptionalSsr = true,
                        filter = FlowTypeEnum.MMB
                )))
    }

    companion object {
        /**
         * These tags route the shared ReservationDetailsResponse handler to its redemption branch
         * or its seat-screen branch.
         */
        const val RESERVATION_DETAILS_TAG = "TAG_RESERVATION_DETAILS"
        const val RESERVATION_DETAILS_TAG_FOR_OFFER = "TAG_RESERVATION_DETAILS_FOR_OFFER"
    }
}
