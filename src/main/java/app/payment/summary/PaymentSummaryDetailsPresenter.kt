/*
 * Drives the payment summary dialog for the reservation held in SsrFlowManager. It shows one
 * flight row per segment, sends the payment-option request and routes the user onward once options
 * arrive. Responses come back through the @Subscribe handlers. Payment options lead either to a
 * point-offer request, when offers are enabled, or straight to the payment screen. An offer leads
 * to the point-offer screen, and a refreshed PNR is stored in SsrFlowManager before the parent
 * PaymentSummaryPresenter continues. A currency change reloads the PNR, and paymentSummary carries
 * the options from their response to the offer response.
 */
package app.payment.summary

import android.content.Intent
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import currency2.CurrencyListener
import api.dto.AllPaymentOptionsResponse
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.GetOfferRequest
import api.dto.GetOfferResponse
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import app.localization.getString
import app.model3.PaymentOption
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.SsrType2 as SsrType
import app.network3.RetrofitProvider
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import paymentsummary.PaymentSummaryPresenter
import ra0.a_2
import app.reservation.SsrFlowManager
import sa0.b_2
import app.settings.AppSettings
import app.session.SessionManager
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager

/**
 * insiderAnalyticsRepository receives the step event that matches the reservation's flow type in
 * routeByBookingState.
 */
