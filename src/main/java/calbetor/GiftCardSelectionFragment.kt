/*
 * Presents the gift card preview step and drives purchase through to payment. loadPreview
 * registers this presenter as step listener and renders the rows. onComplete sends a logged-out
 * user to login, and otherwise fires the create-gift-card request. Its EventBus response updates
 * the shared reservation info and the parent's giftCardModel, then requests payment options. Their
 * response opens PaymentActivity. Create errors with certain codes show a dialog that returns to
 * the home page.
 */
package calbetor

import android.content.Intent
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import api.dto.AllPaymentOptionsResponse
import api.dto.CreateGiftCardRequest
import api.dto.CreateGiftCardResponse
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import app.error2.ErrorMessageFormatter
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.PaymentOption
import app.network3.RetrofitProvider
import app.network3.ServiceError2 as ServiceError
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import currency2.CurrencyHelper
import org.greenrobot.eventbus.Subscribe
import giftcard.GiftCardUiModel
import giftcard.preview.CalbeTorItem
import giftcard.preview.CalbeTorItemActivationInfoModel
import giftcard.preview.CalbeTorItemCardModel
import giftcard.preview.CalbeTorItemReceiverModel
import giftcard.preview.CalbeTorItemSenderModel
import giftcard.preview.CalbeTorItemTitleModel
import giftcard.preview.GiftCardSelectableModel
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import app.giftcard.di.GiftCardSelectionFragment as GiftCardPresenter
import app.giftcard.di.GiftCardStepListener
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R

class GiftCardSelectionFragment : BaseDialogPresenter<GiftCardSelectionView>(), GiftCardStepListener {

    /**
     * Create-gift-card errors with a handled code are consumed here. Every other error falls
     * through to the base dialog handling.
     */
    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        if (handleCreateGiftCardError(error)) return true

