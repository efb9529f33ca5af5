package app.password

import loading.LoadingView
import mvp2.BackNavigationWarningHost
import text.validation.ValidationRule

interface ChangePasswordView : BackNavigationWarningHost, LoadingView {
    fun validateInput(showError: Boolean): Boolean

    fun setValidationRule(rule: ValidationRule, status: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    /**
     * Holds the entered passwords that the presenter reads on submit and on success.
     */
    val model: ChangePasswordModel
}
