package com.lorberix.mea.pegasus.ui.payment

import android.app.Activity
import android.content.Intent
import api.dto.CheckinFlight
import api.dto.CompleteCheckinRequest
import api.dto.CompleteInlineRequest
import api.dto.InlinePayment
import api.dto.InlinePaymentResponse
import api.dto.PaymentResponse
import api.dto.RetrieveGiftCardByIdResponse
import app.giftcard.success.GiftCardPurchaseSuccessUIModel
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.ui.giftcard.success.GiftCardPurchaseSuccessActivity
import app.base.dialog.BaseDialogPresenter
import app.model3.BaseCommission
import app.model3.BkmPayment
import app.model3.CreditCardPayment
import app.model3.Fare
import app.model3.FareAmount
import app.model3.TranslatableString
import app.giftcard3.GiftCardPayment
import app.model3.PGSPaymentDetails
import app.model3.PGSPayPalPayment
import app.model3.PaymentOption
import app.model3.PaymentType
import app.payment2.PaymentPresenter
import app.payment2.ReissueResultDialogPresenter
import app.payment2.RedirectFallbackController
import com.lorberix.mea.pegasus.ui.payment.giftcard.PaymentGiftCardActivity
import app.campaign4.AvailableCampaignsUiModel
import app.campaign4.PaymentCampaignItemModel
import app.localization.LocalizedStrings
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.barcode.ZenvaLorService
import app.checkin.CheckinSsrManager
import app.model3.PgsFlight
import app.ticket.TicketSession
import card.CreditCardContract
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.ui.booking.freeze.success.FreezeSuccessActivity
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity
import com.lorberix.mea.pegasus.ui.webview.Secure3DActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import app.remoteconfig.RemoteConfig2
import app.skeleton.FlightDetailsUIModel
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import torrenor.TorreNorMainUIModel
import ir.TaggedValue
import javax.inject.Inject

/**
 * Presenter of the payment screen (PaymentFragment). It is the child of the payment activity's
 * PaymentPresenter, which reaches it through createViewModel for back, up and activity results;
 * totals and the commission state are kept by that parent, so the refreshes here go through it.
 * It sends the payment (PaymentApi.makePayment) and goes on from its answer.
 */
class PaymentScreenPresenter @Inject constructor() : BaseDialogPresenter<PaymentScreen>() {

    /**
     * Set by the screen when it creates the presenter; drives the redirect fallback of 3-D Secure
     * and other redirect payments.
     */
    internal var fallbackController: RedirectFallbackController? = null

    /**
     * The type of the option the user has opened, null while none is open.
     */
    var selectedPaymentType: PaymentType? = null
        private set

    var selectedPaymentOption: PaymentOption? = null
        private set

    /**
     * The credit card entry of the screen, kept so it can be opened when the card option is
     * selected.
     */
    var creditCardView: PaymentMethodView? = null
        private set

    /**
     * True while the reservation's total is zero: nothing is charged, so the currency can't be
     * changed.
     */
    var isZeroAmount: Boolean = false
        private set

    private var paymentInProgress = false

    /**
     * The stored boarding passes, given by the component for a reissue (flow 10): the passes of
     * the changed flights go once the paid change is made.
     */
    var zenvaLorService: ZenvaLorService? = null

    /** The card last paid with and the payment's order, which a paid reissue is made with. */
    private var paidCard: CreditCardPayment? = null
    private var orderId: String? = null
    /** The BKM wallet's ticket of the order (its token's id). */
    private var bkmTicket: String? = null

    /** The last 3-D Secure challenge's response token, null before one or without one. */
    var worldPayResponse: String? = null
        private set

    private val paymentPresenter: PaymentPresenter?
        get() = parentPresenter as? PaymentPresenter

    fun setZeroAmount(zeroAmount: Boolean) {
        isZeroAmount = zeroAmount
    }

    fun isCurrencySelectionEnabled(): Boolean = !isZeroAmount

    /**
     * Back leaves the screen only while no payment request is on its way.
     */
    fun isBackNavigationEnabled(): Boolean = !paymentInProgress

    fun showLoading(show: Boolean) {
        paymentInProgress = show
        if (show) loadingScreenDisplayer.show() else loadingScreenDisplayer.dismiss()
    }

    fun dismissDialog() {
        showLoading(false)
    }

    fun navigateBack() {
        view?.navigateBack()
    }

    fun onResumed() {
        refreshTotalFare()
    }

    fun refreshTotalFare() {
        paymentPresenter?.updateTotals()
    }