        return super.onDialogErrorReceived(error)
    }

    /**
     * Casts the parent presenter on each access and throws if the parent is of another type. The
     * giftCardModel that this class reads and writes lives there.
     */
    val giftCardPresenter: GiftCardPresenter
        get() = parentPresenter as GiftCardPresenter

    /**
     * Handles the create-gift-card response. It copies the fare, currency and buyer contact into
     * the reservation info and stores the returned ids in giftCardModel before requesting payment
     * options. The order matters, because loadPaymentOptions reads giftCardId from that model.
     */
    @Subscribe
    fun onReservationGiftCardList(response: CreateGiftCardResponse) {
        loadingScreenDisplayer.dismiss()

        SsrFlowManager.reservationInfo.apply {
            flowType = 14

            val fare = FareAmount(response.fare)

            priceInfo = fare
            // A missing currency code is passed as an empty string.
            CurrencyHelper.setSelectedCurrency(priceInfo?.currencyCode.orEmpty())

            val buyer = giftCardPresenter.giftCardModel.contactModel.contactFromModel.buyerInfo
            updateContact(buyer.name, buyer.surname, buyer.email, buyer.phoneNumber)
        }

        giftCardPresenter.giftCardModel.apply {
            giftCardDefId = response.giftCardDefId
            giftCardId = response.giftCardId
        }

        loadPaymentOptions()
    }

    /**
     * When the option list is null or empty, this handler only dismisses the loading screen and
     * does not navigate.
     */
    @Subscribe
    fun onAllPaymentOptionsResponse(response: AllPaymentOptionsResponse) {
        loadingScreenDisplayer.dismiss()

        val paymentOptions = response.paymentOptionList
            ?.map { PaymentOption(it) }.orEmpty()

        if (paymentOptions.isEmpty()) return

        // The ids are the ones stored earlier by onReservationGiftCardList.
        val paymentModel = PaymentModel(
            paymentOptionsList = paymentOptions,
            referenceId = response.referenceId,
            giftCardDefId = giftCardPresenter.giftCardModel.giftCardDefId,
            giftCardId = giftCardPresenter.giftCardModel.giftCardId
        )

        view.onNavigationEvent(PaymentActivity.newIntentFor(paymentModel))
    }

    /**
     * Completion depends only on the login state.
     */
    override fun isComplete(): Boolean = view.isLoggedIn()

    /**
     * Only results for request code 65528 that carry data are handled. The payment-info event is
     * logged before the invoice is shown.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode == 65528 && data != null) {
            val invoiceInfo = InvoiceFragment.parseInvoiceInfo(data)

            AnalyticsTracker.logEvent(
                eventName = "add_payment_info",
                bundle = AnalyticsSession.giftCardEventParams()
            )

            view.showInvoice(invoiceInfo)
        }
    }

    fun openInvoice() {
        view.onNavigationEvent(InvoiceFragment.buildLaunchRequest())
    }

    fun openTermsAndConditions() {
        view.openUrl(LocalizedStrings.getString(R.string.giftCard_previewScreen_termsAndConditions_explanation_url))
    }

    fun trackProceedToPayment() {
        AnalyticsTracker.trackGiftCard(
            "GiftCard Preview",
            "Proceed to Payment"
        )
    }

    /**
     * Returns true only when the error carries the create-gift-card tag and code ERR_S77, ERR_S78
     * or ERR_S79. In that case it dismisses the loading screen and shows a dialog. Any other tag
     * or code returns false and leaves the loading screen untouched.
     */
    fun handleCreateGiftCardError(error: ServiceError): Boolean {
        if (error.responseTag == "REQUEST_TAG_CREATE_GIFT_CARD") {
            when (error.errorCode) {
                "ERR_S77",
                "ERR_S78",
                "ERR_S79" -> {
                    loadingScreenDisplayer.dismiss()
                    view.generalDialogBuilder.showErrorDialog {
                        configureErrorDialog(error, this@GiftCardSelectionFragment, this)
                    }

                    return true
                }
            }

        }

        return false
    }

    override fun onComplete() {
        // A logged-out user is sent to login and no request is made.
        if (!isComplete()) { view.navigateToLogin() } else {
            trackProceedToPayment()
            createGiftCard()
        }
    }

    fun loadPreview() {
        giftCardPresenter.setListener(this)

        view.showItems(buildItems())
    }

    fun loadPaymentOptions() {
        val paymentRequest = PaymentRequestFactory.createPaymentRequest(
            giftCardPresenter.giftCardModel.giftCardId
        )

        executeRequest(
            RetrofitProvider.getApi(PaymentApi::class)
                .getPaymentOptionList(paymentRequest)
        )
    }

    /**
     * Builds the rows in a fixed order: title, card, sender, receiver, activation info, then a
     * selectable row carrying the login state. For example, when sendToOther is false, the
     * receiver row gets the buyer's info, so the sender and receiver rows show the same person.
     */
    fun buildItems(): List<CalbeTorItem> {
        val items = ArrayList<CalbeTorItem>()

        items.add(
            CalbeTorItemTitleModel(
                LocalizedStrings.getString(R.string.giftCard_previewScreen_title),
                LocalizedStrings.getString(R.string.giftCard_previewScreen_message)
            )
        )

        items.add(
            CalbeTorItemCardModel(
                GiftCardUiModel(
                    giftCardPresenter.giftCardModel.getCardInfo()?.code.orEmpty(),
                    giftCardPresenter.giftCardModel.getAmountModel()?.fare?.label.orEmpty(),
                    giftCardPresenter.giftCardModel.getCardTitle()
                )
            )
        )

        items.add(CalbeTorItemSenderModel(giftCardPresenter.giftCardModel.contactModel.contactFromModel.buyerInfo))

        if (giftCardPresenter.giftCardModel.contactModel.contactFromModel.sendToOther) {
            items.add(CalbeTorItemReceiverModel(giftCardPresenter.giftCardModel.contactModel.contactToModel.giftContactPerson))
        } else {
            items.add(CalbeTorItemReceiverModel(giftCardPresenter.giftCardModel.contactModel.contactFromModel.buyerInfo))
        }

        items.add(CalbeTorItemActivationInfoModel())

        items.add(GiftCardSelectableModel(view.isLoggedIn()))

        return items
    }

    fun createGiftCard() {
        val createGiftCardRequest = CreateGiftCardRequest(
            giftCardPresenter.giftCardModel.getCardInfo()?.code.orEmpty(),
            giftCardPresenter.giftCardModel.getAmountModel()?.giftCardDefId ?: 0L,
            giftCardPresenter.giftCardModel.contactModel.contactFromModel.buyerInfo.toDto(),
            giftCardPresenter.giftCardModel.getContactInfo().toDto(),
            giftCardPresenter.giftCardModel.getCardTitle()
        )

        // The tag lets handleCreateGiftCardError recognize failures of this request.
        executeRequest(
            RetrofitProvider.getApi(GiftCardApi::class)
                .createGiftCard(createGiftCardRequest),
            "REQUEST_TAG_CREATE_GIFT_CARD"
        )
    }

    companion object {
        /**
         * Fills the dialog with the error's title and formatted message. Its single primary button
         * navigates to the home page.
         */
        private fun configureErrorDialog(
            error: ServiceError,
            fragment: GiftCardSelectionFragment,
            builder: GeneralDialogFragment.Builder
        ): GeneralDialogFragment.Builder {
            builder.setTitle(error.title)
            builder.setMessage(ErrorMessageFormatter.formatMessage(error))

            return builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.giftCard_availabilityWarningModal_returnToHomePage_button),
                    onAction = { returnToHomePage(fragment) }
                )
            )
        }

        private fun returnToHomePage(fragment: GiftCardSelectionFragment) {
            fragment.view.onNavigationEvent(HomePageActivity.createIntent())
        }
    }
}
