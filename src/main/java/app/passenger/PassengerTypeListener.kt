/*
 * Receives per-type increment, decrement, reset and selection events for passenger counters, plus
 * a dismiss signal.
 */
package app.passenger

import passenger.selection.PassengerType

interface PassengerTypeListener {
    fun onPassengerIncrement(passengerType: PassengerType)
    fun onPassengerDecrement(passengerType: PassengerType)
    fun onPassengerReset(passengerType: PassengerType)
    fun onPassengerTypeSelected(passengerType: PassengerType)
    fun onDismiss()
}
