package torrenor

import api.dto.MembershipFlight
import app.base.dialog.BaseDialogPresenter
import app.date.DateFormatType
import app.util4.format
import mvp2.BackNavigationWarningHost

/**
 * The travel assistant's list of all the member's flights: the flights of every reservation in
 * the travel actions TorreNorRepository has already fetched, in the order the answer gives them.
 */
class TorreNorFlightListPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    private val flightItems = ArrayList<FlightUIModel>()

    /**
     * Reads the cached travel actions; with none fetched yet the list stays empty.
     */
    fun loadFlights() {
        flightItems.clear()
        TorreNorRepository.getCachedTravelActions()?.memberPnrList?.forEach { pnr ->
            pnr.memberFlights?.mapTo(flightItems) { toFlightUIModel(it) }
        }
    }

    fun getFlightItems(): List<FlightUIModel> = flightItems

    private fun toFlightUIModel(flight: MembershipFlight) = FlightUIModel(
        airline = flight.airline,
        flightNumber = flight.flightNo,
        date = flight.departureDateTime.format(DateFormatType.MW_TYPE),
        departurePortCode = flight.departureLocation.portCode,
        departurePortName = flight.departureLocation.portName,
        departureTime = flight.departureDateTime.format(DateFormatType.TIME),
        arrivalPortCode = flight.arrivalLocation.portCode,
        arrivalPortName = flight.arrivalLocation.portName,
        arrivalTime = flight.arrivalDateTime.format(DateFormatType.TIME),
    )
}
