// Stands in for the airline's backend: managing a reservation once it is made (the secured search
// by number and surname that the manage-booking lookup sends, changing its contact, refunding its
// flights less the bundle's penalty (a reservation paid partly with points is offered the refund
// split as it was paid, points back to the member and the rest in money), pricing a flight's change
// into an open ticket or to other flights and making that change (an open ticket keeps its flight,
// marked open), pricing a seat's refund and refunding it, splitting chosen passengers off to a new
// reservation), moving its flights to a higher bundle (the bundles above each flight's own, priced as
// the difference of the two bundles' fares, paid on the payment screen before the change), on the reservations
// BookingRoutes keeps; a signed-in member's own reservations (those made under the member's session or
// added to the account), as my trips and the travel assistant list them.
package backend

import api.dto.BaseReissueRequest
import api.dto.CalculateSeatRefundRequest
import api.dto.CalculateSeatReissueRequest
import api.dto.CalculateSsrReissueResponse
import api.dto.CompleteSeatReissueRequest
import api.dto.CompleteSeatReissueResponse
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import api.dto.CalculateSeatRefundResponse
import api.dto.CompleteSeatRefundRequest
import api.dto.CompleteSeatRefundResponse
import api.dto.SeatRefundCheckinInfo
import api.dto.ChangeContactInformationRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrSecuredResponse
import api.dto.GetMemberReservationResponse
import api.dto.MemberPnr
import api.dto.MembershipFlight
import api.dto.MembershipPnrInfo
import api.dto.TravelActionsResponse
import api.dto.TravelDetailsRequest
import api.dto.TravelDetailsResponse
import api.dto.AvailableFlight
import java.time.ZonedDateTime
import api.dto.RefundCalculateFareResponse
import api.dto.RefundCalculateRequest
import api.dto.RefundRequest
import api.dto.ReissueCalculateFareResponse
import api.dto.ReissueResponse
import api.dto.ReissueRequest
import api.dto.FlightPnr
import api.dto.RefundUnavailableInfo
import api.dto.TotalPaidFare
import com.lorberix.mea.pegasus.api.RefundApi
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.api.model.SeatRefundNextStepEnum
import java.math.BigDecimal
import java.time.LocalDateTime
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.TorreNorApi
import com.lorberix.mea.pegasus.api.model.LegStatus
import java.time.LocalDate

internal class ManageBookingRoutes(private val server: BackendServer) {
    private val airline = Airline(server)

    fun register() = with(server) {
        on(PnrSearchApi::getFilteredPnrSecured) {
            val request = body<FilteredPnrByNoRequest>()
            secured(airline.bookingByNoOrFail(request.pnrNo, request.surname))
        }
        on(ReservationApi::changeContactInformation) { changeContact(body()); null }
        on(com.lorberix.mea.pegasus.api.TicketingApi::splitPnr) { split(body()) }
        on(RefundApi::calculateRefund) {
            val request = body<RefundCalculateRequest>()
            refundQuote(refundedLegs(request.pnrInfo.pnrId, request.segmentIdList, request.cancelAllPnr))
        }
        on(RefundApi::refund) {
            val request = body<RefundRequest>()
            refund(refundedLegs(request.pnrInfo.pnrId, request.segmentIdList, request.cancelAllPnr))
            null
        }
        on(RefundApi::searchRefundOfferAvailability) {
            val request = body<api.dto.RefundOfferAvailabilityRequest>()
            refundOffers(refundedLegs(request.pnrInfo.pnrId, request.segmentIdList, request.cancelAllPnr))
        }
        on(RefundApi::confirmRefundOffer) {
            val request = body<api.dto.ConfirmRefundOfferRequest>()
            val taken = refundedLegs(request.pnrInfo.pnrId, request.segmentIdList, request.cancelAllPnr)
            if (refundOffers[request.offerId] != taken.first.pnrId) throw Errors.invalid("offerId")
            refundQuote(taken)
        }
        on(RefundApi::calculateSeatRefund) { seatRefundQuote(body()) }
        on(MemberApi::getMemberReservations) {
            val from = query("startDate")?.let { LocalDate.parse(it.take(10)) }
            val until = query("endDate")?.let { LocalDate.parse(it.take(10)) }
            GetMemberReservationResponse(memberPnrs(token, from, until))
        }
        on(TorreNorApi::getTravelDetails) {
            // One flight of a reservation, found by its number and surname, as the trip screen shows it.
            val request = body<TravelDetailsRequest>()
            val booking = airline.bookingByNoOrFail(request.pnrNo, request.surname)
            val leg = booking.activeLegs().firstOrNull { it.segmentId == request.segmentId || it.pnrLegId == request.legId } ?: throw Errors.invalid("segmentId")
            val details = airline.reservationDetails(booking)
            TravelDetailsResponse(details.pnrInfo!!, airline.reservationFlight(booking, leg), details.passengerList.orEmpty(), null, false, null, null, null,
                details.contactPersonSummary, booking.insurancePolicy, higherBundles(booking, leg).isNotEmpty(),
                booking.activeLegs().map { airline.reservationFlight(booking, it) }, null)
        }
        on(TorreNorApi::getMemberTravelActions) {
            // The member's trips with a flight still to arrive on or after the asked day.
            val from = query("startDate")?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
            val pnrs = memberPnrs(token, null, null).filter { pnr -> pnr.memberFlights.orEmpty().any { !it.arrivalDateTime.toLocalDate().isBefore(from) } }
            travelActions(pnrs)
        }
        on(com.lorberix.mea.pegasus.api.BundleApi::getPrivoNexAvailability) { bundleUpgrades(body()) }
        on(ReissueApi::calculateBundleReissue) {
            val request = body<api.dto.CalculateBundleReissueRequest>()
            val due = bundleChangeDue(airline.bookingOrFail(request.pnrId), request.reissueBundleList, airline.currencyOf(request.currency))
            CalculateSsrReissueResponse(if (due.signum() > 0) ResultTypeEnum.CHARGE else ResultTypeEnum.FREE,
                api.dto.Fare(airline.tr("backend_fare_bundles"), "BUNDLE", api.dto.Money(airline.currencyOf(request.currency), due, null, null, null), null, null), null, null)
        }
        on(ReissueApi::reissueBundle) { changeBundles(body()); null }
        on(RefundApi::completeSeatRefund) { seatRefund(body()) }
        on(ReissueApi::calculateSeatReissue) {
            val request = body<CalculateSeatReissueRequest>()
            seatChangeQuote(airline.bookingOrFail(request.pnrId), request.seatReissueList, airline.currencyOf(request.currency))
        }
        on(ReissueApi::completeSeatReissue) { seatChange(body()) }
        on(ReissueApi::calculateReissue) {
            val request = body<BaseReissueRequest>()
            if (request.openFlight == true) openTicketQuote(request) else changeQuote(request, language)
        }
        on(ReissueApi::reissue) {
            val request = body<ReissueRequest>()
            if (request.openFlight == true) openTicket(request) else reissue(request)
            null
        }
    }

