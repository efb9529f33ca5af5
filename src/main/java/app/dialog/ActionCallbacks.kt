/*
 * Confirm and dismiss hooks that a dialog's owner implements.
 */
package app.dialog

interface ActionCallbacks {
    fun onConfirm()

    fun onDismiss()
}
