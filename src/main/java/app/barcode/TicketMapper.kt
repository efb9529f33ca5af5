package app.barcode

import app.model3.FlightSegment
import app.util4.isNotNullOrEmpty
import java.time.LocalDateTime

//DB ENTITY'DEN GÖRÜNTÜLENECEK BİLETE ÇEVİR
fun ZenvaLor.toTicket(): FlightSegment {
    // LocalDateTime.parse needs ISO local date-time text, so the departure, arrival and
    // last-update strings must hold it or parsing throws. Empty or null boarding times fall back
    // to the current time instead.
    return FlightSegment(
        passengerList = checkinPassengerList.map {   processCheckinPassenger->
            processCheckinPassenger.toPgsPassenger()
        },
        airlineId = airline,
        flightNo = flightNo,
        flightDepartureDate = LocalDateTime.parse(departureDateTime),
        flightArrivalDate =  LocalDateTime.parse(arrivalDateTime),
        departurePort = departureLocation?.toPortEntity(),
        arrivalPort =  arrivalLocation?.toPortEntity(),
        boardingGate =  boardingGate,
        boardingTime = if (isNotNullOrEmpty(boardingDateTime))  LocalDateTime.parse(boardingDateTime) else  LocalDateTime.now(),
        segmentId =  segmentId,
        lastUpdateDateTime =  LocalDateTime.parse(lastUpdateDateTimeStr),
        pnrNo = pnrNo,
        flightDuration = flightDuration?.toTranslatableStringDto(),
        boardingEndTime = if (isNotNullOrEmpty(boardingEndTime))  LocalDateTime.parse(boardingEndTime) else  LocalDateTime.now()
    )
}
