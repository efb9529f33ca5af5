// Stands in for the airline's backend: a signed-in member's account and loyalty calls (no loyalty
// service can be had). Each answer is computed from the member the session token names and from
// backend-data.json's loyalty figures: the profile dashboard's award categories (usable once the
// member's points reach them) and partners, the points earned and spent in a date range, the saved
// accounts, the campaign consents, the basic profile, the student club (members up to the data
// file's age join it once their birth date is known), crediting the flown flights of a reservation
// bought without membership, invitations (up to the data file's number a member may send, each a
// link that names the member and its number), the game (open again the data file's hours after the
// member's last game), point transfers to another member (within the data file's bounds and
// monthly count, sent once the one-time code texted to the member is confirmed), a new name (also
// kept until that code is confirmed; wrong codes up to the data file's limit ask again, the last one
// blocks the code for the rest of its lifetime), adding a reservation bought without membership to the
// member's trips, and logging out.
package backend

import api.dto.AddMemberFlightOtpCheckResponse
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.CheckCalneZoEligibilityRequest
import api.dto.CheckCalneZoEligibilityResponse
import api.dto.CreateMemberContactRequest
import api.dto.DashboardCategory
import api.dto.DeleteMemberContactRequest
import api.dto.FlightActivity
import api.dto.GetBolBolPartnersResponse
import api.dto.GamificationDuration
import api.dto.GetMemberGameInformationResponse
import api.dto.GetMemberInvitationLimitResponse
import api.dto.GetPointsTransferInfoResponse
import api.dto.InviteMemberResponse
import api.dto.GetMemberContactsResponse
import api.dto.GetPointDashboardCategoriesResponse
import api.dto.JalmeRixMemberInfo
import api.dto.LogoutRequest
import api.dto.MemberAward
import api.dto.MemberContact
import api.dto.MemberOverallPointsResponse
import api.dto.MemberPointsActivitiesResponse
import api.dto.MemberPointsAwardsResponse
import api.dto.MemberRetroFlight
import api.dto.PassengerRetroFlight
import api.dto.PartnerActivity
import api.dto.PartnerInfo
import api.dto.RegisterJalmeRixRequest
import api.dto.RegisterJalmeRixResponse
import api.dto.SearchJalmeRixAvailabilityRequest
import api.dto.SearchJalmeRixAvailabilityResponse
import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import api.dto.TransferLimit
import api.dto.TranslatableString
import api.dto.UpdateBasicMemberProfileCheckResponse
import api.dto.UpdateBasicMemberProfileRequest
import api.dto.UpdateMemberConsentRequest
import api.dto.ValidateMemberOtpRequest
import api.dto.ValidateMemberOtpResponse
import api.dto.VerificationDetails
import api.dto.VerificationBlockDetails
import com.lorberix.mea.pegasus.api.BolbolApi
import com.lorberix.mea.pegasus.api.GamificationApi
import com.lorberix.mea.pegasus.api.MemberAdvantageApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.PointsApi
import com.lorberix.mea.pegasus.api.model.ClubInfo
import com.lorberix.mea.pegasus.api.model.DashboardCategoryType
import com.lorberix.mea.pegasus.api.model.InfoCode
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period

