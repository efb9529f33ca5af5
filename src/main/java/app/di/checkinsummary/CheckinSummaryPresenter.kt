/*
 * Drives the check-in summary dialog: it shows the price held by SsrFlowManager, reloads
 * reservation details when the user picks a currency, and sends the user to payment, to a point
 * offer, or straight to check-in completion. Requests go out through executeRequest, and their
 * results come back to the @Subscribe handlers, each of which takes one response type. attachView
 * must run first, because it wires up the reservation stream and the currency events that trigger
 * reloads. paymentOptions is the one piece of state carried between calls:
 * onPaymentOptionsResponse sets it, and the payment or point offer screen is opened with it.
 */
package app.di.checkinsummary

import android.content.Intent
import app.rx.ShareInfoAction
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryView
import com.lorberix.mea.pegasus.ui.checkin.warning.CheckinWarningActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import app.core.DialogListener
import currency2.CurrencyEvent
import currency2.CurrencyEventType
import currency2.CurrencyHelper
import currency.CurrencyUIModel
import api.dto.AllPaymentOptionsResponse
import api.dto.CheckinFlight
import api.dto.CompleteCheckinRequest
import api.dto.GetOfferRequest
import api.dto.GetOfferResponse
import api.dto.PassengerSeat
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import app.model3.FareAmount
import app.model3.PaymentOption
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.isPositiveAmount
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.settings.AppSettings
import app.util4.containsAny
import app.checkin.warning.CheckinCompletionState
import app.checkin.warning.CheckinWarningModel

/**
 * Also acts as a DialogListener, so onDialogError below decides which service errors this
 * presenter handles itself.
 */
