// Stands in for the airline's backend: making a reservation (the easy PNR holds the chosen flights
// and bundles for the party; its update names the contact and the passengers and keeps their
// passports) and finding it again (PNR search by number and surname or by id, reservation details;
// for the mandatory selection, the seats and meals the bundles include that are not chosen yet, each
// leg marked as requiring them), on the fares and seats that FlightRoutes offers.
package backend

import api.dto.CreateEasyPnrRequest
import api.dto.CreateEasyPnrResponse
import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.MissingSsr
import api.dto.PassengerSummary
import api.dto.ReservationDetailsRequest
import com.google.gson.JsonObject
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrType
import java.time.LocalDate
import java.time.LocalDateTime

internal class BookingRoutes(private val server: BackendServer) {
    private val state = server.state
    private val airline = Airline(server)

    fun register() = with(server) {
        on(ReservationApi::createEasyPnr) { create(body(), state.memberOf(token)?.id) }
        on(ReservationApi::updateEasyPnr) { update(gson.fromJson(rawBody, JsonObject::class.java)) }
        on(PnrSearchApi::getFilteredPnrByNo) {
            val request = body<FilteredPnrByNoRequest>()
            val booking = airline.bookingByNoOrFail(request.pnrNo, request.surname)
            filtered(booking)
                .apply { if (request.filter == FlowTypeEnum.MANDATORY_SSR) required(airline.missingSsrs(booking)) }
        }
        on(PnrSearchApi::getFilteredPnrById) { filtered(airline.bookingOrFail(body<FilteredPnrByIdRequest>().pnrId)) }
        on(PnrSearchApi::getReservationDetails) {
            val request = body<ReservationDetailsRequest>()
            val booking = request.pnrId?.let { state.booking(it) } ?: airline.bookingByNoOrFail(request.pnrNo, request.surname)
            val option = data.options.firstOrNull { it.id == request.optionExtensionId && request.operationType == PaymentOperationType.SELLOPTIONEXTENSION }
            airline.reservationDetails(booking, option)
                // Services sold on a ticketed reservation cost what is still to pay (those added since), as their payment charges.
                .apply { if (request.operationType == PaymentOperationType.SELLSSR && booking.status == "TK") totalFare = airline.money(airline.due(booking), booking.currency) }
                // A change of a ticketed reservation's flights costs what its price asked.
                .apply { if (request.operationType == PaymentOperationType.REISSUE) booking.changeDue?.let { totalFare = airline.money(it, airline.currencyOf(request.currency)) } }
        }
        // The passport (APIS) documents a passenger of this nationality may travel on, and the
        // countries it needs no visa for.
        on(com.lorberix.mea.pegasus.api.DocumentsApi::getApisTypeList) {
            val nationality = Errors.need(body<api.dto.GetApisTypeListRequest>().apisNationality.takeIf { it.isNotBlank() }, "apisNationality")
            api.dto.GetApisTypeListResponse(
                data.documentTypes.map { api.dto.DocumentType(it, it) },
                data.visaFreeCountries[nationality].orEmpty(),
            )
        }
    }

    /** Holds a seat on each chosen flight for every passenger but infants, in the cheapest class with room. */
    private fun create(request: CreateEasyPnrRequest, memberId: String?): CreateEasyPnrResponse {
        val adults = request.adultCount
        val children = request.childCount ?: 0
        val infants = request.infantCount ?: 0
        val soldiers = request.soldierCount ?: 0
        val seats = adults + children + soldiers
        if (seats !in 1..9) throw Errors.invalid("adultCount")
        if (infants > adults + soldiers) throw Errors.invalid("infantCount")
        if (request.flightPnrList.isEmpty()) throw Errors.invalid("flightPnrList")
        val booking = Booking(
            state.nextId("P"), state.nextPnrNo(), airline.currencyOf(request.currency),
            adults, children, infants, soldiers, LocalDateTime.now(), memberId,
        )
        for (chosen in request.flightPnrList) {
            val flight = airline.flightOrFail(chosen.segmentId)
            if (flight.departed()) throw Errors.invalid("segmentId")
            val fareClass = airline.fareClass(flight.segmentId, seats)
                ?: throw Errors.notAllowed("backend_error_soldOut_message", flight.flightNo)
            val bundle = airline.bundle(chosen.bundleId ?: server.data.bundles.first().id) ?: throw Errors.invalid("bundleId")
            val adultFare = airline.adultFare(flight, fareClass)
            booking.legs += Leg(
                state.nextId("L"), flight.segmentId, fareClass.code, bundle.id, adultFare,
                airline.bundleFare(bundle, adultFare), chosen.departureFlight ?: booking.legs.isEmpty(),
            ).apply { flex = chosen.addFlex == true || bundle.flex }
        }
        booking.legs.forEach { state.soldSeats.merge(it.segmentId, seats, Int::plus) }
        repeat(adults) { booking.passengers += PassengerRecord(state.nextId("A"), Gender.U.value, "ADULT") }
        repeat(soldiers) { booking.passengers += PassengerRecord(state.nextId("S"), Gender.G.value, "SOLDIER") }
        repeat(children) { booking.passengers += PassengerRecord(state.nextId("C"), Gender.C.value, "CHILD") }
        val carriers = booking.passengers.filter { it.type == "ADULT" || it.type == "SOLDIER" }
        repeat(infants) { index ->
            booking.passengers += PassengerRecord(state.nextId("I"), Gender.I.value, "INFANT").apply { parentId = carriers[index].id }
        }
        booking.history += "created"
        state.bookings[booking.pnrId] = booking
        val total = airline.total(booking)
        return CreateEasyPnrResponse(
            checkHesCode = false,
            pnrId = booking.pnrId,
            bundleUnavailabilityWarningMessage = null,
            apisNeeded = booking.legs.any { airline.flight(it.segmentId)?.domestic == false },
            passengerSummaryList = booking.passengers.map { PassengerSummary(Gender.valueOf(it.gender), it.id) },
            apisNationality = null,
            departureFlightPrmAvailable = true,
            returnFlightPrmAvailable = booking.legs.any { !it.departureFlight },
            flightPoint = airline.points(total),
            totalFare = airline.money(total, booking.currency),
            totalFareDetailList = airline.totalFareDetails(booking),
        )
    }

