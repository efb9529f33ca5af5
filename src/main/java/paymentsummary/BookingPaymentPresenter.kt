/*
 * Runs the booking branch of the payment summary dialog, from refreshing the view to leaving for
 * payment or a points offer. attachView ties reservation stream emissions to the parent's
 * proceedToPayment, and currency or update callbacks to refreshPaymentSummary. fetchPaymentOptions
 * sends the options request. onAllPaymentOptionsResponse builds paymentSummaryModel and then
 * either requests an offer or opens PaymentActivity. onResponseGetOffer reads that same model, so
 * it relies on an options response having been handled first.
 */
package paymentsummary

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import android.content.Intent
import api.dto.AllPaymentOptionsResponse
import api.dto.GetOfferRequest
import api.dto.GetOfferResponse
import api.dto.ReservationDetailsResponse
import app.analytics2.EventTracker
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.localization.LocalizedStrings
import app.model3.Offer
import app.model3.PaymentOption
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import app.offer.AnchorPointOfferModel
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.session.SessionManager2
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.membership.pointoffer.AnchorPointOfferActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R
import app.settings.AppSettings
import currency2.CurrencyHelper
import currency2.CurrencyListener
import org.greenrobot.eventbus.Subscribe
import app.ssr.fare.SsrFareListBuilder
import app.ssr.fare.TotalAmountFlightFareUIModel as BookingState

class BookingPaymentPresenter(private val sendBookingFunnelGAEventUseCase: EventTracker) : BaseDialogPresenter<PaymentSummaryView>(), CurrencyListener {

    /**
     * Assigned only in subscribe2. attachView reads it right after subscribe(), so if subscribe2
     * has not run by then, the lateinit read throws.
     */
    override lateinit var subscription: sa0.b_2
    /**
     * Null until the first payment options response. It is then replaced on every later response
     * and forwarded unchanged to PaymentActivity or to either offer screen.
     */
    private var paymentSummaryModel: PaymentModel? = null

    fun createBookingState(): BookingState {
        // Throws if the reservation has no return flight. It is the return flight's fare row.
        return SsrFareListBuilder.createReturnFlightItem()!!
    }

    fun createCheckoutState(): BookingState {
        // The departure flight's fare row.
        return SsrFareListBuilder.createTotalAmountItem()
    }

    fun showMmbRightsInfo() {
        getView().openUrl(LocalizedStrings.getString(R.string.payment_paymentSummary_booking_mmbRightsInfo_url))
    }

    fun showInvoiceInfo() {
        getView().onNavigationEvent(InvoiceFragment.buildLaunchRequest())
    }

    /**
     * Public entry point that repeats the same payment options request.
     */
    fun reloadPaymentOptions() {
        fetchPaymentOptions()
    }

    override fun attachView(view: PaymentSummaryView, parent: DialogListener?) {
        super.attachView(view, parent)
        // Each reservation emission makes the parent presenter push the current price to its view.
        // The disposable is registered through addDisposable so the subscription is tracked along
        // with the view's other disposables.
        addDisposable(SsrFlowManager.getReservationStream().subscribe {
            proceedFromPresenter()
        })
        // Currency changes refresh the summary; the subscription ends with the view.
        subscribe()
        addDisposable(subscription)
    }

    /**
     * The unchecked `as` throws if the parent presenter is absent or of another class, so this
     * presenter only works under a PaymentSummaryPresenter.
     */
    fun getPaymentSummaryPresenter(): PaymentSummaryPresenter {
        return super.getParentPresenter() as PaymentSummaryPresenter
    }

    private fun proceedFromPresenter() {
        getPaymentSummaryPresenter().proceedToPayment()
    }

    private fun fetchPaymentOptions() {
        // The body comes from PaymentRequestFactory. The matching response type,
        // AllPaymentOptionsResponse, is the one onAllPaymentOptionsResponse subscribes to.
        executeRequest(RetrofitProvider.getApi(PaymentApi::class).getPaymentOptionList(PaymentRequestFactory.createPaymentRequest()))
    }

    /**
     * Only asks the view to reload. PaymentSummaryPresenter.reload reaches this when a
     * BookingPaymentPresenter can be created.
     */
    fun refresh() {
        getView().reloadPaymentSummary()
    }

    /**
     * Runs on every currency selection and every completed update, so each of those also sends the
     * "booking_payment" funnel event again.
     */
    fun refreshPaymentSummary() {
        with(getView()) {
            // The inner run only scopes the block. Calls inside still go to the view received from
            // with.
            clearLoadedState().run {
                // The booking action is shown only when the reservation has a return flight.
                // Otherwise nothing is shown or hidden here beyond what clearLoadedState did.
                if (SsrFlowManager.getReservationInfo().returnFlight != null) {
                    showBookingAction()
                }
                clearErrors()
                when (SsrFlowManager.getReservationInfo().flowType) {
                    // Flow types outside 0–2 skip the regular payment info but still get payment
                    // options and the tracking event below.
                    0, 1, 2 -> showRegularPaymentInfo()
                    else -> { // Intentionally empty for other flow types
                    }
                }
                refreshReservation()
                sendBookingFunnelGAEventUseCase.trackEvent("booking_payment")
            }
        }
    }

