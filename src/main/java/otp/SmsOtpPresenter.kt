/*
 * Handles entry of a one-time code. The input is validated against a minimum length taken from the
 * view's otpModel. A code arriving by SMS as an activity result is parsed into the input field
 * unless the model has expired. An observable stream enables or disables the resend control from
 * silent validation. Subclasses decide through setCode what happens to a confirmed code.
 */
package otp

import android.content.Intent
import api.dto.ContactInfo
import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.membership2.MembershipActivityPresenter
import app.util4.BooleanUtils
import app.validation.InputValidation
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.renbefen.pegasus.R
import login.validation.FormValidator
import oa0.h_2
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import text.validation.MinLengthRule

/**
 * Base presenter of the SMS OTP screens: validates the length of the entered code and fills the code in
 * from a received SMS message.
 */
abstract class SmsOtpPresenter(val otpAutofillHelper: OtpMessageParser = OtpMessageParser())
    : BaseDialogPresenter<OtpView>() {

    companion object {
        const val OTP_LENGTH = 8
    }

    /**
     * Built on first access, so the view and its otpModel must exist by then. The minimum length
     * is captured at that moment, and later otpModel changes do not update it.
     */
    open val validationController: FormValidator by lazy { createValidationController() }

    abstract fun setCode(code: String)


    /** Resource id of the string to be shown when entered OTP does not match with the expectation */
    open val invalidCodeMessageId: Int
        get() = R.string.bolPuan_membership_smsOtpScreen_invalidCodeError_message

    /**
     * Uses a safe call and yields null when no view is attached, whereas otpPhoneNumber and
     * otpConfig dereference the view directly.
     */
    protected val otpModel: OtpModel? get() = view?.otpModel

    /**
     * An absent memberId becomes an empty string.
     */
    protected val otpPhoneNumber: String get() = view.otpModel.memberId ?: ""

    protected open val otpConfig: ContactInfo get() = view.otpModel.contactInfo.toContactInfo()

    open fun onSmsListenerStarted() {}

    /** The confirm button: a code that passes validation (its error shown otherwise) is sent on. */
    fun onConfirmClicked(code: String) {
        if (view.validateInput(showError = true)) {
            setCode(code)
        }
    }

    fun onOtpModelChanged(otpModel: OtpModel) {
        // Only forgot-password models act here, and only when the parent presenter is a
        // MembershipActivityPresenter; in every other case nothing happens.
        if (otpModel.isForgotPassword()) {
            val callback = getParentPresenter()
            if (callback is MembershipActivityPresenter) {
                callback.showPhoneEntry()
            }
        }
    }

    /**
     * Uses the type's info text with one bold parameter, a localized string formatted with the
     * model's timeInMinutes.
     */
    open fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(uiModel.type.infoText,
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                listOf(ParametricTextStylePair(LocalizedStrings.getString(R.string.pegasusPlus_membership_phoneNumberEmailActivation_informationText2_bold_label, uiModel.timeInMinutes),
                        textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase))
        )
    }

    fun handleSmsIntent(data: Intent) {
        // An expired model stops here, so an SMS that arrives late does not overwrite the input.
        if (BooleanUtils.isTrue(otpModel?.expired)) return

        // When the intent carries no message, the input field is left as it is.
        val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        if (message != null) {
            val otp = otpAutofillHelper.extractOtpCode(message)
            view.inputView.setText(otp)
        }
    }

    fun observeValidation(validationChangeObservable: h_2<Boolean>) {
        val subscription = validationChangeObservable.A {
            // showError = false checks validity without displaying errors, so each emission only
            // toggles resend.
            view.setResendEnabled(enabled = view.validateInput(showError = false))
        }
        addDisposable(subscription)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)

        // Result of the SMS consent request carrying the received message
        if (requestCode == 65465 &&
            resultCode == "OKAY"
            && data != null) {
            // All three conditions must hold; any other result is left to the base handling above.
            handleSmsIntent(data)
        }
    }

    /**
     * Defaults to the same lazy controller, which subclasses may replace.
     */
    protected open val validationRules: FormValidator get() = validationController

    /**
     * Registers one InputValidation on the input view, with a MinLengthRule set to
     * otpModel.inputFieldMinLength.
     */
    private fun createValidationController() = FormValidator {
        addValidator(InputValidation(view.inputView).addRule(MinLengthRule(minLength = view.otpModel.inputFieldMinLength)))
    }

    open fun tryAutoSubmit() {
        // Shows the timer-expired state only when the parser's isPresenterAllowed accepts this
        // presenter.
        if (otpAutofillHelper.isPresenterAllowed(this)) view.showTimerExpired()
    }
}
