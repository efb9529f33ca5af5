/*
 * Lets the user ask for a password reset by email or by phone number. The two radio buttons choose
 * which input layout is visible. validateForm checks only the chosen input, and every toggle
 * recomputes the continue button without showing errors. onResume hands both validators' validity
 * streams to the presenter and seeds the phone number from uiModel, which comes from the arguments
 * set in newInstance. When the presenter calls getModel, the current view values are copied into
 * one reused ForgotPasswordModel.
 */
package com.lorberix.mea.pegasus.ui.membership.forgotpassword

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import animation.setVisible
import app.flow2.NonWhitespaceFilter
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import login.validation.FormValidator
import text.validation.EmailValidationRule
import text.validation.MinLengthRule
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty
import forgotpassword.ForgotPasswordModel
import forgotpassword.ForgotPasswordPresenter
import forgotpassword.ForgotPasswordUIModel
import forgotpassword.ForgotPasswordView

private const val KEY_UI_MODEL = "KEY_UI_MODEL"

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment<ForgotPasswordView, ForgotPasswordPresenter>(),
    ForgotPasswordView {

    // region - Factory
    companion object Factory {
        /**
         * Use this instead of the constructor: uiModel casts the KEY_UI_MODEL argument to a
         * non-null ForgotPasswordUIModel, so a fragment without these arguments fails on first
         * access.
         */
        fun newInstance(uiModel: ForgotPasswordUIModel): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            fragment.arguments = bundleOf(KEY_UI_MODEL to uiModel)
            return fragment
        }
    }
    // endregion

    // region - UI references
    @BindView(R.id.fragment_forgot_password_radio_email)
    lateinit var radioButtonEmail: PGSRadioButton
    @BindView(R.id.fragment_forgot_password_input_email)
    lateinit var inputViewEmail: PGSInputView
    @BindView(R.id.fragment_forgot_password_layout_email)
    lateinit var layoutEmail: LinearLayout
    @BindView(R.id.fragment_forgot_password_radio_phone)
    lateinit var radioButtonPhone: PGSRadioButton
    @BindView(R.id.fragment_forgot_password_phone_number_view)
    lateinit var phoneNumberView: PGSPhoneNumberView
    @BindView(R.id.fragment_forgot_password_layout_phone)
    lateinit var layoutPhone: LinearLayout
    @BindView(R.id.fragment_forgot_password_button_continue)
    lateinit var buttonContinue: PGSButton
    // endregion

    // region - Arguments / Extras
    // Read from the fragment arguments set in newInstance
    override val uiModel: ForgotPasswordUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as ForgotPasswordUIModel
    }
    // endregion

    // region - Fields
    private val formData = ForgotPasswordModel()

    /**
     * Created on first use in onResume, which in turn builds emailRules or phoneRules; both wrap
     * bound views, so they must not be touched before the views exist.
     */
    val emailValidator: FormValidator by lazy {
        FormValidator().addValidatorWithoutDistinctUntilChanged(emailRules)
    }
    val phoneValidator: FormValidator by lazy {
        FormValidator().addValidatorWithoutDistinctUntilChanged(phoneRules)
    }

    /**
     * Two rules, each with its own localized message: a minimum-length rule for a missing email,
     * then an email-format rule.
     */
    val emailRules: InputValidation by lazy {
        InputValidation(inputViewEmail)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_missingEmail_errorMessage)))
            .addRule(
                EmailValidationRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage))
            )
    }
    // endregion

    // region - Helpers
    private fun applyEmailInputFilter() {
        inputViewEmail.editText.addFilter(NonWhitespaceFilter.createFilter())
    }

    val phoneRules: PhoneNumberValidation by lazy {
        PhoneNumberValidation(
            phoneNumberView,
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
        )
    }
    // endregion

    // region - Lifecycle
    override fun createPresenter(): ForgotPasswordPresenter {
        return ForgotPasswordPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_forgot_password

    override fun initViews(inflater: LayoutInflater, contentView: View) {
        super.initViews(inflater, contentView)
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.pegasusPlus_membership_forgotPassword_title))
        // The label is the original hint, a space, and the additional hint; the pair gives the
        // additional-hint substring its own text appearance.
        radioButtonPhone.text = TextSpans.styleSubstrings(
            requireContext(),
            LocalizedStrings.getString(R.string.pegasusPlus_membership_forgotPassword_phoneNumber_originalHint_label) + " " +
                LocalizedStrings.getString(R.string.pegasusPlus_membership_forgotPassword_phoneNumber_additionalHint_label),
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            LocalizedStrings.getString(R.string.pegasusPlus_membership_forgotPassword_phoneNumber_additionalHint_label) to
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase
        )
        // The filter is attached to the email EditText, so it applies to everything typed after
        // the views are set up.
        applyEmailInputFilter()
    }

    override fun validateForm(showErrors: Boolean): Boolean {
        // Only the selected method is validated, so an invalid email never blocks a phone
        // submission and vice versa; whenever email is not checked, the phone rules decide.
        return if (radioButtonEmail.isChecked) {
            emailRules.isValid(showErrors)
        } else {
            phoneRules.isValid(showErrors)
        }
    }

    fun buildFormData(): ForgotPasswordModel {
        // The same formData instance is mutated and returned on every call, so anyone holding an
        // earlier result sees these new values.
        formData.also {
            it.email = inputViewEmail.text
            // A number with an empty or null country code is not copied, leaving whatever phone
            // number formData already held.
            if (!phoneNumberView.uiModel.country.code.isNullOrEmpty()) {
                it.phoneNumber = phoneNumberView.uiModel
            }
            // The email text is copied even when phone is chosen; emailSelected tells the reader
            // which field applies.
            it.emailSelected = radioButtonEmail.isChecked
        }
        return formData
    }

    override fun getModel(): ForgotPasswordModel {
        return buildFormData()
    }

    override fun showPhoneNumber(phoneNumber: PhoneNumber) {
        phoneNumberView.uiModel = phoneNumber
        // Checking the phone radio fires onCheckedPhone through its change listener, which
        // switches the layouts and recomputes the button state.
        radioButtonPhone.isChecked = true
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        buttonContinue.isEnabled = isEnabled
    }
    // endregion

    // region - View events
    @OnCheckedChanged(R.id.fragment_forgot_password_radio_email)
    fun onCheckedEmail(isChecked: Boolean) {
        // Shows the email input, hides the phone input, clears any stale phone error and re-checks
        // the form with showErrors false, so switching never displays messages.
        layoutEmail.setVisible(isChecked)
        layoutPhone.setVisible(!isChecked)
        phoneNumberView.clearError()
        setSubmitEnabled(validateForm(false))
    }

    @OnCheckedChanged(R.id.fragment_forgot_password_radio_phone)
    fun onCheckedPhone(isChecked: Boolean) {
        // Mirror of onCheckedEmail for the phone choice, clearing the email field's error instead.
        layoutPhone.setVisible(isChecked)
        layoutEmail.setVisible(!isChecked)
        inputViewEmail.clearError()
        setSubmitEnabled(validateForm(false))
    }

    @OnClick(R.id.fragment_forgot_password_button_continue)
    fun onClickContinue() {
        // The fragment only forwards the click; the form data reaches the presenter through
        // getModel.
        presenter.sendResetCode()
    }

    override fun onResume() {
        super.onResume()
        // Both streams are handed over on each resume, even though only one input is visible at a
        // time; uiModel.phoneNumber may be null and is passed as it is.
        presenter.observeValidation(emailValidator.validityObservable)
        presenter.observeValidation(phoneValidator.validityObservable)
        presenter.initPhoneNumber(uiModel.phoneNumber)
    }
    // endregion
}