class PaymentSummaryDetailsPresenter(val insiderAnalyticsRepository: InsiderAnalyticsRepository) :
    BaseDialogPresenter<PaymentSummaryView>(),
    CurrencyListener {
    /**
     * Set only in onAllPaymentOptionsResponse and later handed to the point-offer screen.
     */
    private var paymentSummary: PaymentModel? = null

    /**
     * Re-fetches the filtered PNR under a currency-specific tag; the FilteredPnrResponse is
     * handled in onReservationDetailsResponse.
     */
    override fun onCurrencySelected() {
        loadPnrAndSubscribe("TAG_RESERVATION_DETAILS_REQUEST_FOR_CURRENCY")
    }

    /**
     * Redraws the flight rows from the current reservation before the parent presenter moves on to
     * payment.
     */
    override fun onUpdateCompleted() {
        showFlightInfoItems()
        summaryPresenter.proceedToPayment()
    }

    /**
     * Positions are 1-based, so index 0 becomes position 1. view.ssrType must be non-null here, or
     * the !! throws.
     */
    fun createFlightItem(flight: PgsFlight, position: Int): SsrSummaryFlightInfo {
        return SsrSummaryFlightInfo(flight, position + 1, view.ssrType!!)
    }

    /**
     * Yields one item per segment, in allSegments order; an empty segment list gives an empty
     * list.
     */
    fun buildFlightItems(): ArrayList<SsrSummaryFlightInfo> {
        val ftList = ArrayList<SsrSummaryFlightInfo>()
        SsrFlowManager.reservationInfo.allSegments.forEachIndexed { index, flight -> ftList += createFlightItem(flight, index) }
        return ftList
    }

    /**
     * The cast runs on every read, so a parent of any other type throws ClassCastException.
     */
    val summaryPresenter: PaymentSummaryPresenter
        get() = parentPresenter as PaymentSummaryPresenter

    /**
     * Sends the payment-option request first, then logs the Insider step for flow types 3, 4, 5
     * and 18; any other flow type logs nothing.
     */
    fun routeByBookingState() {
        loadPaymentOptions()

        when (SsrFlowManager.reservationInfo.flowType) {
            3 -> {
                insiderAnalyticsRepository.trackStep3()
            }
            4 -> {
                insiderAnalyticsRepository.trackStep4()
            }
            5 -> {
                insiderAnalyticsRepository.trackStep5()
            }
            18 -> {
                insiderAnalyticsRepository.trackStep18()
            }
        }
    }

    fun checkPaymentOptionsResult() {
        // The currency source always starts a fetch; its answer (fresh or cached) comes back to
        // handleAllPaymentOptions.
        CurrencyHelper.fetchCurrencies { result, showDialog, shouldUpdatePnr ->
            this.handleAllPaymentOptions(result, showDialog, shouldUpdatePnr)
        }
    }

    /**
     * A null ssrType counts as no selection: it is logged as "Click" and turns the empty state on.
     */
    fun onSsrSelected(ssrType: SsrType?) {
        showFlightInfoItems()
        loadingScreenDisplayer.show()
        trackSsrSale(ssrType)
        showEmptyState(ssrType)
    }

    fun openMmbRightsInfo() {
        view.openUrl(getString(R.string.payment_paymentSummary_booking_mmbRightsInfo_url))
    }

    /**
     * Logs only when selectedIndex is 1. The action label follows the SSR type, and any other
     * type, or null, is reported as "Click".
     */
    fun trackSsrSale(ssrType: SsrType?) {
        if (selectedIndex == 1) {
            val action: String
            when (ssrType) {
                SsrType.SEAT -> action = "Seat Sale"
                SsrType.MEAL -> action = "Meal Sale"
                SsrType.BAGGAGE -> action = "Extra Baggage Sale"
                SsrType.IFE -> action = "IFE Sale"
                else -> action = "Click"
            }
            AnalyticsTracker.trackEvent("Ancillary", action, "Travel Details")
        }
    }

    fun showFlightInfoItems() {
        view.showFlightInfo(buildFlightItems())
    }

    fun showEmptyState(ssrType: SsrType?) {
        view.setEmptyStateVisible(ssrType == null)
    }

    /**
     * Holds the disposable passed to subscribe2; because it is lateinit, reading it before
     * subscribe2 runs throws.
     */
    override lateinit var subscription: b_2

    override fun subscribe2(disposable: b_2) {
        subscription = disposable
    }

    /**
     * Any other request code, or a null data intent, is ignored. Otherwise the invoice info is
     * parsed, add_payment_info is logged, and the info is shown.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            // Result of the invoice screen
            65528 -> if (data != null) {
                val invoiceModel = InvoiceFragment.parseInvoiceInfo(data)
                AnalyticsTracker.logEvent(eventName = "add_payment_info", bundle = AnalyticsSession.commonParams())
                view.showInvoiceInfo(invoiceModel)
            }
        }
    }

    /**
     * A null option list becomes an empty list. With offers enabled, the loading screen stays up
     * and an offer request for the member's points is sent. Otherwise the loading screen closes:
     * the user goes to PaymentActivity when options exist, or sees the generic error dialog when
     * there are none.
     */
    @Subscribe
    fun onAllPaymentOptionsResponse(response: AllPaymentOptionsResponse) {
        val paymentOptions = response.paymentOptionList?.map(::PaymentOption) ?: emptyList()
        paymentSummary = PaymentModel(paymentOptions, response.referenceId, view.paymentTarget)
        if (AppSettings.isOfferEnabled()) {
            val pointOfferService = RetrofitProvider.getApi(OfferApi::class)

            // The offer is requested as a SELLSSR operation in the selected currency, with the
            // selected campaign's code and PIN when a campaign is chosen.
            val observable = pointOfferService.getOffer(GetOfferRequest(
                totalPoints = SessionManager.memberCardDetail?.totalPoints!!,
                pnrId = SsrFlowManager.reservationInfo.pnrInfo?.pnrId ?: "",
                currency = CurrencyHelper.selectedCurrency,
                ffRedemption = AppSettings.isFrequentFlyerRedemption(),
                operationType = PaymentOperationType.SELLSSR,
                campaignCode = CampaignManager.getSelectedCampaign()?.campaignCode,
                campaignPinNumber = CampaignManager.getSelectedCampaign()?.campaignPinNumber))
            executeRequest(observable)
        } else {
            loadingScreenDisplayer.dismiss()
            if (paymentOptions.isNotEmpty()) {
                AnalyticsTracker.trackEcommerce("Checkout step 3", "Step 3", "begin_checkout", AnalyticsSession.commonParams())
                paymentSummary?.let { view.onNavigationEvent(PaymentActivity.newIntentFor(it)) }
            } else {
                view.generalDialogBuilder.showGenericErrorDialog()
            }
        }
    }

    /**
     * Storing the new reservation before proceedToPayment means the parent reads the updated
     * reservation from SsrFlowManager.
     */
    @Subscribe
    fun onReservationDetailsResponse(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        view.showReservationUpdated()
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response))
        summaryPresenter.proceedToPayment()
    }

    /**
     * paymentSummary is passed as it stands and is null if no payment-options response has arrived
     * yet.
     */
    @Subscribe
    fun onResponseGetOffer(response: GetOfferResponse) {
        loadingScreenDisplayer.dismiss()
        view.onNavigationEvent(PointOfferActivity.buildLaunchRequest(PointOfferModel.createFromResponse(response), paymentSummary))
    }

    fun openInvoice() {
        view.onNavigationEvent(InvoiceFragment.buildLaunchRequest())
    }

    /**
     * The request is built by PaymentRequestFactory, and its answer is handled in
     * onAllPaymentOptionsResponse.
     */
    private fun loadPaymentOptions() {
        executeRequest(RetrofitProvider.getApi(PaymentApi::class)
            .getPaymentOptionList(PaymentRequestFactory.createPaymentRequest()))
    }

    /**
     * Builds the filtered PNR request from SsrFlowManager, then fetches the PNR under the given
     * tag. An error while building the request shows the generic error dialog instead, and the
     * subscription is registered through addDisposable.
     */
    fun loadPnrAndSubscribe(tag: String) {
        val observable = SsrFlowManager.getFilteredPnrRequest().p(a_2.a())
        val subscription = observable.s({ request -> loadPnrByNumber(tag, request) }, { throwable -> showErrorDialog(throwable) })
        addDisposable(subscription)
    }

    private fun loadPnrByNumber(tag: String, request: FilteredPnrByNoRequest) {
        val pnrService = RetrofitProvider.getApi(PnrSearchApi::class)
        val observable = pnrService.getFilteredPnrByNo(request)
        executeRequest(observable, tag)
    }

    private fun showErrorDialog(e: Throwable) {
        view.generalDialogBuilder.showGenericErrorDialog()
    }

    /**
     * When shouldUpdatePnr is true, the loading screen is left showing. The currency list appears
     * only when showDialog is true.
     */
    private fun handleAllPaymentOptions(result: ArrayList<CurrencyUIModel>, showDialog: Boolean, shouldUpdatePnr: Boolean) {
        if (!shouldUpdatePnr) {
            loadingScreenDisplayer.dismiss()
        }
        if (showDialog) {
            view.showCurrencyList(result)
        }
    }

    fun refresh() {
        view.refresh()
    }
}
