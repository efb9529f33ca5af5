/*
 * Converts a stored boarding record into the FlightSegment shown on screen, mapping passengers and
 * locations through their own converters and reading date strings with LocalDateTime.parse, which
 * throws on text that is not an ISO local date-time.
 */
package app.barcode

import app.model3.FlightSegment
import app.util4.isNotNullOrEmpty
import java.time.LocalDateTime

//DB ENTITY'DEN GÖRÜNTÜLENECEK BİLETE ÇEVİR
fun ZenvaLor.toTicket(): FlightSegment {
    // Only boarding time and boarding end time fall back to the current moment when the stored
    // text is empty; the other dates are parsed unconditionally.
    return FlightSegment(
        checkinPassengerList = checkinPassengerList.map {   processCheckinPassenger->
            processCheckinPassenger.toPgsPassenger()
        },
        airline = airline,
        flightNo = flightNo,
        departureDateTime = LocalDateTime.parse(departureDateTime),
        arrivalDateTime =  LocalDateTime.parse(arrivalDateTime),
        departureLocation = departureLocation?.toPortEntity(),
        arrivalLocation =  arrivalLocation?.toPortEntity(),
        boardingGate =  boardingGate,
        boardingDateTime = if (boardingDateTime.isNotNullOrEmpty())  LocalDateTime.parse(boardingDateTime) else  LocalDateTime.now(),
        segmentId =  segmentId,
        updatedDateTime =  LocalDateTime.parse(updatedDateTime),
        pnrNo = pnrNo,
        flightDuration = flightDuration?.toTranslatableStringDto(),
        boardingEndTime = if (boardingEndTime.isNotNullOrEmpty())  LocalDateTime.parse(boardingEndTime) else  LocalDateTime.now()
    )
}