    fun refreshReservation() {
        getView().showPaymentOptions()
    }

    /**
     * ERR_S03 returns true before anything else, so the view and the loading screen are left as
     * they are. For other errors, the SSR reservation-details tag marks the reservation as not
     * updated, while any other tag only dismisses the loading screen.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        if (error.errorCode == "ERR_S03")
            return true

        if (error.responseTag == "TAG_RESERVATION_DETAILS_REQUEST_FOR_SSR") {
            getView().showReservationUpdated(false)
        } else {
            loadingScreenDisplayer.dismiss()
        }
        return false
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // Only this request code is acted on. A null data intent skips parsing, the
        // add_payment_info event and the display.
        when (requestCode) {
            // Result of the invoice info screen
            65528 -> {
                data?.let {
                    val invoiceInfo = InvoiceFragment.parseInvoiceInfo(data)
                    AnalyticsTracker.logEvent(eventName = "add_payment_info", bundle = AnalyticsSession.commonParams())
                    getView().showInvoiceDetails(invoiceInfo)
                }
            }
        }
    }


    override fun subscribe2(disposable: sa0.b_2) {
        subscription = disposable
    }

    override fun onUpdateCompleted() {
        refreshPaymentSummary()
    }

    override fun onCurrencySelected() {
        refreshPaymentSummary()
    }

    /**
     * Dismisses loading, stores the new details and marks the reservation updated. Only the
     * SSR-tagged response chains on into a fresh payment options request.
     */
    @Subscribe
    fun onReservationDetailsResponse(response: TypedTag<ReservationDetailsResponse>) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response.type))
        getView().showReservationUpdated(true)

        if (response.tag == "TAG_RESERVATION_DETAILS_REQUEST_FOR_SSR") {
            fetchPaymentOptions()
        }
    }

    @Subscribe
    fun onAllPaymentOptionsResponse(response: AllPaymentOptionsResponse) {
        // A null option list becomes empty. That leads to the generic error dialog unless the
        // offer branch below is taken.
        val paymentOptions = response.paymentOptionList?.map {
            PaymentOption(it)
        } ?: listOf()
        val referenceId = response.referenceId
        val invoiceModel = getView().totalAmountModel
        val paymentCampaignModel = getView().getCampaignModel()
        // Built before the branch so that PaymentActivity and both offer screens receive the same
        // model.
        paymentSummaryModel = PaymentModel(paymentOptions, referenceId, invoiceModel, paymentCampaignModel)
        // Without a member card detail or total points, payment opens directly.
        val mmbPoints = SessionManager2.memberCardDetail?.totalPoints
        // A member with zero points still has a non-null total, so with offers enabled they go
        // through the offer request. Only a missing card or a missing total opens payment
        // directly.
        if(AppSettings.isOfferEnabled() && mmbPoints != null){
            val api = RetrofitProvider.getApi(OfferApi::class)
            // Missing PNR info does not stop the request; an empty id is sent instead.
            val pnrId = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId ?: ""
            val selectedCurrency = CurrencyHelper.instance.selectedCurrency
            val campaignCode = CampaignManager.selectedCampaign?.campaignCode
            val campaignPinNumber = CampaignManager.selectedCampaign?.campaignPinNumber
            // The loading screen stays up on this path and is dismissed in onResponseGetOffer.
            executeRequest(
                api.getOffer(
                    GetOfferRequest(mmbPoints, pnrId, selectedCurrency, true, PaymentOperationType.SELLPNR, campaignCode, campaignPinNumber)
                )
            )
        }
        else{
            loadingScreenDisplayer.dismiss()
            if (paymentOptions.isNotEmpty()) {
                AnalyticsTracker.trackEcommerce("Checkout step 3", "Step 3", "begin_checkout", AnalyticsSession.commonParams())
                paymentSummaryModel?.let { getView().onNavigationEvent(PaymentActivity.newIntentFor(it)) }
            } else {
                getView().generalDialogBuilder.showGenericErrorDialog()
            }
        }
    }

    @Subscribe
    fun onResponseGetOffer(response: GetOfferResponse) {
        loadingScreenDisplayer.dismiss()
        if (response.anchorOffer) {
            val anchorPointOfferModel = AnchorPointOfferModel(Offer(response.mainOffer))
            getView().onNavigationEvent(AnchorPointOfferActivity.buildLaunchRequest(anchorPointOfferModel, paymentSummaryModel))
        } else {
            val giftPointOfferModel = PointOfferModel.createFromResponse(response)
            getView().onNavigationEvent(PointOfferActivity.buildLaunchRequest(giftPointOfferModel, paymentSummaryModel))
        }
    }
}
