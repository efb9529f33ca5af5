// Stands in for the airline's backend: the payment options of a reservation and paying for it (for
// holding its fare longer, a fare freeze, for services added to a ticketed one, or for a change of its
// flights or bundles, whose order the reissue then takes) by card. A payment gateway can't be had, so every card payment is declined unless a test's own call
// (Backend.approvePayments) lets cards through; a payment that goes through tickets the reservation,
// or, for a gift card bought (GiftCardRoutes), makes the card usable; a gift card used with a payment pays
// from its balance; a card's instalments and their commissions come from its option; a PayPal payment gets a PayPal order, left unpaid. A card whose number the data file's
// threeDSecureBins name is sent to the bank's 3-D Secure page first (served here: it completes the payment
// when a test calls Backend.approveThreeDSecure, and redirects to the result address the app's web client reads).
// A card whose number its worldpayBins name gets a WorldPay token for the app's WorldPay challenge; its order is left unpaid
// until the app completes it (complete-inline) with the challenge's response JWT, approved as 3-D Secure is (approveThreeDSecure).
// A BKM Express payment gets a BKM token (a ticket of the order) for the app's BKM wallet; its order is left unpaid
// until the app completes it (complete-inline) once the wallet paid the ticket (BkmRoutes).
package backend

import api.dto.AllPaymentOptionsRequest
import api.dto.AllPaymentOptionsResponse
import api.dto.BkmToken
import api.dto.CalculateCommissionFeeRequest
import api.dto.CalculateCommissionFeeResponse
import api.dto.CompleteInlineRequest
import api.dto.InlinePaymentResponse
import api.dto.Commission
import api.dto.CreditCardInstallmentOptionsRequest
import api.dto.CreditCardInstallmentOptionsResponse
import api.dto.PaymentDetails
import api.dto.TranslatableString
import api.dto.PaymentOption
import api.dto.PaymentResponse
import api.dto.WorldpayToken
import com.google.gson.JsonParser
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