    fun onPaymentOptionsLoaded() {
        paymentPresenter?.updateCommissionState()
    }

    fun refreshInstallments() {
        paymentPresenter?.updateCommissionFeeLabel()
    }

    fun onCurrencyChanged() {
        refreshTotalFare()
        view?.refreshContent()
    }

    fun onPaymentRetryClicked() {
        view?.refreshContent()
    }

    fun onGiftCardRemoved() {
        refreshTotalFare()
    }

    /**
     * Opens the gift card entry; the card it returns comes back through onActivityResultReceived.
     */
    fun onGiftCardAddClicked() {
        view?.onNavigationEvent(PaymentGiftCardActivity.createConfig())
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // The 3-D Secure page's result: the bank approved the payment or it failed.
        if (requestCode == REQUEST_CODE_SECURE_3D && data != null) {
            if (Secure3DActivity.getFlowType(data) == "Secure3DFlowType_SUCCESS") onPaymentCompleted() else view?.showError(null)
        }
        // The gift card screen's result: the retrieved card is applied to the payment.
        if (requestCode == REQUEST_CODE_GIFT_CARD && resultCode == "OKAY" && data != null) {
            PaymentGiftCardActivity.getCardDataFromIntent(data)?.let { giftCard ->
                view?.setGiftCardData(giftCard)
                refreshTotalFare()
            }
        }
        // The campaign list's result: the campaign chosen, or the PIN typed, is applied (the view reads the reservation it priced again).
        if (requestCode == REQUEST_CODE_CAMPAIGN && resultCode == "OKAY" && data != null) {
            view?.onItemSelected((AvailableCampaignsActivity.getSelectedCampaign(data) ?: PaymentCampaignItemModel(masterpass = null, bkm = null))
                .apply { AvailableCampaignsActivity.getUserPin(data)?.let { userPin = it } })
            view?.updateCampaignStatus(true)
        }
    }

    fun onGiftCardInfoClicked() {
        view?.generalDialogBuilder?.showInfoDialog {
            setMessage(LocalizedStrings.getString(R.string.payment_giftCard_information_text))
        }
    }

    fun onCampaignInfoClicked() {
        view?.generalDialogBuilder?.showInfoDialog {
            setMessage(LocalizedStrings.getString(R.string.payment_campaigns_appliedCampaignArea_info_message))
        }
    }

    /**
     * Opens the reservation's campaigns; the one chosen (with its PIN) comes back as the
     * activity's result.
     */
    fun showCampaignList(campaigns: List<PaymentCampaignItemModel>?) {
        view?.onNavigationEvent(AvailableCampaignsActivity.createIntent(AvailableCampaignsUiModel(campaigns)).apply { requestCode = REQUEST_CODE_CAMPAIGN })
    }

    /**
     * The Giro option carries its own country list: the option is opened so that the list shows.
     */
    fun showCountryList(countryCodes: List<String>) {
        if (countryCodes.isNotEmpty()) {
            view?.getPaymentTypeView()?.setExpanded(true)
        }
    }

    /**
     * The BKM wallet paid the order: the payment service is asked to complete it with the wallet's
     * ticket (the answer comes back in onInlinePaymentResponse).
     */
    fun requestInlinePaymentWithDelay() {
        val option = view?.getPaymentOptions()?.firstOrNull { it.type == "BKM" } ?: return
        showLoading(true)
        val request = CompleteInlineRequest(orderId.orEmpty(), InlinePayment(bkmTicket.orEmpty(), option.optionIdentifier),
            SsrFlowManager.getReservationInfo().paymentDetails?.pnrId, view?.getPaymentModel()?.giftCardId, view?.getUiModel()?.referenceId, null)
        executeRequest(RetrofitProvider.getApi(PaymentApi::class).completeInlinePayment(request), showLoading = false)
    }

    /** The completed wallet or WorldPay payment: an approved one ends as a submitted one does, another shows the error. */
    @Subscribe
    fun onInlinePaymentResponse(response: InlinePaymentResponse) {
        showLoading(false)
        if (response.status == "APPROVED") onPaymentCompleted() else view?.showError(null)
    }

    /**
     * The 3-D Secure challenge ended (any outcome but a cancel); its response token, if any, completes
     * the order, which the payment service then approves or declines (onInlinePaymentResponse).
     */
    fun onWorldPayResult(responseJwt: String?) {
        worldPayResponse = responseJwt
        showLoading(true)
        val request = CompleteInlineRequest(orderId.orEmpty(), null, SsrFlowManager.getReservationInfo().paymentDetails?.pnrId,
            view?.getPaymentModel()?.giftCardId, view?.getUiModel()?.referenceId, responseJwt)
        executeRequest(RetrofitProvider.getApi(PaymentApi::class).completeInlinePayment(request), showLoading = false)
    }

