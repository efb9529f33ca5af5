package app.password

import loading.LoadingView
import mvp2.BackNavigationWarningHost
import text.validation.ValidationRule

interface ChangePasswordView : BackNavigationWarningHost, LoadingView {
    fun validateInput(showError: Boolean): Boolean

    fun setValidationRule(rule: ValidationRule, status: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    /** Fills the error area with the authorization check's error and its retry action. */
    fun showErrorState()

    /**
     * Holds the entered passwords that the presenter reads on submit and on success.
     */
    val model: ChangePasswordModel
}
