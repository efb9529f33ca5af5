// Stands in for the airline's backend: flight search and availability, the cheapest-fare
// calendars, best deals, the nearest port, flight status and the fare-freeze options, all computed
// from the data file's week of flights and the seats already sold.
package backend

import api.dto.AvailabilityResponse
import api.dto.AvailabilitySearchCriteria
import api.dto.BestDealResponse
import api.dto.DailyFlight
import api.dto.Flight
import api.dto.FlightSearch
import api.dto.FlightStatusDetailedResponse
import api.dto.FlightStatusResponse
import api.dto.GetBestDealDeparturesResponse
import api.dto.GetGalvaZaResponse
import api.dto.GetNoFlightDatesResponse
import api.dto.GetVellaLixStatusResponse
import api.dto.GetVellaLixWithNoFlightDatesResponse
import api.dto.MonthlyCheapest
import api.dto.OptionAvailabilityResponse
import api.dto.Route
import api.dto.VellaLixResponse
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.CommonApi
import com.lorberix.mea.pegasus.api.OptionsApi
import com.lorberix.mea.pegasus.api.VellaLixApi
import com.lorberix.mea.pegasus.api.VellaLixListAndNoFlightDatesApi
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZonedDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class FlightRoutes(private val server: BackendServer) {
    private val data = server.data
    private val airline = Airline(server)

    fun register() = with(server) {
        on(AvailabilityApi::searchAvailability) { availability(body()) }
        route("POST", "/availability/open-ticket", api.dto.OpenTicketAvailabilityRequest::class.java) {
            val pnrId = member("pnrId", String::class.java) ?: member("pnrInfo", api.dto.PnrInfo::class.java)?.pnrId
            val booking = airline.bookingOrFail(pnrId)
            val segments = Errors.need(member("segmentIdList", Array<String>::class.java), "segmentIdList")
            val leg = booking.leg(segments.firstOrNull() ?: throw Errors.invalid("segmentIdList")) ?: throw Errors.invalid("segmentIdList")
            val flight = airline.flightOrFail(leg.segmentId)
            search(
                listOf(FlightSearch(flight.to.code, flight.from.code, flight.date, null)), 1,
                booking.adults, booking.children, booking.infants, booking.soldiers, booking.currency,
            )
        }
        on(CommonApi::getFlightStatusByNo) {
            val request = body<api.dto.FlightNoSummary>()
            val number = Errors.need(request.flightNo, "flightNo").removePrefix(data.airline)
            val flight = airline.flight("${data.airline}$number-${Errors.need(request.date, "date").format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)}")
                ?: throw Errors.notFound(request.flightNo)
            FlightStatusResponse(listOf(statusOf(flight)), airline.portLocation(flight.from), airline.portLocation(flight.to), flight.date)
        }
        on(CommonApi::getFlightStatusByPort) {
            val request = body<api.dto.FlightPortSummary>()
            val from = data.port(request.departurePortCode) ?: throw Errors.invalid("departurePortCode")
            val to = data.port(request.arrivalPortCode) ?: throw Errors.invalid("arrivalPortCode")
            val date = Errors.need(request.date, "date")
            FlightStatusResponse(airline.flightsOn(from.code, to.code, date).map { statusOf(it) }, airline.portLocation(from), airline.portLocation(to), date)
        }
        on(CommonApi::getFlightStatusByList) {
            val flights = Errors.need(body<api.dto.FlightStatusByListRequest>().flightList, "flightList")
            FlightStatusDetailedResponse(flights.mapNotNull { summary ->
                val number = summary.flightNo.orEmpty().removePrefix(data.airline)
                airline.flight("${data.airline}$number-${summary.date?.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)}")
            }.map { flight ->
                val status = statusOf(flight)
                server.dto<api.dto.FlightStatusDetailedInfo>(
                    "airline" to status.airline, "flightNo" to status.flightNo, "status" to status.status,
                    "statusLabel" to status.statusLabel, "scheduledDepartureDateTime" to status.scheduledDepartureDateTime,
                    "scheduledArrivalDateTime" to status.scheduledArrivalDateTime,
                    "estimatedDepartureDateTime" to status.estimatedDepartureDateTime,
                    "estimatedArrivalDateTime" to status.estimatedArrivalDateTime,
                    "actualDepartureDateTime" to status.actualDepartureDateTime,
                    "actualArrivalDateTime" to status.actualArrivalDateTime,
                    "boardingGate" to status.boardingGate, "baggageBelt" to status.baggageBelt,
                    "departureLocation" to airline.portLocation(flight.from), "arrivalLocation" to airline.portLocation(flight.to),
                    "departureDate" to flight.date,
                )
            })
        }

        on(VellaLixApi::getVellaLixCurrencyCodes) { api.dto.CurrencyCodesResponse(data.rates.keys.toList()) }
        on(VellaLixApi::getVellaLixStatus) { GetVellaLixStatusResponse(data.schedule.isNotEmpty()) }
        on(VellaLixApi::getVellaLix) {
            val search = Errors.need(member("flightSearch", FlightSearch::class.java), "flightSearch")
            val currency = airline.currencyOf(member("currency", String::class.java))
            val daily = member("viewType", String::class.java).equals("DAILY", ignoreCase = true)
            val from = portOrFail(search.departurePort, "departurePort")
            val to = portOrFail(search.arrivalPort, "arrivalPort")
            VellaLixResponse(
                departureCheapestRoute = cheapestRoute(from, to, search.departureDate, daily, currency),
                returnCheapestRoute = if (search.returnDate != null || member("returnFlightTimeSelection", Array<Any>::class.java) != null) {
                    cheapestRoute(to, from, search.returnDate ?: search.departureDate, daily, currency)
                } else null,
                filterTagList = null,
            )
        }
        on(VellaLixApi::getBestDeal) {
            val request = body<api.dto.GetBestDealRequest>()
            val currency = airline.currencyOf(request.currency)
            val from = request.departurePort?.let { portOrFail(it, "departurePort") } ?: data.ports.first()
            val today = LocalDate.now()
            BestDealResponse(data.schedule.filter { it.from == from.code }.map { it.to }.distinct()
                .mapNotNull { data.port(it) }
                .filter { (it.country == from.country) == request.domestic }
                .mapNotNull { to ->
                    val (date, fare) = (1L..30L).map { today.plusDays(it) }
                        .mapNotNull { day -> cheapest(from, to, day)?.let { day to it } }
                        .minByOrNull { it.second } ?: return@mapNotNull null
                    server.dto<api.dto.BestDeal>(
                        "departurePort" to from.code, "arrivalPort" to to.code, "date" to date,
                        "image" to data.cms.images["port_${to.code}"]?.let { server.cmsUrl + "files/" + it },
                        "bestDealPrice" to airline.money(fare, currency),
                        "priceStartsWithText" to airline.tr("backend_bestDeal_from"),
                        "arrivalPortName" to to.name, "departureCityName" to from.city, "arrivalCityName" to to.city,
                    )
                }
                .sortedBy { it.bestDealPrice?.amount })
        }
        on(VellaLixApi::getBestDealDepartures) {
            GetBestDealDeparturesResponse(data.schedule.map { it.from }.distinct().mapNotNull { data.port(it) }.map { port ->
                api.dto.BestDealDeparture(port.code, port.name, data.country(port.country)?.name)
            })
        }
        on(VellaLixApi::getGalvaZa) {
            val latitude = header("X-LATITUDE")?.replace(',', '.')?.toDoubleOrNull() ?: throw Errors.invalid("X-LATITUDE")
            val longitude = header("X-LONGITUDE")?.replace(',', '.')?.toDoubleOrNull() ?: throw Errors.invalid("X-LONGITUDE")
            GetGalvaZaResponse(data.ports.minByOrNull { distance(latitude, longitude, it.latitude, it.longitude) }?.code)
        }
        on(VellaLixApi::getNoFlightDates) {
            val from = portOrFail(query("departurePort"), "departurePort")
            val to = portOrFail(query("arrivalPort"), "arrivalPort")
            GetNoFlightDatesResponse(noFlightDates(from, to), noFlightDates(to, from))
        }
        on(VellaLixListAndNoFlightDatesApi::getVellaLixWithNoFlightDates) {
            val request = body<api.dto.GetVellaLixWithNoFlightDatesRequest>()
            val from = portOrFail(request.departurePortCode, "departurePortCode")
            val to = portOrFail(request.arrivalPortCode, "arrivalPortCode")
            val currency = airline.currencyOf(request.currency)
            GetVellaLixWithNoFlightDatesResponse(
                monthlyCheapestList = if (request.cheapFareNeeded) months(from, to, currency) else null,
                departureNoFlightDateList = if (request.flightAvailabilityNeeded) noFlightDates(from, to) else null,
                returnNoFlightDateList = if (request.flightAvailabilityNeeded) noFlightDates(to, from) else null,
            )
        }
        on(com.lorberix.mea.pegasus.api.BundleApi::suggestPrivoNex) { bundleSuggestion(body()) }
        on(OptionsApi::searchOptionAvailability) {
            val request = body<api.dto.OptionAvailabilityRequest>()
            val booking = airline.bookingOrFail(request.pnrId)
            val currency = airline.currencyOf(request.currency)
            val firstDeparture = booking.activeLegs().mapNotNull { airline.flight(it.segmentId) }.minOfOrNull { it.departure }
            val now = LocalDateTime.now()
            val total = airline.total(booking)
            OptionAvailabilityResponse(
                freezeInformationMessage = airline.tr("backend_option_information"),
                optionList = data.options.filter { firstDeparture == null || now.plusHours(it.hours).isBefore(firstDeparture) }.map { option ->
                    val price = airline.optionPrice(booking, option)
                    val expires = now.plusHours(option.hours)
                    api.dto.Option(
                        optionExtensionId = option.id,
                        optionDuration = airline.tr(option.durationKey),
                        optionExpireDate = expires,
                        localHour = airline.tr("backend_option_localHour", expires.toLocalTime().withNano(0).toString()),
                        fare = airline.fare("OPTION", "backend_fare_option", price, currency),
                        totalFare = airline.money(total + price, currency),
                    )
                },
            )
        }
    }

    // region Availability

    private fun availability(criteria: AvailabilitySearchCriteria): AvailabilityResponse = search(
        Errors.need(criteria.flightSearchList, "flightSearchList"), criteria.dateOption,
        criteria.adultCount ?: 0, criteria.childCount ?: 0, criteria.infantCount ?: 0, criteria.soldierCount ?: 0,
        criteria.currency,
    )

    /**
     * One route per search, each with its days (the asked date alone, or three days either side
     * when dateOption is 1), and the return route of the first search when it has a return date.
     */
    private fun search(
        searches: List<FlightSearch>, dateOption: Int,
        adults: Int, children: Int, infants: Int, soldiers: Int, requestedCurrency: String?,
    ): AvailabilityResponse {
        val seats = adults + children + soldiers
        if (seats !in 1..9) throw Errors.invalid("adultCount")
        if (infants > adults + soldiers) throw Errors.invalid("infantCount")
        val currency = airline.currencyOf(requestedCurrency)
        val party = Party(adults + soldiers, children, infants)
        val routes = searches.map { search ->
            val from = portOrFail(search.departurePort, "departurePort")
            val to = portOrFail(search.arrivalPort, "arrivalPort")
            if (from.code == to.code) throw Errors.invalid("arrivalPort")
            val date = Errors.need(search.departureDate, "departureDate")
            if (date.isBefore(LocalDate.now(java.time.ZoneId.of(from.zone)))) throw Errors.invalid("departureDate")
            route(from, to, days(date, dateOption, LocalDate.now()), party, currency)
        }
        val first = searches.first()
        val returnRoute = first.returnDate?.let { returnDate ->
            if (returnDate.isBefore(first.departureDate)) throw Errors.invalid("returnDate")
            route(portOrFail(first.arrivalPort, "arrivalPort"), portOrFail(first.departurePort, "departurePort"),
                days(returnDate, dateOption, first.departureDate!!), party, currency)
        }
        val noFlights = routes.all { route -> route.dailyFlightList.all { it.flightList.isNullOrEmpty() } }
        return AvailabilityResponse(
            departureRouteList = routes,
            returnRoute = returnRoute,
            disableFlights = false,
            disableFlightReason = if (noFlights) airline.tr("backend_availability_noFlights") else null,
            filterTagList = null,
        )
    }

    private class Party(val adults: Int, val children: Int, val infants: Int) {
        val seats get() = adults + children
    }

    private fun days(date: LocalDate, dateOption: Int, earliest: LocalDate): List<LocalDate> =
        if (dateOption == 1) (-3L..3L).map { date.plusDays(it) }.filter { !it.isBefore(earliest) } else listOf(date)

    private fun route(from: PortData, to: PortData, days: List<LocalDate>, party: Party, currency: String): Route {
        val now = ZonedDateTime.now()
        return Route(
            departure = airline.portLocation(from),
            arrival = airline.portLocation(to),
            dailyFlightList = days.map { day ->
                val flights = airline.flightsOn(from.code, to.code, day).filter { !it.departureZoned.minusHours(1).isBefore(now) }
                val offers = flights.map { it to offer(it, party, currency) }
                val cheapest = offers.mapNotNull { it.second?.let { fare -> fare.adult } }.minOrNull()
                DailyFlight(
                    date = day,
                    vellaLix = cheapest?.let { airline.money(it, currency) },
                    nextFlightDateTime = if (flights.isEmpty()) nextFlight(from, to, day)?.departure else null,
                    flightList = offers.map { (flight, offer) -> flightDto(flight, offer, party, currency, offer?.adult == cheapest) },
                )
            },
        )
    }

    private class Offer(val fareClass: FareClassData, val adult: BigDecimal)

    private fun offer(flight: FlightInstance, party: Party, currency: String): Offer? {
        val fareClass = airline.fareClass(flight.segmentId, party.seats) ?: return null
        return Offer(fareClass, airline.adultFare(flight, fareClass))
    }

    private fun nextFlight(from: PortData, to: PortData, after: LocalDate): FlightInstance? =
        (1L..14L).asSequence().map { after.plusDays(it) }.flatMap { airline.flightsOn(from.code, to.code, it) }.firstOrNull()

    private fun flightDto(flight: FlightInstance, offer: Offer?, party: Party, currency: String, cheapest: Boolean): Flight {
        val left = airline.seatsLeft(flight.segmentId)
        return server.dto(
            "airline" to flight.airline,
            "flightNo" to flight.flightNo,
            "departureDateTime" to flight.departure,
            "departureLocation" to airline.portLocation(flight.from),
            "arrivalDateTime" to flight.arrival,
            "arrivalLocation" to airline.portLocation(flight.to),
            "segmentId" to flight.segmentId,
            "hasConnectedFlight" to false,
            "domestic" to flight.domestic,
            "fakeDomestic" to false,
            "useBeyondFare" to false,
            "nextDayFlight" to flight.nextDay,
            "cheapestFlight" to (offer != null && cheapest),
            "flightDuration" to airline.duration(flight.schedule.minutes),
            "nextDayFlightLabel" to if (flight.nextDay) airline.tr("backend_flight_nextDay") else null,
            "refundFree" to false,
            "message" to if (offer == null) mapOf("code" to "SOLD_OUT", "content" to airline.tr("backend_flight_soldOut")) else null,
            "fare" to offer?.let { fareDto(flight, it, party, currency, left) },
        )
    }

    private fun fareDto(flight: FlightInstance, offer: Offer, party: Party, currency: String, left: Int): Map<String, Any?> {
        val total = airline.partyFare(offer.adult, party.adults, party.children, party.infants)
        val basic = data.bundles.first()
        return mapOf(
            "tariffFareId" to "${flight.segmentId}:${offer.fareClass.code}",
            "segmentId" to flight.segmentId,
            "reservationClass" to offer.fareClass.code,
            "promotional" to offer.fareClass.promotional,
            "fareBasisCode" to offer.fareClass.fareBasis,
            "shownFare" to airline.money(offer.adult, currency),
            "totalFare" to airline.money(total, currency),
            "addOn" to false,
            "promotionalLabel" to if (offer.fareClass.promotional) airline.tr("backend_fare_promotional") else null,
            "remainingSeatLabel" to if (left <= 9) airline.tr("backend_flight_seatsLeft", left.toString()) else null,
            "freeBaggage" to basic.baggage,
            "freeHandBaggage" to basic.cabinBaggage,
            "totalFareDetailList" to airline.fareBreakdown(total, currency),
            "bundleList" to data.bundles.map { bundle ->
                val add = airline.bundleFare(bundle, offer.adult)
                mapOf(
                    "bundleName" to airline.tr(bundle.nameKey),
                    "bundleId" to bundle.id,
                    "bundleFareKey" to "${flight.segmentId}:${offer.fareClass.code}:${bundle.id}",
                    "shownFare" to airline.money(offer.adult + add, currency),
                    "bundleFare" to airline.money(add, currency),
                    "color" to bundle.color,
                    "packageNameColor" to bundle.nameColor,
                    "ruleId" to bundle.ruleId,
                    "bundleFareId" to "${flight.segmentId}:${bundle.id}",
                    "bundleType" to bundle.type,
                    "bundleSSRList" to bundle.ssrs.map { mapOf("code" to it.code, "label" to airline.tr(it.labelKey)) },
                    "popularLabel" to if (bundle.popular) airline.tr("backend_bundle_popular") else null,
                    "bundlePoint" to airline.tr("backend_bundle_points", bundle.points.toString()),
                    "noBaggageWarning" to if (bundle.baggage == 0) airline.tr("backend_bundle_noBaggage") else null,
                    "packageId" to bundle.id,
                )
            },
        )
    }

    // endregion

    // region Bundle upgrade

    /**
     * Each chosen leg is offered the next bundle of the data file above its own, for the difference
     * of the two bundles' fares on that leg's fare class; a leg on the highest bundle gets no offer.
     */
    private fun bundleSuggestion(request: api.dto.PrivoNexSuggestionRequest): api.dto.PrivoNexSuggestionResponse {
        val offers = Errors.need(request.privoNexSuggestionList, "privoNexSuggestionList").mapNotNull { leg ->
            val flight = airline.flightOrFail(leg.segmentId)
            val chosen = data.bundles.indexOfFirst { it.id == leg.bundleId }
            if (chosen < 0) throw Errors.invalid("bundleId")
            val next = data.bundles.getOrNull(chosen + 1) ?: return@mapNotNull null
            val adult = airline.adultFare(flight, airline.fareClassOf(leg.tariffFareId.substringAfterLast(':')))
            val difference = airline.money(airline.bundleFare(next, adult) - airline.bundleFare(data.bundles[chosen], adult), airline.currencyOf(leg.currency))
            api.dto.BundleOffer(
                leg.segmentId, null, null, "${leg.segmentId}:${data.bundles[chosen].id}",
                listOf(api.dto.BundleInfo(
                    bundleId = next.id, packageId = next.id, bundleName = airline.tr(next.nameKey), bundleColor = next.color,
                    bundleType = next.type, bundleFareId = "${leg.segmentId}:${next.id}", ruleId = next.ruleId,
                    offeredFare = difference, bundleFare = difference, totalOfferedFare = difference,
                )),
                null, null,
            )
        }
        return api.dto.PrivoNexSuggestionResponse(offers)
    }

    // endregion

    // region Calendars

    private fun cheapest(from: PortData, to: PortData, day: LocalDate): BigDecimal? =
        airline.flightsOn(from.code, to.code, day)
            .filter { !it.departed() }
            .mapNotNull { flight -> airline.fareClass(flight.segmentId, 1)?.let { airline.adultFare(flight, it) } }
            .minOrNull()

    private fun cheapestRoute(from: PortData, to: PortData, date: LocalDate?, daily: Boolean, currency: String): api.dto.CheapestRoute {
        val all = months(from, to, currency)
        val cheapestMonth = all.filter { it.monthlyVellaLix != null }.minByOrNull { it.monthlyVellaLix!!.amount!! }
        val wanted = YearMonth.from(date ?: LocalDate.now()).toString()
        return api.dto.CheapestRoute(
            departure = api.dto.FlightPort(from.city, from.code, from.name),
            arrival = api.dto.FlightPort(to.city, to.code, to.name),
            monthlyCheapestList = if (daily) all.filter { it.month == wanted } else all,
            cheapestMonthList = listOfNotNull(cheapestMonth?.month),
        )
    }

    /** Twelve months from this one, each with its days' cheapest fares and its own cheapest. */
    private fun months(from: PortData, to: PortData, currency: String): List<MonthlyCheapest> {
        val today = LocalDate.now()
        return (0L until 12L).map { YearMonth.from(today).plusMonths(it) }.map { month ->
            val days = (1..month.lengthOfMonth()).map { month.atDay(it) }.filter { !it.isBefore(today) }
            val fares = days.map { it to cheapest(from, to, it) }
            val low = fares.mapNotNull { it.second }.minOrNull()
            MonthlyCheapest(
                dailyCheapestList = fares.map { (day, fare) ->
                    api.dto.DailyCheapest(day, if (fare == null) "NO_FLIGHT" else null, false, fare?.let { airline.money(it, currency) })
                },
                month = month.toString(),
                flightUnavailabilityCode = if (low == null) "NO_FLIGHT" else null,
                monthlyVellaLix = low?.let { airline.money(it, currency) },
                cheapestDayList = fares.filter { it.second != null && it.second == low }.map { it.first },
            )
        }
    }

    private fun noFlightDates(from: PortData, to: PortData): List<LocalDate> {
        val today = LocalDate.now()
        return (0L until 365L).map { today.plusDays(it) }.filter { airline.flightsOn(from.code, to.code, it).isEmpty() }
    }

    // endregion

    private fun statusOf(flight: FlightInstance): api.dto.BaseFlightStatusInfo {
        val now = ZonedDateTime.now()
        val status = when {
            now.isBefore(flight.departureZoned) -> "NOT_AVAILABLE"
            now.isBefore(flight.arrivalZoned) -> "AIRBORN"
            else -> "LANDED"
        }
        val started = status != "NOT_AVAILABLE"
        return server.dto(
            "airline" to flight.airline,
            "flightNo" to flight.flightNo,
            "status" to status,
            "statusLabel" to airline.tr("backend_flightStatus_$status"),
            "scheduledDepartureDateTime" to flight.departure,
            "scheduledArrivalDateTime" to flight.arrival,
            "estimatedDepartureDateTime" to flight.departure,
            "estimatedArrivalDateTime" to flight.arrival,
            "actualDepartureDateTime" to if (started) flight.departure else null,
            "actualArrivalDateTime" to if (status == "LANDED") flight.arrival else null,
            "boardingGate" to flight.schedule.gate,
            "baggageBelt" to if (status == "LANDED") (flight.flightNo.filter(Char::isDigit).toInt() % 9 + 1).toString() else null,
        )
    }

    private fun portOrFail(code: String?, field: String): PortData = data.port(Errors.need(code, field)) ?: throw Errors.invalid(field)

    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * asin(sqrt(a))
    }
}
