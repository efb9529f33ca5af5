/*
 * Click handler that writes the insurance number to the clipboard as plain text, then marks the
 * shared copied state true.
 */
package app.insurance

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyInsuranceNumberAction(
    private val clipboard: ClipboardManager,
    private val insuranceNumber: String,
    private val copied: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        clipboard.setText(AnnotatedString(insuranceNumber))

        // Setting it true makes the row drop this click handler until the reset.
        setCopied(
            state = copied,
            copied = true
        )
    }

}
