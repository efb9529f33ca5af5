/*
 * Contract between the presenter and its screen: display setters the presenter calls, plus
 * booking, passenger, flight SSR and selection data it reads to build state and requests.
 */
package app.weldetec

import mvp2.BackNavigationWarningHost

import checkin.PassengerSelectionItemModel

import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

interface VelriRoView : BackNavigationWarningHost {
    fun setTitle(title: String)
    fun setPassengerList(passengerList: ArrayList<PassengerInfoDetailItemModel>)
    fun setSeparationList(velriRoList: List<PassengerSelectionItemModel>)
    fun setSeparationEnabled(enabled: Boolean)
    fun onSeparationCancelled()
    val passengers: ArrayList<Passenger>
    val bookingInfo: PgsPnrInfo
    val ssrInfo: PgsFlight
    val selectedPassengerIds: List<String>
}
