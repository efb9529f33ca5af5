/*
 * Builds the ordered rule lists for three password checks: entering a login password, choosing a
 * new password, and a shorter invalid-password check. Every list starts with the not-blank rule,
 * which uses the missing-password message. Length bounds come from integer resources and messages
 * from localized strings. Both are resolved each time a list is built, not cached.
 */
package login.validation

import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import text.validation.AllowedCharactersRule
import text.validation.ContainsDigitRule
import text.validation.ContainsUpperAndLowerCaseRule
import text.validation.LengthRangeRule
import text.validation.NotBlankRule
import text.validation.RepeatedCharacterRule
import text.validation.ValidationRule

object PasswordValidationRules {

    /**
     * Uses the login-specific length bounds. The length rule and the allowed-characters rule share
     * the voidFormat message, so both failures show the same text.
     */
    fun loginPasswordRules(): List<ValidationRule> {
        return listOf(
                NotBlankRule(LocalizedStrings.getString(R.string.general_login_missingPassword_errorMessage)),
                LengthRangeRule(LocalizedStrings.getString(R.string.general_login_voidFormat_errorMessage),
                        ResourceUtils.getIntValue(R.integer.login_password_min_length),
                        ResourceUtils.getIntValue(R.integer.login_password_max_length)),
                AllowedCharactersRule(LocalizedStrings.getString(R.string.general_login_voidFormat_errorMessage))
        )
    }

    /**
     * Uses the general password bounds. Every format rule after not-blank shares one message, so
     * the user sees the same text whichever of those rules fails.
     */
    fun newPasswordRules(): List<ValidationRule> {
        return listOf(
                NotBlankRule(LocalizedStrings.getString(R.string.general_login_missingPassword_errorMessage)),
                LengthRangeRule(LocalizedStrings.getString(R.string.general_login_invalidFormat_newPasswords_errorMessage),
                        ResourceUtils.getIntValue(R.integer.password_min_length),
                        ResourceUtils.getIntValue(R.integer.password_max_length)),
                RepeatedCharacterRule(LocalizedStrings.getString(R.string.general_login_invalidFormat_newPasswords_errorMessage)),
                ContainsUpperAndLowerCaseRule(LocalizedStrings.getString(R.string.general_login_invalidFormat_newPasswords_errorMessage)),
                ContainsDigitRule(LocalizedStrings.getString(R.string.general_login_invalidFormat_newPasswords_errorMessage)),
                AllowedCharactersRule(LocalizedStrings.getString(R.string.general_login_invalidFormat_newPasswords_errorMessage))
        )
    }

    /**
     * Checks only blankness and length; no character rules apply here.
     */
    fun invalidPasswordRules(): List<ValidationRule> {
        return listOf(
                NotBlankRule(LocalizedStrings.getString(R.string.general_login_missingPassword_errorMessage)),
                LengthRangeRule(LocalizedStrings.getString(R.string.general_invalidPassword_errorMessage),
                        ResourceUtils.getIntValue(R.integer.password_min_length),
                        ResourceUtils.getIntValue(R.integer.password_max_length))
        )
    }
}
