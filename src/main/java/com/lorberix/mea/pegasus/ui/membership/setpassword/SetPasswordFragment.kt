/*
 * Shows the set-password form for a SetPasswordModel taken from the fragment arguments. The
 * model's successType sets the title, image, info text, save-button label and success-dialog
 * texts. On bind, the password field gets the new-password rules inside one FormValidator. Each
 * edit evaluates those rules and hands the results to the presenter. The view callbacks
 * setValidationRule and setSubmitEnabled turn results into per-rule icons, the rules panel and the
 * save button state. Saving validates again with errors shown, writes the password into the model
 * and asks the presenter to submit.
 */
package com.lorberix.mea.pegasus.ui.membership.setpassword

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics3.ScreenName
import animation.setVisible
import app.dialog.ActionButtonDetails
import app.flow2.ResourceUtils
import app.flow2.SimpleTextWatcher
import app.localization.LocalizedStrings
import booking.signup.RouteLabelHelper
import app.setpassword.PasswordFieldBinder
import app.setpassword.SetPasswordModel
import app.setpassword.SetPasswordPresenter
import app.setpassword.SetPasswordView
import app.setpassword.SetPasswordFlow
import app.ui.binding.PasswordRulesBinding
import app.ui.binding.SetPasswordBinding
import app.validation.InputValidation
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalActivity
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import login.validation.FormValidator
import login.validation.PasswordValidationRules
import text.validation.AllowedCharactersRule
import text.validation.ContainsDigitRule
import text.validation.ContainsUpperAndLowerCaseRule
import text.validation.MinLengthRule
import text.validation.RepeatedCharacterRule
import text.validation.ValidationRule
import unnamed.ExtraDelegate