    fun onRulesClicked() {
        view?.openUrl(LocalizedStrings.getString(R.string.general_generalRules_url))
    }

    fun onContactClicked() {
        view?.openUrl(LocalizedStrings.getString(R.string.general_contactUs_url))
    }

    /** After a Giro error the options are loaded again. */
    fun onGiroRetry() {
        view?.refreshContent()
    }

    fun setCreditCardView(view: PaymentMethodView) {
        creditCardView = view
    }

    fun onPaymentOptionSelected(paymentOption: PaymentOption?, paymentType: PaymentType) {
        selectedPaymentOption = paymentOption
        selectedPaymentType = paymentType
    }

    fun onCreditCardSelected() {
        selectedPaymentType = PaymentType.CREDIT_CARD
        creditCardView?.setExpanded(true)
    }

    fun onPaymentOptionDeselected() {
        selectedPaymentOption = null
        selectedPaymentType = null
    }

    /**
     * Collapsing the open option (-1 when none is open) clears the selection like a deselection.
     */
    fun onPaymentOptionCollapsed(index: Int) {
        if (index != -1) {
            onPaymentOptionDeselected()
        }
    }

    /**
     * The open option's keyboard is closed, and nothing goes out unless the screen and the
     * option's form are valid; a valid card is then paid with (pay).
     */
    fun onSubmitClicked(): Boolean {
        val paymentView = view?.getPaymentTypeView()
        paymentView?.hideKeyboard()
        val valid = view?.isValid() == true && paymentView?.validate() == true
        if (valid && paymentView is CreditCardContract && paymentView.getPaymentInfo().paymentType == PaymentType.CREDIT_CARD) {
            pay(creditCardPayment(paymentView))
        }
        // PayPal: the payment service opens a PayPal order, whose checkout the PayPal screen runs.
        if (valid && paymentView?.paymentType == PaymentType.PYP) {
            view?.getPaymentOptions()?.firstOrNull { it.type == "PYP" }
                ?.let { send(paypalPayment = PGSPayPalPayment(it.optionIdentifier, SsrFlowManager.getPriceInfo())) }
        }
        // BKM Express: the payment service answers with a BKM token, whose payment the BKM wallet runs.
        if (valid && paymentView?.paymentType == PaymentType.BKM) {
            view?.getPaymentOptions()?.firstOrNull { it.type == "BKM" }
                ?.let { send(bkmPayment = BkmPayment(it.optionIdentifier, SsrFlowManager.getPriceInfo())) }
        }
        return valid
    }

    /**
     * The card as the payment service takes it: holder, number, expiry and security code
     * encrypted with the app's public key (encrypt), the total and the chosen instalment's
     * commission.
     */
    fun creditCardPayment(card: CreditCardContract): CreditCardPayment {
        val cardDetails = card.getCardDetails()
        val method = card.getPaymentMethodRequest(view?.isCampaignSelected() == true)
        val installment = method.installment
        return CreditCardPayment(
            method.paymentOption?.optionIdentifier.orEmpty(),
            encrypt(cardDetails.cardHolderName.trimEnd()),
            encrypt(cardDetails.cardNumber),
            encrypt(cardDetails.expireMonth.toString().padStart(2, '0')),
            encrypt(cardDetails.expireYear.toString()),
            encrypt(cardDetails.cvv),
            card.getPaymentInfo().totalFare ?: FareAmount(),
            installment?.let { BaseCommission(it.commissionFee, it.getPaymentOptionType(), it.subtype, it.vPos, it.count) }
        )
    }

    /**
     * The gift card applied on the screen, paid with its fare through the reservation's gift card
     * option; null when none is applied.
     */
    private fun appliedGiftCard(): GiftCardPayment? {
        val giftCard = view?.getGiftCardData()?.takeIf { view?.isGiftCardApplied() == true } ?: return null
        val option = view?.getPaymentOptions()?.firstOrNull { it.type == "GC" } ?: return null
        return GiftCardPayment(option.optionIdentifier, Fare(TranslatableString(), option.type, giftCard.fare), giftCard.cardNo, giftCard.phoneNumber)
    }

    /**
     * Sends the reservation's payment with the card, the applied gift card, the invoice and the applied campaign; the
     * answer comes back in onPaymentResponse, an error (a declined card) as the error dialog.
     */
    fun pay(card: CreditCardPayment) = send(card = card)

