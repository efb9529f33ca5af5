/*
 * Builds string ValidationRules. The length and non-empty rules come from lambda properties that
 * take the limit and message resource. The two identity-number rules are fixed instances and share
 * the invalid-number message. Private helpers hold the actual predicates.
 */
package validation

import app.cards2.TckValidator
import com.renbefen.pegasus.R

object ValidationRuleFactory {

    /**
     * The bound is inclusive: with minLength 3, "abc" passes and "ab" fails.
     */
    val minLengthRuleFactory: (Int, Int) -> ValidationRule<String> = { minLength, errorMessageResId ->
        minLengthRule(minLength, errorMessageResId)
    }

    /**
     * Also inclusive: with maxLength 5, "abcde" passes and "abcdef" fails.
     */
    val maxLengthRuleFactory: (Int, Int) -> ValidationRule<String> = { maxLength, errorMessageResId ->
        maxLengthRule(maxLength, errorMessageResId)
    }

    val nonEmptyRuleFactory: (Int) -> ValidationRule<String> = { errorMessageResId ->
        nonEmptyRule(errorMessageResId)
    }

    /**
     * The check is delegated entirely to the shared TckValidator instance.
     */
    val tckValidRule = ValidationRule(
        validate = ::isValidTckn,
        R.string.passengerInformation_nationalityValidation_invalidTCKN_errorMessage
    )

    val notTestNumberRule = ValidationRule(
        validate = ::isNotTestNumber,
        R.string.passengerInformation_nationalityValidation_invalidTCKN_errorMessage
    )

    private fun maxLengthRule(maxLength: Int, errorMessageResId: Int): ValidationRule<String> {
        return ValidationRule(
            validate = { value -> isAtMostLength(maxLength, value) },
            errorMessageResId
        )
    }

    private fun isAtMostLength(maxLength: Int, value: String) = value.length <= maxLength

    private fun minLengthRule(minLength: Int, errorMessageResId: Int): ValidationRule<String> {
        return ValidationRule(
            validate = { value -> isAtLeastLength(minLength, value) },
            errorMessageResId
        )
    }

    private fun isAtLeastLength(minLength: Int, value: String) = value.length >= minLength

    private fun nonEmptyRule(errorMessageResId: Int): ValidationRule<String> {
        return ValidationRule(
            validate = ::isNotEmpty,
            errorMessageResId
        )
    }

    /**
     * Only zero length fails, so a value of just spaces passes.
     */
    private fun isNotEmpty(value: String): Boolean = value.isNotEmpty()

    // Rejects one fixed identity number that is never accepted as valid input.
    private fun isNotTestNumber(value: String) = value != "10000000146"

    private fun isValidTckn(value: String) = TckValidator.instance.isValid(value)
}
