/*
 * A screen where the user enters a gift card number and phone number, checks the card's balance
 * and applies the card to the payment. initView sets the title, wires the listeners and builds the
 * validators. onStart loads countries and watches the card-number field. The get-balance link only
 * calls presenter.checkBalance while it shows its label and the form is valid. showFare then
 * replaces that label with the balance and clears the underline. Editing the number away from the
 * retrieved card brings the label back. Using the card calls the presenter, and onCurrencyChanged
 * returns the card data under KEY_CARD_DATA before finishing. The retrieved card lives in the
 * GiftCardResponseHolder view state holder.
 */
package com.lorberix.mea.pegasus.ui.payment.giftcard

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import login.validation.FormValidator
import app.giftcard.success.BasePresenterActivity
import app.giftcard.GiftCardPaymentPresenter
import app.giftcard.GiftCardPaymentUIModel as GiftCardPaymentUiModel
import app.giftcard.GiftCardResponseHolder
import app.giftcard.GiftCardView
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.FareAmount
import app.model3.GiftCard
import app.navigation5.ActivityNavigationEvent
import text.validation.MinLengthRule
import rx.widget.RxTextView
import rx.widget.TextViewAfterTextChangeEvent as TextChangeEvent
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.flow2.bindActivityView

class PaymentGiftCardActivity : BasePresenterActivity<GiftCardView, GiftCardPaymentPresenter>(), GiftCardView {

    val inputViewCardNo: PGSInputView by bindActivityView(R.id.activity_payment_giftcard_input_view_card_no)
    private val phoneNumberView: PGSPhoneNumberView by bindActivityView(R.id.activity_payment_giftcard_phone_number_view)
    val textViewGetBalance: PGSTextView by bindActivityView(R.id.activity_payment_giftcard_text_view_get_balance)
    val textViewAdditionInfo: PGSTextView by bindActivityView(R.id.activityPaymentGiftcardTextviewAdditionalInfo)
    val buttonUseCard: PGSButton by bindActivityView(R.id.activity_payment_giftcard_button_use_card)

    /**
     * A single validator instance, filled by setupCardValidation, backs both the balance check and
     * the use-card action.
     */
    private val cardValidator = FormValidator()

    override fun createPresenter(): GiftCardPaymentPresenter = GiftCardPaymentPresenter()

    override fun createViewStateHolder(): GiftCardResponseHolder = GiftCardResponseHolder()