    private fun send(card: CreditCardPayment? = null, paypalPayment: PGSPayPalPayment? = null, bkmPayment: BkmPayment? = null) {
        val reservation = SsrFlowManager.getReservationInfo()
        val pnr = reservation.paymentDetails
        val campaign = view?.getCurrentItem()
        val paymentDetails = PGSPaymentDetails(
            pnr?.pnrId, pnr?.pnrNo, pnr?.surname, reservation.paymentOperationType,
            creditCardPayment = card,
            paypalPayment = paypalPayment,
            bkmPayment = bkmPayment,
            giftCardPayment = appliedGiftCard(),
            invoiceInfo = view?.getPaymentType2(),
            // The fare freeze's chosen option, as the passenger step keeps it (PostBookingNavigator).
            optionExtensionId = reservation.recordLocator,
            campaignCode = campaign?.code,
            campaignPinNumber = campaign?.userPin,
            referenceId = view?.getUiModel()?.referenceId,
            // A gift card bought (GiftCardSelectionFragment) is the payment's subject.
            giftCardDefId = view?.getPaymentModel()?.giftCardDefId,
            giftCardId = view?.getPaymentModel()?.giftCardId
        )
        paidCard = card
        showLoading(true)
        // The device's position is not known to the screen: the headers go empty.
        executeRequest(RetrofitProvider.getApi(PaymentApi::class).makePayment("", "", paymentDetails.toRequest()), showLoading = false)
    }

    @Subscribe
    fun onPaymentResponse(response: PaymentResponse) {
        showLoading(false)
        orderId = response.orderId
        response.paypalOrderId?.let {
            view?.setPayPalOrderId(it)
            return
        }
        response.bkmToken?.let {
            // The BKM wallet pays the order; its approval completes the payment (requestInlinePaymentWithDelay).
            bkmTicket = it.id
            view?.setBkmToken(it)
            return
        }
        response.worldpayToken?.let {
            // The card's 3-D Secure is WorldPay's challenge: the view's launcher runs it (onWorldPayResult).
            view?.getWorldPayLauncher()
            view?.onPayloadReady(it.payload.orEmpty(), it.transactionId.orEmpty())
            return
        }
        val redirectUrl = response.redirectGatewayUrl
        val redirectRequest = response.redirectRequest
        if (redirectUrl != null && redirectRequest != null) {
            // The card needs 3-D Secure: the bank's page finishes the payment.
            (view?.getPaymentTypeView() as? CreditCardContract)?.onPaymentRedirect(response.orderId.orEmpty(), redirectRequest, response.giftCardId)
            view?.onNavigationEvent(Secure3DActivity.buildRequest(redirectUrl, redirectRequest, selectedPaymentOption?.type))
        } else {
            onPaymentCompleted()
        }
    }

    @Subscribe
    fun onGiftCardResponse(response: RetrieveGiftCardByIdResponse) {
        showLoading(false)
        view?.onNavigationEvent(GiftCardPurchaseSuccessActivity.createIntent(GiftCardPurchaseSuccessUIModel(
            response.themeCode, FareAmount(response.fare), response.giftCardNo, response.message,
            response.cardExpiryDate, response.receiverInfo.name, response.receiverInfo.surname
        )))
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        showLoading(false)
        return super.onDialogError(error)
    }

    /**
     * A paid booking ends on its success page, a paid fare freeze on the freeze's, a bought gift
     * card on the purchase's (with the card as the backend issued it); a paid reissue (10) or open
     * ticket (12) is then made (completeReissue), a check-in whose services were paid (6) completed (completeCheckin); a bundle upgrade's (22) answers its summary as paid; services sold on a ticketed reservation (3, 4, 5, 18) open its
     * trip again (openTrip); any other payment finishes through the activity's presenter (finishPayment).
     */
    fun onPaymentCompleted() {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        when {
            SsrFlowManager.isBookingFlowStep() -> view?.onNavigationEvent(BookingSuccessActivity.createIntent())
            reservationInfo.flowType == 8 ->
                view?.onNavigationEvent(FreezeSuccessActivity.newRoute(reservationInfo.paymentDetails?.pnrNo.orEmpty(), view?.getGiftCardData()))
            reservationInfo.flowType == 10 || reservationInfo.flowType == 12 -> completeReissue(reservationInfo.flowType == 12)
            reservationInfo.flowType == 6 -> completeCheckin()
            reservationInfo.flowType == 14 -> view?.getPaymentModel()?.giftCardId?.let {
                showLoading(true)
                executeRequest(RetrofitProvider.getApi(GiftCardApi::class).retrieveGiftCardById(it), showLoading = false)
            }
            reservationInfo.flowType == 22 -> (paymentPresenter?.view as? PaymentActivity)?.finishWithResult(Activity.RESULT_OK, Intent())
            reservationInfo.flowType in listOf(3, 4, 5, 18) -> openTrip()
            else -> paymentPresenter?.finishPayment()
        }
    }

