/*
 * Callback reporting the new checked state of the send toggle.
 */
package app.giftcard2

interface SendToggleListener {
    fun onSendToggled(checked: Boolean)
}
