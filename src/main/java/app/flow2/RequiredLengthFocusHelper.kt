/*
 * Moves focus from one `EditText` to another once the text length reaches `requiredTextLength`,
 * but only while `enabled` is true. Both are vars read on every text change, so updates take
 * effect on the next edit without re-registering the watcher.
 */
package app.flow2

import android.text.Editable
import android.widget.EditText

class RequiredLengthFocusHelper(editText: EditText, nextFocusableEditText: EditText, var requiredTextLength: Int, var enabled: Boolean) {

    init {
        editText.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString().orEmpty()
                // The check uses >= rather than ==, so pasting longer text also moves focus.
                val shouldFocus = text.length >= requiredTextLength
                val isAllowed = enabled

                if (shouldFocus && isAllowed) {
                    nextFocusableEditText.requestFocus()
                }
            }
        })
    }
}
