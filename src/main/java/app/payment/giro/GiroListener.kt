/*
 * Callback interface handed to the giro form, with two argument-free notifications.
 */
package app.payment.giro

interface GiroListener {
    fun onConfirm2()
    fun onCancel4()
}
