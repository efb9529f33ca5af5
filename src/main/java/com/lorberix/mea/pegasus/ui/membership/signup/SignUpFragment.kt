/*
 * Shows a sign-up form with name, surname, phone, email, a terms checkbox and email and SMS
 * permission checkboxes, and hands the user's actions to a SignUpPresenter. The arguments carry an
 * optional starting SignUpUIModel and an editable-flow flag, both read lazily. The form values
 * live in a SignUpState view state: the uiModel setter stores a model and writes it into the
 * fields, and clearErrors copies the fields back into the state. onViewBound sets up validation,
 * input filters, link text, listeners and the Compose warning, and onStart then passes the flow
 * flag and the starting preferences to the presenter. In the editable flow, changes to the email,
 * phone or checkboxes can call presenter.setVisible(true).
 */
package com.lorberix.mea.pegasus.ui.membership.signup

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import animation.setTextIfChanged
import animation.setVisible
import analytics3.ScreenName
import app.compose.EmailPermissionError
import app.livedata2.observeAsState
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import booking.signup.RouteLabelHelper
import app.flow2.NonWhitespaceFilter
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.flow2.ResourceUtils
import app.flow2.SimpleTextWatcher
import app.flow2.TextSpans
import app.theme.Dimens
import app.ui.binding.SignupBinding
import app.util4.isTrue
import app.validation.CheckBoxValidation
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import login.validation.FormValidator
import signup.SignUpState
import signup.SignUpUIModel
import text.validation.EmailValidationRule
import text.validation.MinLengthRule

/**
 * Bundle keys that newInstance writes and the lazy properties below read back.
 */
private const val KEY_UI_MODEL = "KEY_UI_MODEL"

private const val KEY_IS_SIGNUP_LOGIN_EDITABLE_FLOW = "KEY_IS_SIGNUP_LOGIN_EDITABLE_FLOW"

