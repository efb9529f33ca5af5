/*
 * Declares one no-argument confirm hook for an implementer to receive.
 */
package app.booking.prm

interface PassengerInfoCallback {
    fun onConfirm()
}