    override fun getLayoutResId(): Int = R.layout.activity_payment_giftcard

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        toolbar.setTitle(R.string.giftCard_payWithGiftCardScreen_title)
        // The tapped view is passed in but ignored, and the tap only asks the presenter to show
        // its country-code error.
        phoneNumberView.countryCodeSelectionListener = { onCountryCodeSelectionClick(it) }
        textViewGetBalance.setOnClickListener { onGetBalanceClick(it) }
        textViewAdditionInfo.text = definitionText
        buttonUseCard.setOnClickListener { onUseCardClick(it) }
        // Runs after the views are wired, so the validators are attached to the bound input views.
        setupCardValidation()
    }

    /**
     * Rebuilt on every read from two localized strings separated by a blank line.
     */
    val definitionText: String
        get() = LocalizedStrings.getString(R.string.payment_giftCard_definition_text) + "\n\n" +
                LocalizedStrings.getString(R.string.payment_giftCard_information_text)

    private fun onCountryCodeSelectionClick(pgsPhoneNumberView: PGSPhoneNumberView) {
        presenter.showPhoneCountryCodeError()
    }

    private fun onGetBalanceClick(view: View) {
        onGetBalanceClicked()
    }

    private fun onUseCardClick(view: View) {
        // The presenter receives the phone model and card text only when every validator passes.
        if (cardValidator.validate()) {
            presenter.useGiftCard(phoneNumberView.uiModel, inputViewCardNo.text)
        }
    }

    override fun onStart() {
        super.onStart()
        // A new text-change subscription is made on every start and passed to addDisposable.
        presenter.loadCountries()
        val disposable = RxTextView.textChangeEvents(inputViewCardNo.editText).subscribe { this.onCardNumberTextChanged(it) }
        addDisposable(disposable)
    }

    // Restores the "get balance" action once the entered number differs from the retrieved card
    private fun onCardNumberTextChanged(e: TextChangeEvent) {
        // A null editable becomes an empty string before the comparison.
        val newCardNo = e.editable()?.toString().orEmpty()
        val retrievedCard = getInteractor()?.retrieveGiftCardResponse
        // With no retrieved card, or with the same number typed back in, the link is left as it
        // is. For example, if card 12345678 was retrieved and the field now reads 1234567, the
        // label and underline are restored.
        if (retrievedCard != null && retrievedCard.giftCardNo != newCardNo) {
            textViewGetBalance.text = LocalizedStrings.getString(R.string.giftCard_payWithGiftCardScreen_getBalance_button)
            // Assigning the flags replaces any others with just the underline.
            textViewGetBalance.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    fun setupCardValidation() {
        // Clearing first means repeated calls don't stack duplicate validators.
        cardValidator.clearAll()
        cardValidator.addValidator(
                PhoneNumberValidation(phoneNumberView, LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage))
        )
        // The card-number input must be at least as long as the gift_card_no_length integer
        // resource.
        cardValidator.addValidator(
                InputValidation(inputViewCardNo)
                        .addRule(
                                MinLengthRule(LocalizedStrings.getString(R.string.general_giftCardNo_eightChr_error_message),
                                        ResourceUtils.getIntValue(R.integer.gift_card_no_length))
                        )
        )
    }

    fun onGetBalanceClicked() {
        // After showFare the link text is the balance, not the label, so taps do nothing until the
        // number is edited.
        if (textViewGetBalance.text == LocalizedStrings.getString(R.string.giftCard_payWithGiftCardScreen_getBalance_button) && cardValidator.validate()) {
            presenter.checkBalance(phoneNumberView.uiModel, inputViewCardNo.text)
        }
    }

    override fun onCurrencyChanged(currencyIsDifferent: Boolean) {
        val data = Intent()
        // Without a retrieved card, the intent carries no card data but is still returned as
        // RESULT_OK.
        retrievedGiftCard?.let {
            data.putExtra("KEY_CARD_DATA", GiftCardPaymentUiModel(
                    it.giftCardId, it.giftCardNo, it.fare,
                    it.receiverInfo?.phoneNumber, currencyIsDifferent))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Reads and writes go through the view state holder, and they yield null or are skipped when
     * the holder is missing.
     */
    override var retrievedGiftCard: GiftCard?
        get() = getInteractor()?.retrieveGiftCardResponse
        set(pgsRetrieveCardResponse) {
            getInteractor()?.retrieveGiftCardResponse = pgsRetrieveCardResponse
        }

    override fun setCountry(countryCode: Country) {
        phoneNumberView.setCountryCode(countryCode)
    }

    override fun getSelectedCountryCode(): String = phoneNumberView.countryCodeText

    override fun showFare(fare: FareAmount) {
        val fareLabel = fare.formatAmount()
        val fareText = fare.currencyCode
        val text = LocalizedStrings.getString(R.string.giftCard_payWithGiftCardScreen_giftCardBalance_message, fareLabel, fareText ?: "")
        // Only the fare label is styled bold; the rest uses the regular body style.
        val text2 = arrayOf(fare.label to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
        val spannable = TextSpans.instance.styleSubstrings(this,
                text, R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase, *text2)
        // Setting the flags to zero removes the underline set for the get-balance label.
        textViewGetBalance.paintFlags = 0
        textViewGetBalance.text = spannable
    }

    override fun getExtraData(): Void? = null

    /**
     * The safe cast yields null instead of throwing if the view state holder has another type.
     */
    private fun getInteractor(): GiftCardResponseHolder? = viewStateHolder as? GiftCardResponseHolder

    companion object {
        /**
         * The caller matches the returned result by this request code.
         */
        fun createConfig() = ActivityNavigationEvent(PaymentGiftCardActivity::class.java, requestCode = 65498)
        /**
         * Reads the model stored under KEY_CARD_DATA in onCurrencyChanged, and returns null when
         * the result carries no card.
         */
        fun getCardDataFromIntent(data: Intent): GiftCardPaymentUiModel? = data.getParcelableExtra("KEY_CARD_DATA")
    }
}
