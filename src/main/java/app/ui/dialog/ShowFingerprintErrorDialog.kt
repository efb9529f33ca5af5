/*
 * Fingerprint error effect carrying the message text and whether retry is enabled.
 */
package app.ui.dialog

data class ShowFingerprintErrorDialog(
    val errorMessage: String,
    val retryEnabled: Boolean
) : DialogEffect()
