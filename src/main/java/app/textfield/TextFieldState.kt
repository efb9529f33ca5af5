package app.textfield

import app.util4.isTrue
import validation.ValidationRuleSet
import tb0.g_2
import kotlinx.coroutines.flow.StateFlow
import tb0.l0_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a field's text and its error string resource together with an optional validator.
 */
class TextFieldState(val validator: ValidationRuleSet<String>? = null) {
    val mutableText: MutableStateFlow<String> = l0_2.a("")
    val text: StateFlow<String> = g_2.b(mutableText)
    val mutableError: MutableStateFlow<Int?> = l0_2.a(null)
    val error: StateFlow<Int?> = g_2.b(mutableError)
    val isValid: Boolean
        get() = validator?.isValid(text.value).isTrue()

    val hasValidator: Boolean
        get() = validator != null

    fun clearError() {
        mutableError.value = null
    }

    fun setText(newValue: String) {
        mutableText.value = newValue
    }

    fun validate() {
        // Puts the first failing rule's message into the error. With no validator the error
        // becomes null.
        mutableError.value = validator?.firstErrorResId(text.value)
    }
}
