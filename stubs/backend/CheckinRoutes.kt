// Stands in for the airline's backend: check-in. A ticketed reservation's flights are open for
// check-in from the data file's hours before departure until its closing minutes; checking in gives
// each passenger a seat (the one chosen, the one bought, or the first free one), a boarding
// sequence and zone, and a boarding pass barcode (also by the reference a boarding pass link carries). A flight out of the country asks for each
// passenger's travel document first: the document types, the visa check of a nationality at the
// destination and the Timatic/APIS control follow the data file's visa-free nationalities; its
// MERNIS and EES/ETIAS checks, the data file's registry country and Schengen document validity; its
// APP check, the data file's destinations that run one and the documents their authorities refuse.
// A checked-in passenger's boarding pass is also given as the (unsigned) JWT Google Wallet saves.
// A flight lists the seat and meal its bundle includes that its passengers have not taken yet (the missing SSRs).
// Flights to the data file's HES-code destinations ask for HES codes, checked against its HES records,
// and name the passengers whose records show no vaccination or immunity as needing a PCR test.
package backend

import api.dto.ApisDetailedData
import api.dto.CheckinFlight
import api.dto.ValidateHesCodeRequest
import com.lorberix.mea.pegasus.api.HesApi
import com.lorberix.mea.pegasus.api.model.PcrReasonEnum
import api.dto.CreateGoogleWalletJWTTokenRequest
import api.dto.CreateGoogleWalletJWTTokenResponse
import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi
import api.dto.Passenger
import com.lorberix.mea.pegasus.api.model.VisaEntryTypeEnum
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum
import api.dto.CheckinFlightSearchRequest
import api.dto.CheckinSearchResponse
import api.dto.CheckinVisaAllowanceRequest
import api.dto.CheckinVisaAllowanceResponse
import api.dto.CompleteCheckinRequest
import api.dto.ControlCheckinRequest
import api.dto.ControlCheckinResponse
import api.dto.DocumentType
import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse
import api.dto.OperationResult
import api.dto.TimaticApisData
import api.dto.TimaticCheckResult
import api.dto.ObteMexRequest
import api.dto.RetrieveBarcodeRequest
import api.dto.SendBarcodeRequest
import api.dto.BarcodeSendResponse
import api.dto.PassengerBarcode
import com.lorberix.mea.pegasus.api.model.SendBarcodeResult
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.DocumentsApi
import java.time.ZonedDateTime

