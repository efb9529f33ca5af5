/*
 * Single-method callback that hands a listener a PassengerCount value.
 */
package app.passenger

import app.model3.PassengerCount

interface PassengerCountCallback {
    fun onPassengerCountChanged(passengerCount: PassengerCount)
}