    /** The data file's bundles above a ticketed leg's own, while its flight is still to fly (none for an open ticket). */
    private fun higherBundles(booking: Booking, leg: Leg): List<BundleData> {
        if (booking.status != "TK" || leg.openUntil != null || airline.flight(leg.segmentId)?.departed() != false) return emptyList()
        return server.data.bundles.dropWhile { it.id != leg.bundleId }.drop(1)
    }

    /** What moving [leg] to [bundle] costs: the two bundles' fares' difference for each paying passenger. */
    private fun bundleChangePrice(booking: Booking, leg: Leg, bundle: BundleData): BigDecimal =
        (airline.bundleFare(bundle, leg.adultFare) - leg.bundleFare).multiply(BigDecimal(booking.payingCount))

    /** Each asked leg of the reservation with the bundles it can move up to, each at its price. */
    private fun bundleUpgrades(request: api.dto.PrivoNexAvailabilityRequest): api.dto.PrivoNexAvailabilityResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val currency = airline.currencyOf(request.currency)
        return api.dto.PrivoNexAvailabilityResponse(airline.baggageDimension(), Errors.need(request.pnrLegIdList, "pnrLegIdList").map { id ->
            val leg = booking.activeLegs().firstOrNull { it.pnrLegId == id } ?: throw Errors.invalid("pnrLegIdList")
            api.dto.BundleOffer(leg.segmentId, leg.pnrLegId, null, "${leg.segmentId}:${leg.bundleId}", higherBundles(booking, leg).map { bundle ->
                val price = airline.money(bundleChangePrice(booking, leg, bundle), currency)
                api.dto.BundleInfo(
                    bundleId = bundle.id, bundleFareKey = "${leg.segmentId}:${leg.fareClass}:${bundle.id}", packageId = bundle.id, offeredFare = price,
                    bundleName = airline.tr(bundle.nameKey), bundleColor = bundle.color, bundleType = bundle.type, bundleFareId = "${leg.segmentId}:${bundle.id}",
                    ruleId = bundle.ruleId, totalOfferedFare = price, bundleFare = price,
                    bundleSSRList = bundle.ssrs.map { api.dto.BundleInfoSSR(code = it.code, label = airline.tr(it.labelKey)) },
                )
            }, null, null)
        })
    }

    /** The legs to move and their new bundles, each above the leg's own. */
    private fun bundleChanges(booking: Booking, list: List<api.dto.ReissueBundle>?): List<Pair<Leg, BundleData>> =
        Errors.need(list, "reissueBundleList").map { change ->
            val leg = booking.activeLegs().firstOrNull { it.pnrLegId == change.pnrLegId } ?: throw Errors.invalid("pnrLegId")
            leg to (higherBundles(booking, leg).firstOrNull { it.id == change.newRuleBundleId } ?: throw Errors.invalid("newRuleBundleId"))
        }

    /** The reservation's bundle-change payments not yet taken by a change. */
    private fun bundleChangeOrders(booking: Booking) =
        server.state.paymentOrders.values.filter { it.completed && it.pnrId == booking.pnrId && it.operation == "REISSUESSR" }

    /** What moving the legs still costs in [currency]: their price less the change payments made for them. */
    private fun bundleChangeDue(booking: Booking, list: List<api.dto.ReissueBundle>?, currency: String): BigDecimal {
        val price = airline.convert(bundleChanges(booking, list).sumOf { (leg, bundle) -> bundleChangePrice(booking, leg, bundle) }, currency)
        val paid = bundleChangeOrders(booking).sumOf { airline.convert(airline.toBase(it.amount, it.currency), currency) }
        return (price - paid).max(BigDecimal.ZERO)
    }

    /** Moves the legs to their new bundles once what it costs is paid; the payments it takes are used up. */
    private fun changeBundles(request: api.dto.ReissueBundleRequest) {
        val booking = airline.bookingOrFail(request.pnrId)
        val changes = bundleChanges(booking, request.reissueBundleList)
        if (bundleChangeDue(booking, request.reissueBundleList, booking.currency).signum() > 0) {
            throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
        }
        bundleChangeOrders(booking).forEach { server.state.paymentOrders.remove(it.orderId) }
        changes.forEach { (leg, bundle) ->
            booking.paidAmounts += bundleChangePrice(booking, leg, bundle)
            leg.bundleId = bundle.id
            leg.bundleFare = airline.bundleFare(bundle, leg.adultFare)
        }
        booking.history += "BUNDLE CHANGED ${changes.joinToString(",") { "${it.first.segmentId}:${it.second.id}" }} ${LocalDateTime.now()}"
    }

    /** The signed-in member's reservations (made in the member's session or added to the trips), each with its flights still held, those with a flight departing in [from]..[until] if given. */
    private fun memberPnrs(token: String?, from: LocalDate?, until: LocalDate?): List<MemberPnr> {
        val member = server.state.memberOf(token) ?: throw Errors.session()
        return server.state.bookings.values.filter { it.memberId == member.id || it.pnrId in member.trips }.mapNotNull { booking ->
            val flights = booking.activeLegs().mapNotNull { leg -> airline.flight(leg.segmentId)?.let { leg to it } }
            if (flights.none { (_, flight) -> (from == null || !flight.date.isBefore(from)) && (until == null || !flight.date.isAfter(until)) }) return@mapNotNull null
            val surname = booking.passengers.firstOrNull()?.surname ?: booking.contactSurname
            MemberPnr(
                flights.map { (leg, flight) ->
                    MembershipFlight(flight.airline, flight.flightNo, flight.departure, airline.portLocation(flight.from), flight.arrival,
                        airline.portLocation(flight.to), leg.segmentId, booking.status == "TK", null, leg.openUntil != null, leg.pnrLegId,
                        LegStatus.OTHER, false)
                },
                MembershipPnrInfo(booking.pnrNo, booking.status, booking.adults, booking.children, booking.infants, booking.soldiers,
                    booking.passengers.size > 9, surname, booking.optionUntil.takeIf { booking.status == "OP" }, booking.pnrId),
            )
        }
    }

    /**
     * The member's next ticketed flights still to depart: the first with a passenger checked in (its
     * boarding pass), the first whose check-in is open, and the first of all.
     */
    private fun travelActions(pnrs: List<MemberPnr>): TravelActionsResponse {
        val now = ZonedDateTime.now()
        val ahead = pnrs.mapNotNull { pnr -> airline.bookingOrFail(pnr.pnrInfo?.pnrId).takeIf { it.status == "TK" }?.let { it to pnr } }
            .flatMap { (booking, pnr) -> booking.activeLegs().mapNotNull { leg -> airline.flight(leg.segmentId)?.takeIf { !it.departed(now) }?.let { Triple(booking, pnr, it) } } }
            .sortedBy { it.third.departureZoned }
        fun available(entry: Triple<Booking, MemberPnr, FlightInstance>?) = entry?.let { (_, pnr, flight) ->
            AvailableFlight(true, null, pnr.pnrInfo?.pnrNo, pnr.pnrInfo?.surname, flight.segmentId, flight.departure, airline.portLocation(flight.from),
                flight.arrival, airline.portLocation(flight.to), flight.airline, flight.flightNo, null, null, null,
                java.time.temporal.ChronoUnit.DAYS.between(now.toLocalDate(), flight.date).toInt())
        }
        val rules = server.data.checkin
        val checkinOpen = ahead.firstOrNull { (_, _, flight) ->
            now.isAfter(flight.departureZoned.minusHours(rules.opensHoursBefore)) && now.isBefore(flight.departureZoned.minusMinutes(rules.closesMinutesBefore))
        }
        val checkedIn = ahead.firstOrNull { (booking, _, flight) -> booking.passengers.any { flight.segmentId in it.checkins } }
        return TravelActionsResponse(ahead.isNotEmpty(), null, available(checkinOpen), available(checkedIn), available(ahead.firstOrNull()), pnrs)
    }

    /** The reservation as the lookup shows it; the number and surname it was asked with are its proof, so no code is asked. */
    private fun secured(booking: Booking): FilteredPnrSecuredResponse {
        val details = airline.reservationDetails(booking)
        return FilteredPnrSecuredResponse(
            passengers = details.passengerList,
            contactPersonSummary = details.contactPersonSummary,
            pnrInfo = details.pnrInfo,
            totalFare = details.totalFare,
            totalFareDetailList = details.totalFareDetailList,
            insuranceAvailable = details.insuranceAvailable,
            insurancePolicyNumber = booking.insurancePolicy,
            insurancePassportNo = details.insurancePassportNo,
            ticketNumbers = details.ticketNumberList,
            flights = booking.activeLegs().map { airline.reservationFlight(booking, it) },
            relatedPnrGroup = null,
            totalFareDetail = null,
            missingSsrs = null,
            allSeatsCheckedIn = false,
            verificationRequired = false,
            remainingDays = null,
        )
    }

    /** A full name needs a surname, an e-mail address its @. */
    private fun changeContact(request: ChangeContactInformationRequest) {
        val booking = airline.bookingOrFail(request.pnrId)
        val contact = request.contactPerson
        val names = Errors.need(contact.fullName?.trim(), "fullName").split(Regex("\\s+"))
        if (names.size < 2) throw Errors.invalid("fullName")
        val email = Errors.need(contact.email?.trim(), "email").takeIf { '@' in it } ?: throw Errors.invalid("email")
        booking.contactName = names.dropLast(1).joinToString(" ")
        booking.contactSurname = names.last()
        booking.contactEmail = email
        contact.phoneNumber?.let { booking.contactPhone = Phone(it.countryCode, it.areaCode, it.number) }
        booking.history += "contact changed"
    }

    /** The ticketed reservation's flights a refund takes: all of them, or the chosen ones. */
    private fun refundedLegs(pnrId: String?, segmentIds: List<String>?, cancelAll: Boolean): Pair<Booking, List<Leg>> {
        val booking = airline.bookingOrFail(pnrId)
        if (booking.status != "TK") throw Errors.invalid("pnrInfo")
        val legs = if (cancelAll) booking.activeLegs() else segmentIds.orEmpty().map { id ->
            booking.activeLegs().firstOrNull { it.segmentId == id || it.pnrLegId == id } ?: throw Errors.invalid("segmentIdList")
        }
        if (legs.isEmpty()) throw Errors.invalid("segmentIdList")
        legs.mapNotNull { airline.flight(it.segmentId) }.firstOrNull { it.departed() }?.let { throw Errors.invalid("segmentIdList") }
        return booking to legs.distinct()
    }

    /** What the party paid for a flight: its fare and bundle. */
    private fun paidFor(booking: Booking, leg: Leg): BigDecimal =
        airline.partyFare(leg.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants) +
            leg.bundleFare.multiply(BigDecimal(booking.payingCount))

    /** A flight's fare and bundle for the party, less the share its bundle keeps (the data file's refund penalties). */
    private fun refundOf(booking: Booking, leg: Leg): BigDecimal {
        val paid = paidFor(booking, leg)
        val penalty = server.data.refund.penalties[leg.bundleId] ?: BigDecimal.ONE
        return paid.multiply(BigDecimal.ONE - penalty)
    }

    /** The refund offers made, by id: the reservation each is for. */
    private val refundOffers = HashMap<String, String>()

    /**
     * A reservation paid partly with points is offered its refund netted of the bundle's penalty and
     * split as it was paid (points back to the member, the rest in money); any other has no offer.
     */
    private fun refundOffers(taken: Pair<Booking, List<Leg>>): api.dto.RefundOfferAvailabilityResponse {
        val (booking, legs) = taken
        if (booking.pointsPaid.signum() == 0) return api.dto.RefundOfferAvailabilityResponse(null, false)
        val amount = legs.sumOf { refundOf(booking, it) }
        val penalty = legs.sumOf { paidFor(booking, it) } - amount
        val offerId = server.state.nextId("RO")
        refundOffers[offerId] = booking.pnrId
        val offer = api.dto.RefundOffer(
            offerId = offerId,
            offerType = com.lorberix.mea.pegasus.api.model.RefundOfferTypeEnum.NETTING_OFFER,
            offerName = airline.tr("backend_refundOffer_netting"),
            offerDescription = airline.tr("backend_refundOffer_netting_description"),
            totalRefundList = listOf(refundMoney(booking, amount)),
            refundableFareList = legs.map { airline.fare("FLIGHT", "backend_fare_flights", refundOf(booking, it), booking.currency) },
            penaltyAmount = airline.money(penalty, booking.currency),
        )
        return api.dto.RefundOfferAvailabilityResponse(listOf(offer), true)
    }

    /** The points a refund of [amount] gives back: the share of it the reservation paid in points. */
    private fun refundPoints(booking: Booking, amount: BigDecimal): BigDecimal {
        val paid = booking.paidAmounts.filter { it.signum() > 0 }.fold(BigDecimal.ZERO, BigDecimal::add)
        if (booking.pointsPaid.signum() == 0 || paid.signum() == 0) return BigDecimal.ZERO
        val worth = amount.multiply(booking.pointsWorth).divide(paid, 2, java.math.RoundingMode.HALF_UP)
        return worth.divide(server.data.loyalty.pointValue, 0, java.math.RoundingMode.DOWN).min(booking.pointsPaid)
    }

    /** A refund of [amount] as it is paid back: its points, and the rest in money. */
    private fun refundMoney(booking: Booking, amount: BigDecimal): api.dto.Money {
        if (booking.pointsPaid.signum() == 0) return airline.money(amount, booking.currency)
        val points = refundPoints(booking, amount)
        val money = amount - points.multiply(server.data.loyalty.pointValue)
        return api.dto.Money(booking.currency, airline.convert(money, booking.currency), airline.tr("backend_points_currency"), points, money.setScale(2, java.math.RoundingMode.HALF_UP))
    }

    private fun refundQuote(taken: Pair<Booking, List<Leg>>): RefundCalculateFareResponse {
        val (booking, legs) = taken
        val amount = legs.sumOf { refundOf(booking, it) }
        val details = legs.map { leg ->
            airline.fare("FLIGHT", "backend_fare_flights", refundOf(booking, leg), booking.currency)
        }
        return RefundCalculateFareResponse(
            totalFareDetailList = details,
            totalFare = TotalPaidFare(refundMoney(booking, amount), airline.tr("backend_fare_total"), airline.tr("backend_fare_totalRefund")),
            elvaTix = false,
            anchorReason = null,
            refundFare = airline.fare("REFUND", "backend_fare_refund", amount, booking.currency),
        )
    }

    /** Cancels the flights and frees their seats; a reservation with none left is cancelled. */
    /**
     * Moves the chosen passengers (an adult's infant goes with the adult) and their services to a
     * new reservation on the same flights, ticketed as the old one was; both are answered, the old
     * one first.
     */
    private fun split(request: api.dto.SplitPnrRequest): api.dto.SplitPnrResponse {
        val state = server.state
        val booking = request.pnrId?.let { state.booking(it) }
            ?: state.bookings.values.firstOrNull { it.pnrNo == request.pnrNo } ?: throw Errors.invalid("pnrNo")
        val chosen = request.selectedPassengerIdList.orEmpty().toSet()
        val moving = booking.passengers.filter { it.id in chosen || it.parentId in chosen }
        val staying = booking.passengers - moving.toSet()
        if (booking.status != "TK" || moving.none { it.type != "INFANT" } || staying.none { it.type != "INFANT" }) {
            throw Errors.notAllowed("backend_error_splitNotAllowed_message")
        }
        fun count(passengers: List<PassengerRecord>, type: String) = passengers.count { it.type == type }
        val split = Booking(
            state.nextId("P"), state.nextPnrNo(), booking.currency, count(moving, "ADULT"), count(moving, "CHILD"),
            count(moving, "INFANT"), count(moving, "SOLDIER"), LocalDateTime.now(), booking.memberId,
        ).apply {
            status = booking.status
            optionUntil = null
            parentPnrId = booking.pnrId
            contactName = booking.contactName
            contactSurname = booking.contactSurname
            contactEmail = booking.contactEmail
            contactPhone = booking.contactPhone
            contactCountry = booking.contactCountry
        }
        booking.legs.forEach { leg ->
            split.legs += Leg(state.nextId("L"), leg.segmentId, leg.fareClass, leg.bundleId, leg.adultFare, leg.bundleFare, leg.departureFlight)
                .apply { status = leg.status; flex = leg.flex; ife = leg.ife }
        }
        split.passengers += moving
        booking.passengers -= moving.toSet()
        split.ssrs += booking.ssrs.filter { ssr -> moving.any { it.id == ssr.passengerId } }
        booking.ssrs -= split.ssrs.toSet()
        booking.adults -= split.adults
        booking.children -= split.children
        booking.infants -= split.infants
        booking.soldiers -= split.soldiers
        booking.history += "split ${split.pnrNo}"
        split.history += "split from ${booking.pnrNo}"
        state.bookings[split.pnrId] = split
        return api.dto.SplitPnrResponse(listOf(booking, split).map { pnr ->
            api.dto.SplitPnrInfo(pnr.pnrNo, pnr.passengers.map { api.dto.TicketingPassenger(it.name, it.surname, it.id) })
        })
    }

    private fun refund(taken: Pair<Booking, List<Leg>>) {
        val (booking, legs) = taken
        val amount = legs.sumOf { refundOf(booking, it) }
        legs.forEach { leg ->
            leg.status = "XX"
            // An open ticket's seats were freed when it was opened.
            if (leg.openUntil == null) server.state.soldSeats.merge(leg.segmentId, -booking.payingCount, Int::plus)
        }
        // What was paid in points goes back to the member in points.
        val points = refundPoints(booking, amount)
        booking.memberId?.let { server.state.members[it] }?.takeIf { points.signum() > 0 }?.let { member ->
            member.points += points
            member.pointActivities += PointActivity(LocalDateTime.now(), points, "REFUND", "backend_points_refunded", booking.pnrNo)
        }
        if (booking.activeLegs().isEmpty()) booking.status = "CX"
        booking.paidAmounts += amount.negate()
        booking.history += "REFUNDED ${legs.joinToString(",") { it.segmentId }} $amount ${LocalDateTime.now()}"
    }

    /**
     * A ticketed flight turned into an open ticket keeps what was paid for it, so the change is
     * free; only the open-ticket change is priced here (a change to other flights is not served).
     */
    private fun openTicketQuote(request: BaseReissueRequest): ReissueResponse {
        if (request.openFlight != true) throw Errors.invalid("openFlight")
        val (booking, legs) = refundedLegs(request.pnrInfo.pnrId, request.segmentIdList, cancelAll = false)
        val currency = airline.currencyOf(request.currency)
        val kept = legs.map { leg ->
            airline.fare("FLIGHT", "backend_fare_flights", airline.partyFare(leg.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants), currency)
        }
        return ReissueResponse(
            fare = ReissueCalculateFareResponse(kept, airline.money(BigDecimal.ZERO, currency)),
            resultType = "FREE",
            basketDetails = null,
            basketInformation = null,
            bundleCarriageInformation = null,
        )
    }

    /**
     * Turns the flights into open tickets: each stays on the reservation, keeping what was paid,
     * with its seats freed, to be used up to the data file's months after its departure.
     */
    private fun openTicket(request: ReissueRequest) {
        val (booking, legs) = refundedLegs(request.pnrInfo.pnrId, request.segmentIdList, cancelAll = false)
        if (legs.any { it.openUntil != null }) throw Errors.invalid("segmentIdList")
        legs.forEach { leg ->
            leg.openUntil = airline.flightOrFail(leg.segmentId).departure.plusMonths(server.data.refund.openTicketMonths)
            server.state.soldSeats.merge(leg.segmentId, -booking.payingCount, Int::plus)
        }
        booking.history += "OPENED ${legs.joinToString(",") { it.segmentId }} ${LocalDateTime.now()}"
    }

    /**
     * Ticketed flights changed to other flights (another day or route): the new flights' fares, as
     * sold today for the party, and their bundles (the chosen one, else the changed flight's), less
     * what was paid for the changed flights. A dearer change charges the difference; a cheaper one
     * is free (the difference is not paid back). The services the new bundle carries are named.
     */
    private fun changeQuote(request: BaseReissueRequest, language: String): ReissueResponse {
        val change = change(request.pnrInfo.pnrId, request.segmentIdList, request.newFlightList)
        val currency = airline.currencyOf(request.currency)
        val due = change.due
        change.booking.changeDue = due
        return ReissueResponse(
            fare = ReissueCalculateFareResponse(
                listOf(
                    airline.fare("FLIGHT", "backend_fare_flights", change.newFare, currency),
                    airline.fare("PAID", "backend_fare_paid", change.paid.negate(), currency),
                ),
                airline.money(due, currency),
            ),
            resultType = if (due.signum() > 0) "CHARGE" else "FREE",
            basketDetails = listOf(api.dto.BasketItem(airline.tr("backend_fare_total"), airline.money(due, currency))),
            basketInformation = null,
            bundleCarriageInformation = airline.bundle(change.newFlights.first().bundleId)?.let { bundle ->
                airline.tr("backend_reissue_bundleCarriage", server.data.text(bundle.nameKey, language),
                    bundle.ssrs.joinToString(", ") { server.data.text(it.labelKey, language) }.ifEmpty { server.data.text("backend_bundle_noBaggage", language) })
            },
        )
    }

    /** A change priced: each new flight with its class, bundle and adult fare, what they cost the party and what was paid for the changed flights. */
    private class Change(val booking: Booking, val legs: List<Leg>, val newFlights: List<NewFlight>, val newFare: BigDecimal, val paid: BigDecimal) {
        val due: BigDecimal get() = (newFare - paid).max(BigDecimal.ZERO)
    }

    private class NewFlight(val segmentId: String, val fareClass: String, val bundleId: String, val adultFare: BigDecimal, val bundleFare: BigDecimal)

    private fun change(pnrId: String?, segmentIds: List<String>, newFlightList: List<FlightPnr>): Change {
        val (booking, legs) = refundedLegs(pnrId, segmentIds, cancelAll = false)
        if (newFlightList.isEmpty()) throw Errors.invalid("newFlightList")
        val newFlights = newFlightList.map { chosen ->
            val flight = airline.flight(chosen.segmentId)?.takeUnless { it.departed() } ?: throw Errors.invalid("newFlightList")
            val fareClass = airline.fareClass(flight.segmentId, booking.payingCount) ?: throw Errors.invalid("newFlightList")
            val adultFare = airline.adultFare(flight, fareClass)
            val bundle = airline.bundle(chosen.bundleId) ?: airline.bundle(legs.first().bundleId) ?: throw Errors.invalid("newFlightList")
            NewFlight(flight.segmentId, fareClass.code, bundle.id, adultFare, airline.bundleFare(bundle, adultFare))
        }
        val newFare = newFlights.sumOf {
            airline.partyFare(it.adultFare, booking.adults + booking.soldiers, booking.children, booking.infants) + it.bundleFare.multiply(BigDecimal(booking.payingCount))
        }
        return Change(booking, legs, newFlights, newFare, legs.sumOf { paidFor(booking, it) })
    }

    /**
     * Makes the change: the changed flights are cancelled and their seats freed, the new ones held
     * for the party at today's price. A change that charges needs its payment: the payment info's
     * order, paid for this reservation's change and covering what is due (in the order's
     * currency), taken once.
     */
    private fun reissue(request: ReissueRequest) {
        val change = change(request.pnrInfo.pnrId, request.segmentIdList, request.newFlightList)
        val booking = change.booking
        if (change.due.signum() > 0) {
            val order = request.paymentInfo?.orderId?.let { server.state.paymentOrders[it] }?.takeIf {
                it.completed && it.pnrId == booking.pnrId && it.operation == "REISSUE" && it.amount >= airline.convert(change.due, it.currency)
            } ?: throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
            server.state.paymentOrders.remove(order.orderId)
        }
        change.legs.forEach { leg ->
            leg.status = "XX"
            // An open ticket's seats were freed when it was opened.
            if (leg.openUntil == null) server.state.soldSeats.merge(leg.segmentId, -booking.payingCount, Int::plus)
        }
        change.newFlights.forEach {
            booking.legs += Leg(server.state.nextId("L"), it.segmentId, it.fareClass, it.bundleId, it.adultFare, it.bundleFare, change.legs.first().departureFlight)
            server.state.soldSeats.merge(it.segmentId, booking.payingCount, Int::plus)
        }
        if (change.due.signum() > 0) booking.paidAmounts += change.due
        booking.history += "REISSUED ${change.legs.joinToString(",") { it.segmentId }} -> ${change.newFlights.joinToString(",") { it.segmentId }} ${LocalDateTime.now()}"
    }

    /**
     * The seats a refund takes: each passenger's seat, named by its SSR id or by the seat (what the
     * app sends). A seat paid for, on a ticketed flight not yet departed and not checked in, is
     * refunded at what was paid; the others are listed as unavailable. All refundable leads on to
     * the summary, some to the partial step, none to the unavailable one.
     */
    private fun seatRefundQuote(request: CalculateSeatRefundRequest): CalculateSeatRefundResponse {
        if (request.refundSeatList.isEmpty()) throw Errors.invalid("refundSeatList")
        val seats = request.refundSeatList.map { wanted ->
            val booking = server.state.bookings.values.firstOrNull { it.passenger(wanted.passengerId) != null }
                ?: throw Errors.invalid("passengerId")
            val seat = booking.ssrs.firstOrNull {
                it.passengerId == wanted.passengerId && it.type == "SEAT" && it.status == "HK" &&
                    (it.id == wanted.pnrSsrId || it.code == wanted.pnrSsrId)
            } ?: throw Errors.invalid("pnrSsrId")
            Triple(booking, seat, seatRefundable(booking, seat))
        }
        val (available, unavailable) = seats.partition { it.third }
        val currency = seats.first().first.currency
        return CalculateSeatRefundResponse(
            resultType = null,
            totalFareList = available.takeIf { it.isNotEmpty() }?.let { listOf(airline.money(it.sumOf { seat -> seat.second.fare }, currency)) },
            refundUnavailableList = unavailable.map { (booking, seat) ->
                val passenger = booking.passenger(seat.passengerId)!!
                RefundUnavailableInfo(seat.passengerId, listOfNotNull(passenger.name, passenger.surname).joinToString(" "), seat.code, seat.id,
                    airline.tr("backend_seatRefund_unavailable"))
            },
            availablePnrSsrIdList = available.map { it.second.id },
            nextStep = when {
                unavailable.isEmpty() -> SeatRefundNextStepEnum.SUMMARY
                available.isEmpty() -> SeatRefundNextStepEnum.UNAVAILABLE
                else -> SeatRefundNextStepEnum.PARTIAL_AVAILABLE
            },
        )
    }

    /**
     * Seats changed for others on the same flight: each new seat at what the seat map sells it for on
     * its leg (nothing where the bundle includes a seat), less what was paid for the seat it replaces
     * (named by its SSR id). A dearer change charges the difference; a cheaper one is free, as a change
     * of flights is.
     */
    private fun seatChangeQuote(booking: Booking, seats: List<api.dto.SeatReissue>, currency: String): CalculateSsrReissueResponse {
        val due = seatChangeDue(booking, seats)
        return CalculateSsrReissueResponse(
            resultType = if (due.signum() > 0) ResultTypeEnum.CHARGE else ResultTypeEnum.FREE,
            totalFare = airline.fare("SEAT", "backend_category_seat", due, currency),
            refundFare = null,
            totalDiscountFare = null,
        )
    }

    private fun seatChangeDue(booking: Booking, seats: List<api.dto.SeatReissue>): BigDecimal = seatChanges(booking, seats).sumOf { (old, code, leg) ->
        val price = if (airline.bundle(leg.bundleId)?.seat == true) BigDecimal.ZERO else server.data.seatMap.prices[airline.seatSellCode(code)] ?: BigDecimal.ZERO
        price - (if (old.free) BigDecimal.ZERO else old.fare)
    }.max(BigDecimal.ZERO)

    /** Each changed seat's SSR, the new seat and its leg; a seat another reservation holds is refused. */
    private fun seatChanges(booking: Booking, seats: List<api.dto.SeatReissue>) = seats.ifEmpty { throw Errors.invalid("seatReissueList") }.map { wanted ->
        val old = booking.ssrs.firstOrNull { it.id == wanted.pnrSsrId && it.type == "SEAT" && it.status == "HK" && it.passengerId == wanted.passengerId }
            ?: throw Errors.invalid("pnrSsrId")
        val code = wanted.selectedSsrCode?.takeIf { airline.seatSellCode(it) != null } ?: throw Errors.invalid("selectedSsrCode")
        val taken = server.state.bookings.values.any { other -> other !== booking && other.ssrs.any { it.segmentId == old.segmentId && it.type == "SEAT" && it.status == "HK" && it.code == code } }
        if (taken) throw Errors.notAllowed("backend_error_seatTaken_message", code)
        Triple(old, code, booking.leg(old.segmentId) ?: throw Errors.invalid("segmentId"))
    }

    /**
     * The seat change completed (free, or paid on the payment screen): each old seat is cancelled and
     * the new one is held in its place, at its price and as free as the bundle makes it.
     */
    private fun seatChange(request: CompleteSeatReissueRequest): CompleteSeatReissueResponse {
        val booking = server.state.bookings.values.firstOrNull { it.pnrNo == request.pnrNo } ?: throw Errors.invalid("pnrNo")
        val due = seatChangeDue(booking, request.seatReissueList)
        if (due.signum() > 0) {
            val order = request.paymentInfo?.orderId?.let { server.state.paymentOrders[it] }?.takeIf {
                it.completed && it.pnrId == booking.pnrId && it.amount >= airline.convert(due, it.currency)
            } ?: throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
            server.state.paymentOrders.remove(order.orderId)
        }
        seatChanges(booking, request.seatReissueList).forEach { (old, code, leg) ->
            old.status = "XX"
            val bundleSeat = airline.bundle(leg.bundleId)?.seat == true
            booking.ssrs += SsrRecord(server.state.nextId("SSR"), old.passengerId, old.segmentId, "SEAT", code,
                server.data.seatMap.prices[airline.seatSellCode(code)] ?: BigDecimal.ZERO, bundleSeat).also { if (!bundleSeat) it.paymentStatus = "TK" }
        }
        booking.history += "SEAT CHANGED ${request.seatReissueList.joinToString(",") { it.selectedSsrCode.orEmpty() }} ${LocalDateTime.now()}"
        return CompleteSeatReissueResponse(barcodeEmailAllowed = booking.contactEmail != null, barcodeSmsAllowed = booking.contactPhone != null)
    }

    private fun seatRefundable(booking: Booking, seat: SsrRecord) =
        booking.status == "TK" && seat.paymentStatus == "TK" && seat.status == "HK" &&
            seat.segmentId !in booking.passenger(seat.passengerId)!!.checkins &&
            airline.flight(seat.segmentId)?.departed() == false

    /**
     * Refunds the quoted seats of the reservation named by its number: each is cancelled, freeing
     * it, and what was paid for it goes back. The checked-in passengers named keep the seat their
     * check-in gave them.
     */
    private fun seatRefund(request: CompleteSeatRefundRequest): CompleteSeatRefundResponse {
        val booking = server.state.bookings.values.firstOrNull { it.pnrNo == request.pnrNo } ?: throw Errors.invalid("pnrNo")
        val ids = request.pnrSsrIdList.orEmpty().ifEmpty { throw Errors.invalid("pnrSsrIdList") }
        val seats = ids.map { id ->
            booking.ssrs.firstOrNull { it.id == id && it.type == "SEAT" }?.takeIf { seatRefundable(booking, it) }
                ?: throw Errors.invalid("pnrSsrIdList")
        }
        seats.forEach { it.status = "XX" }
        val amount = seats.sumOf { it.fare }
        booking.paidAmounts += amount.negate()
        booking.history += "SEAT REFUNDED ${seats.joinToString(",") { it.code }} $amount ${LocalDateTime.now()}"
        return CompleteSeatRefundResponse(
            barcodeEmailAllowed = booking.contactEmail != null,
            barcodeSmsAllowed = booking.contactPhone != null,
            seatRefundCheckinInfoList = request.checkinPassengerList.orEmpty().mapNotNull { checkedIn ->
                val passenger = booking.passenger(checkedIn.passengerId) ?: return@mapNotNull null
                SeatRefundCheckinInfo(passenger.name, passenger.surname, passenger.id, passenger.checkins[request.segmentId]?.seat)
            },
        )
    }
}