internal class PaymentRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state
    private val airline = Airline(server)

    fun register() = with(server) {
        on(PaymentApi::getPaymentOptionList) { options(body()) }
        on(PaymentApi::makePayment) { pay(body()) }
        on(PaymentApi::getCreditCardInstallmentOptionList) { installments(body(), language) }
        on(PaymentApi::calculateCommissionFee) { commissions(body()) }
        on(PaymentApi::completeInlinePayment) { completeInline(body()) }
        route("POST", "$BANK_PAGE/{orderId}", null) { bankPage(path("orderId"), field("redirectRequest")) }
        // The result address the bank's page redirects to; the app's web client stops at it.
        route("GET", "$BANK_PAGE/{orderId}/result", null) { null }
    }

    private fun options(request: AllPaymentOptionsRequest): AllPaymentOptionsResponse {
        // A gift card bought has no reservation: its request names none (an empty pnrId).
        request.pnrId?.takeIf { it.isNotEmpty() }?.let { airline.bookingOrFail(it) }
        return AllPaymentOptionsResponse(
            referenceId = state.nextId("R"),
            paymentOptionList = data.paymentOptions.map { option ->
                PaymentOption(
                    optionIdentifier = option.id,
                    optionName = airline.tr(option.nameKey),
                    type = PaymentOptionTypeEnum.valueOf(option.type),
                    subType = option.subType,
                    count = option.installments.size,
                    captureCardInfo = option.type == PaymentOptionTypeEnum.CC.name,
                    display3DOption = option.type == PaymentOptionTypeEnum.CC.name,
                    vPos = option.vPos,
                )
            },
        )
    }

    /** A card's instalment counts, from the data file's card option whose prefixes take its BIN (none for another card), each with its text in the caller's language. */
    private fun installments(request: CreditCardInstallmentOptionsRequest, language: String): CreditCardInstallmentOptionsResponse {
        val bin = request.binCode.orEmpty()
        val option = data.paymentOptions.firstOrNull { it.type == PaymentOptionTypeEnum.CC.name && it.bins.any { prefix -> bin.startsWith(prefix) } }
            ?: return CreditCardInstallmentOptionsResponse(emptyList())
        return CreditCardInstallmentOptionsResponse(option.installments.map { count ->
            PaymentOption(
                optionIdentifier = option.id, optionName = airline.tr(option.nameKey), type = PaymentOptionTypeEnum.CC,
                subType = option.subType, count = count, captureCardInfo = true, vPos = option.vPos,
                text = if (count == 1) data.text("backend_payment_singlePayment", language) else data.text("backend_payment_instalments", language).replace("{1}", "$count"),
                display3DOption = option.threeDSecureBins.any { bin.startsWith(it) },
            )
        })
    }

    /** Each instalment count's commission: the option's rate of the fee for more than one instalment. */
    private fun commissions(request: CalculateCommissionFeeRequest): CalculateCommissionFeeResponse {
        val option = data.paymentOptions.firstOrNull { it.vPos == request.vPos && it.vPos.isNotEmpty() } ?: throw Errors.invalid("vPos")
        val fee = request.fee ?: throw Errors.invalid("fee")
        val currency = fee.currency ?: data.currency
        return CalculateCommissionFeeResponse(request.paymentInstallmentList.map { installment ->
            val count = installment.installmentCount ?: 1
            val amount = if (count > 1) (fee.amount ?: java.math.BigDecimal.ZERO).multiply(option.commission).setScale(2, java.math.RoundingMode.HALF_UP) else java.math.BigDecimal.ZERO
            Commission(
                airline.money(amount, currency), option.vPos, request.type, installment.subType, count,
                if (amount.signum() > 0) TranslatableString("backend_payment_commission", listOf("$amount $currency")) else null,
            )
        })
    }

    private fun pay(details: PaymentDetails): PaymentResponse {
        if (details.operationType == PaymentOperationType.SELLGIFTCARD) return payGiftCard(details)
        val booking = details.pnrId?.let { state.booking(it) } ?: airline.bookingByNoOrFail(details.pnrNo, details.surName)
        if (details.operationType == PaymentOperationType.REISSUE || details.operationType == PaymentOperationType.REISSUESSR) return payChange(booking, details)
        // A held booking pays its fare (or a freeze), a ticketed one the services added since.
        val servicesDue = booking.status == "TK" && details.operationType == PaymentOperationType.SELLSSR && airline.due(booking).signum() > 0
        if (booking.status != "OP" && !servicesDue) throw Errors.notAllowed("backend_error_notPayable_message", booking.pnrNo)
        // A fare freeze (option extension) pays the option's price and holds the booking longer.
        val option = if (details.operationType == PaymentOperationType.SELLOPTIONEXTENSION) airline.option(details.optionExtensionId) else null
        val amount = option?.let { airline.optionPrice(booking, it) } ?: airline.due(booking)
        // A gift card used with the payment pays what its balance covers, the card the rest.
        val giftCard = details.giftCardPayment?.let { giftCardOf(it.giftCardNo, booking.currency) }
        val fromGiftCard = giftCard?.balance?.min(amount) ?: java.math.BigDecimal.ZERO
        val byCard = amount - fromGiftCard
        // PayPal: an order the PayPal checkout pays (that checkout needs the app's hidden PayPal key).
        if (details.paypalPayment != null) {
            val order = PaymentOrder(state.nextId("O"), booking.pnrId, null, amount, booking.currency, details.operationType.name)
            state.paymentOrders[order.orderId] = order
            return PaymentResponse(status = booking.status, orderId = order.orderId, pnrNo = booking.pnrNo, paypalOrderId = "PAYPAL-${order.orderId}")
        }
        // BKM Express: a ticket of the order, which the BKM wallet (the app's SDK, its own service) pays.
        details.bkmPayment?.let { bkm ->
            if (data.paymentOptions.none { it.id == bkm.optionIdentifier && it.type == PaymentOptionTypeEnum.BKM.name }) throw Errors.invalid("optionIdentifier")
            val order = PaymentOrder(state.nextId("O"), booking.pnrId, null, amount, booking.currency, details.operationType.name)
            state.paymentOrders[order.orderId] = order
            val ticket = state.nextId("BKM")
            state.bkmTickets[ticket] = BkmTicket(ticket, order.orderId)
            val token = BkmToken(ticket, "${order.orderId}:${order.amount} ${order.currency}", "tickets/$ticket")
            return PaymentResponse(status = booking.status, orderId = order.orderId, pnrNo = booking.pnrNo, bkmToken = token)
        }
        val threeDSecure = byCard.signum() > 0 && checkCard(details)
        val order = PaymentOrder(state.nextId("O"), booking.pnrId, null, amount, booking.currency, details.operationType.name)
        state.paymentOrders[order.orderId] = order
        val complete = {
            giftCard?.let { it.balance -= fromGiftCard }
            if (option != null) {
                booking.optionExtensionId = option.id
                booking.optionUntil = java.time.LocalDateTime.now().plusHours(option.hours)
            } else {
                airline.ticket(booking, order.amount)
            }
            booking.invoice = details.invoiceInfo ?: booking.invoice
            order.completed = true
        }
        if (threeDSecure) return redirectToBank(order, details, complete).copy(status = booking.status, pnrNo = booking.pnrNo)
        // WorldPay's challenge (the app's SDK) checks the card: the order waits for the payment service's decision.
        if (byCard.signum() > 0 && isWorldPayCard(details)) {
            val token = WorldpayToken(state.nextId("WP"), "${order.orderId}:${order.amount} ${order.currency}")
            bankChecks[order.orderId] = BankCheck(token.transactionId!!, details.creditCardPayment?.optionIdentifier, complete)
            return PaymentResponse(status = booking.status, orderId = order.orderId, pnrNo = booking.pnrNo, worldpayToken = token)
        }
        if (byCard.signum() > 0 && !state.payments.cardsApproved) {
            throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
        }
        complete()
        return PaymentResponse(status = booking.status, orderId = order.orderId, pnrNo = booking.pnrNo)
    }

    /** A wallet's payment completed: the order (its id the redirect response) whose BKM ticket the wallet paid tickets the reservation. */
    private fun completeInline(request: CompleteInlineRequest): InlinePaymentResponse {
        val order = state.paymentOrders[request.redirectResponse] ?: throw Errors.invalid("redirectResponse")
        if (request.inlinePayment == null) return completeWorldPay(order, request.worldpayJWT)
        val ticket = state.bkmTickets[request.inlinePayment?.tokenId]?.takeIf { it.orderId == order.orderId } ?: throw Errors.invalid("tokenId")
        val booking = state.booking(order.pnrId) ?: throw Errors.invalid("pnrId")
        if (ticket.paid && !order.completed) {
            airline.ticket(booking, order.amount)
            order.completed = true
        }
        val code = if (order.completed) null else Errors.PAYMENT_DECLINED
        return InlinePaymentResponse(if (order.completed) "APPROVED" else "DECLINED", code, order.orderId,
            request.inlinePayment?.optionIdentifier, booking.pnrNo, null, null, null, null, null, null, null, null, null)
    }

    /**
     * WorldPay's challenge ended: its response JWT (none when the challenge failed) must name the order's
     * transaction and payload; the card's bank then approves it as it does 3-D Secure.
     */
    private fun completeWorldPay(order: PaymentOrder, jwt: String?): InlinePaymentResponse {
        val check = bankChecks[order.orderId] ?: throw Errors.invalid("redirectResponse")
        val claims = jwt?.split(".")?.getOrNull(1)?.let { JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(it))).asJsonObject }
        if (claims != null && (claims.get("jti")?.asString != check.redirectRequest || claims.get("Payload")?.asString != "${order.orderId}:${order.amount} ${order.currency}")) {
            throw Errors.invalid("worldpayJWT")
        }
        if (claims != null && state.payments.threeDSecureApproved) {
            bankChecks.remove(order.orderId)
            check.complete()
        }
        val booking = state.booking(order.pnrId)
        return InlinePaymentResponse(if (order.completed) "APPROVED" else "DECLINED", if (order.completed) null else Errors.PAYMENT_DECLINED,
            order.orderId, check.optionIdentifier, booking?.pnrNo, null, null, null, null, null, null, null, null, null)
    }

    /**
     * A change of a ticketed reservation's flights pays what its price said (the card's fee, in
     * the shown currency); the order is kept for the reissue that makes the change (ManageBookingRoutes).
     */
    private fun payChange(booking: Booking, details: PaymentDetails): PaymentResponse {
        if (booking.status != "TK") throw Errors.notAllowed("backend_error_notPayable_message", booking.pnrNo)
        checkCard(details)
        val fee = details.creditCardPayment!!.fee
        val amount = fee.amount?.takeIf { it.signum() > 0 } ?: throw Errors.invalid("fee")
        val order = PaymentOrder(state.nextId("O"), booking.pnrId, null, amount, airline.currencyOf(fee.currency), details.operationType.name)
        state.paymentOrders[order.orderId] = order
        if (!state.payments.cardsApproved) {
            throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
        }
        order.completed = true
        return PaymentResponse(status = booking.status, orderId = order.orderId, pnrNo = booking.pnrNo)
    }

    /** Payments waiting for the bank's 3-D Secure page: the request it is posted and what completes the payment. */
    private class BankCheck(val redirectRequest: String, val optionIdentifier: String?, val complete: () -> Unit)

    private val bankChecks = mutableMapOf<String, BankCheck>()

    /** The answer that sends the app to the bank's page with the order's request. */
    private fun redirectToBank(order: PaymentOrder, details: PaymentDetails, complete: () -> Unit): PaymentResponse {
        val check = BankCheck(state.nextId("3DS"), details.creditCardPayment?.optionIdentifier, complete)
        bankChecks[order.orderId] = check
        return PaymentResponse(
            orderId = order.orderId, redirectGatewayUrl = "${server.mwUrl.trimEnd('/')}$BANK_PAGE/${order.orderId}",
            redirectRequest = check.redirectRequest, giftCardId = order.giftCardId,
        )
    }

    /**
     * The bank's 3-D Secure page, posted the order's request: the payment is completed when 3-D Secure
     * is approved, and the page redirects to the result address with the order or the decline's code.
     */
    private fun bankPage(orderId: String, redirectRequest: String?) {
        val check = bankChecks[orderId]?.takeIf { it.redirectRequest == redirectRequest } ?: throw Errors.invalid("redirectRequest")
        bankChecks.remove(orderId)
        val result = "${server.mwUrl.trimEnd('/')}$BANK_PAGE/$orderId/result"
        if (!state.payments.threeDSecureApproved) {
            throw BackendRedirect("$result?errorCode=${Errors.PAYMENT_DECLINED}&orderId=$orderId&status=FAILED")
        }
        check.complete()
        throw BackendRedirect("$result?orderId=$orderId&optionIdentifier=${check.optionIdentifier.orEmpty()}&status=APPROVED")
    }

    /** A paid gift card by its number, in the reservation's currency. */
    private fun giftCardOf(number: String?, currency: String): GiftCardRecord {
        val card = state.giftCards.values.firstOrNull { it.number == number && it.paid } ?: throw Errors.notFound(number.orEmpty())
        if (card.currency != currency) throw Errors.invalid("giftCardPayment")
        return card
    }

    /** Whether the card's bank asks for 3-D Secure. */
    private fun checkCard(details: PaymentDetails): Boolean {
        val card = details.creditCardPayment ?: throw Errors.invalid("creditCardPayment")
        val option = data.paymentOptions.firstOrNull { it.id == card.optionIdentifier && it.type == PaymentOptionTypeEnum.CC.name }
            ?: throw Errors.invalid("optionIdentifier")
        val number = card.number?.filter(Char::isDigit).orEmpty()
        if (number.length !in 13..19 || option.bins.none { number.startsWith(it) }) throw Errors.invalid("number")
        return option.threeDSecureBins.any { number.startsWith(it) }
    }

    /** Whether the card's bank checks it through WorldPay's 3-D Secure challenge. */
    private fun isWorldPayCard(details: PaymentDetails): Boolean {
        val option = data.paymentOptions.firstOrNull { it.id == details.creditCardPayment?.optionIdentifier } ?: return false
        return option.worldpayBins.any { details.creditCardPayment?.number?.filter(Char::isDigit).orEmpty().startsWith(it) }
    }

    /** A bought gift card paid by card: declined unless a test approves cards; once paid, the card can be used. */
    private fun payGiftCard(details: PaymentDetails): PaymentResponse {
        val giftCard = state.giftCards[Errors.need(details.giftCardId, "giftCardId")] ?: throw Errors.notFound(details.giftCardId!!)
        if (giftCard.paid) throw Errors.notAllowed("backend_error_notPayable_message", giftCard.id)
        val threeDSecure = checkCard(details)
        val order = PaymentOrder(state.nextId("O"), null, giftCard.id, giftCard.amount, giftCard.currency, details.operationType.name)
        state.paymentOrders[order.orderId] = order
        val complete = {
            giftCard.paid = true
            order.completed = true
        }
        if (threeDSecure) return redirectToBank(order, details, complete)
        if (!state.payments.cardsApproved) {
            throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
        }
        complete()
        return PaymentResponse(status = "PAID", orderId = order.orderId, giftCardId = giftCard.id)
    }

    companion object {
        /** The bank's 3-D Secure page, at the stand-in's own address. */
        const val BANK_PAGE = "/bank/3d-secure"
    }
}
