/*
 * Contract for an error dialog's retry, close, and message display.
 */
package app.dialog

interface ErrorDialogListener {
    fun onRetry()
    fun onClose()
    fun showError(errorMessage: String, retryEnabled: Boolean)
}
