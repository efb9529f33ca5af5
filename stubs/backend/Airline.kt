// Stands in for the airline's backend: its schedule, fares and reservations as the stand-in
// computes them from the data file and the state, and the DTOs several of its answers share.
package backend

import api.dto.Fare
import api.dto.MissingSsr
import api.dto.Money
import api.dto.Passenger
import api.dto.PnrInfo
import api.dto.PortLocation
import api.dto.ReservationDetailsResponse
import api.dto.ReservationFlight
import api.dto.SsrSelectionPassengerInfo
import api.dto.SsrSelectionSegment
import api.dto.TranslatableString
import com.lorberix.mea.pegasus.api.model.SsrType
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** One scheduled flight on one date. */
class FlightInstance(val schedule: ScheduledFlight, val date: LocalDate, val from: PortData, val to: PortData, airline: String) {
    val airline = airline
    val flightNo get() = schedule.flightNo
    val segmentId = "$airline${schedule.flightNo}-${date.format(DateTimeFormatter.BASIC_ISO_DATE)}"
    val departureZoned: ZonedDateTime = date.atTime(LocalTime.parse(schedule.departure)).atZone(ZoneId.of(from.zone))
    val arrivalZoned: ZonedDateTime = departureZoned.plusMinutes(schedule.minutes).withZoneSameInstant(ZoneId.of(to.zone))
    val departure: LocalDateTime get() = departureZoned.toLocalDateTime()
    val arrival: LocalDateTime get() = arrivalZoned.toLocalDateTime()
    val domestic get() = from.country == to.country
    val nextDay get() = arrival.toLocalDate().isAfter(date)

    fun departed(now: ZonedDateTime = ZonedDateTime.now()) = !departureZoned.isAfter(now)
}

class Airline(private val server: BackendServer) {
    private val data get() = server.data
    private val state get() = server.state

    // region Schedule and fares

    fun flightsOn(from: String, to: String, date: LocalDate): List<FlightInstance> {
        val origin = data.port(from) ?: return emptyList()
        val destination = data.port(to) ?: return emptyList()
        return data.schedule
            .filter { it.from == origin.code && it.to == destination.code && operates(it, date.dayOfWeek) }
            .map { FlightInstance(it, date, origin, destination, data.airline) }
            .sortedBy { it.departureZoned }
    }

