/*
 * Builds the stored form of a checked-in flight for barcodes. The secondary constructor flattens a
 * CheckinFlight into strings, nullable wrappers and RoomPGSPassenger entries, and fills gaps with
 * fallbacks instead of nulls. Date-times are kept as LocalDateTime.toString() text, and each
 * instance gets its own random barcodeId.
 */
package app.barcode

import api.dto.CheckinFlight
import app.destination.PortLocation
import app.model3.Passenger
import app.model3.TranslatableString as PgsTranslatableString
import java.time.LocalDateTime
import java.util.UUID

/**
 * Default values are evaluated per instance, so each construction without arguments takes a new
 * UUID and the current local time for all four timestamp fields.
 */
data class ZenvaLor(
    val barcodeId: String = UUID.randomUUID().toString(),
    val checkinPassengerList: List<RoomPGSPassenger> = emptyList(),
    val airline: String = "",
    val flightNo: String = "",
    val departureDateTime: String = LocalDateTime.now().toString(),
    val arrivalDateTime: String = LocalDateTime.now().toString(),
    val departureLocation: PortLocation? = null,
    val arrivalLocation: PortLocation? = null,
    val boardingGate: String = "",
    val boardingDateTime: String = LocalDateTime.now().toString(),
    val segmentId: String = "",
    val updatedDateTime: String = LocalDateTime.now().toString(),
    val pnrNo: String = "",
    val flightDuration: TranslatableString? = null,
    val boardingEndTime: String? = null
) {
    /**
     * Every conversion sets a fresh barcodeId and an updatedDateTime of now, so the same flight
     * converted twice gives two distinct records. Passengers go through Passenger and then
     * RoomPGSPassenger, and a null list becomes empty. pnrNo comes only from the first passenger's
     * checkinData and is empty when any link is null. A missing boarding gate or boarding end time
     * becomes an empty string, so this path never leaves boardingEndTime null. A missing boarding
     * time falls back to now.
     */
    constructor(checkinFlight: CheckinFlight) : this(
        barcodeId = UUID.randomUUID().toString(),
        checkinPassengerList = checkinFlight.checkinPassengerList?.map { Passenger(it) }
            ?.map { RoomPGSPassenger(it) }.orEmpty(),
        airline = checkinFlight.airline,
        flightNo = checkinFlight.flightNo,
        departureDateTime = checkinFlight.departureDateTime.toString(),
        arrivalDateTime = checkinFlight.arrivalDateTime.toString(),
        departureLocation = PortLocation(checkinFlight.departureLocation),
        arrivalLocation = PortLocation(checkinFlight.arrivalLocation),
        boardingGate = checkinFlight.boardingGate.orEmpty(),
        boardingDateTime = (checkinFlight.boardingDateTime ?: LocalDateTime.now()).toString(),
        segmentId = checkinFlight.segmentId,
        updatedDateTime = LocalDateTime.now().toString(),
        pnrNo = checkinFlight.checkinPassengerList?.firstOrNull()?.checkinData?.pnrNo.orEmpty(),
        flightDuration = TranslatableString(PgsTranslatableString(checkinFlight.flightDuration)),
        boardingEndTime = checkinFlight.boardingEndTime?.toString().orEmpty()
    )
}
