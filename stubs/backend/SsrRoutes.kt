// Stands in for the airline's backend: the seat map of a reserved flight (the data file's layout,
// zones and prices, with the seats other reservations hold taken), the meals a reserved flight
// serves (by its length), the baggage each passenger may add (by the leg's bundle allowance), the
// special equipment (each item up to its limit a passenger and flight) and
// the other services (insurance, flex, in-flight entertainment) the reservation may add, the
// in-flight entertainment of its flights, insuring a reservation with an international flight and
// taking the insurance off, checking chosen seats, and adding seats, baggage, equipment, meals, flex and in-flight entertainment to a reservation, priced from the data file (free where the
// leg's bundle includes them).
package backend

import api.dto.AddInsuranceRequest
import api.dto.AddInsuranceResponse
import api.dto.AddSsrRequest
import api.dto.Baggage
import api.dto.BrireLia
import api.dto.BaggageAvailabilityRequest
import api.dto.BaggageAvailabilityResponse
import api.dto.Catering
import api.dto.CateringAvailability
import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import api.dto.CateringGroup
import api.dto.Flex
import api.dto.FlexAvailabilityResponse
import api.dto.FlightIfe
import api.dto.GetInsuranceResponse
import api.dto.IfeAvailabilityRequest
import api.dto.IfeAvailabilityResponse
import api.dto.LegFare
import api.dto.PassengerBaggage
import api.dto.CheckOtherSsrAvailabilityRequest
import api.dto.CheckOtherSsrAvailabilityResponse
import api.dto.CheckSeatSellAllowanceRequest
import api.dto.OperationResponse
import api.dto.PassengerSeatFare
import api.dto.PassengerSeatOccupancy
import api.dto.Seat
import api.dto.SeatAvailabilityGroupType
import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import api.dto.SeatFare
import api.dto.SearchEquipmentAvailabilityRequest
import api.dto.SearchEquipmentAvailabilityResponse
import api.dto.SearchOtherSsrAvailabilityRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import api.dto.SeatRow
import api.dto.SeatVerifyRequest
import com.google.gson.JsonObject
import com.lorberix.mea.pegasus.api.BaggageApi
import com.lorberix.mea.pegasus.api.CateringApi
import com.lorberix.mea.pegasus.api.InsuranceApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.SeatApi
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.lorberix.mea.pegasus.api.model.CateringFlight
import com.lorberix.mea.pegasus.api.model.FlexStatusEnum
import com.lorberix.mea.pegasus.api.model.IfeStatusEnum
import com.lorberix.mea.pegasus.api.model.InsuranceStatusEnum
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
        on(SeatApi::checkSeatSellAllowance) { sellAllowance(body()) }
        on(SeatApi::verifySeatList) { verifySeats(body()); null }
        on(SSRApi::addSsr) { add(body()); null }
        on(SSRApi::checkOtherSsrAvailability) { otherServices(body()) }
        on(SSRApi::searchOtherSsrAvailability) { otherServiceList(body()) }
        on(SSRApi::searchIfeAvailability) { ifeAvailability(body()) }
        on(SSRApi::searchEquipmentAvailability) { equipment(body()) }
        on(InsuranceApi::addInsurance) { addInsurance(body()) }
        on(InsuranceApi::deleteInsurance) { airline.bookingOrFail(path("pnrId")).insuranceFare = null; null }
        on(CateringApi::searchCateringAvailability) { meals(body(), rawBody) }
        on(BaggageApi::searchBaggageAvailability) { baggage(body()) }
    }

    /**
     * The meals each asked flight serves: those the data file gives for a flight of its length, in
     * their groups, priced in the asked currency, free where the leg's bundle includes a meal.
     * The request's segments are read from its JSON (the app's SegmentBundle keeps them private).
     */
    private fun meals(request: CateringAvailabilityRequest, rawBody: String): CateringAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val currency = airline.currencyOf(request.currency ?: booking.currency)
        val segmentIds = server.gson.fromJson(rawBody, JsonObject::class.java).getAsJsonArray("segmentBundleList")
            ?.mapNotNull { it.asJsonObject.get("segmentId")?.takeUnless { id -> id.isJsonNull }?.asString }
        val legs = Errors.need(segmentIds, "segmentBundleList").map { booking.leg(it) ?: throw Errors.invalid("segmentId") }
        return CateringAvailabilityResponse(
            cateringFlightList = legs.map { leg ->
                val flight = airline.flightOrFail(leg.segmentId)
                val bundle = airline.bundle(leg.bundleId)
                val served = data.meals.filter { flight.schedule.minutes >= it.minMinutes }
                val open = flight.departureZoned.minusHours(24).isAfter(java.time.ZonedDateTime.now()) && served.isNotEmpty()
                CateringFlight(
                    segmentId = leg.segmentId,
                    status = if (open) CateringFlight.CateringStatus.AVAILABLE else CateringFlight.CateringStatus.UNAVAILABLE,
                    message = if (open) null else airline.tr("backend_meal_unavailable"),
                    meal = CateringAvailability(
                        bundleId = leg.bundleId,
                        bundleName = bundle?.let { airline.tr(it.nameKey) },
                        freeMealMessage = if (bundle?.meal == true) airline.tr("backend_meal_free", data.text(bundle.nameKey)) else null,
                        cateringGroupList = if (!open) emptyList() else served.groupBy { it.groupKey }.map { (group, meals) ->
                            CateringGroup(airline.tr(group), meals.map { meal ->
                                Catering(
                                    code = meal.code,
                                    name = airline.tr(meal.nameKey),
                                    fare = airline.money(if (bundle?.meal == true) BigDecimal.ZERO else meal.price, currency),
                                    explanation = airline.tr(meal.descriptionKey),
                                    freeMeal = bundle?.meal == true,
                                )
                            })
                        },
                        productCategory = bundle?.type,
                    ),
                )
            },
            displayMealImage = false,
            disableSsrs = false,
        )
    }

    /**
     * The bags each passenger may add on the asked flights: the data file's weights above what the
     * leg's bundle includes, priced for a domestic or an international flight in the asked currency.
     */
    private fun baggage(request: BaggageAvailabilityRequest): BaggageAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val currency = airline.currencyOf(request.currency ?: booking.currency)
        val legs = Errors.need(request.segmentIdList, "segmentIdList").map { booking.leg(it) ?: throw Errors.invalid("segmentId") }
        val bundle = airline.bundle(request.bundleId ?: legs.first().bundleId)
        val included = bundle?.baggage ?: 0
        val domestic = legs.all { airline.flightOrFail(it.segmentId).domestic }
        val passengers = request.passengerIdList.map { booking.passenger(it) ?: throw Errors.invalid("passengerId") }
            .filter { it.type != "INFANT" }
        val options = data.baggage.filter { it.weight > included }
        return BaggageAvailabilityResponse(
            pdbgDimension = data.baggageDimension.cabinDimension,
            pdbgWeight = data.baggageDimension.cabinWeight,
            underSeatBagDimension = data.baggageDimension.underSeatDimension,
            underSeatBagWeight = data.baggageDimension.underSeatWeight,
            bundleName = bundle?.let { airline.tr(it.nameKey) },
            disableSsrs = false,
            disableSsrReason = null,
            productCategory = bundle?.type,
            displaySkip = true,
            freeBaggageMessage = if (included > 0) airline.tr("backend_baggage_free", included.toString()) else null,
            extraBaggageMessage = null,
            enableNoBaggageSelection = included == 0,
            passengerBaggageList = passengers.map { passenger ->
                val bought = booking.ssrs.filter { it.passengerId == passenger.id && it.segmentId in legs.map(Leg::segmentId) && it.type == SsrType.BAG.name && it.status == "HK" }
                    .mapNotNull { ssr -> data.baggage.firstOrNull { it.code == ssr.code }?.weight }.maxOrNull() ?: 0
                val has = maxOf(included, bought)
                PassengerBaggage(
                    passengerId = passenger.id,
                    enableBaggageSelection = options.isNotEmpty(),
                    // The weight his card shows, which takes a tap while above zero: his bag, or where he has none the heaviest on offer.
                    totalWeight = if (has > 0) has else options.maxOfOrNull { it.weight } ?: 0,
                    enableAllPassengerSelection = passengers.size > 1,
                    baggageList = options.map { bag ->
                        Baggage(
                            name = "${bag.weight} kg",
                            value = bag.code,
                            recommendedBaggage = bag.recommended,
                            initialBaggageWeight = included,
                            totalBaggageWeight = bag.weight,
                            fare = airline.money(if (domestic) bag.price else bag.internationalPrice, currency),
                            segmentIdToFareIdMap = legs.associate { it.segmentId to "BF-${bag.code}-${it.segmentId}" },
                            extraInfo = null,
                        )
                    }.ifEmpty {
                        // No heavier bag on offer: his own is the selection's one stop ("0", nothing added).
                        listOf(Baggage("$has kg", "0", false, included, has, airline.money(BigDecimal.ZERO, currency), legs.associate { it.segmentId to "BF-0-${it.segmentId}" }, null))
                    },
                    maxBaggageWarningMessage = airline.tr("backend_baggage_max", (options.maxOfOrNull { it.weight } ?: included).toString()),
                    extraWeight = null,
                )
            },
            cabinBaggageState = if ((bundle?.cabinBaggage ?: 0) > 0) CabinBaggageState.BUNDLE_INCLUDED else CabinBaggageState.AVAILABLE,
            pdbgPassengerList = null,
        )
    }

    /** Seats that reservations other than [booking] hold on the flight. */
    private fun taken(booking: Booking, segmentId: String): Set<String> = state.bookings.values
        .filter { it !== booking }
        .flatMap { other -> other.ssrs.filter { it.segmentId == segmentId && it.type == SsrType.SEAT.name && it.status == "HK" } }
        .map { it.code }
        .toSet()

    /** Seats are sold on the asked flights while each is one of the schedule's and has not left. */
    private fun sellAllowance(request: CheckSeatSellAllowanceRequest) = OperationResponse(
        request.segmentList.all { airline.flight(it)?.departureZoned?.isAfter(java.time.ZonedDateTime.now()) == true }
    )

    /** Each checked seat is one of the map's, and a passenger with an infant (cabinPassengerId) sits outside the exit rows. */
    private fun verifySeats(request: SeatVerifyRequest) = request.passengerSeatCheckList.forEach { check ->
        val name = check.seat.name?.takeIf { airline.seatSellCode(it) != null } ?: throw Errors.invalid("seat")
        if (check.cabinPassengerId != null && check.seat.row in data.seatMap.exitRows) throw Errors.notAllowed("backend_error_seatInfant_message", name)
    }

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
                seatList = layout.mapIndexed { index, column ->
                    // the aisle: a place of the row that is no seat
                    if (column == ' ') return@mapIndexed Seat(row = row, column = index + 1)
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
                leftCorridorNumber = row,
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
            groupTypeList = data.seatMap.zones.map { zone ->
                SeatAvailabilityGroupType(
                    groupTypeName = airline.tr(zone.nameKey), groupTypeColor = data.seatMap.colors[zone.window],
                    // the app draws the map from each zone's rows, zone after zone
                    seatTypeList = rows.filterIndexed { index, _ -> index + 1 in zone.fromRow..zone.toRow },
                )
            },
            bundleName = bundle?.let { airline.tr(it.nameKey) },
            bundleId = leg.bundleId,
            passengerSeatFareList = seated.map { PassengerSeatFare(passengerId = it.id, seatFareList = fares) },
        )
    }

    /**
     * The other services the reservation may add, for the hub's list: insurance on a reservation
     * with an international flight and none yet, priced from its flight fares; flex on each leg whose
     * bundle doesn't include it, priced from the leg's fare; in-flight entertainment on each leg.
     */
    private fun otherServiceList(request: SearchOtherSsrAvailabilityRequest): SearchOtherSsrAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val currency = airline.currencyOf(request.currency ?: booking.currency)
        val legs = booking.activeLegs()
        val flightFare = { leg: Leg -> airline.partyFare(leg.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants) }
        val insured = insurable(booking) && booking.insuranceFare == null
        val insurance = insurance(booking)
        val flex = { departure: Boolean ->
            legs.firstOrNull { it.departureFlight == departure }?.let { leg ->
                val flight = airline.flightOrFail(leg.segmentId)
                val included = airline.bundle(leg.bundleId)?.flex == true || leg.flex
                val fare = flightFare(leg).multiply(data.flex.factor)
                Flex(
                    departurePortCode = flight.from.code, arrivalPortCode = flight.to.code, flexAvailable = !included,
                    departurePortName = flight.from.code, arrivalPortName = flight.to.code,
                    flexNotAvailableMessage = if (included) airline.tr("backend_flex_included") else null,
                    fare = airline.money(fare, currency), totalFare = airline.fare(data.flex.code, data.flex.nameKey, fare, currency),
                    legFareList = listOf(LegFare(leg.segmentId, false, airline.money(fare, currency))),
                )
            }
        }
        val flexes = listOfNotNull(flex(true), flex(false))
        val ife = { departure: Boolean -> legs.filter { it.departureFlight == departure }.map { flightIfe(it, currency) } }
        return SearchOtherSsrAvailabilityResponse(
            ifeStatus = if (data.ife.code.isNotEmpty()) IfeStatusEnum.AVAILABLE else IfeStatusEnum.FAILURE,
            ife = IfeAvailabilityResponse(ife(true), ife(false).ifEmpty { null }, false, null),
            insuranceStatus = if (insured) InsuranceStatusEnum.AVAILABLE else InsuranceStatusEnum.UNAVAILABLE,
            insurance = if (insured) GetInsuranceResponse(booking.pnrId, airline.money(insurance, currency),
                airline.money(insurance.divide(BigDecimal(booking.payingCount), 2, java.math.RoundingMode.HALF_UP), currency)) else null,
            flexStatus = if (data.flex.code.isEmpty()) FlexStatusEnum.UNAVAILABLE
                else if (flexes.none { it.flexAvailable }) FlexStatusEnum.EMPTY_STATE else FlexStatusEnum.AVAILABLE,
            flex = FlexAvailabilityResponse(
                departureFlex = flex(true), returnFlex = flex(false),
                minFlexFare = flexes.filter { it.flexAvailable }.mapNotNull { it.fare }.minByOrNull { it.amount ?: BigDecimal.ZERO },
            ),
        )
    }

    /** The special equipment a passenger may take on the asked flight: the data file's items, each up to its limit, in the asked currency. */
    private fun equipment(request: SearchEquipmentAvailabilityRequest): SearchEquipmentAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val leg = booking.leg(request.segmentId) ?: throw Errors.invalid("segmentId")
        val currency = airline.currencyOf(request.currency)
        return SearchEquipmentAvailabilityResponse(
            leg.bundleId,
            data.equipment.map { BrireLia(SsrType.EQP, it.code, airline.money(it.price, currency), airline.tr(it.nameKey), it.limit) },
        )
    }

    /** Whether the data file offers insurance and the reservation has an international flight. */
    private fun insurable(booking: Booking) = data.insurance.code.isNotEmpty() &&
        booking.activeLegs().any { !airline.flightOrFail(it.segmentId).domestic }

    /** The reservation's insurance: the data file's share of its flight fares. */
    private fun insurance(booking: Booking): BigDecimal = booking.activeLegs()
        .sumOf { airline.partyFare(it.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants) }
        .multiply(data.insurance.factor)

    /** Insures the reservation (with the passport number given) at its price; answers the fee as the reservation lists it. */
    private fun addInsurance(request: AddInsuranceRequest): AddInsuranceResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        if (!insurable(booking)) throw Errors.notAllowed("backend_error_insuranceUnavailable_message")
        booking.insuranceFare = insurance(booking)
        booking.insurancePassport = request.passengerPassport?.passportNo
        val currency = airline.currencyOf(request.fare.currency ?: booking.currency)
        return AddInsuranceResponse(airline.fare("INSURANCE_FEE", "backend_fare_insurance", booking.insuranceFare!!, currency))
    }

    /** In-flight entertainment on one leg, at the data file's price. */
    private fun flightIfe(leg: Leg, currency: String): FlightIfe {
        val bundle = airline.bundle(leg.bundleId)
        return FlightIfe(
            segmentId = leg.segmentId, code = data.ife.code, explanation = airline.tr(data.ife.nameKey), ssrType = SsrType.OTH,
            fee = airline.money(data.ife.price, currency), notAvailableMessage = null,
            bundleId = leg.bundleId, bundleName = bundle?.let { airline.tr(it.nameKey) }, freeIfeMessage = null,
        )
    }

    /** In-flight entertainment on the asked departure and return segments of the reservation, in the asked currency. */
    private fun ifeAvailability(request: IfeAvailabilityRequest): IfeAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val currency = airline.currencyOf(request.currency ?: booking.currency)
        val legs = { ids: List<String> -> ids.map { booking.leg(it) ?: throw Errors.invalid("segmentId") } }
        return IfeAvailabilityResponse(
            legs(request.departureSegmentIdList).map { flightIfe(it, currency) },
            request.returnSegmentIdList?.let(legs)?.map { flightIfe(it, currency) }, false, null,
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
                var code = wanted.ssrCode ?: throw Errors.invalid("ssrCode")
                val flight = airline.flightOrFail(leg.segmentId)
                val bundle = airline.bundle(leg.bundleId)
                val (type, fare, free) = when (group.ssrType) {
                    SsrType.SEAT -> {
                        val sellCode = airline.seatSellCode(code) ?: throw Errors.invalid("ssrCode")
                        if (code in taken(booking, leg.segmentId)) throw Errors.notAllowed("backend_error_seatTaken_message", code)
                        Triple(SsrType.SEAT.name, data.seatMap.prices[sellCode] ?: BigDecimal.ZERO, bundle?.seat == true)
                    }
                    SsrType.BAG -> {
                        if (code == "0") continue // the "0" stop: the bag he has, nothing added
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
                    SsrType.EQP -> {
                        val item = data.equipment.firstOrNull { it.code == code } ?: throw Errors.invalid("ssrCode")
                        if (booking.ssrs.count { it.passengerId == passenger.id && it.segmentId == leg.segmentId && it.type == SsrType.EQP.name && it.code == code && it.status == "HK" } >= item.limit) {
                            throw Errors.notAllowed("backend_error_equipmentLimit_message", item.limit.toString())
                        }
                        Triple(SsrType.EQP.name, item.price, false)
                    }
                    // The other services come as OTH: entertainment by its code, flex as the app's cart names it
                    // ("ADD FLEX"), each passenger's share of the price the hub lists, on a leg whose bundle doesn't include it.
                    SsrType.OTH -> when (code) {
                        data.ife.code -> Triple(SsrType.OTH.name, data.ife.price, false)
                        data.flex.code, "ADD FLEX" -> {
                            if (bundle?.flex == true) throw Errors.notAllowed("backend_flex_included")
                            leg.flex = true
                            code = data.flex.code
                            Triple(SsrType.OTH.name, airline.partyFare(leg.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants)
                                .multiply(data.flex.factor).divide(BigDecimal(booking.payingCount), 2, java.math.RoundingMode.HALF_UP), false)
                        }
                        else -> throw Errors.invalid("ssrCode")
                    }
                    else -> throw Errors.invalid("ssrType")
                }
                if (type != SsrType.MEAL.name && type != SsrType.EQP.name) {
                    booking.ssrs.filter { it.passengerId == passenger.id && it.segmentId == leg.segmentId && it.type == type && (type != SsrType.OTH.name || it.code == code) && it.status == "HK" }
                        .forEach { it.status = "XX" }
                }
                booking.ssrs += SsrRecord(state.nextId("SSR"), passenger.id, leg.segmentId, type, code, fare, free)
            }
        }
        booking.history += "services"
    }
}