    /** The flight a segment id names ("<airline><flight no>-<yyyyMMdd>"), if the schedule has it on that date. */
    fun flight(segmentId: String?): FlightInstance? {
        val match = Regex("^${Regex.escape(data.airline)}(\\w+)-(\\d{8})$").find(segmentId.orEmpty()) ?: return null
        val date = runCatching { LocalDate.parse(match.groupValues[2], DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull() ?: return null
        val schedule = data.schedule.firstOrNull { it.flightNo == match.groupValues[1] } ?: return null
        if (!operates(schedule, date.dayOfWeek)) return null
        return FlightInstance(schedule, date, data.port(schedule.from)!!, data.port(schedule.to)!!, data.airline)
    }

    fun flightOrFail(segmentId: String?): FlightInstance = flight(segmentId) ?: throw Errors.notFound(segmentId.orEmpty())

    private fun operates(flight: ScheduledFlight, day: DayOfWeek) = flight.days.contains(day.value.toString())

    val capacity get() = data.fareClasses.sumOf { it.seats }

    fun seatsLeft(segmentId: String) = capacity - (state.soldSeats[segmentId] ?: 0)

    /** The cheapest fare class that still has [seats] seats, as the classes fill in order. */
    fun fareClass(segmentId: String, seats: Int): FareClassData? {
        var limit = 0
        val sold = state.soldSeats[segmentId] ?: 0
        for (fareClass in data.fareClasses) {
            limit += fareClass.seats
            if (sold + seats <= limit) return fareClass
        }
        return null
    }

    fun fareClassOf(code: String?): FareClassData = data.fareClasses.firstOrNull { it.code == code } ?: data.fareClasses.last()

    /** One adult's fare for the flight in the data file's currency: route fare by weekday, class and booking lead time. */
    fun adultFare(flight: FlightInstance, fareClass: FareClassData, today: LocalDate = LocalDate.now()): BigDecimal {
        val weekday = data.weekdayFactors.getOrElse(flight.date.dayOfWeek.value - 1) { BigDecimal.ONE }
        val daysBefore = ChronoUnit.DAYS.between(today, flight.date).coerceAtLeast(0)
        val late = BigDecimal(maxOf(0L, data.lateBookingDays - daysBefore)).multiply(data.lateBookingStep)
        return flight.schedule.fare.multiply(weekday).multiply(fareClass.factor).multiply(BigDecimal.ONE + late)
            .setScale(0, RoundingMode.HALF_UP)
    }

    /** What a party pays for one flight: adults and soldiers full, children and infants their share. */
    fun partyFare(adultFare: BigDecimal, adults: Int, children: Int, infants: Int): BigDecimal =
        adultFare.multiply(BigDecimal(adults)) +
            adultFare.multiply(data.childFactor).multiply(BigDecimal(children)) +
            adultFare.multiply(data.infantFactor).multiply(BigDecimal(infants))

    fun bundle(id: String?): BundleData? = data.bundles.firstOrNull { it.id == id }

    fun bundleFare(bundle: BundleData, adultFare: BigDecimal): BigDecimal =
        adultFare.multiply(bundle.factor).setScale(0, RoundingMode.HALF_UP)

    // endregion

    // region Money

    fun currencyOf(requested: String?): String = requested?.uppercase()?.takeIf { it in data.rates } ?: data.currency

    fun convert(amount: BigDecimal, currency: String): BigDecimal =
        amount.multiply(data.rates[currency] ?: BigDecimal.ONE).setScale(2, RoundingMode.HALF_UP)

    /** The data-file currency amount, shown in [currency], or in points where the call asks for points. */
    fun money(amount: BigDecimal, currency: String): Money = Money(
        currency = currency,
        amount = if (server.pointsAsked) BigDecimal.ZERO else convert(amount, currency),
        ffCurrency = tr("backend_points_currency"),
        ffAmount = if (server.pointsAsked) points(amount) else BigDecimal.ZERO,
        reportingAmount = amount.setScale(2, RoundingMode.HALF_UP),
    )

    fun points(amount: BigDecimal): BigDecimal =
        if (data.loyalty.pointValue.signum() == 0) BigDecimal.ZERO else amount.divide(data.loyalty.pointValue, 0, RoundingMode.UP)

    /** Back from a shown amount to the data file's currency. */
    fun toBase(amount: BigDecimal?, currency: String?): BigDecimal {
        val rate = data.rates[currency?.uppercase()] ?: BigDecimal.ONE
        return (amount ?: BigDecimal.ZERO).divide(rate, 2, RoundingMode.HALF_UP)
    }

    fun fare(code: String, nameKey: String, amount: BigDecimal, currency: String, details: List<Fare>? = null): Fare =
        Fare(name = tr(nameKey), code = code, amount = money(amount, currency), refundName = tr("${nameKey}Refund"), subDetailList = details)

    /** A total split into the flight fare and its taxes, as the fare breakdown lists them. */
    fun fareBreakdown(total: BigDecimal, currency: String): List<Fare> {
        val tax = total.multiply(data.taxShare).setScale(2, RoundingMode.HALF_UP)
        return listOf(
            fare("BASE", "backend_fare_base", total - tax, currency),
            fare("TAX", "backend_fare_tax", tax, currency),
        )
    }

    // endregion

    // region Shared DTOs

    fun tr(key: String, vararg values: String) = TranslatableString(key, values.toList())

    fun portLocation(port: PortData): PortLocation = PortLocation(
        cityCode = port.cityCode,
        portCode = port.code,
        multiplePort = data.ports.count { it.cityCode == port.cityCode } > 1,
        cityName = port.city,
        countryCode = port.country,
        countryName = data.country(port.country)?.name,
        portName = port.name,
        terminal = port.terminal,
        eligibleSoldierStudent = port.soldierStudent,
        isDirect = true,
    )

    fun duration(minutes: Long) = tr("backend_flight_duration", (minutes / 60).toString(), (minutes % 60).toString())

    // endregion

    // region Reservations

    fun bookingOrFail(pnrId: String?): Booking = state.booking(pnrId) ?: throw Errors.notFound(pnrId.orEmpty())

    fun bookingByNoOrFail(pnrNo: String?, surname: String?): Booking =
        state.bookingByNo(pnrNo, surname) ?: throw BackendError(Errors.NOT_FOUND, "backend_error_pnrNotFound_message", pnrNo.orEmpty())

    /** Everything the reservation costs in the data file's currency: flights, bundles, services, insurance and SMS. */
    fun total(booking: Booking): BigDecimal {
        val flights = booking.activeLegs().sumOf { leg ->
            partyFare(leg.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants) +
                leg.bundleFare.multiply(BigDecimal(booking.payingCount))
        }
        val services = booking.ssrs.filter { it.status == "HK" && !it.free }.sumOf { it.fare }
        val insurance = booking.insuranceFare ?: BigDecimal.ZERO
        val sms = if (booking.smsSelected) data.sms.price else BigDecimal.ZERO
        return flights + services + insurance + sms
    }

    fun paid(booking: Booking): BigDecimal = booking.paidAmounts.fold(BigDecimal.ZERO, BigDecimal::add)

    fun due(booking: Booking): BigDecimal = (total(booking) - paid(booking)).max(BigDecimal.ZERO)

    fun totalFareDetails(booking: Booking): List<Fare> {
        val currency = booking.currency
        val flights = booking.activeLegs().sumOf { leg ->
            partyFare(leg.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants)
        }
        val bundles = booking.activeLegs().sumOf { it.bundleFare.multiply(BigDecimal(booking.payingCount)) }
        val services = booking.ssrs.filter { it.status == "HK" && !it.free }
        return buildList {
            add(fare("FLIGHT", "backend_fare_flights", flights, currency, fareBreakdown(flights, currency)))
            if (bundles.signum() > 0) add(fare("BUNDLE", "backend_fare_bundles", bundles, currency))
            services.groupBy { it.type }.forEach { (type, list) ->
                add(fare(type, "backend_fare_ssr_$type", list.sumOf { it.fare }, currency))
            }
            booking.insuranceFare?.let { add(fare("INSURANCE_FEE", "backend_fare_insurance", it, currency)) }
            if (booking.smsSelected) add(fare("SMS", "backend_fare_sms", data.sms.price, currency))
        }
    }

    fun passengerDto(booking: Booking, passenger: PassengerRecord, segmentId: String? = null): Passenger {
        val infant = booking.passengers.firstOrNull { it.parentId == passenger.id && it.type == "INFANT" }
        val checkin = segmentId?.let { passenger.checkins[it] }
        return server.dto(
            "gender" to passenger.gender,
            "passengerId" to passenger.id,
            "birthDate" to passenger.birthDate,
            // the app's codes: the gender (M, F; C a child, I an infant), MI a soldier
            "passengerType" to if (passenger.type == "SOLDIER") "MI" else passenger.gender,
            "parentId" to passenger.parentId,
            "nationalId" to passenger.nationalId,
            "ffId" to passenger.ffId,
            "name" to passenger.name,
            "surname" to passenger.surname,
            "phoneNumber" to passenger.phone?.let { phoneDto(it) },
            "hesCode" to passenger.hesCode,
            "infantPassenger" to infant?.let { passengerDto(booking, it, segmentId) },
            "checkinData" to segmentId?.let { segment ->
                mapOf(
                    "seatPurchased" to booking.ssrs.any { it.passengerId == passenger.id && it.segmentId == segment && it.type == "SEAT" },
                    "couponId" to couponId(booking, passenger, segment),
                    "couponStatus" to if (checkin != null) "C" else "O",
                    "ffBooking" to (booking.memberId != null),
                    "autoCheckin" to false,
                    "barcodeData" to checkin?.barcode,
                    "encryptedText" to checkin?.let { encrypt(booking, passenger, segment) },
                    "seat" to (checkin?.seat ?: seatOf(booking, passenger.id, segment)),
                    "sequence" to checkin?.sequence,
                    "checkinCompleted" to (checkin != null),
                    "ssrCodeList" to booking.ssrs.filter { it.passengerId == passenger.id && it.segmentId == segment && it.status == "HK" }.map { it.code },
                    "boardingZone" to checkin?.zone,
                    "pnrNo" to booking.pnrNo,
                    "pnrId" to booking.pnrId,
                )
            },
        )
    }

    fun passengerDtos(booking: Booking, segmentId: String? = null): List<Passenger> =
        booking.passengers.filter { it.type != "INFANT" }.map { passengerDto(booking, it, segmentId) }

    fun phoneDto(phone: Phone) = api.dto.PhoneNumber(phone.countryCode, phone.areaCode, phone.number)

    fun couponId(booking: Booking, passenger: PassengerRecord, segmentId: String) =
        "${booking.pnrId}:${passenger.id}:$segmentId"

    /** The boarding pass reference the barcode calls take back, naming reservation, passenger and flight. */
    fun encrypt(booking: Booking, passenger: PassengerRecord, segmentId: String): String =
        java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(couponId(booking, passenger, segmentId).toByteArray())

    fun decrypt(text: String): Triple<Booking, PassengerRecord, String>? {
        val parts = runCatching { String(java.util.Base64.getUrlDecoder().decode(text)) }.getOrNull()?.split(':') ?: return null
        if (parts.size != 3) return null
        val booking = state.booking(parts[0]) ?: return null
        val passenger = booking.passenger(parts[1]) ?: return null
        return Triple(booking, passenger, parts[2])
    }

    fun seatOf(booking: Booking, passengerId: String, segmentId: String): String? =
        booking.ssrs.lastOrNull { it.passengerId == passengerId && it.segmentId == segmentId && it.type == "SEAT" && it.status == "HK" }?.code

    /**
     * The services a leg's bundle includes that its passengers (but infants) have not chosen yet: a seat, a
     * meal, on the given legs. The mandatory selection and check-in ask for them; a leg counts as checked in once all its passengers are.
     */
    fun missingSsrs(booking: Booking, legs: List<Leg> = booking.activeLegs()): List<MissingSsr> {
        val travellers = booking.passengers.filter { it.type != "INFANT" }
        val missing = { type: SsrType, included: (BundleData?) -> Boolean ->
            legs.filter { leg -> included(bundle(leg.bundleId)) }.mapNotNull { leg ->
                val without = travellers.filter { passenger ->
                    booking.ssrs.none { it.passengerId == passenger.id && it.segmentId == leg.segmentId && it.status == "HK" && it.type == (if (type == SsrType.SEAT) "SEAT" else "MEAL") }
                }
                if (without.isEmpty()) null else SsrSelectionSegment(
                    leg.segmentId, travellers.all { leg.segmentId in it.checkins }, leg.bundleId,
                    without.map { SsrSelectionPassengerInfo(it.id, leg.segmentId in it.checkins) },
                )
            }.takeIf { it.isNotEmpty() }?.let { MissingSsr(type, it) }
        }
        return listOfNotNull(missing(SsrType.SEAT) { it?.seat == true }, missing(SsrType.CATERING) { it?.meal == true })
    }

    fun pnrInfo(booking: Booking, optionExtensionId: String? = null): PnrInfo {
        val now = LocalDateTime.now()
        val ticketed = booking.status == "TK"
        val first = booking.activeLegs().mapNotNull { flight(it.segmentId) }.minByOrNull { it.departureZoned }
        return server.dto(
            "pnrId" to booking.pnrId,
            "currency" to booking.currency,
            "pnrNo" to booking.pnrNo,
            "status" to booking.status,
            "adultCount" to booking.adults,
            "childCount" to booking.children,
            "infantCount" to booking.infants,
            "soldierCount" to booking.soldiers,
            "groupReservation" to (booking.passengers.size > 9),
            "createdDateTime" to booking.created,
            // Asked with a freeze option, the hold that option buys from now.
            "optionDateTime" to (optionExtensionId?.let { now.plusHours(option(it).hours) } ?: booking.optionUntil.takeIf { booking.status == "OP" }),
            "optionDateTimeZoneId" to first?.from?.zone,
            "eventStartDateTime" to first?.departure,
            "optionExtensionId" to (optionExtensionId ?: booking.optionExtensionId),
            "allowReissue" to ticketed,
            "allowCancelPnr" to (booking.status != "CX"),
            "allowCancelOneFlight" to (ticketed && booking.activeLegs().size > 1),
            "allowCancelAllFlights" to ticketed,
            "allowOpenFlight" to ticketed,
            "allowBuyOptionTicket" to (booking.status == "OP" && booking.optionUntil?.isAfter(now) == true),
            "allowSplitPnr" to (ticketed && booking.passengers.count { it.type != "INFANT" } > 1),
            "ffRedemption" to (booking.pointsPaid.signum() > 0),
            "allPassengersInfoCompleted" to booking.passengers.all { it.name != null && it.surname != null },
            "apisNeeded" to booking.activeLegs().any { flight(it.segmentId)?.domestic == false },
            "apisNationality" to booking.passengers.firstOrNull()?.nationality,
            "refundButtonEnable" to ticketed,
            "allowGroupContactInfoUpdate" to true,
            "displayMandatorySsrSelection" to false,
            "missingSsrPassengerCount" to 0,
            "personnelPnr" to false,
            "ticketNumbersNeeded" to false,
        )
    }

    fun reservationFlight(booking: Booking, leg: Leg): ReservationFlight {
        val flight = flightOrFail(leg.segmentId)
        val bundle = bundle(leg.bundleId)
        val now = ZonedDateTime.now(flight.departureZoned.zone)
        val checkinOpens = flight.departureZoned.minusHours(data.checkin.opensHoursBefore)
        val checkinCloses = flight.departureZoned.minusMinutes(data.checkin.closesMinutesBefore)
        val checkinOpen = booking.status == "TK" && now.isAfter(checkinOpens) && now.isBefore(checkinCloses)
        val anyCheckedIn = booking.passengers.any { leg.segmentId in it.checkins }
        val ssrs = booking.ssrs.filter { it.segmentId == leg.segmentId && it.status == "HK" }
        // The bag the leg's bundle includes, free for each passenger who hasn't bought one.
        val bundleBags = booking.passengers.filter { p -> p.type != "INFANT" && (bundle?.baggage ?: 0) > 0 && ssrs.none { it.passengerId == p.id && it.type == "BAG" } }
            .map { SsrRecord("${leg.pnrLegId}-${it.id}-BAG", it.id, leg.segmentId, "BAG", bundle!!.baggage.toString(), BigDecimal.ZERO, true) }
        return server.dto(
            "masterFlight" to true,
            "addOnFlight" to false,
            "flexAdded" to leg.flex,
            "openFlight" to (leg.openUntil != null),
            "notValidAfter" to leg.openUntil,
            "flown" to flight.arrivalZoned.isBefore(now),
            "flightPassed" to flight.departed(now),
            "fakeDomestic" to false,
            "allowInvoluntaryRefund" to false,
            "allowInvoluntaryReissue" to false,
            "allowInvoluntaryOpen" to false,
            "displayCheckinButton" to checkinOpen,
            "displayBarcodeButton" to anyCheckedIn,
            "departureDateTime" to flight.departure,
            "departureZoneId" to flight.from.zone,
            "departureLocation" to portLocation(flight.from),
            "arrivalDateTime" to flight.arrival,
            "arrivalZoneId" to flight.to.zone,
            "arrivalLocation" to portLocation(flight.to),
            "hasConnectedFlight" to false,
            "airline" to flight.airline,
            "flightNo" to flight.flightNo,
            "domestic" to flight.domestic,
            "cabinBaggageDomestic" to flight.domestic,
            "segmentId" to leg.segmentId,
            "segmentStatus" to leg.status,
            "bundleId" to leg.bundleId,
            "bundleFareId" to "${leg.segmentId}:${leg.bundleId}",
            "bundleName" to bundle?.let { tr(it.nameKey) },
            "bundleDisplayMasterType" to bundle?.type,
            "bundleColor" to bundle?.color,
            "useBeyondFare" to false,
            "reservationClass" to leg.fareClass,
            "mobileCheckinAvailable" to true,
            "mobileCheckinOpen" to checkinOpen,
            "webCheckinAvailable" to true,
            "webCheckinOpen" to checkinOpen,
            "pnrLegId" to leg.pnrLegId,
            "legId" to leg.segmentId,
            "changeAndCancellationRight" to if (bundle?.flex == true) "FLEX" else "STANDARD",
            "changeAndCancellationRightName" to tr(if (bundle?.flex == true) "backend_right_flex" else "backend_right_standard"),
            "ssrInfo" to mapOf(
                "seatRequired" to false,
                // A meal the leg's bundle includes that its passengers have not all chosen yet (the meal page lists a bundle's free meals then).
                "mealRequired" to missingSsrs(booking, listOf(leg)).any { it.ssrType == SsrType.CATERING },
                "baggageRequired" to false,
                "ifeRequired" to false,
                "freeBaggageIncluded" to ((bundle?.baggage ?: 0) > 0),
                "freeCabinBaggage" to tr("backend_baggage_cabin", (bundle?.cabinBaggage ?: 0).toString()),
                "availableCabinBaggage" to tr("backend_baggage_underSeat", data.baggageDimension.underSeatWeight),
                "ssrGroupList" to (ssrs + bundleBags).groupBy { it.type }.map { (type, list) ->
                    mapOf("ssrType" to type, "ssrList" to list.map { ssrDto(it) })
                },
                "ssrOrderList" to listOf("SEAT", "BAG", "MEAL", "OTH"),
            ),
            "ssrAction" to mapOf(
                "enableSeatPurchase" to !flight.departed(now),
                "enableSeatRefund" to (booking.status == "TK"),
                "enableMealPurchase" to flight.departureZoned.minusHours(24).isAfter(now),
                "enableBaggagePurchase" to !flight.departed(now),
                "enableIfePurchase" to !flight.departed(now),
            ),
            // What each passenger may still buy (a seat while he has none) or have refunded (his seat), which the trip screen's services offer.
            "passengerSsrDetailList" to booking.passengers.filter { it.type != "INFANT" }.map { passenger ->
                val hasSeat = ssrs.any { it.passengerId == passenger.id && it.type == "SEAT" }
                mapOf(
                    "passengerId" to passenger.id,
                    "checkinCompleted" to (leg.segmentId in passenger.checkins),
                    "ssrAction" to mapOf(
                        "enableSeatPurchase" to (!flight.departed(now) && !hasSeat),
                        "enableSeatRefund" to (booking.status == "TK" && !flight.departed(now) && hasSeat),
                        "enableMealPurchase" to flight.departureZoned.minusHours(24).isAfter(now),
                        "enableBaggagePurchase" to !flight.departed(now),
                        "enableIfePurchase" to !flight.departed(now),
                    ),
                )
            },
            // A seat the bundle includes is changed for another rather than refunded.
            "seatRefundType" to if (bundle?.seat == true) "REISSUE" else "REFUND",
            "passengerRemainingMealLimitList" to booking.passengers.filter { it.type != "INFANT" }.map { passenger ->
                mapOf(
                    "passengerId" to passenger.id,
                    "remainingMealLimit" to data.mealsPerPassenger - ssrs.count { it.passengerId == passenger.id && it.type == "MEAL" },
                )
            },
            "remainingDays" to ChronoUnit.DAYS.between(now.toLocalDate(), flight.date).coerceAtLeast(0),
            "remainingDaysToCheckin" to ChronoUnit.DAYS.between(now.toLocalDate(), checkinOpens.toLocalDate()).coerceAtLeast(0),
            "flightDuration" to duration(flight.schedule.minutes),
            "action" to mapOf(
                "checkinButtonEnable" to checkinOpen,
                "barcodeButtonEnable" to anyCheckedIn,
                "checkinNotOpenedButton" to (booking.status == "TK" && now.isBefore(checkinOpens)),
                "checkinNotAvailableButton" to (booking.status != "TK"),
                "mobileCheckinOpenTime" to checkinOpens.toLocalDateTime(),
            ),
            "displayBoardingDetailsModule" to anyCheckedIn,
            "baggageDropDuration" to data.checkin.closesMinutesBefore.toString(),
            "kioskAvailableDeparturePort" to (flight.from.code == data.ports.first().code),
        )
    }

    fun ssrDto(ssr: SsrRecord): api.dto.Ssr = server.dto(
        // A bag goes by the app's checked-baggage code, its weight the selected code.
        "ssrCode" to if (ssr.type == "BAG") "XBAG" else ssr.code,
        "passengerId" to ssr.passengerId,
        "pnrSsrId" to ssr.id,
        "ssrStatus" to ssr.status,
        "ssrPaymentStatus" to ssr.paymentStatus,
        "selectedSsrCode" to ssr.code,
        "ssrName" to tr("backend_ssr_${ssr.type}", ssr.code),
        "srType" to ssr.type,
        "allowReissue" to (ssr.type == "SEAT"),
        "allowRefund" to (ssr.type == "SEAT" && ssr.paymentStatus == "TK"),
        "label" to tr("backend_ssr_${ssr.type}", ssr.code),
        "seatSellCode" to if (ssr.type == "SEAT") seatSellCode(ssr.code) else null,
        "seatSellCodeLabel" to if (ssr.type == "SEAT") seatSellCode(ssr.code)?.let { tr("backend_seat_$it") } else null,
    )

    fun seatSellCode(seat: String): String? {
        val row = seat.takeWhile(Char::isDigit).toIntOrNull() ?: return null
        val column = seat.dropWhile(Char::isDigit)
        val zone = data.seatMap.zones.firstOrNull { row in it.fromRow..it.toRow } ?: return null
        val columns = data.seatMap.columns.replace(" ", "")
        return when {
            column == columns.first().toString() || column == columns.last().toString() -> zone.window
            isAisle(column) -> zone.aisle
            else -> zone.middle
        }
    }

    fun isAisle(column: String): Boolean {
        val layout = data.seatMap.columns
        val index = layout.indexOf(column)
        return index > 0 && (layout.getOrNull(index - 1) == ' ' || layout.getOrNull(index + 1) == ' ')
    }

    /** The fare-freeze option of that id in the data file; the invalid-request answer without one. */
    fun option(id: String?): OptionData = data.options.firstOrNull { it.id == id } ?: throw Errors.invalid("optionExtensionId")

    /** The price of holding the booking's fare for an option (a fare freeze): a share of its total. */
    fun optionPrice(booking: Booking, option: OptionData): BigDecimal = total(booking).multiply(option.factor).setScale(0, java.math.RoundingMode.UP)

    /** With an option asked about (a fare freeze being bought), the details name it and cost its price. */
    fun reservationDetails(booking: Booking, option: OptionData? = null): ReservationDetailsResponse {
        val legs = booking.activeLegs()
        return ReservationDetailsResponse(
            passengerList = passengerDtos(booking, legs.firstOrNull()?.segmentId),
            contactPersonSummary = contact(booking),
            pnrInfo = pnrInfo(booking, option?.id),
            // Held and part paid with points, it costs the rest, beside the points it took.
            totalFare = money(option?.let { optionPrice(booking, it) } ?: (total(booking) - if (booking.status == "OP") booking.pointsWorth else BigDecimal.ZERO), booking.currency)
                .let { if (option == null && booking.status == "OP" && booking.pointsPaid.signum() > 0) it.copy(ffAmount = booking.pointsPaid) else it },
            totalFareDetailList = totalFareDetails(booking),
            insuranceAvailable = booking.insuranceFare == null && legs.any { flight(it.segmentId)?.domestic == false },
            insurancePolicyNumber = booking.insurancePolicy,
            insurancePassportNo = booking.insurancePassport,
            ticketNumberList = booking.ticketNumbers.toList(),
            baggageDimension = baggageDimension(),
            departureFlight = legs.firstOrNull { it.departureFlight }?.let { reservationFlight(booking, it) },
            returnFlight = legs.firstOrNull { !it.departureFlight }?.let { reservationFlight(booking, it) },
        )
    }

    fun contact(booking: Booking) = api.dto.ContactPersonSummary(
        fullName = listOfNotNull(booking.contactName, booking.contactSurname).joinToString(" ").ifEmpty { null },
        email = booking.contactEmail,
        phoneNumber = booking.contactPhone?.let { phoneDto(it) },
    )

    fun baggageDimension() = api.dto.BaggageDimension(
        underSeatBagDimension = data.baggageDimension.underSeatDimension,
        underSeatBagWeight = data.baggageDimension.underSeatWeight,
        pdbgDimension = data.baggageDimension.cabinDimension,
        pdbgWeight = data.baggageDimension.cabinWeight,
    )

    /** Marks the reservation paid: ticket numbers issued, services paid, seats confirmed and points earned. */
    fun ticket(booking: Booking, amount: BigDecimal) {
        booking.paidAmounts += amount
        if (due(booking).signum() > 0) return
        booking.status = "TK"
        booking.optionUntil = null
        booking.ssrs.filter { it.paymentStatus == "KK" }.forEach { it.paymentStatus = "TK" }
        repeat(booking.passengers.count { it.type != "INFANT" } - booking.ticketNumbers.size) {
            booking.ticketNumbers += "${data.parameters["ticketPrefix"].orEmpty()}${state.nextDigits(10)}"
        }
        booking.history += "TICKETED ${LocalDateTime.now()}"
        val member = booking.memberId?.let { state.members[it] } ?: return
        booking.activeLegs().forEach { leg ->
            val rate = data.loyalty.earnRates[leg.bundleId] ?: BigDecimal.ZERO
            val earned = leg.adultFare.multiply(rate).setScale(0, RoundingMode.DOWN)
            val flight = flight(leg.segmentId)
            member.points += earned
            member.pointActivities += PointActivity(
                LocalDateTime.now(), earned, "FLIGHT", "backend_points_flight", booking.pnrNo,
                flight?.flightNo, flight?.from?.code, flight?.to?.code,
            )
        }
    }

    // endregion
}