@AndroidEntryPoint
class SetPasswordFragment :
    com.lorberix.mea.pegasus.ui.membership.setpassword.Hilt_SetPasswordFragment<SetPasswordView, SetPasswordPresenter, SetPasswordBinding>(),
    SetPasswordView {

    @Inject
    lateinit var injectedPresenter: SetPasswordPresenter

    /**
     * Backed by ModelArgumentReader on this fragment's own arguments under KEY_MODEL, the key
     * newInstance stores the model under. Reading it before arguments are set throws.
     */
    override val model: SetPasswordModel by ExtraDelegate(ModelArgumentReader(this, KEY_MODEL))

    /**
     * Holds every validator added in bindPasswordInput. validateInput and the validity observable
     * the presenter subscribes to both read from this one instance.
     */
    private val validationManager = FormValidator()

    fun provideModel(): SetPasswordModel = model

    private val saveButton: PGSButton
        get() = binding.saveButton

    private val passwordInput: PGSInputView
        get() = binding.passwordInput

    private val infoTitleView: PGSTextView
        get() = binding.infoTitleView

    private val titleView: PGSTextView
        get() = binding.titleView

    val ruleContainer: PasswordRulesBinding
        get() = binding.rulesBinding

    val ruleFiveView: PGSTextView
        get() = ruleContainer.ruleFiveText

    val ruleFourView: PGSTextView
        get() = ruleContainer.ruleFourText

    val ruleOneView: PGSTextView
        get() = ruleContainer.ruleOneText

    val ruleThreeView: PGSTextView
        get() = ruleContainer.ruleThreeText

    val ruleTwoView: PGSTextView
        get() = ruleContainer.ruleTwoText

    val ruleContainerLayout: LinearLayout
        get() = ruleContainer.ruleContainer

    val rulesValidatedView: PGSTextView
        get() = ruleContainer.rulesValidatedText

    /**
     * Stays null until bindPasswordInput runs, so the text watcher checks for null before
     * evaluating rules.
     */
    private var passwordValidator: InputValidation? = null

    private val inputBinder = PasswordFieldBinder()

    /**
     * The warning dialog only sets a tag, title and message; its buttons are left to the builder's
     * defaults.
     */
    fun showBackWarningDialog() {
        generalDialogBuilder.showGeneralInteractiveDialog {
            configureBackWarningDialog(this)
        }
    }

    private fun configureBackWarningDialog(builder: GeneralDialogFragment.Builder) =
        builder.run {
            setDialogTag(TAG_SET_PASSWORD_BACK_WARNING)
            setTitle(LocalizedStrings.getString(R.string.general_warning_title))
            setMessage(LocalizedStrings.getString(R.string.pegasusPlus_membership_passwordSet_dismiss_informationText_label))
        }

    /**
     * Every text comes from model.successType, so each flow shows its own success dialog.
     */
    override fun showSuccessDialog(): GeneralDialogFragment =
        generalDialogBuilder.showGeneralInteractiveDialog {
            configureSuccessDialog(this)
        }

    private fun configureSuccessDialog(builder: GeneralDialogFragment.Builder) =
        builder.run {
            setDialogTag(TAG_MEMBERSHIP_SUCCESS)
            setTitle(LocalizedStrings.getString(model.successType.dialogTitleRes))
            setMessage(
                if (model.successType.dialogSubtitleRes != 0) {
                    LocalizedStrings.getString(model.successType.dialogSubtitleRes)
                } else {
                    ""
                }
            )
            setMainImageResId(R.drawable.ic_success)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    8,
                    LocalizedStrings.getString(model.successType.dialogButtonTextRes)
                )
            )
            // Passing null removes the secondary button, leaving only the primary action.
            setSecondaryActionButtonDetails(null)
        }

    /**
     * Fills the static parts of the screen from the model's flow, wires the password field and its
     * rules, then hooks the save button to submitPassword.
     */
    override fun onViewBound() {
        toolbarHost.setTitle2(LocalizedStrings.getString(R.string.pegasusPlus_membership_passwordSet_title))
        updateTitle()
        updateInfoTitleVisibility()
        bindPasswordInput()
        updateSaveButtonText()
        saveButton.setOnClickListener {
            submitPassword()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_set_password

    override fun createPresenter(): SetPasswordPresenter = injectedPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SetPasswordBinding =
        SetPasswordBinding.inflate(layoutInflater)

    /**
     * Maps each rule type to its own row in the rules list; a null or unknown rule changes
     * nothing. For example, a MinLengthRule with status false turns the first row's icon into the
     * red cross.
     */
    override fun setValidationRule(rule: ValidationRule?, status: Boolean) {
        val targetView: PGSTextView? = when (rule) {
            is MinLengthRule -> ruleOneView
            is ContainsUpperAndLowerCaseRule -> ruleTwoView
            is ContainsDigitRule -> ruleThreeView
            is AllowedCharactersRule -> ruleFourView
            is RepeatedCharacterRule -> ruleFiveView
            else -> null
        }
        targetView?.apply {
            // The pass state is also exposed as the text "true" or "false" in the row's content
            // description.
            contentDescription = status.toString()
            updateRuleIcon(status)
        }
    }

    /**
     * One flag drives both the button and the rules panel: when enabled, the rule list is hidden
     * and the "all rules met" line is shown; when disabled, the reverse.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
        updateRuleVisibility(enabled)
    }

    override fun validateInput(showError: Boolean): Boolean =
        validationManager.isValid(showError)

    /**
     * The focus callback resets every rule row to a neutral bullet. The validator is registered
     * with validationManager before being kept locally, so validateInput and the validity stream
     * include it.
     */
    private fun bindPasswordInput() {
        inputBinder.bindPasswordFocus(passwordInput, this::resetRulesArea)
        val validator = InputValidation(passwordInput).addRules(PasswordValidationRules.newPasswordRules())
        validationManager.addValidator(validator)
        passwordValidator = validator
        passwordInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()
                // On every edit, all new-password rules are evaluated and the full result is
                // handed to the presenter.
                passwordValidator?.let { validator ->
                    presenter.applyValidationRules(validator.evaluateRules())
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the password input each time the fragment starts, not only on first creation.
        passwordInput.refresh()
    }

    override fun clearErrors() {
        passwordInput.clearError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the presenter subscribes to the validity of the
        // validators registered in validationManager.
        presenter.observeValidationChanges(validationManager.validityObservable)
    }

    fun updateInfoTitleVisibility() {
        // The info title is shown only for SIGN_UP and LOGIN_SIGN_UP; LOGIN_SIGN_UP also swaps its
        // text, and other flows leave the view as it is.
        if (model.successType in listOf(SetPasswordFlow.SIGN_UP, SetPasswordFlow.LOGIN_SIGN_UP)) {
            infoTitleView.setVisible(true)
            if (model.successType === SetPasswordFlow.LOGIN_SIGN_UP) {
                infoTitleView.text = LocalizedStrings.getString(R.string.pegasusPlus_membership_passwordSet_informationText2_divided_normal_label)
            }
        }
    }

    fun updateTitle() {
        titleView.text = LocalizedStrings.getString(model.successType.titleRes)
        // The title image is optional; when the flow has no imageRes, the title keeps no drawable.
        model.successType.imageRes?.let {
            titleView.placeIntrinsicDrawable(ResourceUtils.getDrawable(it), 0)
        }
    }

    fun submitPassword() {
        // A password the rules refuse stays here, its message shown even in the focused field.
        if (!validateInput(true)) return
        // The password is stored on the shared model before the presenter is told to submit.
        model.password = passwordInput.text
        presenter.submitPassword()
    }

    // Inside the signup/login modal flow the tracked screen depends on whether the route is filled
    override fun getPresenterData(): Any? =
        if (activity is SignupLoginFlowModalActivity) {
            if (RouteLabelHelper.enabled) {
                ScreenName.SIGNUP_LOGIN_SET_PASSWORD_FROM_FILLED
            } else {
                ScreenName.SIGNUP_LOGIN_SET_PASSWORD_FROM_NOT_FILLED
            }
        } else {
            super.getPresenterData()
        }


    /**
     * Puts all five rule rows back to the plain bullet, clearing any earlier check or cross.
     */
    fun resetRulesArea() {
        ruleOneView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        ruleTwoView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        ruleThreeView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        ruleFourView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        ruleFiveView.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
    }

    /**
     * A passing rule gets the green checkmark and a failing one the red cross, placed in the same
     * drawable slot (0) as the bullets.
     */
    fun PGSTextView.updateRuleIcon(status: Boolean) {
        this.setDrawableFromResource(
            if (status) {
                R.drawable.ic_green_chechmark
            } else {
                R.drawable.ic_red_cross
            }, 0
        )
    }

    fun updateRuleVisibility(isValid: Boolean) {
        ruleContainerLayout.setVisible(!isValid)
        rulesValidatedView.setVisible(isValid)
    }

    fun updateSaveButtonText() {
        saveButton.text = LocalizedStrings.getString(model.successType.saveButtonTextRes)
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"
        private const val TAG_SET_PASSWORD_BACK_WARNING = "TAG_SET_PASSWORD_BACK_WARNING"
        private const val TAG_MEMBERSHIP_SUCCESS = "TAG_MEMBERSHIP_SUCCESS"

        val TAG: String = SetPasswordFragment::class.java.simpleName

        /**
         * Stores the model under KEY_MODEL in a new arguments bundle; the model property reads it
         * back from there.
         */
        fun newInstance(model: SetPasswordModel): SetPasswordFragment {
            val fragment = SetPasswordFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_MODEL, model)
            fragment.arguments = bundle

            return fragment
        }
    }
}
