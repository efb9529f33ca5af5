/*
 * Callback contract for a summary screen, with separate retry, confirm and dismiss hooks.
 */
package app.checkin2

interface SummaryCallback {
    fun onRetry2()
    fun onConfirm()
    fun onDismiss()
}