class CheckinSummaryPresenter(
    val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<CheckinSummaryView>(), DialogListener {
    /**
     * Set in onPaymentOptionsResponse and later passed to the point offer screen, so it stays null
     * until a payment options response has arrived.
     */
    var paymentOptions: PaymentModel? = null

    /** Which screen opened the summary; -1 when none was given. */
    var navigationTriggerSource: Int = -1

    /**
     * Restores the currency chosen before the failed reload and redraws the amount items so they
     * match that currency again.
     */
    private fun clearCheckinData() {
        CurrencyHelper.restorePreviousCurrency()
        getView().postAmountItemUpdate()
        getView().updateAmountItem()
    }

    private fun refreshReservationDetails() {
        loadReservationDetails()
    }

    /**
     * Only a SELECTED event reloads the reservation; other currency event states are ignored.
     */
    fun handleSelectionChange(event: CurrencyEvent) {
        if (event.state == CurrencyEventType.SELECTED) {
            refreshReservationDetails()
        }
    }

    /**
     * Callback for CurrencyHelper.getCurrencies: the loading screen stays up while isLoading is
     * true, and the list is shown only when hasResult is true. A call with isLoading false and
     * hasResult false only closes the loading screen.
     */
    fun handleSelectionResult(result: ArrayList<CurrencyUIModel>, hasResult: Boolean, isLoading: Boolean) {
        if (!isLoading) {
            loadingScreenDisplayer.dismiss()
        }
        if (hasResult) {
            getView().showCurrencies(result)
        }
    }

    /**
     * The request must be non-null, since it is forced with !!. The call runs without its own
     * loading screen, and its result reaches onReservationDetailsResponse.
     */
    fun fetchReservationDetails(request: ReservationDetailsRequest?) {
        val reservationCall = RetrofitProvider.getApi(PnrSearchApi::class).getReservationDetails(request!!)
        executeRequest(reservationCall, showLoading = false)
    }

    /**
     * Error path of loadReservationDetails: it puts back the earlier currency so the screen does
     * not keep a currency whose prices never loaded.
     */
    fun handleReservationError(e: Throwable) {
        clearCheckinData()
        loadingScreenDisplayer.dismiss()
    }

    /**
     * Runs on each reservation stream emission: it redraws the total from SsrFlowManager's price
     * info and reloads the item list.
     */
    fun bindSummaryView(view: CheckinSummaryView, shareInfoAction: ShareInfoAction) {
        view.showTotalAmount(getCheckinState())
        view.loadSummaryItems()
    }

    fun getCheckinState(): FareAmount {
        return SsrFlowManager.getPriceInfo()
    }

    /**
     * Opens the warning screen with a model built from the given state; the first model argument
     * is always false here.
     */
    fun showCheckinWarning(state: CheckinCompletionState) {
        getView().onNavigationEvent(
            CheckinWarningActivity.buildLaunchRequest(
                CheckinWarningModel(false, state))
        )
    }

    /**
     * Registers the two streams that drive the dialog, and keeps both subscriptions with
     * addDisposable.
     */
    override fun attachView(view: CheckinSummaryView, parent: DialogListener?) {
        super.attachView(view, parent)

        addDisposable(
            SsrFlowManager.getReservationStream().subscribe { action ->
                bindSummaryView(view, action)
            }
        )

        addDisposable(
            CurrencyHelper.events.subscribe { event ->
                handleSelectionChange(event)
            }
        )
    }

    fun validateSeatSelection() {
        val currencyFetchStarted = CurrencyHelper.getCurrencies(
            { result, hasResult, isLoading -> handleSelectionResult(result, hasResult, isLoading) }
        )
        // Shows the loading screen only when getCurrencies has no stored list to show at once.
        // handleSelectionResult dismisses it once loading ends.
        if (!currencyFetchStarted) {
            loadingScreenDisplayer.show()
        }
    }

    /**
     * A positive price goes through payment; any other price completes check-in at once, with no
     * payment step.
     */
    fun continueCheckin() {
        if (SsrFlowManager.getPriceInfo().isPositiveAmount()) {
            loadPaymentOptions()
        } else {
            completeCheckin()
        }
    }

    fun showInvoice() {
        getView().onNavigationEvent(InvoiceFragment.buildLaunchRequest())
    }

    fun completeCheckin() {
        // Checks the reservation's totalPriceInfo; when that total is positive, no request is sent
        // and nothing else happens.
        if (!SsrFlowManager.getReservationInfo().totalPriceInfo.isPositiveAmount()) {
            insiderAnalyticsRepository.trackCheckinStep()
            val api = RetrofitProvider.getApi(CheckinApi::class)
            // A missing locator, currency or seat is sent as an empty string rather than dropped;
            // a seat in the cart goes before the coupon's seat.
            val recLoc = CheckinSsrManager.recordLocator ?: ""
            val currency = CheckinSsrManager.bookingCurrency ?: ""
            val passengers = ArrayList<PassengerSeat>(CheckinSsrManager.buildSsrItems())
            val request = CompleteCheckinRequest(recLoc, currency, passengers)
            // The completeCheckin tag lets onDialogError recognise failures of this call.
            executeRequest(
                api.completeCheckin(request),
                "completeCheckin"
            )
        }
    }

    /**
     * The response arrives in onPaymentOptionsResponse.
     */
    fun loadPaymentOptions() {
        insiderAnalyticsRepository.trackCheckinStep()
        val api = RetrofitProvider.getApi(PaymentApi::class)
        executeRequest(
            api.getPaymentOptionList(PaymentRequestFactory.createPaymentRequest())
        )
    }

    /**
     * The built request is passed to fetchReservationDetails, and any error before that point goes
     * to handleReservationError.
     */
    fun loadReservationDetails() {
        val reservationRequest = oa0.l_2.n(SsrFlowManager.buildReservationDetailsRequest())
            .p(ra0.a_2.a())
        val subscription = reservationRequest.subscribe(
            { request -> fetchReservationDetails(request) },
            { e -> handleReservationError(e) }
        )
        addDisposable(subscription)
    }

    /**
     * Dismisses the loading screen for every error but handles only completeCheckin failures. It
     * returns false for other tags and for ERR_D92 and ERR_D122, and returns true after showing a
     * warning.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        if (error.responseTag != "completeCheckin") {
            return false
        }
        if (error.errorCode == "ERR_D92" || error.errorCode == "ERR_D122") {
            return false
        }
        val arrayOf =
            arrayOf("ERR_D48", "ERR_D52")
        // Example: a code that containsAny matches against ERR_D48 or ERR_D52 gives
        // SEAT_NOT_AVAILABLE, while a completeCheckin code such as ERR_D10 gives
        // CHECKIN_NOT_COMPLETED.
        val checkinCompletionState =
            if (error.errorCode.containsAny(arrayOf)) {
                CheckinCompletionState.SEAT_NOT_AVAILABLE
            } else {
                CheckinCompletionState.CHECKIN_NOT_COMPLETED
            }
        showCheckinWarning(checkinCompletionState)
        return true
    }

    /**
     * For request code 65528, the returned data is read as invoice info, an add_payment_info event
     * is logged and the summary is shown with that info. Null data ends the method with nothing
     * logged.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode == 65528) {
            if (data == null) {
                return
            }
            val invoiceInfo = InvoiceFragment.parseInvoiceInfo(data)
            AnalyticsTracker.logEvent(
                eventName = "add_payment_info",
                bundle = AnalyticsSession.getEventParameters()
            )
            getView().showSummary(invoiceInfo)
        }
    }

    /**
     * Runs when check-in completes: it closes the loading screen, tracks the purchase and opens
     * the success screen for the returned flight.
     */
    @Subscribe
    fun onCompleteCheckinResponse(response: CheckinFlight) {
        loadingScreenDisplayer.dismiss()
        AnalyticsTracker.trackPurchase()
        val flight = PgsFlight(response)
        getView().onNavigationEvent(
            CheckinSuccessActivity.createIntent(
                flight,
                selectedIndex = selectedIndex
            )
        )
    }

    /**
     * Stores the payment model, then either asks for a point offer or opens payment directly.
     */
    @Subscribe
    fun onPaymentOptionsResponse(response: AllPaymentOptionsResponse) {
        loadingScreenDisplayer.dismiss()
        val options = response.paymentOptionList
            ?.map { PaymentOption(it) }
            ?: emptyList<PaymentOption>()
        // A null or empty option list shows a generic error and leaves paymentOptions unchanged.
        if (options.isEmpty()) {
            getView().generalDialogBuilder.showGenericErrorDialog()
            return
        }
        val pnrOperationId = response.referenceId
        val selectedAncillaryOptions = getView().currentAmount
        // Stored on the presenter because onResponseGetOffer needs it later; the !! uses below
        // read it right after this assignment.
        this.paymentOptions = PaymentModel(options, pnrOperationId, selectedAncillaryOptions)
        if (AppSettings.isPointOfferEnabled()) {
            val api = RetrofitProvider.getApi(OfferApi::class)
            val memberCardDetail = SessionManager2.getMemberCardDetail()
            // Without a member card detail or total points, payment opens directly.
            val points = memberCardDetail?.totalPoints
            if (points == null) {
                getView().onNavigationEvent(PaymentActivity.newIntentFor(this.paymentOptions!!))
                return
            }
            // A reservation without pnr info sends an empty pnrId; the offer response is handled
            // by onResponseGetOffer.
            val pnrId = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId ?: ""
            val currency = CurrencyHelper.selectedCurrency
            executeRequest(
                api.getOffer(
                    GetOfferRequest(
                        points,
                        pnrId,
                        currency,
                        true,
                        PaymentOperationType.SELLSSR,
                        null,
                        null
                    )
                )
            )
        } else {
            getView().onNavigationEvent(
                PaymentActivity.newIntentFor(
                    this.paymentOptions!!
                )
            )
        }
    }

    /**
     * Saves the refreshed details into SsrFlowManager before redrawing, so the amount update
     * follows the new details. It then tells CurrencyHelper that the update has finished.
     */
    @Subscribe
    fun onReservationDetailsResponse(response: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        val details = PgsReservationDetails(response)
        SsrFlowManager.updateReservationDetails(details)
        getView().postAmountItemUpdate()
        CurrencyHelper.emitUpdateCompleted()
    }

    /**
     * Opens the point offer screen with the payment model stored earlier, so it relies on
     * onPaymentOptionsResponse having set paymentOptions first.
     */
    @Subscribe
    fun onResponseGetOffer(response: GetOfferResponse) {
        loadingScreenDisplayer.dismiss()
        val model = PointOfferModel.createFromResponse(response)
        val intentForOffer = PointOfferActivity.buildLaunchRequest(
            model,
            this.paymentOptions
        )
        getView().onNavigationEvent(intentForOffer)
    }
}
