/*
 * Contract the presenter drives: it exposes the model, shows the success dialog, reports and
 * displays password validation, and sets the submit state.
 */
package app.setpassword

import text.validation.ValidationRule
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import mvp2.BackNavigationWarningHost

interface SetPasswordView : BackNavigationWarningHost {
    val model: SetPasswordModel
    fun showSuccessDialog(): GeneralDialogFragment
    fun validateInput(showError: Boolean): Boolean
    fun setValidationRule(rule: ValidationRule?, status: Boolean)
    fun setSubmitEnabled(enabled: Boolean)
    fun clearErrors()
}
