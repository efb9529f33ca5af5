package app.checkin

import api.dto.CheckinFlight
import api.dto.GetApisTypeListResponse
import app.booking.model.PassengerDetails
import app.model3.Passenger
import app.model3.PgsFlight
import app.util4.BooleanUtils

class CheckinInfo {

    var booking: PgsFlight? = null

    var firstName: String = ""
    var lastName: String = ""
    var pnr: String? = null
    var submitted: Boolean = false
    var passengers: ArrayList<Passenger> = arrayListOf()
    var flights: List<Passenger> = listOf()
    var checkinResult: GetApisTypeListResponse? = null
    var checkedIn: Boolean = false
    var multipleFlights: Boolean = false
    var checkinPassengerIds: List<String> = listOf()

    val flightSegments = ArrayList<PassengerDetails>()

    /**
     * Clears only the booking-flow state; firstName, lastName, pnr and flights keep their values.
     */
    fun reset() {
        checkedIn = false
        booking = null
        passengers.clear()
        checkinResult = null
        flightSegments.clear()
        multipleFlights = false
        submitted = false
        checkinPassengerIds = listOf()
    }

    /**
     * True only when more than one flight has check-in enabled, so zero or one enabled flight
     * gives false.
     */
    fun updateMultipleFlights(checkinFlights: List<CheckinFlight>) {
        multipleFlights = (checkinFlights.count {
            BooleanUtils.isTrue(it.checkinButtonEnable)
        } > 1)
    }

}