    /**
     * Services paid on a ticketed reservation: its trip opens again over the screens of the sale (both trip
     * screens start clearing those above them), read afresh with what was bought, the travel assistant at its
     * services (shouldScrollToSsr) where the airline's setting chooses it, as after a contact change. The trip's read
     * of the reservation keeps no surname (PgsPnrInfo): the first passenger's goes with it, as the boarding pass share's trip.
     */
    private fun openTrip() {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val pnrInfo = reservationInfo.pnrInfo?.apply { surname = surname ?: reservationInfo.passengers.firstOrNull()?.surname }
        val flights = ArrayList(reservationInfo.allSegments)
        view?.onNavigationEvent(
            if (RemoteConfig2.isDisplayTaOldVersionAndroid) {
                TorreNorMainActivity.createLaunchParams(TorreNorMainUIModel(2, flights, pnrInfo, shouldScrollToSsr = true))
            } else {
                FlightDetailsFragment.createScreen(FlightDetailsUIModel(2, flights, pnrInfo))
            }
        )
    }

    /**
     * The check-in's passengers, with the seats in the cart, are checked in as the check-in summary sends them when
     * nothing is to pay; the answer opens the check-in's success page (onCheckinCompleted).
     */
    fun completeCheckin() {
        showLoading(true)
        val request = CompleteCheckinRequest(CheckinSsrManager.recordLocator ?: "", CheckinSsrManager.bookingCurrency ?: "", ArrayList(CheckinSsrManager.buildSsrItems()))
        executeRequest(RetrofitProvider.getApi(CheckinApi::class).completeCheckin(request), showLoading = false)
    }

    @Subscribe
    fun onCheckinCompleted(response: CheckinFlight) {
        showLoading(false)
        view?.onNavigationEvent(CheckinSuccessActivity.createIntent(PgsFlight(response)))
    }

    /**
     * The change the amount summary priced is made with the payment's order, option and
     * commission (the payment info of the reissue request); the answer comes back in
     * onReissueCompleted.
     */
    fun completeReissue(openTicket: Boolean) {
        TicketSession.setOrderId(orderId)
        // The option the payment went through, as the wallet's payment keeps it.
        TicketSession.setFirstName(paidCard?.optionIdentifier)
        showLoading(true)
        executeRequest(
            RetrofitProvider.getApi(ReissueApi::class).reissue(
                TicketSession.createCheckoutRequest(openTicket, paymentRequired = true, reissueBaseCommission = paidCard?.commission?.toDto())
            ),
            TAG_REISSUE_CALL, showLoading = false
        )
    }

    /**
     * The paid change is made: a reissue drops the changed flights' stored boarding passes and
     * says whether it did, an open ticket just succeeds.
     */
    @Subscribe
    fun onReissueCompleted(response: TaggedValue) {
        if (response.tag != TAG_REISSUE_CALL) return
        showLoading(false)
        val result = ReissueResultDialogPresenter(view?.generalDialogBuilder ?: return)
        val reservationInfo = SsrFlowManager.getReservationInfo()
        zenvaLorService?.takeIf { reservationInfo.flowType == 10 }?.confirmSegments(
            reservationInfo.segmentIds.orEmpty(), reservationInfo.paymentDetails?.pnrNo.orEmpty(), result::showReissueSuccessWithBarcodes
        ) ?: result.showReissueSuccess()
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean =
        // The success dialog's only button goes to the main menu.
        super.onDialogButtonClick(dialogTag, buttonTag) || (dialogTag == "TAG_REISSUE_SUCCESS" && handleDefaultButton(buttonTag))

    companion object {
        private const val TAG_REISSUE_CALL = "TAG_REISSUE_CALL"

        /** The request code PaymentGiftCardActivity.createConfig starts the gift card screen with. */
        const val REQUEST_CODE_GIFT_CARD = 65498

        /** The request code Secure3DActivity.buildRequest starts the 3-D Secure page with. */
        const val REQUEST_CODE_SECURE_3D = 65516

        /** The request code the campaign list is started with (showCampaignList). */
        const val REQUEST_CODE_CAMPAIGN = 65453
    }
}
