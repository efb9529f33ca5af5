/*
 * Validates one text input against an ordered list of ValidationRule objects and shows the first
 * failing rule's error on the input view. It validates when the form calls isValid, and again
 * whenever the field loses focus after its first focus event, reporting that result through
 * onValidated.
 */
package app.validation

import android.view.View
import animation.isVisible
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2
import app.rx.ShareInfoAction
import io.reactivex.Observable
import rx.widget.textChangeEvents
import text.validation.ValidationRule

class TextInputValidation(
    private val pgsInputView: PGSInputViewV2,
    init: TextInputValidation.() -> TextInputValidation = { this }
) : ValidatableField(), View.OnFocusChangeListener {

    override val view: View
        get() = pgsInputView

    override val changes: Observable<ShareInfoAction> = pgsInputView.editText.textChangeEvents()
        .map { ShareInfoAction.TRIGGER }

    override fun isValid(showError: Boolean): Boolean {
        if (pgsInputView.isVisible && enabled) {
            return validateText(pgsInputView.editText.textAsString, showError, showError)
        }
        return true
    }

    override fun hideError() {
        pgsInputView.resetError()
    }

    override fun clear() {
        if (listening) {
            pgsInputView.editText.removeOnFocusChangeListener(this)
        }
        with(pgsInputView) {
            clearFocus()
        }
    }

    val rules = ArrayList<ValidationRule>()

    fun addRule(validationRule: ValidationRule) = apply {
        rules.add(validationRule)
    }

    // The error text is set only when the field is unfocused or forced, but onValidationFailed
    // fires for every failure while showError is on.
    fun validateRule(textValidationRule: ValidationRule, text: String, force: Boolean, showError: Boolean): Boolean {
        if (!textValidationRule.isValid(text)) {
            if (showError) {
                if (!focused || force) {
                    pgsInputView.validationError = textValidationRule.getErrorText()
                }
                onValidationFailed?.invoke()
            }
            return false
        }
        return true
    }

    private fun validateText(text: String, force: Boolean, showError: Boolean = true): Boolean {

        if (validateWhenEmpty || text.isNotEmpty()) {
            // none stops at the first failing rule, so with rules A and B both failing, only A's
            // error is shown and B is never evaluated.
            if (!rules.none { !validateRule(it, text, force, showError) }) {
                return false
            }
        }
        // Passing clears a previous error and turns error display off.
        if (pgsInputView.isErrorEnabled) {
            pgsInputView.resetError()
            pgsInputView.isErrorEnabled = false
        }
        return true
    }

    private var hasFocusedBefore: Boolean = false
    private var focused: Boolean = false

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (enabled && view.isVisible) {
            focused = hasFocus
            // The first focus event only marks hasFocusedBefore; each later loss of focus
            // validates unforced, which shows errors because focused is now false.
            if (hasFocusedBefore && !hasFocus) {
                onValidated(validateText(pgsInputView.editText.textAsString, false))
            } else {
                hasFocusedBefore = true
            }
        }
    }

    var onValidationFailed: (() -> Unit)? = null

    /** Told the outcome each time the field is checked on losing focus. */
    var onValidated: (Boolean) -> Unit = {}

    // Sits after all property initializers so that settings made by the init lambda are not
    // overwritten by their defaults.
    init {
        pgsInputView.editText.addOnFocusChangeListener(this)
        init(this)
    }
}
