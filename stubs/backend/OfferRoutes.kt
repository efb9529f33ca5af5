// Stands in for the airline's backend: paying a reservation with a signed-in member's points (no
// loyalty service can be had). The offers are computed from the member's points and what the
// reservation still costs, at the data file's point value: all of it in points when the points
// cover it, else the member's points and the rest in money, else money only (the anchor offer);
// each beside the money offer. A point offer is confirmed once the one-time code texted to the
// member for the reservation is confirmed: its points are taken off the member and count as paid
// (a reservation they cover is ticketed, else the card pays the rest); reverting an unticketed
// reservation's offer gives the points back.
package backend

import api.dto.ConfirmOfferRequest
import api.dto.GetOfferRequest
import api.dto.GetOfferResponse
import api.dto.Money
import api.dto.Offer
import api.dto.ReservationDetailsRequest
import api.dto.SendFFVerificationCodeRequest
import api.dto.SendFFVerificationCodeResponse
import api.dto.ValidateFFVerificationCodeRequest
import api.dto.ValidateFFVerificationCodeResponse
import api.dto.VerificationBlockDetails
import api.dto.VerificationDetails
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.SMSApi
import com.lorberix.mea.pegasus.api.model.OfferType
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime

internal class OfferRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state
    private val airline = Airline(server)

    /** An offer made for a reservation: the points it takes and their worth in the data file's currency. */
    private class OfferRecord(val id: String, val type: OfferType, val pnrId: String, val memberId: String, val points: BigDecimal, val worth: BigDecimal)

    private val offers = HashMap<String, OfferRecord>()

    private fun BackendCall.member(): MemberRecord = state.memberOf(token) ?: throw Errors.session()

    fun register() = with(server) {
        on(OfferApi::getOffer) { offer(member(), body()) }
        on(OfferApi::confirmOffer) { confirm(member(), body()) }
        on(OfferApi::revertOffer) { revert(body()) }
        on(SMSApi::sendFFVerificationCode) { sendCode(member(), body()) }
        on(SMSApi::validateFFVerificationCode) { validateCode(member(), body()) }
    }

    private fun offer(member: MemberRecord, request: GetOfferRequest): GetOfferResponse {
        val booking = airline.bookingOrFail(request.pnrId)
        val due = airline.due(booking)
        if (due.signum() == 0) throw Errors.notAllowed("backend_error_notPayable_message", booking.pnrNo)
        val currency = airline.currencyOf(request.currency)
        val ssr = request.operationType == PaymentOperationType.SELLSSR
        val needed = airline.points(due)
        val points = member.points.setScale(0, RoundingMode.DOWN)
        val money = record(booking, member, OfferType.MONEY_OFFER, BigDecimal.ZERO, due, currency)
        return when {
            points.signum() <= 0 -> GetOfferResponse(false, money, true, null, money)
            points >= needed -> GetOfferResponse(
                false, record(booking, member, if (ssr) OfferType.SSR_POINT_OFFER else OfferType.POINT_OFFER, needed, due, currency), false, money, money,
            )
            else -> GetOfferResponse(
                true, record(booking, member, if (ssr) OfferType.SSR_MONEY_POINT_OFFER else OfferType.MONEY_POINT_OFFER, points, due, currency), false, money, money,
            )
        }
    }

    /** An offer of [points] for what is [due]: their worth (up to what is due) is paid in points, the rest in money. */
    private fun record(booking: Booking, member: MemberRecord, type: OfferType, points: BigDecimal, due: BigDecimal, currency: String): Offer {
        val worth = points.multiply(data.loyalty.pointValue).min(due)
        val rest = due - worth
        val offer = OfferRecord(state.nextId("OF"), type, booking.pnrId, member.id, points, worth)
        offers[offer.id] = offer
        val fare = Money(currency, airline.convert(rest, currency), airline.tr("backend_points_currency"), points, rest.setScale(2, RoundingMode.HALF_UP))
        return Offer(offer.id, type, fare)
    }

    private fun confirm(member: MemberRecord, request: ConfirmOfferRequest): api.dto.ReservationDetailsResponse {
        val offer = offers[request.offerId]?.takeIf { it.type == request.offerType && it.memberId == member.id } ?: throw Errors.invalid("offerId")
        val booking = airline.bookingOrFail(offer.pnrId)
        if (airline.due(booking).signum() == 0) throw Errors.notAllowed("backend_error_notPayable_message", booking.pnrNo)
        if (offer.points.signum() > 0) {
            // The points go once the member confirmed the code texted for this reservation.
            if (member.redemptionVerified != booking.pnrNo) throw Errors.notAllowed("backend_offer_notVerified_message", booking.pnrNo)
            if (offer.points > member.points) throw Errors.notAllowed("backend_transfer_notEnoughPoints_message")
            member.redemptionVerified = null
            member.points -= offer.points
            member.pointActivities += PointActivity(LocalDateTime.now(), offer.points.negate(), "REDEMPTION", "backend_points_redeemed", booking.pnrNo)
            booking.pointsPaid += offer.points
            booking.pointsWorth += offer.worth
            airline.ticket(booking, offer.worth)
        }
        offers.values.removeIf { it.pnrId == booking.pnrId }
        return airline.reservationDetails(booking)
    }

    /** An unticketed reservation's points go back to its member, and their worth is due again. */
    private fun revert(request: ReservationDetailsRequest): api.dto.ReservationDetailsResponse {
        val booking = request.pnrId?.let { state.booking(it) } ?: airline.bookingByNoOrFail(request.pnrNo, request.surname)
        val member = booking.memberId?.let { state.members[it] }
        if (booking.status == "OP" && booking.pointsPaid.signum() > 0 && member != null) {
            member.points += booking.pointsPaid
            member.pointActivities += PointActivity(LocalDateTime.now(), booking.pointsPaid, "REDEMPTION_REVERTED", "backend_points_returned", booking.pnrNo)
            booking.paidAmounts -= booking.pointsWorth
            booking.pointsPaid = BigDecimal.ZERO
            booking.pointsWorth = BigDecimal.ZERO
        }
        return airline.reservationDetails(booking)
    }

    private fun sendCode(member: MemberRecord, request: SendFFVerificationCodeRequest): SendFFVerificationCodeResponse {
        val booking = state.bookings.values.firstOrNull { it.pnrNo.equals(request.pnrNo, ignoreCase = true) } ?: throw Errors.notFound(request.pnrNo)
        val target = booking.pnrNo
        state.codes[target]?.let(::blocked)?.let { return SendFFVerificationCodeResponse(VerificationNextStepEnum.BLOCK, null, it) }
        state.codes[target] = CodeRecord(state.nextDigits(6), target, LocalDateTime.now().plusSeconds(data.config.otpSeconds.toLong()))
        val phone = listOfNotNull(member.phone.countryCode, member.phone.areaCode, member.phone.number).joinToString("")
        return SendFFVerificationCodeResponse(VerificationNextStepEnum.VERIFICATION, VerificationDetails(data.config.otpSeconds / 60, phone, member.email), null)
    }

    private fun validateCode(member: MemberRecord, request: ValidateFFVerificationCodeRequest): ValidateFFVerificationCodeResponse {
        val record = state.codes[request.pnrNo.uppercase()]?.takeIf { !it.verified } ?: throw Errors.notFound("verificationCode")
        val step = when {
            record.expires.isBefore(LocalDateTime.now()) || blocked(record) != null -> VerificationNextStepEnum.BLOCK
            record.code != request.verificationCode ->
                if (blocked(record.also { it.attempts++ }) == null) VerificationNextStepEnum.VERIFICATION else VerificationNextStepEnum.BLOCK
            else -> VerificationNextStepEnum.VALIDATED.also {
                record.verified = true
                member.redemptionVerified = record.target
            }
        }
        return ValidateFFVerificationCodeResponse(step, blocked(record))
    }

    /** The block on a live code once its wrong tries reach the data file's limit, with the time it has left ("HH:mm"). */
    private fun blocked(code: CodeRecord): VerificationBlockDetails? {
        if (code.attempts < data.config.otpAttempts || !LocalDateTime.now().isBefore(code.expires)) return null
        val left = java.time.Duration.between(LocalDateTime.now(), code.expires).toMinutes() + 1
        return VerificationBlockDetails(VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED, "%02d:%02d".format(left / 60, left % 60), code.attempts)
    }
}
