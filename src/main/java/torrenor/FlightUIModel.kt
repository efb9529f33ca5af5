package torrenor

import android.os.Parcelable
import api.dto.ReservationFlight
import app.date.DateFormatType
import app.util4.format
import kotlinx.parcelize.Parcelize

/**
 * The travel assistant's flight card: the flight's number, its day (yyyy-MM-dd), and the ports and
 * local times of its departure and arrival.
 */
@Parcelize
data class FlightUIModel(
    val airline: String? = null,
    val flightNumber: String? = null,
    val date: String? = null,
    val departurePortCode: String? = null,
    val departurePortName: String? = null,
    val departureTime: String? = null,
    val arrivalPortCode: String? = null,
    val arrivalPortName: String? = null,
    val arrivalTime: String? = null,
) : Parcelable {

    constructor(flight: ReservationFlight) : this(
        airline = flight.airline,
        flightNumber = flight.flightNo,
        date = flight.departureDateTime?.format(DateFormatType.MW_TYPE),
        departurePortCode = flight.departureLocation?.portCode,
        departurePortName = flight.departureLocation?.portName,
        departureTime = flight.departureDateTime?.format(DateFormatType.TIME),
        arrivalPortCode = flight.arrivalLocation?.portCode,
        arrivalPortName = flight.arrivalLocation?.portName,
        arrivalTime = flight.arrivalDateTime?.format(DateFormatType.TIME),
    )
}
