// Stands in for the airline's backend: the seat map of a reserved flight (the data file's layout,
// zones and prices, with the seats other reservations hold taken) and adding seats, baggage and
// meals to a reservation, priced from the data file (free where the leg's bundle includes them).
package backend

import api.dto.AddSsrRequest
import api.dto.CheckOtherSsrAvailabilityRequest
import api.dto.CheckOtherSsrAvailabilityResponse
import api.dto.PassengerSeatFare
import api.dto.PassengerSeatOccupancy
import api.dto.Seat
import api.dto.SeatAvailabilityGroupType
import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import api.dto.SeatFare
import api.dto.SeatRow
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.SeatApi
import com.lorberix.mea.pegasus.api.model.SeatAttribute
import com.lorberix.mea.pegasus.api.model.SeatSellCode
import com.lorberix.mea.pegasus.api.model.SeatType
import com.lorberix.mea.pegasus.api.model.SsrType
import java.math.BigDecimal

internal class SsrRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state
    private val airline = Airline(server)

    fun register() = with(server) {
        on(SeatApi::searchSeatAvailability) { seatMap(body()) }
        on(SSRApi::addSsr) { add(body()); null }
        on(SSRApi::checkOtherSsrAvailability) { otherServices(body()) }
    }

    /** Seats that reservations other than [booking] hold on the flight. */
    private fun taken(booking: Booking, segmentId: String): Set<String> = state.bookings.values
        .filter { it !== booking }
        .flatMap { other -> other.ssrs.filter { it.segmentId == segmentId && it.type == SsrType.SEAT.name && it.status == "HK" } }
        .map { it.code }
        .toSet()

    private fun seatMap(request: SeatAvailabilityRequest): SeatAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val leg = booking.leg(request.segmentId) ?: throw Errors.invalid("segmentId")
        val flight = airline.flightOrFail(leg.segmentId)
        val bundle = airline.bundle(leg.bundleId)
        val taken = taken(booking, leg.segmentId)
        val seated = booking.passengers.filter { it.type != "INFANT" }
        val layout = data.seatMap.columns
        val rows = (1..data.seatMap.rows).map { row ->
            val exit = row in data.seatMap.exitRows
            SeatRow(
                seatList = layout.mapIndexedNotNull { index, column ->
                    if (column == ' ') return@mapIndexedNotNull null
                    val name = "$row$column"
                    Seat(
                        row = row,
                        column = index + 1,
                        passengerSeatOccupancyList = seated.map { PassengerSeatOccupancy(it.id, name in taken) },
                        name = name,
                        sellCode = airline.seatSellCode(name)?.let(SeatSellCode::valueOf),
                        type = SeatType.SEAT,
                        hasInfant = false,
                        attribute = if (exit) SeatAttribute.EX else null,
                        windowSide = index == 0 || index == layout.lastIndex,
                        availForInfant = !exit,
                    )
                },
                leftCorridorNumber = layout.indexOf(' ').takeIf { it >= 0 }?.plus(1),
                rightCorridorNumber = null,
            )
        }
        val fares = data.seatMap.prices.map { (code, price) ->
            SeatFare(
                sellCode = SeatSellCode.valueOf(code),
                seatTypeName = airline.tr("backend_seat_$code"),
                fare = airline.money(if (bundle?.seat == true) BigDecimal.ZERO else price, airline.currencyOf(request.currency ?: booking.currency)),
                color = data.seatMap.colors[code],
                fareId = "SF-$code",
            )
        }
        return SeatAvailabilityResponse(
            departureLocation = airline.portLocation(flight.from),
            arrivalLocation = airline.portLocation(flight.to),
            segmentId = leg.segmentId,
            seatRowList = rows,
            groupTypeList = data.seatMap.zones.distinctBy { it.nameKey }.map { zone ->
                SeatAvailabilityGroupType(
                    groupTypeName = airline.tr(zone.nameKey), groupTypeColor = data.seatMap.colors[zone.window],
                    // the app draws the map from each zone's rows
                    seatTypeList = rows.filterIndexed { index, _ ->
                        data.seatMap.zones.any { it.nameKey == zone.nameKey && index + 1 in it.fromRow..it.toRow }
                    },
                )
            },
            bundleName = bundle?.let { airline.tr(it.nameKey) },
            bundleId = leg.bundleId,
            passengerSeatFareList = seated.map { PassengerSeatFare(passengerId = it.id, seatFareList = fares) },
        )
    }

    /** Whether the reservation can have the other services (insurance, flex) and in-flight entertainment. */
    private fun otherServices(request: CheckOtherSsrAvailabilityRequest): CheckOtherSsrAvailabilityResponse {
        airline.bookingOrFail(request.pnrId)
        return CheckOtherSsrAvailabilityResponse(
            otherSsrAvailable = data.insurance.code.isNotEmpty() || data.flex.code.isNotEmpty(),
            ifeAvailable = data.ife.code.isNotEmpty(),
        )
    }

    /** Adds each requested service; a seat replaces the passenger's seat on that flight. */
    private fun add(request: AddSsrRequest) {
        val booking = airline.bookingOrFail(request.pnrId)
        for (group in request.ssrGroupList) {
            for (wanted in group.ssrList) {
                val passenger = booking.passenger(wanted.passengerId) ?: throw Errors.invalid("passengerId")
                val leg = booking.leg(wanted.segmentId) ?: throw Errors.invalid("segmentId")
                val code = wanted.ssrCode ?: throw Errors.invalid("ssrCode")
                val flight = airline.flightOrFail(leg.segmentId)
                val bundle = airline.bundle(leg.bundleId)
                val (type, fare, free) = when (group.ssrType) {
                    SsrType.SEAT -> {
                        val sellCode = airline.seatSellCode(code) ?: throw Errors.invalid("ssrCode")
                        if (code in taken(booking, leg.segmentId)) throw Errors.notAllowed("backend_error_seatTaken_message", code)
                        Triple(SsrType.SEAT.name, data.seatMap.prices[sellCode] ?: BigDecimal.ZERO, bundle?.seat == true)
                    }
                    SsrType.BAG -> {
                        val bag = data.baggage.firstOrNull { it.code == code } ?: throw Errors.invalid("ssrCode")
                        Triple(SsrType.BAG.name, if (flight.domestic) bag.price else bag.internationalPrice, (bundle?.baggage ?: 0) >= bag.weight)
                    }
                    SsrType.MEAL, SsrType.CATERING -> {
                        val meal = data.meals.firstOrNull { it.code == code } ?: throw Errors.invalid("ssrCode")
                        if (booking.ssrs.count { it.passengerId == passenger.id && it.segmentId == leg.segmentId && it.type == SsrType.MEAL.name && it.status == "HK" } >= data.mealsPerPassenger) {
                            throw Errors.notAllowed("backend_error_mealLimit_message", data.mealsPerPassenger.toString())
                        }
                        Triple(SsrType.MEAL.name, meal.price, bundle?.meal == true)
                    }
                    else -> throw Errors.invalid("ssrType")
                }
                if (type != SsrType.MEAL.name) {
                    booking.ssrs.filter { it.passengerId == passenger.id && it.segmentId == leg.segmentId && it.type == type && it.status == "HK" }
                        .forEach { it.status = "XX" }
                }
                booking.ssrs += SsrRecord(state.nextId("SSR"), passenger.id, leg.segmentId, type, code, fare, free)
            }
        }
        booking.history += "services"
    }
}
