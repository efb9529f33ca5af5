/*
 * Wires the set-password screen's password input. A focus listener clears the field's error when
 * it gains focus, and calls back to reset the rules area when it loses focus with text in it. A
 * form validator receives a validator built from one of two rule sets. Each call to either public
 * method registers another listener or validator, so each is meant to run once per view.
 */
package app.setpassword

import extensions.hasText
import android.view.View
import app.flow2.ConfigPreferences
import app.validation.InputValidation
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import login.validation.FormValidator
import login.validation.PasswordValidationRules

/**
 * Binds and validates the password field on SetPassword screens.
 * Owns focus handling for the password input view and applies password rules to the form validator.
 */
class PasswordFieldBinder {

    fun bindPasswordFocus(inputViewPassword: PGSInputView, onResetRulesArea: () -> Unit) {
        inputViewPassword.editText.addOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            onPasswordFocusChanged(inputViewPassword, onResetRulesArea, hasFocus)
        }
        inputViewPassword.refreshFocusState()
    }

    fun applyPasswordRules(validationController: FormValidator, passwordInputView: PGSInputView) {
        // The numeric-password setting chooses the login rule set over the invalid-password rule
        // set, and the early return keeps each call to exactly one added validator.
        if (ConfigPreferences.isNumericPasswordEnabled) {
            validationController.addValidator(
                    InputValidation(passwordInputView).addRules(PasswordValidationRules.loginPasswordRules())
            )
            return
        }

        validationController.addValidator(
                InputValidation(passwordInputView).addRules(PasswordValidationRules.invalidPasswordRules())
        )
    }

    private fun onPasswordFocusChanged(
            inputViewPassword: PGSInputView,
            onResetRulesArea: () -> Unit,
            hasFocus: Boolean
    ) {
        // Losing focus while the field is empty does nothing.
        if (hasFocus) {
            inputViewPassword.textInputLayout.isErrorEnabled = false
            inputViewPassword.textInputLayout.error = ""
        } else if (hasText(inputViewPassword.editText.text)) {
            onResetRulesArea()
        }
    }
}