@AndroidEntryPoint
class SignUpFragment :
    Hilt_SignUpFragment<SignUpView, SignUpPresenter, SignupBinding>(),
    SignUpView {

    /**
     * Assigned in initValidation, which runs from onViewBound, so calling showError before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var validationController: FormValidator

    @Inject
    lateinit var injectedPresenter: SignUpPresenter

    /**
     * This is null when there are no arguments or newInstance received no model, and it is read
     * only once.
     */
    private val initialUiModel by lazy { arguments?.getParcelable<SignUpUIModel>(KEY_UI_MODEL) }

    /**
     * When there are no arguments the safe call yields null before isTrue is applied.
     */
    val editableFlow by lazy { arguments?.getBoolean(KEY_IS_SIGNUP_LOGIN_EDITABLE_FLOW).isTrue() }

    private val expandableWarningView: ComposeView get() = binding.composeView

    val emailCheckbox: PGSCheckBoxViewV2 get() = binding.bindingmarketingCheckBox

    val smsCheckbox: PGSCheckBoxViewV2 get() = binding.thirdCheckBox

    val emailErrorText: PGSTextView get() = binding.subtitleText

    val emailErrorLayout: View get() = binding.bindingOptionalLayout

    override fun getLayoutResId(): Int {
        return R.layout.fragment_signup
    }

    /**
     * Picks the screen name: outside the editable flow it is always SIGNUP, whatever
     * RouteLabelHelper says. In the editable flow, an enabled RouteLabelHelper gives the filled
     * variant and otherwise the empty one.
     */
    override fun getPresenterData(): Any? = when {
        !editableFlow -> ScreenName.SIGNUP
        RouteLabelHelper.enabled -> ScreenName.SIGNUP_LOGIN_FILLED_EDITABLE
        else -> ScreenName.SIGNUP_LOGIN_EMPTY_EDITABLE
    }

    override fun getViewState(): SignUpState? = super.getViewState() as? SignUpState

    /**
     * This runs on every start, so the presenter is sent the flow and the argument model's
     * preferences again each time, not the current checkbox states.
     */
    override fun onStart() {
        super.onStart()
        presenter.setupSignupFlow(editableFlow)
        presenter.setPreferences(
            emailPreference = initialUiModel?.emailSelected.isTrue(),
            smsPreference = initialUiModel?.smsSelected.isTrue(),
        )
    }

    /**
     * The uiModel setter is used here so the argument model is both stored in the view state and
     * written into the input fields.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        initialUiModel?.let { uiModel = it }
    }

    /**
     * Text fields go through setTextIfChanged while the phone group takes the model directly.
     * Writing the email field fires its text watcher, which can reach onEmailChanged.
     */
    fun bindUiModel(signUpUIModel: SignUpUIModel) {
        with(signUpUIModel) {
            binding.fragmentSignupPGSInputViewSecond.editText.setTextIfChanged(name)
            binding.fragmentSignupPGSInputViewThird.editText.setTextIfChanged(surname)
            binding.fragmentSignupViewGroupPhone.uiModel = (phoneNumber)
            binding.fragmentSignupPGSInputViewFirst.editText.setTextIfChanged(email)
        }
    }

    override fun createPresenter() = injectedPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SignupBinding.inflate(inflater, container, false)

    /**
     * The view state starts with an empty model. Argument values are applied in
     * onNoViewState.
     */
    override fun createViewState() = SignUpState(SignUpUIModel())

    /**
     * The getter throws NullPointerException if the view state or its model is null. If the view
     * state is null, the setter still binds the model to the views but stores nothing.
     */
    override var uiModel: SignUpUIModel
        get() = viewState?.signUpUIModel!!
        set(uiModel) {
            viewState?.signUpUIModel = uiModel
            bindUiModel(uiModel)
        }

    /**
     * Returns the argument model, not the current form values, so onEmailChanged and
     * onPhoneNumberUpdated compare edits against the values the screen was opened with.
     */
    override val selectedCountry: SignUpUIModel? get() = initialUiModel

    /**
     * Copies the current field and checkbox values into the view state, with the text fields
     * trimmed. If the stored model is null, an empty SignUpUIModel is stored instead, and if there
     * is no view state nothing happens.
     */
    override fun clearErrors() {
        viewState?.let {
            it.signUpUIModel = it.signUpUIModel?.copy(
                name = binding.fragmentSignupPGSInputViewSecond.text.trim(),
                surname = binding.fragmentSignupPGSInputViewThird.text.trim(),
                phoneNumber = binding.fragmentSignupViewGroupPhone.uiModel,
                email = binding.fragmentSignupPGSInputViewFirst.text.trim(),
                smsSelected = smsCheckbox.isChecked,
                emailSelected = emailCheckbox.isChecked,
            ) ?: SignUpUIModel()
        }
    }

    /**
     * The flag is passed straight to FormValidator.isValid, and its result is returned.
     */
    override fun showError(showError: Boolean) = validationController.isValid(showError)

    /**
     * The lifecycle owner and presenter are set on the binding before any other setup so the
     * layout's bindings see the presenter on the view lifecycle.
     */
    override fun onViewBound() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(presenter)
        initValidation()
        setupEditTextFilters()
        setupTermsAndConditions()
        toolbarHost.setTitle2(
            LocalizedStrings.getString(
                if (editableFlow) R.string.bookingSignUpLogin_preFilledSignUpModal_native_title
                else R.string.pegasusPlus_membership_signupForm_title
            )
        )
        // Taps on the country code open the presenter's country search instead of being handled
        // here.
        binding.fragmentSignupViewGroupPhone.countryCodeSelectionListener = {
            presenter.openCountrySearch()
        }
        setupListeners()
        setupComposeWarning()
    }

    fun setupListeners() {
        binding.fragmentSignupViewGroupPhone.setPhoneNumberChangeListener {
            onPhoneNumberUpdated(it)
        }
        // This watcher also fires on programmatic text changes, so binding a model with a
        // different email can call onEmailChanged.
        binding.fragmentSignupPGSInputViewFirst.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val email = editable?.toString().orEmpty()
                onEmailChanged(email)
            }
        })
        smsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            onSmsPreferenceChanged(isChecked)
        }
        // Any toggle of the email checkbox hides the error layout that its validator shows on
        // failure.
        emailCheckbox.setOnCheckedChangeListener { _, isChecked ->
            emailErrorLayout.setVisible(false)
            onEmailPreferenceChanged(isChecked)
        }
    }

    /**
     * Acts only in the editable flow while presenter.visible is true, and only when the view's
     * isSelected state differs from the new checked value. clearErrors runs first so the copied
     * model keeps the other field values the user has typed.
     */
    fun onEmailPreferenceChanged(isSelected: Boolean) {
        if (editableFlow && presenter.visible.value.isTrue() && emailCheckbox.isSelected != isSelected) {
            clearErrors()
            uiModel = uiModel.copy(emailSelected = isSelected)
        }
    }

    /**
     * Same guard and snapshot as onEmailPreferenceChanged, applied to the SMS checkbox and
     * smsSelected.
     */
    fun onSmsPreferenceChanged(isSelected: Boolean) {
        if (editableFlow && presenter.visible.value.isTrue() && smsCheckbox.isSelected != isSelected) {
            clearErrors()
            uiModel = uiModel.copy(smsSelected = isSelected)
        }
    }

    fun onEmailChanged(email: String) {
        val validEmail = selectedCountry?.email
        if (editableFlow && !validEmail.isNullOrEmpty() && validEmail != email) {
            presenter.setVisible(true)
        }
    }

    /**
     * Compares with PhoneNumber equality against the argument model's number. A null argument
     * number never triggers setVisible.
     */
    fun onPhoneNumberUpdated(phoneNumber: PhoneNumber) {
        val validPhone = selectedCountry?.phoneNumber
        if (editableFlow && validPhone != null && validPhone != phoneNumber) {
            presenter.setVisible(true)
        }
    }

    /**
     * Name and surname get the space prefix filter and a space-collapsing watcher, while the email
     * field gets a filter built by NonWhitespaceFilter.
     */
    fun setupEditTextFilters() {
        with(binding) {
            fragmentSignupPGSInputViewSecond.editText.addFilters(PrefixInputFilter.SPACE_FILTER)
            fragmentSignupPGSInputViewThird.editText.addFilters(PrefixInputFilter.SPACE_FILTER)
            fragmentSignupPGSInputViewFirst.editText.addFilter(NonWhitespaceFilter.createFilter())
            ReplacingTextWatcher.SpaceCollapsingWatcher(fragmentSignupPGSInputViewSecond.editText)
            ReplacingTextWatcher.SpaceCollapsingWatcher(fragmentSignupPGSInputViewThird.editText)
        }
    }

    /**
     * The click callback receives the clicked span text and matches it against the same localized
     * labels. A label that differs from its span text would therefore call neither presenter
     * method.
     */
    private fun setupTermsAndConditions() {
        TextSpans.setLinkTextFromIds(
            R.string.pegasusPlus_membership_signupForm_termsAndConditions_label,
            binding.fragmentSingupFourthLabel,
            arrayOf(
                R.string.pegasusPlus_membership_signupForm_generalRules_label,
                R.string.pegasusPlus_membership_signupForm_privacyRules_label
            )
        ) { clickedText ->
            when (clickedText) {
                LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_generalRules_label) -> presenter.openBolBolRules()
                LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_privacyRules_label) -> presenter.openPrivacyPolicy()
            }
        }

        // Turns the rules phrase inside the email permission error text into an error-colored link
        // that also opens the rules.
        TextSpans.applyLinkText(
            mainTextResId = R.string.passengerInformation_emailPermisson_errorMessage,
            textView = emailErrorText,
            spanTextResId = R.string.passengerInformation_emailPermisson_general_rules,
            listener = { _ -> presenter.openBolBolRules() },
            colorResId = R.color.error
        )
    }

    /**
     * The Compose content observes the presenter's errorMessageRes. While it is null nothing is
     * drawn, and when it is set the resource is shown as an EmailPermissionError.
     */
    private fun setupComposeWarning() = with(expandableWarningView) {
        setContent {
            presenter.errorMessageRes.observeAsState().value?.let {
                EmailPermissionError(
                    errorMessage = LocalizedStrings.getString(it),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space20)
                )
            }
        }
    }

    /**
     * Builds the validator list in order: name, surname, email, phone, terms checkbox, email
     * checkbox. Name and surname share the minimum length from
     * R.integer.passenger_info_name_min_length, and the email field has a length rule and a format
     * rule.
     */
    fun initValidation() {
        validationController = FormValidator {
            clearAll()
            addValidator(
                InputValidation(binding.fragmentSignupPGSInputViewSecond) {
                    addRule(
                        MinLengthRule(
                            errorStringRes = R.string.passengerInformation_nameValidation_missingChar_errorMessage,
                            minLength = ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length)
                        )
                    )
                }
            )
            addValidator(
                InputValidation(binding.fragmentSignupPGSInputViewThird) {
                    addRule(
                        MinLengthRule(
                            errorStringRes = R.string.passengerInformation_nameValidation_missingChar_errorMessage,
                            minLength = ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length)
                        )
                    )
                }
            )
            addValidator(
                InputValidation(binding.fragmentSignupPGSInputViewFirst) {
                    addRule(
                        MinLengthRule(
                            errorStringRes = R.string.passengerInformation_emailValidation_missingEmail_errorMessage
                        )
                    )
                    addRule(
                        EmailValidationRule(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage)
                    )
                }
            )
            addValidator(
                PhoneNumberValidation(
                    phoneView = binding.fragmentSignupViewGroupPhone,
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
                )
            )
            // When this validator fails, it shows a gray tooltip anchored to the terms checkbox.
            addValidator(
                CheckBoxValidation(binding.bindingTermsCheckBox) {
                    TooltipHelper.showSimpleTooltip(
                        binding.bindingTermsCheckBox,
                        LocalizedStrings.getString(R.string.general_termsAndConditions_tooltip_label),
                        R.style.PGSTooltip_Gray
                    )
                }
            )
            // When this validator fails, it shows emailErrorLayout, which stays visible until the
            // email checkbox is toggled.
            addValidator(CheckBoxValidation(emailCheckbox) { emailErrorLayout.setVisible(true) })
        }
    }

    companion object {
        val TAG: String = SignUpFragment::class.java.simpleName

        var isShowing: Boolean = false

        /**
         * Both argument keys are always written. A null model is stored as null, so initialUiModel
         * and selectedCountry return null later.
         */
        @JvmStatic
        fun newInstance(
            signUpUIModel: SignUpUIModel? = null,
            isSignupLoginEditableFlow: Boolean = false,
        ) = SignUpFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_UI_MODEL, signUpUIModel)
                putBoolean(KEY_IS_SIGNUP_LOGIN_EDITABLE_FLOW, isSignupLoginEditableFlow)
            }
        }
    }
}
