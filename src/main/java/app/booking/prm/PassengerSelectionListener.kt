/*
 * Callback that reports, by id, which passenger the user picked.
 */
package app.booking.prm

interface PassengerSelectionListener {
    fun onPassengerSelected(passengerId: String)
}
