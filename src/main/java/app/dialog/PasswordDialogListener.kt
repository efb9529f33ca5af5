/*
 * Callbacks for a password prompt: submitted text, or cancellation.
 */
package app.dialog

interface PasswordDialogListener {
    fun onPasswordSubmitted(password: String)
    fun onCancel()
}
