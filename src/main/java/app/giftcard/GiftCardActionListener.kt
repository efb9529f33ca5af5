/*
 * Callback contract with two no-argument actions, onConfirm and onCancel3.
 */
package app.giftcard

interface GiftCardActionListener {
    fun onConfirm()

    fun onCancel3()
}
