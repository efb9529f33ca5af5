/*
 * Keeps a text field's text and error resource id as StateFlows, each exposed read-only beside its
 * mutable source, and checks the text against an optional ValidationRuleSet. setText does not
 * revalidate, so the error can describe older text until validate runs.
 */
package app.textfield

import app.util4.isTrue
import validation.ValidationRuleSet
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TextFieldState(val validator: ValidationRuleSet<String>? = null) {
    val mutableText: MutableStateFlow<String> = MutableStateFlow("")
    val text: StateFlow<String> = mutableText.asStateFlow()
    val mutableError: MutableStateFlow<Int?> = MutableStateFlow(null)
    val error: StateFlow<Int?> = mutableError.asStateFlow()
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
        // With no validator the error becomes null.
        mutableError.value = validator?.firstErrorResId(text.value)
    }
}