internal class CheckinRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state
    private val airline = Airline(server)

    fun register() = with(server) {
        on(CheckinApi::retrieveCheckinFlights) {
            val request = body<ObteMexRequest>()
            val booking = airline.bookingByNoOrFail(request.pnrNo, request.surname)
            val flights = booking.activeLegs().map { checkinFlight(booking, it) }
            CheckinSearchResponse(flights.filter { it.checkinButtonEnable }, flights.filterNot { it.checkinButtonEnable })
        }
        on(CheckinApi::retrieveCheckinSelectedFlight) {
            // The flight whose passengers hold the chosen coupons.
            val request = body<CheckinFlightSearchRequest>()
            state.bookings.values.firstNotNullOfOrNull { booking ->
                booking.activeLegs().firstOrNull { leg ->
                    booking.passengers.any { airline.couponId(booking, it, leg.segmentId) in request.couponIdList }
                }?.let { checkinFlight(booking, it) }
            } ?: throw Errors.notFound(request.couponIdList.joinToString())
        }
        on(CheckinApi::completeCheckin) { complete(body()) }
        on(DocumentsApi::getApisTypeList) {
            // The document types and the nationalities (ICAO codes) that enter the flight's destination without a visa.
            val request = body<GetApisTypeListRequest>()
            val destination = request.segmentId?.let { airline.flightOrFail(it).to.country } ?: Errors.need(request.apisNationality, "apisNationality")
            GetApisTypeListResponse(
                data.documentTypes.map { DocumentType(it.lowercase().replace('_', ' ').replaceFirstChar(Char::uppercase), it) },
                data.countries.filter { visaFree(it.code, destination) }.map { it.icaoCode },
            )
        }
        on(CheckinApi::getVisaAllowance) {
            val request = body<CheckinVisaAllowanceRequest>()
            val destination = data.port(Errors.need(request.arrivalPort, "arrivalPort"))?.country ?: throw Errors.notFound(request.arrivalPort)
            CheckinVisaAllowanceResponse(visaFree(countryOf(request.apisNationality), destination))
        }
        on(CheckinApi::controlCheckinData) { control(body()) }
        on(BarcodeApi::retrieveBarcode) {
            // The boarding passes of the checked-in passengers asked for, sent by SMS or e-mail on request.
            val request = body<RetrieveBarcodeRequest>()
            val booking = state.bookings.values.firstOrNull { booking ->
                booking.passengers.any { it.id in request.passengerIdList && request.segmentId in it.checkins }
            } ?: throw Errors.notFound(request.segmentId)
            val leg = booking.activeLegs().firstOrNull { it.segmentId == request.segmentId } ?: throw Errors.notFound(request.segmentId)
            checkinFlight(booking, leg).copy(barcodeSmsAllowed = true, barcodeEmailAllowed = true)
        }
        on(BarcodeApi::sendBarcode) { sendBarcodes(body()) }
        on(BarcodeApi::retrieveBarcodeEncrypted) {
            // A boarding pass link's reference (the encryptedText the check-in answers carry): the checked-in passenger's pass.
            val reference = path("encryptedText")
            val (pnrId, passengerId, segmentId) = runCatching { String(java.util.Base64.getUrlDecoder().decode(reference)).split(":") }
                .getOrNull()?.takeIf { it.size == 3 } ?: throw Errors.notFound(reference)
            val booking = state.bookings.values.firstOrNull { it.pnrId == pnrId } ?: throw Errors.notFound(reference)
            val leg = booking.activeLegs().firstOrNull { it.segmentId == segmentId } ?: throw Errors.notFound(reference)
            booking.passengers.firstOrNull { it.id == passengerId && segmentId in it.checkins } ?: throw Errors.notFound(reference)
            checkinFlight(booking, leg).let { flight -> flight.copy(checkinPassengerList = flight.checkinPassengerList?.filter { it.passengerId == passengerId }) }
        }
        on(GoogleWalletCreateJWTApi::createGoogleWalletJWTToken) { CreateGoogleWalletJWTTokenResponse(walletPass(body())) }
        on(HesApi::validateHesCode) {
            // Each code must be one the health service knows for the passenger's document or national id,
            // and its holder free to travel; a valid code is kept with the passenger.
            for (given in body<ValidateHesCodeRequest>().hesCheckinPassengerList) {
                val record = data.checkin.hesCodes.firstOrNull { record ->
                    record.code.equals(given.hesCode.replace("-", ""), ignoreCase = true) &&
                        (record.document == given.documentNumber || record.document == given.nationalId)
                } ?: throw BackendError(Errors.HES_CODE_INVALID, "backend_checkin_hesCodeInvalid_message", given.hesCode)
                if (record.risky) throw BackendError(Errors.HES_CODE_RISKY, "backend_checkin_hesCodeRisky_message", given.hesCode)
                state.bookings.values.flatMap { it.passengers }
                    .firstOrNull { it.id == given.passengerId && it.surname.equals(given.passengerSurname, ignoreCase = true) }
                    ?.hesCode = record.code
            }
            null
        }
    }

    /**
     * On a flight to a destination that asks for a vaccination or immunity record, a passenger whose HES
     * code tells neither needs a PCR test; one without a HES code the service knows, too (the record
     * couldn't be read).
     */
    private fun pcrReason(passenger: PassengerRecord, flight: FlightInstance): PcrReasonEnum? {
        if (flight.to.country !in data.checkin.hesCodeDestinations) return null
        val record = data.checkin.hesCodes.firstOrNull { it.code == passenger.hesCode } ?: return PcrReasonEnum.FAILURE
        return PcrReasonEnum.NOVACCINEANDIMMUNE.takeUnless { record.vaccinated || record.immune }
    }

    /**
     * A checked-in passenger's boarding pass as the JWT that Google Wallet saves: a flight class in the
     * app's design and the passenger's flight object, both from the reservation's check-in (seat, zone,
     * sequence, barcode). The stand-in holds no signing key, so the token is unsigned.
     */
    private fun walletPass(request: CreateGoogleWalletJWTTokenRequest): String {
        val booking = state.bookings.values.firstOrNull { it.pnrNo == request.pnrNo } ?: throw Errors.notFound(request.pnrNo.orEmpty())
        val passenger = booking.passenger(request.passengerId) ?: throw Errors.invalid("passengerId")
        val (segmentId, checkin) = passenger.checkins.entries.firstOrNull { it.value.barcode == request.barcode }?.toPair()
            ?: throw Errors.notAllowed("backend_error_notCheckedIn_message", passenger.fullName)
        val flight = airline.flightOrFail(segmentId)
        val classId = "${data.airline}.${flight.segmentId}"
        val pass = mapOf(
            "iss" to data.airline,
            "aud" to "google",
            "typ" to "savetowallet",
            "payload" to mapOf(
                "flightClasses" to listOf(mapOf(
                    "id" to classId,
                    "hexBackgroundColor" to request.backGroundColor,
                    "localizedIssuerName" to request.airlineName,
                    "heroImage" to request.logoUrl,
                    "flightHeader" to mapOf("carrier" to mapOf("carrierIataCode" to flight.airline), "flightNumber" to flight.flightNo),
                    "origin" to mapOf("airportIataCode" to flight.from.code, "gate" to flight.schedule.gate),
                    "destination" to mapOf("airportIataCode" to flight.to.code),
                    "localScheduledDepartureDateTime" to flight.departure.toString(),
                    "localBoardingDateTime" to flight.departure.minusMinutes(data.checkin.boardingMinutesBefore).toString(),
                )),
                "flightObjects" to listOf(mapOf(
                    "id" to "$classId.${passenger.id}",
                    "classId" to classId,
                    "passengerName" to passenger.fullName,
                    "reservationInfo" to mapOf("confirmationCode" to booking.pnrNo),
                    "boardingAndSeatingInfo" to mapOf("seatNumber" to checkin.seat, "boardingGroup" to checkin.zone, "sequenceNumber" to checkin.sequence),
                    "barcode" to mapOf("type" to "QR_CODE", "value" to checkin.barcode),
                )),
            ),
        )
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(server.gson.toJson(value).toByteArray())
        return part(mapOf("alg" to "none", "typ" to "JWT")) + "." + part(pass) + "."
    }

    /**
     * Sends each checked-in passenger's boarding pass, named by its coupon, to the e-mail address
     * and the phone asked for: an address with its @ and a number with digits are sent to, the
     * rest fail.
     */
    private fun sendBarcodes(request: SendBarcodeRequest) = BarcodeSendResponse(request.barcodeList.map { barcode ->
        val booking = airline.bookingOrFail(barcode.pnrId)
        if (booking.passengers.none { passenger -> passenger.checkins.keys.any { airline.couponId(booking, passenger, it) == barcode.couponId } }) {
            throw Errors.invalid("couponId")
        }
        fun result(sent: Boolean) = if (sent) SendBarcodeResult.SENT else SendBarcodeResult.FAILED_TO_SENT
        val sms = barcode.sendSms && barcode.phone?.number.orEmpty().any(Char::isDigit)
        val email = barcode.sendEmail && barcode.email.orEmpty().contains('@')
        booking.history += "boarding pass ${barcode.couponId} sent" + (if (email) " to ${barcode.email}" else "") + (if (sms) " by SMS" else "")
        // The message carries the boarding pass link, whose reference is kept as the last code sent to that address or number
        // (the whole number, country and area code with it, as the member's codes are kept).
        val reference = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(barcode.couponId.toByteArray())
        val phone = barcode.phone?.let { listOfNotNull(it.countryCode, it.areaCode, it.number).joinToString("") }
        listOfNotNull(barcode.email.takeIf { email }, phone.takeIf { sms }).forEach { target ->
            state.codes[target] = CodeRecord(reference, target, java.time.LocalDateTime.now().plusDays(1))
        }
        PassengerBarcode(barcode.couponId, result(sms), result(email))
    })

    /** The data file's country code of a nationality given as an ICAO code. */
    private fun countryOf(icaoCode: String?): String =
        data.countries.firstOrNull { it.icaoCode.equals(Errors.need(icaoCode, "nationality"), ignoreCase = true) }?.code
            ?: throw Errors.invalid("nationality")

    private fun visaFree(nationality: String, destination: String) =
        nationality == destination || nationality in data.visaFreeCountries[destination].orEmpty()

    /**
     * The Timatic and APIS control of the passengers' travel documents: a document with a number that
     * is valid on the day of arrival passes APIS; a nationality that enters the destination without a
     * visa, or a passenger who holds one, passes Timatic. The registry country's citizens also pass
     * MERNIS, and those entering the Schengen area from outside it EES/ETIAS (checks not run are left
     * out, as the service leaves them); destinations with Advance Passenger Processing answer APP. What is sent is kept with each passenger.
     */
    private fun control(request: ControlCheckinRequest): ControlCheckinResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val leg = booking.leg(request.segmentId)?.takeIf { it.segmentId == request.segmentId } ?: throw Errors.invalid("segmentId")
        val flight = airline.flightOrFail(leg.segmentId)
        val results = Errors.need(request.apisDataList, "apisDataList").map { apis ->
            val passenger = booking.passenger(apis.passengerId) ?: throw Errors.invalid("passengerId")
            val nationality = countryOf(apis.nationality)
            val document = !apis.documentNumber.isNullOrBlank() && apis.documentExpireDate?.isBefore(flight.arrival.toLocalDate()) == false
            val entry = visaFree(nationality, flight.to.country) || (apis.hasVisa == true && !apis.visaNumber.isNullOrBlank())
            // The registry country's citizens are checked against its population registry (MERNIS),
            // which knows them by the name, surname and birth date their reservation holds.
            val registered = (nationality == data.checkin.registryCountry).takeIf { it }?.let {
                apis.name.equals(passenger.name, ignoreCase = true) && apis.surname.equals(passenger.surname, ignoreCase = true) &&
                    apis.birthDate == passenger.birthDate
            }
            // Entering the Schengen area from outside it (EES/ETIAS) needs a document valid for the data file's months after arrival.
            val schengenEntry = data.countries.firstOrNull { it.code == flight.to.country }?.schengen == true &&
                data.countries.firstOrNull { it.code == nationality }?.schengen != true
            val ees = schengenEntry.takeIf { it }?.let {
                apis.documentExpireDate?.isBefore(flight.arrival.toLocalDate().plusMonths(data.checkin.schengenDocumentMonths)) == false
            }
            // A destination running Advance Passenger Processing refuses a document its authority holds as reported lost or stolen.
            val approved = (flight.to.country in data.checkin.appCheckCountries).takeIf { it }?.let {
                apis.documentNumber !in data.checkin.reportedDocuments
            }
            keep(passenger, apis, nationality)
            TimaticCheckResult(
                passengerId = passenger.id,
                allowCheckin = document && entry && registered != false && ees != false && approved != false,
                timaticCheck = OperationResult(entry, if (entry) null else "backend_checkin_visaRequired_${flight.to.country}"),
                apisCheck = OperationResult(document, if (document) null else "backend_checkin_documentInvalid"),
                eesEtiasCheck = ees?.let { OperationResult(it, if (it) null else "backend_checkin_eesDocumentValidity") },
                mernisCheck = registered?.let { OperationResult(it, if (it) null else "backend_checkin_mernisMismatch") },
                appCheck = approved?.let { OperationResult(it, if (it) null else "backend_checkin_documentReported") },
            )
        }
        booking.history += "checked documents ${flight.flightNo}"
        return ControlCheckinResponse(results)
    }

    private fun keep(passenger: PassengerRecord, apis: TimaticApisData, nationality: String) {
        passenger.nationality = nationality
        passenger.documentType = apis.documentType
        passenger.documentNumber = apis.documentNumber
        passenger.documentExpiry = apis.documentExpireDate
    }

    private fun isOpen(booking: Booking, flight: FlightInstance, now: ZonedDateTime = ZonedDateTime.now()) =
        booking.status == "TK" &&
            now.isAfter(flight.departureZoned.minusHours(data.checkin.opensHoursBefore)) &&
            now.isBefore(flight.departureZoned.minusMinutes(data.checkin.closesMinutesBefore))

    private fun checkinFlight(booking: Booking, leg: Leg): CheckinFlight {
        val flight = airline.flightOrFail(leg.segmentId)
        val open = isOpen(booking, flight)
        val seated = booking.passengers.filter { it.type != "INFANT" }
        val done = seated.all { leg.segmentId in it.checkins }
        return CheckinFlight(
            airline = flight.airline,
            flightNo = flight.flightNo,
            departureDateTime = flight.departure,
            departureLocation = airline.portLocation(flight.from),
            arrivalDateTime = flight.arrival,
            arrivalLocation = airline.portLocation(flight.to),
            segmentId = flight.segmentId,
            checkinButtonEnable = open && !done,
            checkinCompletedFlight = done,
            domestic = flight.domestic,
            // A flight out of the country asks for the passengers' travel documents, under the destination's rules.
            apisFlight = !flight.domestic,
            timaticFlight = !flight.domestic,
            apisNationality = flight.to.country.takeUnless { flight.domestic },
            checkHesCode = flight.to.country in data.checkin.hesCodeDestinations,
            legId = leg.pnrLegId,
            mobileCheckinOpen = open,
            mobileCheckinAvailable = true,
            boardingGate = flight.schedule.gate,
            boardingDateTime = flight.departure.minusMinutes(data.checkin.boardingMinutesBefore),
            checkinPassengerList = airline.passengerDtos(booking, leg.segmentId).map { apisData(booking, it, flight) },
            barcodeButtonEnable = seated.any { leg.segmentId in it.checkins },
            // The checked-in passengers, who have boarding passes.
            barcodePassengerList = airline.passengerDtos(booking, leg.segmentId)
                .filter { dto -> seated.any { it.id == dto.passengerId && leg.segmentId in it.checkins } },
            // The seat and meal the flight's bundle includes that its passengers have not taken yet.
            missingSsrList = airline.missingSsrs(booking, listOf(leg)),
        )
    }

    /**
     * On a flight out of the country each passenger gets the visa choices of the form: the visa types
     * (a visa or a residence permit of the destination) and their entry types.
     */
    private fun apisData(booking: Booking, dto: Passenger, flight: FlightInstance): Passenger {
        if (flight.domestic) return dto
        val passenger = booking.passenger(dto.passengerId) ?: return dto
        val apisData = server.dto<ApisDetailedData>(
            "passengerId" to passenger.id,
            "gender" to passenger.gender,
            "name" to passenger.name,
            "surname" to passenger.surname,
            "birthDate" to passenger.birthDate,
            "documentExpireDateEnable" to true,
            "visaEnable" to true,
            "visaTypeList" to VisaTypeEnum.entries.map { mapOf("name" to mapOf("key" to "backend_visaType_${it.name}"), "value" to it) },
            "visaEntryTypeList" to VisaEntryTypeEnum.entries.map { mapOf("name" to mapOf("key" to "backend_visaEntryType_${it.name}"), "value" to it) },
        )
        return dto.copy(apisData = apisData, pcrReason = pcrReason(passenger, flight))
    }

    private fun complete(request: CompleteCheckinRequest): CheckinFlight {
        val booking = state.bookings.values.firstOrNull { booking -> booking.legs.any { it.pnrLegId == request.legId } }
            ?: throw Errors.notFound(request.legId)
        val leg = booking.leg(request.legId)?.takeIf { it.segmentId == request.segmentId } ?: throw Errors.invalid("segmentId")
        val flight = airline.flightOrFail(leg.segmentId)
        if (!isOpen(booking, flight)) throw Errors.notAllowed("backend_error_checkinClosed_message", flight.flightNo)
        val takenOnFlight = state.bookings.values.flatMap { it.passengers }.mapNotNull { it.checkins[leg.segmentId]?.seat }.toMutableSet()
        for (chosen in request.passengerSeatList) {
            val passenger = booking.passenger(chosen.passengerId)?.takeIf { it.type != "INFANT" } ?: throw Errors.invalid("passengerId")
            if (passenger.name == null) throw Errors.invalid("name")
            if (leg.segmentId in passenger.checkins) continue
            val seat = chosen.seat.takeIf { it.isNotBlank() }
                ?: airline.seatOf(booking, passenger.id, leg.segmentId)
                ?: freeSeat(leg.segmentId, takenOnFlight)
            if (airline.seatSellCode(seat) == null || seat in takenOnFlight) throw Errors.notAllowed("backend_error_seatTaken_message", seat)
            takenOnFlight += seat
            val sequence = (state.bookings.values.sumOf { b -> b.passengers.count { leg.segmentId in it.checkins } } + 1).toString().padStart(3, '0')
            val zone = data.checkin.zones[(seat.takeWhile(Char::isDigit).toInt() - 1) * data.checkin.zones.size / data.seatMap.rows]
            passenger.checkins[leg.segmentId] = CheckinRecord(sequence, seat, zone, airline.couponId(booking, passenger, leg.segmentId))
        }
        booking.history += "checked in ${flight.flightNo}"
        return checkinFlight(booking, leg)
    }

    /** The first seat from the back that no one holds or sits in. */
    private fun freeSeat(segmentId: String, taken: Set<String>): String {
        val held = state.bookings.values.flatMap { it.ssrs }
            .filter { it.segmentId == segmentId && it.type == "SEAT" && it.status == "HK" }.map { it.code }.toSet()
        return (data.seatMap.rows downTo 1).asSequence()
            .flatMap { row -> data.seatMap.columns.filter { it != ' ' }.map { "$row$it" } }
            .firstOrNull { it !in taken && it !in held }
            ?: throw Errors.notAllowed("backend_error_soldOut_message", segmentId)
    }
}
