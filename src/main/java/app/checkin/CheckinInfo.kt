/*
 * Holds the mutable state of one check-in session: the flight, the booking lookup fields, the
 * passengers and several flags. CheckinInfoStore persists it as JSON, and reset() clears the
 * session part between check-ins.
 */
package app.checkin

import api.dto.CheckinFlight
import api.dto.GetApisTypeListResponse
import app.booking.model.PassengerDetails
import app.model3.Passenger
import app.model3.PgsFlight
import app.util4.BooleanUtils

class CheckinInfo {

    var flight: PgsFlight? = null

    var firstName: String = ""
    var surname: String = ""
    var pnrNo: String = ""
    var submitted: Boolean = false
    var passengers: ArrayList<Passenger> = arrayListOf()
    var passengerSnapshot: List<Passenger> = listOf()
    var flights: List<Passenger> = listOf()
    var apisTypeList: GetApisTypeListResponse? = null
    var checkedIn: Boolean = false
    var multipleFlights: Boolean = false
    var checkinPassengerIds: List<String> = listOf()
    var isEarnPointSsrAdded: Boolean = false

    val passengerModels = ArrayList<PassengerDetails>()

    /**
     * Clears only the booking-flow state; firstName, surname, pnrNo and flights keep their values.
     */
    fun reset() {
        checkedIn = false
        flight = null
        // The list is cleared in place rather than reassigned, so any code holding this list also
        // sees it emptied.
        passengers.clear()
        passengerSnapshot = listOf()
        apisTypeList = null
        passengerModels.clear()
        multipleFlights = false
        submitted = false
        checkinPassengerIds = listOf()
        isEarnPointSsrAdded = false
    }

    fun updateMultipleFlights(checkinFlights: List<CheckinFlight>) {
        // The flag is true only when more than one flight's checkinButtonEnable passes
        // BooleanUtils.isTrue. With three flights of which two are enabled it is true; with one
        // enabled it is false.
        multipleFlights = (checkinFlights.count {
            BooleanUtils.isTrue(it.checkinButtonEnable)
        } > 1)
    }

}