    /** Names the contact and the passengers the reservation holds; names must be given for each. */
    private fun update(request: JsonObject): api.dto.PnrResponse {
        val booking = airline.bookingOrFail(request.text("pnrId"))
        val contact = request.getAsJsonObject("contactPersonDetailed") ?: throw Errors.invalid("contactPersonDetailed")
        booking.contactName = contact.text("name") ?: throw Errors.invalid("name")
        booking.contactSurname = contact.text("surname") ?: throw Errors.invalid("surname")
        booking.contactEmail = contact.text("email")?.takeIf { '@' in it } ?: throw Errors.invalid("email")
        booking.contactCountry = contact.text("countryCode")
        booking.contactPhone = contact.getAsJsonObject("phoneNumber")?.let {
            Phone(it.text("countryCode"), it.text("areaCode"), it.text("number"))
        }
        booking.smsSelected = request.get("smsSelected")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        for (element in request.getAsJsonArray("passengerList") ?: throw Errors.invalid("passengerList")) {
            val given = element.asJsonObject
            val passenger = booking.passenger(given.text("passengerId")) ?: throw Errors.invalid("passengerId")
            passenger.name = given.text("name") ?: throw Errors.invalid("name")
            passenger.surname = given.text("surname") ?: throw Errors.invalid("surname")
            given.text("gender")?.let { if (passenger.type == "ADULT") passenger.gender = it }
            passenger.birthDate = given.text("birthDate")?.let(LocalDate::parse)
            passenger.nationalId = given.text("nationalId")
            passenger.ffId = given.text("ffId")
            passenger.hesCode = given.text("hesCode")
            // The passport (APIS) data an international reservation's form sends.
            given.getAsJsonObject("apisData")?.let { apis ->
                passenger.nationality = apis.text("passportNationality")
                passenger.documentType = apis.text("documentType")
                passenger.documentNumber = apis.text("documentNumber")
                passenger.documentExpiry = apis.text("documentExpireDate")?.let(LocalDate::parse)
            }
            given.getAsJsonObject("infantPassenger")?.let { infant ->
                booking.passenger(infant.text("passengerId"))?.apply {
                    name = infant.text("name")
                    surname = infant.text("surname")
                    birthDate = infant.text("birthDate")?.let(LocalDate::parse)
                }
            }
        }
        booking.history += "named"
        return api.dto.PnrResponse(booking.pnrId, booking.pnrNo)
    }

    /** The total is what is still to pay, which the app's flows pay (for a ticketed reservation, the services added since). */
    private fun filtered(booking: Booking): FilteredPnrResponse {
        val details = airline.reservationDetails(booking)
        return FilteredPnrResponse(
            passengerList = details.passengerList,
            contactPersonSummary = details.contactPersonSummary,
            pnrInfo = details.pnrInfo,
            totalFare = airline.money(airline.due(booking), booking.currency),
            totalFareDetailList = details.totalFareDetailList,
            ticketNumberList = details.ticketNumberList,
            baggageDimension = details.baggageDimension,
            flightList = booking.activeLegs().map { airline.reservationFlight(booking, it) },
        )
    }

    /** Lists the missing services and marks a seat or meal required on each leg that misses it. */
    private fun FilteredPnrResponse.required(missing: List<MissingSsr>) {
        missingSsrList = missing
        val legs = { type: SsrType -> missing.filter { it.ssrType == type }.flatMap { it.ssrSelectionSegmentList.orEmpty() }.map { it.segmentId } }
        flightList = flightList?.map { flight ->
            flight.copy(ssrInfo = flight.ssrInfo?.copy(seatRequired = flight.segmentId in legs(SsrType.SEAT), mealRequired = flight.segmentId in legs(SsrType.CATERING)))
        }
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
}
