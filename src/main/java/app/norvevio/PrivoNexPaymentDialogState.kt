/*
 * Immutable pair of flags, both false by default, for a payment dialog.
 */
package app.norvevio

data class PrivoNexPaymentDialogState(
        val shouldShow: Boolean = false,
        val isMandatorySsrFlow: Boolean = false
)
