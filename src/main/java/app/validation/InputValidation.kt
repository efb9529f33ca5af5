/*
 * Validates a text input view against a list of text rules and shows the first failing rule's
 * error in its input layout. The init lambda runs after the focus listener is attached, so chained
 * calls such as addRule can configure the field at construction. Focus events track whether the
 * field is focused and revalidate each time focus is lost.
 */
package app.validation

import android.view.View
import animation.isVisible
import app.rx.ShareInfoAction
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import text.validation.ValidationRule

class InputValidation(private val inputView: PGSInputView, init: InputValidation.() -> InputValidation = { this }) : ValidatableField(), View.OnFocusChangeListener {

    private var focused: Boolean = false
    private var focusSeen: Boolean = false
    private var errorAction: (() -> Unit)? = null
    private val rules = ArrayList<ValidationRule>()

    private val triggers = lk.d_2.a(inputView.editText).s { ShareInfoAction.TRIGGER }

    init {
        inputView.editText.addOnFocusChangeListener(this)
        init.invoke(this)
    }

    override fun isValid(showError: Boolean): Boolean {
        return if (!inputView.isVisible() || !enabled) {
            true
        } else {
            // showError is also passed as force, so an on-demand check with errors shows them even
            // while the field has focus.
            validateText(inputView.editText.textAsString, showError, showError)
        }
    }

    override val view: View get() = inputView

    override fun hideError() {
        inputView.textInputLayout.run {
            error = ""
            isErrorEnabled = false
        }
    }

    override fun clear() {
        if (listening) {
            inputView.editText.removeOnFocusChangeListener(this)
        }

        inputView.clearFocus()
    }

    override val changes: io.reactivex.Observable<ShareInfoAction> get() = triggers

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (enabled && view.isVisible()) {
            focused = hasFocus

            // The first focus event only sets focusSeen. Each later loss of focus validates with
            // errors shown, because focused is false by then.
            if (focusSeen && !hasFocus) {
                required = validateText(inputView.editText.textAsString, false)
            } else {
                focusSeen = true
            }
        }
    }

    fun withErrorAction(errorAction: () -> Unit): InputValidation {
        this.errorAction = errorAction
        return this
    }

    fun addRule(validationRule: ValidationRule): InputValidation {
        rules.add(validationRule)
        return this
    }

    fun addRules(rules: List<ValidationRule>): InputValidation {
        this.rules += rules
        return this
    }

    // Reports every rule's result for the current text without touching the error display.
    fun evaluateRules(): List<Pair<ValidationRule, Boolean>> = rules.map { Pair(it, it.isValid(inputView.editText.textAsString)) }

    fun validateText(textInput: String, force: Boolean, showError: Boolean = true): Boolean {
        // With validateWhenEmpty off, empty text skips all rules and counts as valid. A failing
        // rule's error is written only when the field is unfocused or force is set, but
        // errorAction runs whenever showError is true.
        if (validateWhenEmpty || textInput.isNotEmpty()) {
            rules.forEach { rule ->
                if (!rule.isValid(textInput)) {
                    if (showError) {
                        if (!focused || force) {
                            inputView.textInputLayout.run {
                                isErrorEnabled = true
                                error = rule.getErrorText()
                            }
                        }

                        errorAction?.invoke()
                    }
                    return@validateText false
                }
            }
        }


        inputView.textInputLayout.run {
            if (isErrorEnabled) {
                error = null
                isErrorEnabled = false
            }
        }

        return true
    }

}
