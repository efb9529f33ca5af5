/*
 * Collects an old and a new password, checks them with two independent FormValidator instances,
 * and shows a pass or fail icon for each of five new-password rules. onViewBound wires everything
 * in order: it sets the toolbar title, attaches rules and listeners to the inputs, starts the
 * presenter's authorization check, hands both validity streams to the presenter, and connects the
 * two buttons. Each edit of the new password re-runs its rules and passes the results to the
 * presenter; setValidationRule is the view call that marks a rule's icon. The presenter reads both
 * passwords through the model property and gates submission through validateInput and
 * setSubmitEnabled.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.changepassword

import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.setVisible
import app.flow2.SimpleTextWatcher
import app.localization.LocalizedStrings
import app.password.ChangePasswordModel
import app.password.ChangePasswordPresenter
import app.password.ChangePasswordView
import app.setpassword.PasswordFieldBinder
import app.ui.binding.FragmentChangePasswordBinding
import app.ui.binding.PasswordRulesBinding
import app.validation.InputValidation
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import errorview.ErrorViewUiModel
import login.validation.FormValidator
import login.validation.PasswordValidationRules
import text.validation.AllowedCharactersRule
import text.validation.ContainsDigitRule
import text.validation.ContainsUpperAndLowerCaseRule
import text.validation.MinLengthRule
import text.validation.RepeatedCharacterRule
import text.validation.ValidationRule

@AndroidEntryPoint
class ChangePasswordFragment
    : Hilt_ChangePasswordFragment<ChangePasswordView, ChangePasswordPresenter, FragmentChangePasswordBinding>(),
    ChangePasswordView {
    // The view accessors read through binding on every access instead of caching view references,
    // so they always resolve against the current binding.
    private val saveButton: PGSButton
        get() = binding.saveButton

    private val errorView: PGSErrorView
        get() = binding.errorView

    private val containerView: LinearLayout
        get() = binding.containerView

    private val ruleFiveView: PGSTextView
        get() = ruleContainerBinding.ruleFiveText

    private val ruleFourView: PGSTextView
        get() = ruleContainerBinding.ruleFourText

    private val ruleOneView: PGSTextView
        get() = ruleContainerBinding.ruleOneText

    private val ruleThreeView: PGSTextView
        get() = ruleContainerBinding.ruleThreeText

    private val ruleTwoView: PGSTextView
        get() = ruleContainerBinding.ruleTwoText

    private val ruleContainerBinding: PasswordRulesBinding
        get() = binding.passwordRules

    private val ruleContainerLayout: LinearLayout
        get() = ruleContainerBinding.ruleContainer

    private val rulesValidatedView: PGSTextView
        get() = ruleContainerBinding.rulesValidatedText

    val logoutOtherDevicesButton: PGSButton
        get() = binding.logoutOtherDevicesButton

    private var passwordModel = ChangePasswordModel()

    // Old and new passwords report validity separately. Both streams go to the presenter in
    // onViewBound, and both must pass in validateInput.
    val newPasswordValidation = FormValidator()
    val oldPasswordValidation = FormValidator()

    private val inputHelper = PasswordFieldBinder()

    // The text watcher reads this field. It stays null until setupPasswordInputs runs, and while
    // it is null an edit evaluates nothing.
    var newPasswordValidator: InputValidation? = null

    private fun setupPasswordInputs() {
        inputHelper.applyPasswordRules(oldPasswordValidation, oldPasswordInput)

        // Whenever the new-password field gains focus, all five rule icons go back to neutral
        // bullets.
        inputHelper.bindPasswordFocus(newPasswordInput, ::resetRulesArea)

        // This local value shadows the property of the same name, so the watcher below qualifies
        // its lookup with this@ChangePasswordFragment.
        val newPasswordValidator = InputValidation(newPasswordInput)
            .addRules(PasswordValidationRules.newPasswordRules())
        newPasswordValidation.addValidator(newPasswordValidator)
        this.newPasswordValidator = newPasswordValidator

        // Re-evaluates the password rules on every change of the new password.
        newPasswordInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable?.toString()
                this@ChangePasswordFragment.newPasswordValidator?.let {
                    // The rule results go to the presenter instead of straight to the views.
                    presenter.applyValidationRules(it.evaluateRules())
                }
            }
        })
        oldPasswordInput.editText.requestFocus()
    }

    // The five rule views are reset here one by one, so a rule view added later must also be added
    // to this list.
    private fun resetRulesArea() {
        getOneRuleBullet(ruleOneView)
        getOneRuleBullet(ruleTwoView)
        getOneRuleBullet(ruleThreeView)
        getOneRuleBullet(ruleFourView)
        getOneRuleBullet(ruleFiveView)
    }

    // Shows the neutral bullet, which is the state before any rule has been evaluated.
    private fun getOneRuleBullet(view: PGSTextView) {
        view.setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
    }

    private fun applyRuleStatus(view: PGSTextView, status: Boolean) {
        // A passed rule gets a green checkmark and a failed rule gets a red cross.
        val iconRes = if (status) R.drawable.ic_green_chechmark else R.drawable.ic_red_cross
        view.setDrawableFromResource(iconRes, 0)
    }

    private fun updateRuleVisibility(isValid: Boolean) {
        // The rule list and the all-rules-passed text are shown one at a time: when the rules are
        // valid, the list is hidden and the summary is shown.
        ruleContainerLayout.setVisible(!isValid)
        rulesValidatedView.setVisible(isValid)
    }

    override fun onViewBound() {
        toolbarHost.setTitle(R.string.pegasusPlus_membership_accountSettings_options_updatePassword_title)
        // Inputs are set up before the presenter is called or given the validity streams, so both
        // validators already hold their rules.
        setupPasswordInputs()
        // The retry button in showErrorState calls this same check again.
        presenter.checkAuthorizationAndChange()

        presenter.observeValidation(newPasswordValidation.validityObservable)
        presenter.observeValidation(oldPasswordValidation.validityObservable)

        logoutOtherDevicesButton.setOnClickListener { presenter.showLogoutErrorDialog() }
        saveButton.setOnClickListener { presenter.updatePassword() }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_change_password

    override fun createPresenter(): ChangePasswordPresenter = ChangePasswordPresenter()

    override fun setContentVisible(visible: Boolean) {
        containerView.setVisible(visible)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChangePasswordBinding.inflate(layoutInflater)

    val newPasswordInput: PGSInputView
        get() = binding.newPasswordInput

    val oldPasswordInput: PGSInputView
        get() = binding.oldPasswordInput

    override val model: ChangePasswordModel
        get() {
            // One model instance is reused, and both passwords are copied in fresh on every read.
            passwordModel.oldPassword = oldPasswordInput.getText()
            passwordModel.newPassword = newPasswordInput.getText()
            return passwordModel
        }

    override fun validateInput(showError: Boolean): Boolean {
        // New-password validity is checked once here to choose the rule area. The && below
        // short-circuits, so if the old password is invalid the method returns false without
        // checking the new password a second time.
        updateRuleVisibility(newPasswordValidation.isValid(showError))
        return oldPasswordValidation.isValid(showError) && newPasswordValidation.isValid(showError)
    }

    override fun onStart() {
        super.onStart()
        // Both fields are cleared each time the fragment starts, so text typed before the screen
        // was left is gone on return.
        oldPasswordInput.clearText()
        newPasswordInput.clearText()
    }

    override fun setErrorVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun showErrorState() {
        // The error state shows a security icon, a title, a retry button and an empty message.
        errorView.uiModel =
            ErrorViewUiModel(
                errorIcon = R.drawable.ic_security_error,
                title = LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                message = "",
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
            )
        // The colour value 0 is fully transparent, so whatever lies behind the error view shows
        // through.
        errorView.setBackgroundColor(0)

        // Retry repeats the same authorization check that onViewBound starts.
        errorView.setActionButtonClickListener {
            presenter.checkAuthorizationAndChange()
        }
    }

    override fun setValidationRule(rule: ValidationRule, status: Boolean) {
        // Each rule class has its own row, from MinLengthRule to ruleOne through
        // RepeatedCharacterRule to ruleFive. Any other rule maps to null, and the two lines below
        // then do nothing.
        val view = when (rule) {
            is MinLengthRule -> ruleOneView
            is ContainsUpperAndLowerCaseRule -> ruleTwoView
            is ContainsDigitRule -> ruleThreeView
            is AllowedCharactersRule -> ruleFourView
            is RepeatedCharacterRule -> ruleFiveView
            else -> null
        }

        // The literal string "true" or "false" is exposed as the row's content description.
        view?.contentDescription = status.toString()
        view?.let { applyRuleStatus(it, status) }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // Only the save button follows the submit state; the logout-other-devices button stays
        // clickable.
        saveButton.setEnabled(enabled)
    }
}
