/*
 * Callback notified with a PassengerVisaPresenter whenever passenger info changes.
 */
package checkin4

import checkin.passenger.PassengerVisaPresenter

interface PassengerInfoListener {

    fun onPassengerInfoChanged(passengerInfo: PassengerVisaPresenter)

}
