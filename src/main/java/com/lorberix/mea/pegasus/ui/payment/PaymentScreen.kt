/*
 * Declares what the payment screen exposes. This covers campaign listing and selection, gift card
 * state, and payment option views with their selection, expansion and loading by index. It also
 * covers country and currency choice, the PayPal, BKM and WorldPay hooks, the submit button,
 * errors and retry, and the rules and contact actions. It extends BackNavigationWarningHost and
 * adds isBackNavigationEnabled. No member has a body, so implementers supply all behavior, and
 * updateCampaignStatus is the only method with a default argument.
 */
package com.lorberix.mea.pegasus.ui.payment

import android.content.Intent
import api.dto.BkmToken
import app.campaign4.PaymentCampaignItemModel
import app.campaign4.PaymentCampaignModel
import app.giftcard.GiftCardPaymentUIModel as GiftCardPaymentUiModel
import app.model3.InvoiceInfo
import app.model3.PaymentOption
import app.network3.ServiceError2
import app.payment2.PaymentModel
import app.campaign4.PaymentCampaignModel as CampaignSelection
import currency.CurrencyUIModel
import app.model3.FareAmount
import paymentmodel.CommissionFee
import worldpay.WorldPayLauncher
import mvp2.BackNavigationWarningHost

interface PaymentScreen : BackNavigationWarningHost {

    fun setVisibility(visibility: Boolean)

    fun setVisible(visible: Boolean)

    fun hideCampaigns()

    fun resetSelection()

    /**
     * A call that passes only selected uses clear = false.
     */
    fun updateCampaignStatus(selected: Boolean, clear: Boolean = false)

    fun onSsrSelected()

    fun setPaymentCampaign(paymentCampaignModel: PaymentCampaignModel?)

    /**
     * Null and an empty list are separate results here, and callers have to handle both.
     */
    fun getCampaigns(): List<PaymentCampaignItemModel>?

    fun getSelectedItem(): PaymentCampaignItemModel?

    fun getCampaignSelection(): CampaignSelection?

    fun getSelectedIndex(): Int

    /**
     * Takes a position in the campaign list, not an item.
     */
    fun removeItem(removeIndex: Int)

    fun onItemSelected(selectedItem: PaymentCampaignItemModel?)

    fun getCurrentItem(): PaymentCampaignItemModel?

    fun isCampaignSelected(): Boolean

    fun setItemVisible(index: Int, visible: Boolean)

    /**
     * Returns a single nullable view, while getPaymentTypeViews and getPaymentViews return
     * non-null ArrayLists of PaymentMethodView.
     */
    fun getPaymentTypeView(): PaymentMethodView?

    fun getPaymentTypeViews(): ArrayList<PaymentMethodView>

    fun setGiftCardData(giftCardData: GiftCardPaymentUiModel)

    fun getGiftCardData(): GiftCardPaymentUiModel?

    fun showGiftCard(uiModel: GiftCardPaymentUiModel?)

    fun showResults(result: ArrayList<CurrencyUIModel>)

    fun setCountryCode2(countryCode: String)

    fun getCountryCode(): String?

    fun getCurrencyCode(): String

    fun setPayPalOrderId(orderId: String)

    fun setBkmToken(bkmToken: BkmToken)

    fun getPaymentType2(): InvoiceInfo?

    fun isValid(): Boolean

    fun getPayPalToken(): String?

    fun getCountries(): List<PaymentOption>

    fun isPayPalSelected(): Boolean

    fun showError(error: ServiceError2?)

    /**
     * resultCode is a String here, not the Int code of Activity.onActivityResult, and the result
     * is reported back as a Boolean.
     */
    fun onActivityResultHandled(requestCode: Int, resultCode: String, data: Intent?): Boolean

    fun showBackButton()

    fun isSsrEnabled(): Boolean

    /**
     * Takes both a payload string and a transaction id, and neither may be null.
     */
    fun onPayloadReady(payload: String, transactionId: String)

    fun getUiModel(): PaymentModel

    fun setCountry(countryCode: String)

    fun showLoading()

    // The payment screen's options, campaigns, gift card and submit button, as the screen shows them.

    fun getPaymentViews(): ArrayList<PaymentMethodView>

    fun showCampaignLoading()

    fun onSubmitVisibilityChanged(isVisible: Boolean)

    fun isGiftCardApplied(): Boolean

    fun updateGiftCardAmount()

    fun setupGiftCardView()

    fun onGiftCardRemoved()

    fun onGiftCardAddClicked()

    fun onGiftCardInfoClicked()

    fun getAutoApplyCampaignCode(): String?

    fun showCampaigns()

    fun isBkmEnabled(): Boolean

    fun isPaymentAllowed(): Boolean

    fun isBackNavigationEnabled(): Boolean

    fun getTotalFare(): FareAmount

    fun getPaymentModel(): PaymentModel

    fun setCountryCode(countryCode: String)

    fun getSelectedCountry(): String?

    fun onCountryClicked()

    fun setAppliedCampaignItem(item: PaymentCampaignItemModel?)

    fun onCampaignInfoClicked()

    fun getPaymentOptions(): List<PaymentOption>?

    fun updatePaymentOptionsVisibility()

    fun refreshPaymentOptions()

    fun renderPaymentOptions()

    fun selectPaymentOption(view: PaymentMethodView)

    fun deselectPaymentOption(view: PaymentMethodView)

    /**
     * Options are addressed by index here, but by PaymentMethodView in selectPaymentOption and
     * deselectPaymentOption.
     */
    fun expandPaymentOption(index: Int)

    fun setPaymentOptionLoading(index: Int, visible: Boolean)

    fun collapseCreditCardOption()

    fun selectCreditCardOption()

    fun autoSelectPaymentOption(selectedIndex: Int)

    fun updatePointStatus()

    fun showSubmitButton(buttonText: String)

    fun hideSubmitButton()

    /**
     * The return type is non-null, so an implementer must have a WorldPayLauncher ready whenever
     * this is called.
     */
    fun getWorldPayLauncher(): WorldPayLauncher

    fun showFallbackInformation()

    fun onGiroRetry()

    fun setupCurrencySelection()

    /**
     * A null commission fee is accepted.
     */
    fun updateCommissionFee(commissionFee: CommissionFee?)

    fun onRulesClicked()

    fun onContactClicked()

    fun onPaymentRetryClicked()
}
