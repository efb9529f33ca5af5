// Stands in for the airline's backend: gift cards. The cards on sale are the data file's groups of
// amounts, one a currency, and its themes; buying one issues the card with its number, unpaid until its payment goes
// through (card payments are declined unless a test's own call approves them, PaymentRoutes); a paid
// card is found by its id (the purchase's success page) and its balance by its number with the buyer's
// or the receiver's phone; using it on a
// reservation asks for a one-time code when the reservation's contact is neither of them, sent to its
// receiver and checked by the reservation's id (at most the data file's otpAttempts tries).
package backend

import api.dto.CreateGiftCardRequest
import api.dto.CreateGiftCardResponse
import api.dto.FeeResponseItem
import api.dto.GiftCard
import api.dto.GiftCardGroup
import api.dto.PhoneNumber
import api.dto.BuyerInfo
import api.dto.GiftContactPerson
import api.dto.RetrieveGiftCardByIdResponse
import api.dto.RetrieveGiftCardByNoResponse
import api.dto.RetrieveGiftCardListResponse
import api.dto.RetrieveGiftCardRequest
import api.dto.SearchGiftCardOtpAvailabilityRequest
import api.dto.SearchGiftCardOtpAvailabilityResponse
import api.dto.ValidateOtpByPnrIdRequest
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.api.OTPApi
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime

internal class GiftCardRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state
    private val airline = Airline(server)

    /** Each amount of each group (its currency), numbered from 1 in the data file's order: the card definitions. */
    private val definitions: List<Triple<Long, String, BigDecimal>> =
        data.giftCards.groups.flatMap { (group, amounts) -> amounts.map { group to it } }
            .mapIndexed { index, (group, amount) -> Triple(index + 1L, group, amount) }

    fun register() = with(server) {
        on(GiftCardApi::retrieveGiftCardList) {
            val from = LocalDate.now().atStartOfDay()
            RetrieveGiftCardListResponse(
                definitions.groupBy { it.second }.map { (group, cards) ->
                    GiftCardGroup(group, cards.map { (id, _, amount) ->
                        GiftCard(airline.money(amount, group), id, from, from.plusDays(data.giftCards.validDays))
                    })
                },
                data.giftCards.themes.keys.map { FeeResponseItem(it, airline.tr("backend_giftCard_theme_${it.lowercase()}")) },
            )
        }
        on(GiftCardApi::createGiftCard) { create(body()) }
        on(GiftCardApi::retrieveGiftCardByNo) { byNo(body()) }
        on(GiftCardApi::retrieveGiftCardById) { byId(path("id")) }
        on(GiftCardApi::searchGiftCardOtpAvailability) { otpAvailability(body()) }
        on(OTPApi::validateOtpByPnrId) { validateCode(body()) }
    }

    private fun phone(phone: PhoneNumber?) = phone?.let { Phone(it.countryCode, it.areaCode, it.number) }

    private fun create(request: CreateGiftCardRequest): CreateGiftCardResponse {
        val (defId, currency, amount) = definitions.firstOrNull { it.first == request.giftCardDefId } ?: throw Errors.invalid("giftCardDefId")
        if (request.cardThemeCode !in data.giftCards.themes) throw Errors.invalid("cardThemeCode")
        val buyerPhone = phone(request.buyerInfo.phoneNumber)?.takeIf { it.digits.length >= 7 } ?: throw Errors.invalid("buyerInfo.phoneNumber")
        val receiverPhone = phone(request.receiverInfo.phoneNumber)?.takeIf { it.digits.length >= 7 } ?: throw Errors.invalid("receiverInfo.phoneNumber")
        if ('@' !in request.receiverInfo.email) throw Errors.invalid("receiverInfo.email")
        var number: String
        do number = state.nextDigits(16) while (state.giftCards.values.any { it.number == number })
        val card = GiftCardRecord(
            id = state.nextId("G"), number = number, defId = defId, amount = amount, currency = currency,
            theme = request.cardThemeCode, message = request.message,
            buyer = mapOf("name" to request.buyerInfo.name, "surname" to request.buyerInfo.surname,
                "email" to request.buyerInfo.email, "phone" to buyerPhone),
            receiver = mapOf("name" to request.receiverInfo.name, "surname" to request.receiverInfo.surname,
                "email" to request.receiverInfo.email),
            receiverPhone = receiverPhone,
            expires = LocalDateTime.now().plusDays(data.giftCards.validDays),
        )
        state.giftCards[card.id] = card
        return CreateGiftCardResponse(defId, card.id, airline.money(amount, card.currency))
    }

    /** A paid card by its id, as the purchase's success page shows it. */
    private fun byId(id: String): RetrieveGiftCardByIdResponse {
        val card = state.giftCards[id]?.takeIf { it.paid } ?: throw Errors.notFound(id)
        val buyerPhone = card.buyer["phone"] as Phone
        return RetrieveGiftCardByIdResponse(
            card.id, card.number, card.expires, airline.money(card.balance, card.currency),
            GiftContactPerson(card.receiver["name"] as String, card.receiver["surname"] as String, card.receiver["email"] as String, airline.phoneDto(card.receiverPhone)),
            server.dto<BuyerInfo>("name" to card.buyer["name"], "surname" to card.buyer["surname"], "email" to card.buyer["email"], "phoneNumber" to airline.phoneDto(buyerPhone)),
            card.theme, card.message,
        )
    }

    /** The paid, unexpired card with this number, if the phone is its buyer's or its receiver's. */
    private fun byNo(request: RetrieveGiftCardRequest): RetrieveGiftCardByNoResponse {
        val digits = phone(request.phone)?.digits.orEmpty()
        val card = state.giftCards.values.firstOrNull { card ->
            card.paid && card.number == request.giftCardNo.filter(Char::isDigit) &&
                (card.receiverPhone.digits == digits || (card.buyer["phone"] as Phone).digits == digits)
        } ?: throw Errors.notFound(request.giftCardNo)
        if (card.expires.isBefore(LocalDateTime.now())) throw Errors.notAllowed("backend_error_giftCardExpired_message", card.number)
        return RetrieveGiftCardByNoResponse(card.id, card.number, airline.money(card.balance, card.currency), airline.phoneDto(card.receiverPhone))
    }

    private fun otpAvailability(request: SearchGiftCardOtpAvailabilityRequest): SearchGiftCardOtpAvailabilityResponse {
        val booking = airline.bookingByNoOrFail(request.pnrNo, request.surname)
        val card = state.giftCards[request.giftCardId]?.takeIf { it.paid } ?: throw Errors.notFound(request.giftCardId)
        val contact = booking.contactPhone?.digits
        val required = contact != card.receiverPhone.digits && contact != (card.buyer["phone"] as Phone).digits
        if (required) {
            // The code goes to the card's receiver; a test reads it with Backend.lastCode.
            val target = card.receiverPhone.digits
            state.codes[target] = CodeRecord(state.nextDigits(6), target, LocalDateTime.now().plusSeconds(data.config.otpSeconds.toLong()), booking.pnrId)
        }
        return SearchGiftCardOtpAvailabilityResponse(
            otpRequired = required,
            timer = (data.config.otpSeconds / 60).takeIf { required },
            pnrId = booking.pnrId,
            phoneNumber = card.receiverPhone.digits.takeIf { required }?.let { "*".repeat(it.length - 4) + it.takeLast(4) },
            email = (card.receiver["email"] as String).takeIf { required },
        )
    }

    /** The code last sent for the reservation's gift card: right and in time, it is used up; wrong, the OTP screen's error. */
    private fun validateCode(request: ValidateOtpByPnrIdRequest): Nothing? {
        val code = state.codes.values.lastOrNull { it.pnrId == request.pnrId && !it.verified } ?: throw Errors.notFound(request.pnrId)
        code.attempts++
        if (code.attempts > data.config.otpAttempts || LocalDateTime.now().isAfter(code.expires) || code.code != request.authCode) {
            throw BackendError(Errors.WRONG_CODE, "backend_error_wrongCode_message")
        }
        code.verified = true
        return null
    }
}