internal class LoyaltyRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state

    private fun BackendCall.member(): MemberRecord = state.memberOf(token) ?: throw Errors.session()

    private fun text(key: String, vararg values: String) = TranslatableString(key, values.toList())

    fun register() = with(server) {
        on(BolbolApi::getPointDashboardCategories) {
            val points = member().points.toLong()
            val categories = data.loyalty.categories.map {
                DashboardCategory(it.category, DashboardCategoryType.valueOf(it.type), text(it.labelKey), it.points, points >= it.points, it.domestic)
            }
            GetPointDashboardCategoriesResponse(categories.filter { it.domestic == true }, categories.filter { it.domestic != true })
        }
        on(PointsApi::getBolBolPartners) {
            member()
            GetBolBolPartnersResponse(data.loyalty.partners.map {
                PartnerInfo(it.code, text(it.nameKey), text(it.conversionKey), text(it.url), null)
            })
        }
        on(PointsApi::getOverallMemberPoints) {
            val member = member()
            MemberOverallPointsResponse(awards(member, range(this)), activities(member, range(this)))
        }
        on(PointsApi::getMemberActivities) { activities(member(), range(this)) }
        on(PointsApi::getMemberAwards) { awards(member(), range(this)) }
        on(MemberApi::getMemberContacts) { GetMemberContactsResponse(contacts(member())) }
        on(MemberApi::createMemberContact) {
            val member = member()
            val contact = body<CreateMemberContactRequest>().memberContact ?: throw Errors.invalid("memberContact")
            if (contact.name.isNullOrBlank() || contact.surname.isNullOrBlank()) throw Errors.invalid("name")
            val seqId = (member.contacts.maxOfOrNull { it.seqId } ?: 0) + 1
            member.contacts += ContactRecord(seqId, contactFields(contact))
            null
        }
        on(MemberApi::updateMemberContact) {
            val member = member()
            val contact = body<CreateMemberContactRequest>().memberContact ?: throw Errors.invalid("memberContact")
            val record = member.contacts.firstOrNull { it.seqId == contact.seqId } ?: throw Errors.notFound(contact.seqId.toString())
            record.fields = contactFields(contact)
            null
        }
        on(MemberApi::deleteMemberContact) {
            val member = member()
            val seqId = body<DeleteMemberContactRequest>().seqId
            if (!member.contacts.removeAll { it.seqId == seqId }) throw Errors.notFound(seqId.toString())
            null
        }
        on(MemberApi::updateMemberConsent) {
            val request = body<UpdateMemberConsentRequest>()
            member().consents[request.consentName.value] = request.consentValue
            null
        }
        on(MemberApi::updateBasicMemberProfile) {
            val member = member()
            val update = body<UpdateBasicMemberProfileRequest>().member ?: throw Errors.invalid("member")
            update.name?.takeIf { it.isNotBlank() }?.let { member.name = it }
            update.surname?.takeIf { it.isNotBlank() }?.let { member.surname = it }
            update.birthDate?.let {
                if (it.isAfter(LocalDateTime.now())) throw Errors.invalid("birthDate")
                member.birthDate = it
            }
            null
        }
        on(MemberApi::updateBasicMemberProfileCheck) {
            // A new name waits for the member's one-time code; anything else is saved at once.
            val member = member()
            val update = body<UpdateBasicMemberProfileRequest>().member ?: throw Errors.invalid("member")
            val name = update.name?.trim().orEmpty()
            val surname = update.surname?.trim().orEmpty()
            if (name.isEmpty() || surname.isEmpty()) throw Errors.invalid("name")
            if (name == member.name && surname == member.surname) {
                UpdateBasicMemberProfileCheckResponse(VerificationNextStepEnum.VALIDATED)
            } else {
                member.pendingName = name to surname
                UpdateBasicMemberProfileCheckResponse(VerificationNextStepEnum.OTP_REQUIRED)
            }
        }
        on(MemberAdvantageApi::searchJalmeRixAvailability) {
            val member = member()
            if (body<SearchJalmeRixAvailabilityRequest>().loginUserMemberId != member.id) throw Errors.session()
            SearchJalmeRixAvailabilityResponse(studentClubInfo(member), emptyList(), studentClubAge(member) != false)
        }
        on(MemberAdvantageApi::registerJalmeRix) {
            // No member id: the signed-in member joins.
            val member = member()
            if (body<RegisterJalmeRixRequest>().memberId.let { it != null && it != member.id }) throw Errors.notFound("memberId")
            val (info, key) = when (studentClubAge(member)) {
                null -> InfoCode.BIRTH_DATE_MUST_BE_FILLED to "backend_studentClub_birthDate_message"
                false -> InfoCode.AGE_OUT_OF_LIMITS to "backend_studentClub_age_message"
                true -> {
                    member.studentClub = member.studentClub ?: "MEMBER"
                    InfoCode.JOINED_CLUB_SUCCESFULLY to "backend_studentClub_registered_message"
                }
            }
            RegisterJalmeRixResponse(member.id, info, info == InfoCode.BIRTH_DATE_MUST_BE_FILLED, text(key, data.loyalty.studentClubMaxAge.toString()), null)
        }
        on(MemberApi::checkOtpRequirementForAddFlight) {
            // A reservation that doesn't name the member is claimed with a code sent to its contact.
            val member = member()
            val booking = claimed(query("pnrNo"), query("eTicketNo"))
            AddMemberFlightOtpCheckResponse(booking.passengers.none { it.name.equals(member.name, true) && it.surname.equals(member.surname, true) })
        }
        on(MemberApi::addMemberFlight) { addFlight(member(), body()) }
        on(BolbolApi::getInvitationLimitInfo) { invitationLimit(member()) }
        on(BolbolApi::inviteMember) {
            val member = member()
            if (member.invitationsSent >= data.loyalty.invitations) {
                throw Errors.notAllowed("backend_invitation_limit_message", data.loyalty.invitations.toString())
            }
            member.invitationsSent++
            InviteMemberResponse("http://localhost:${server.port}/bolbol/invitation/${member.id}-${member.invitationsSent}")
        }
        on(GamificationApi::getMemberGameInformation) { gameInformation(member()) }
        on(PointsApi::getPointsTransferInfo) {
            val member = member()
            GetPointsTransferInfoResponse(
                senderAvailable = member.points.toDouble() >= data.loyalty.minTransfer && transfersThisMonth(member, "TRANSFER_OUT").size < data.loyalty.transferCount,
                maxPointPerTransfer = data.loyalty.maxTransfer, minPointPerTransfer = data.loyalty.minTransfer,
                sendLimit = transferLimit(member, "TRANSFER_OUT"), receiveLimit = transferLimit(member, "TRANSFER_IN"),
            )
        }
        on(PointsApi::checkCalneZoEligibility) {
            val member = member()
            val request = body<CheckCalneZoEligibilityRequest>()
            member.pendingTransfer = null
            val receiver = state.members.values.firstOrNull { it.active && it.phone.digits == request.receiverId.filter(Char::isDigit) }
            val points = BigDecimal.valueOf(request.pointAmount)
            val reason = when {
                receiver == null || !receiver.name.equals(request.receiverName.trim(), true) || !receiver.surname.equals(request.receiverSurname.trim(), true) -> "backend_transfer_receiverNotFound_message"
                receiver.id == member.id -> "backend_transfer_self_message"
                request.pointAmount < data.loyalty.minTransfer || request.pointAmount > data.loyalty.maxTransfer -> "backend_transfer_amount_message"
                points > member.points -> "backend_transfer_notEnoughPoints_message"
                transfersThisMonth(member, "TRANSFER_OUT").size >= data.loyalty.transferCount -> "backend_transfer_sendLimit_message"
                transfersThisMonth(receiver, "TRANSFER_IN").size >= data.loyalty.transferCount -> "backend_transfer_receiveLimit_message"
                else -> null
            }
            if (reason == null) member.pendingTransfer = receiver!!.id to points
            CheckCalneZoEligibilityResponse(reason?.let { text(it) })
        }
        on(OTPApi::sendMemberOtpCode) {
            val member = member()
            val phone = body<SendMemberOtpRequest>().phone
            val target = listOfNotNull(phone.countryCode, phone.areaCode, phone.number).joinToString("")
            if (target.filter(Char::isDigit) != member.phone.digits) throw Errors.invalid("phone")
            state.codes[target]?.let(::blocked)?.let { return@on SendMemberOtpResponse(VerificationNextStepEnum.BLOCK, null, it) }
            state.codes[target] = CodeRecord(state.nextDigits(6), target, LocalDateTime.now().plusSeconds(data.config.otpSeconds.toLong()))
            SendMemberOtpResponse(VerificationNextStepEnum.VERIFICATION, VerificationDetails(data.config.otpSeconds / 60, target, member.email), null)
        }
        on(OTPApi::validateMemberOtpCode) {
            // A confirmed code sends the member's pending transfer or saves the new name; a wrong one asks again until the attempts run out.
            val member = member()
            val record = state.codes.values.lastOrNull { it.target.filter(Char::isDigit) == member.phone.digits && !it.verified }
                ?: throw Errors.notFound("verificationCode")
            val step = when {
                record.expires.isBefore(LocalDateTime.now()) || blocked(record) != null -> VerificationNextStepEnum.BLOCK
                record.code != body<ValidateMemberOtpRequest>().verificationCode ->
                    if (blocked(record.also { it.attempts++ }) == null) VerificationNextStepEnum.VERIFICATION else VerificationNextStepEnum.BLOCK
                else -> VerificationNextStepEnum.VALIDATED.also {
                    record.verified = true
                    member.pendingName?.let { (name, surname) -> member.name = name; member.surname = surname }
                    member.pendingName = null
                    transfer(member)
                }
            }
            ValidateMemberOtpResponse(null, step, blocked(record))
        }
        on(MemberApi::logout) {
            val refresh = body<LogoutRequest>().refreshToken
            val memberId = state.refreshTokens.remove(refresh) ?: state.sessions[token]
            state.sessions.entries.removeAll { it.key == token || (memberId != null && it.value == memberId && token == null) }
            null
        }
    }

    private fun invitationLimit(member: MemberRecord): GetMemberInvitationLimitResponse {
        val total = data.loyalty.invitations
        val remaining = (total - member.invitationsSent).coerceAtLeast(0)
        return GetMemberInvitationLimitResponse(
            informationText = text("backend_invitation_info_message"),
            remainingInvitationLimitLabel = text("backend_invitation_remaining_label", remaining.toString()),
            totalInvitationLimitLabel = text("backend_invitation_total_label", total.toString()),
            invitationLimitErrorMessage = text("backend_invitation_limit_message", total.toString()).takeIf { remaining == 0L },
            remainingInvitationLimit = remaining,
            totalInvitationLimit = total,
        )
    }

    /** The next game is open once the data file's hours have passed since the member's last one. */
    /** The block on a live code once its wrong tries reach the limit, with the time it has left ("HH:mm"). */
    private fun blocked(code: CodeRecord): VerificationBlockDetails? {
        if (code.attempts < data.config.otpAttempts || !LocalDateTime.now().isBefore(code.expires)) return null
        val left = java.time.Duration.between(LocalDateTime.now(), code.expires).toMinutes() + 1
        return VerificationBlockDetails(VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED, "%02d:%02d".format(left / 60, left % 60), code.attempts)
    }

    private fun gameInformation(member: MemberRecord): GetMemberGameInformationResponse {
        val next = member.lastGame?.plusHours(data.loyalty.gameHours)
        val now = LocalDateTime.now()
        val wait = if (next != null && next.isAfter(now)) java.time.Duration.between(now, next) else null
        val url = data.loyalty.gameUrl.ifEmpty { "http://localhost:${server.port}/gamification/game" }
        return GetMemberGameInformationResponse(
            playedContentIdsList = null,
            remainingWaitTime = wait?.let { GamificationDuration(it.toDaysPart().toString(), it.toHoursPart().toString(), it.toMinutesPart().toString(), it.toSecondsPart().toString()) },
            gameAvailable = wait == null,
            lastGamePlayedTime = member.lastGame,
            nextAvailableGameTime = next,
            nextRandomlyChosenContent = if (wait == null) (member.id.hashCode().toLong() and 0xff) + 1 else null,
            gameUrl = url,
            gameTestUrl = url,
            totalTime = GamificationDuration("0", data.loyalty.gameHours.toString(), "0", "0"),
        )
    }

    private fun transfersThisMonth(member: MemberRecord, kind: String): List<PointActivity> {
        val month = LocalDate.now().withDayOfMonth(1)
        return member.pointActivities.filter { it.kind == kind && !it.date.toLocalDate().isBefore(month) }
    }

    private fun transferLimit(member: MemberRecord, kind: String): TransferLimit {
        val done = transfersThisMonth(member, kind)
        val total = data.loyalty.maxTransfer * data.loyalty.transferCount
        return TransferLimit(
            data.loyalty.transferCount, (data.loyalty.transferCount - done.size).coerceAtLeast(0),
            total, (total - done.sumOf { it.points.abs().toDouble() }).coerceAtLeast(0.0),
        )
    }

    private fun transfer(member: MemberRecord) {
        val (receiverId, points) = member.pendingTransfer ?: return
        member.pendingTransfer = null
        val receiver = state.members[receiverId] ?: throw Errors.notFound(receiverId)
        if (points > member.points) throw Errors.notAllowed("backend_transfer_notEnoughPoints_message")
        val now = LocalDateTime.now()
        member.points -= points
        member.pointActivities += PointActivity(now, points.negate(), "TRANSFER_OUT", "backend_points_transferSent")
        receiver.points += points
        receiver.pointActivities += PointActivity(now, points, "TRANSFER_IN", "backend_points_transferReceived")
    }

    private fun range(call: BackendCall): ClosedRange<LocalDate> {
        val start = call.query("startDate")?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.MIN
        val end = call.query("endDate")?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.MAX
        if (end.isBefore(start)) throw Errors.invalid("endDate")
        return start..end
    }

    private fun activities(member: MemberRecord, range: ClosedRange<LocalDate>): MemberPointsActivitiesResponse {
        val earned = member.pointActivities.filter { it.points.signum() > 0 && it.date.toLocalDate() in range }
        val flights = earned.filter { it.kind == "FLIGHT" }.map {
            FlightActivity(it.pnrNo, it.flightNo, it.date, it.from, it.to, it.points.toDouble(), text(it.text), it.points.toDouble(), emptyList(), 0.0, 0.0)
        }
        val others = earned.filter { it.kind != "FLIGHT" }.map { PartnerActivity(it.date, it.points.toDouble(), 0.0, text(it.text)) }
        val flightTotal = flights.sumOf { it.awardPoints ?: 0.0 }
        val otherTotal = others.sumOf { it.awardPoints ?: 0.0 }
        return MemberPointsActivitiesResponse(
            flightActivityList = flights, additionalActivityList = others,
            totalAllFlightsAndAdjustmentsPoints = flightTotal, totalPointsAdditional = otherTotal,
            totalPointsActivity = flightTotal + otherTotal,
        )
    }

    private fun awards(member: MemberRecord, range: ClosedRange<LocalDate>): MemberPointsAwardsResponse {
        val spent = member.pointActivities.filter { it.points.signum() < 0 && it.date.toLocalDate() in range }
        return MemberPointsAwardsResponse(
            spent.map { MemberAward(it.date, it.points.negate().toDouble(), text(it.text)) },
            spent.sumOf { it.points.negate().toDouble() },
        )
    }

    private fun contacts(member: MemberRecord): List<MemberContact> = memberContacts(server, member)

    private fun contactFields(contact: MemberContact): Map<String, Any?> {
        val tree = server.gson.toJsonTree(contact).asJsonObject
        tree.remove("seqId")
        tree.remove("memberId")
        return tree.entrySet().associate { (key, value) -> key to value }
    }

    /** Whether the member's age is within the student club's; null while the birth date is unknown. */
    private fun studentClubAge(member: MemberRecord): Boolean? {
        val born = member.birthDate?.toLocalDate() ?: return null
        return Period.between(born, LocalDate.now()).years <= data.loyalty.studentClubMaxAge
    }

    private fun studentClubInfo(member: MemberRecord) = JalmeRixMemberInfo(
        memberId = member.id,
        clubInfo = when {
            member.studentClub != null -> ClubInfo.ACCEPTED
            studentClubAge(member) == false -> ClubInfo.AGE_OUT_OF_LIMITS
            else -> null
        },
        message = text(if (member.studentClub != null) "backend_studentClub_member_message" else "backend_studentClub_open_message"),
        displayButton = member.studentClub == null && studentClubAge(member) != false,
    )

    /** The reservation a claim names, by its number or one of its ticket numbers. */
    private fun claimed(pnrNo: String?, eTicketNo: String?): Booking = state.bookings.values.firstOrNull {
        (!pnrNo.isNullOrEmpty() && it.pnrNo.equals(pnrNo, true)) || (!eTicketNo.isNullOrEmpty() && eTicketNo in it.ticketNumbers)
    } ?: throw Errors.notFound(pnrNo?.takeIf { it.isNotEmpty() } ?: eTicketNo.orEmpty())

    /**
     * Adds a reservation (by its number or a ticket number) to the trips of the member named on it
     * and credits its flown flights, once each, if it is ticketed; each flight's answer says whether
     * it was credited, had been already, is not flown yet, or (unticketed) was only added.
     */
    private fun addFlight(member: MemberRecord, request: AddMemberFlightRequest): AddMemberFlightResponse {
        val booking = claimed(request.pnrNo, request.eTicketNo)
        val passenger = booking.passengers.firstOrNull {
            it.name.equals(member.name, true) && it.surname.equals(member.surname, true)
        } ?: throw BackendError(Errors.NOT_FOUND, "backend_points_notOnReservation_message", booking.pnrNo)
        if (booking.status == "CX") throw BackendError(Errors.NOT_ALLOWED, "backend_points_notTicketed_message", booking.pnrNo)
        member.trips += booking.pnrId
        val airline = Airline(server)
        val flights = booking.activeLegs().mapNotNull { leg -> airline.flight(leg.segmentId)?.let { leg to it } }.map { (leg, flight) ->
            val status = when {
                booking.memberId == member.id || member.pointActivities.any { it.pnrNo == booking.pnrNo && it.flightNo == flight.flightNo } -> "ALREADY_CREDITED"
                booking.status != "TK" -> "ADDED"
                !flight.departed() -> "NOT_FLOWN"
                else -> {
                    val earned = leg.adultFare.multiply(data.loyalty.earnRates[leg.bundleId] ?: BigDecimal.ZERO).setScale(0, RoundingMode.DOWN)
                    member.points += earned
                    member.pointActivities += PointActivity(LocalDateTime.now(), earned, "FLIGHT", "backend_points_flight", booking.pnrNo, flight.flightNo, flight.from.code, flight.to.code)
                    "CREDITED"
                }
            }
            MemberRetroFlight(flight.departure, flight.from.code, flight.to.code, listOf(
                // The app knows SUCCESS alone; a flight not credited carries no status, only its text.
                PassengerRetroFlight(passenger.name, passenger.surname, "SUCCESS".takeIf { status == "CREDITED" }, text("backend_points_${status.lowercase()}_message"))
            ))
        }
        return AddMemberFlightResponse(flights)
    }
}

/** A member's saved accounts as the profile and the contacts call carry them. */
internal fun memberContacts(server: BackendServer, member: MemberRecord): List<MemberContact> =
    member.contacts.map { server.dto<MemberContact>(*(it.fields + ("seqId" to it.seqId) + ("memberId" to member.id)).toList().toTypedArray()) }
