// Stands in for the airline's backend: the payment options of a reservation and paying for it (for
// holding its fare longer, a fare freeze, for services added to a ticketed one, or for a change of its
// flights, whose order the reissue then takes) by card. A payment gateway can't be had, so every card payment is declined unless a test's own call
// (Backend.approvePayments) lets cards through; a payment that goes through tickets the reservation,
// or, for a gift card bought (GiftCardRoutes), makes the card usable.
package backend

import api.dto.AllPaymentOptionsRequest
import api.dto.AllPaymentOptionsResponse
import api.dto.PaymentDetails
import api.dto.PaymentOption
import api.dto.PaymentResponse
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
    }

    private fun options(request: AllPaymentOptionsRequest): AllPaymentOptionsResponse {
        request.pnrId?.let { airline.bookingOrFail(it) }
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

    private fun pay(details: PaymentDetails): PaymentResponse {
        if (details.operationType == PaymentOperationType.SELLGIFTCARD) return payGiftCard(details)
        val booking = details.pnrId?.let { state.booking(it) } ?: airline.bookingByNoOrFail(details.pnrNo, details.surName)
        if (details.operationType == PaymentOperationType.REISSUE) return payChange(booking, details)
        // A held booking pays its fare (or a freeze), a ticketed one the services added since.
        val servicesDue = booking.status == "TK" && details.operationType == PaymentOperationType.SELLSSR && airline.due(booking).signum() > 0
        if (booking.status != "OP" && !servicesDue) throw Errors.notAllowed("backend_error_notPayable_message", booking.pnrNo)
        checkCard(details)
        // A fare freeze (option extension) pays the option's price and holds the booking longer.
        val option = if (details.operationType == PaymentOperationType.SELLOPTIONEXTENSION) airline.option(details.optionExtensionId) else null
        val amount = option?.let { airline.optionPrice(booking, it) } ?: airline.due(booking)
        val order = PaymentOrder(state.nextId("O"), booking.pnrId, null, amount, booking.currency, details.operationType.name)
        state.paymentOrders[order.orderId] = order
        if (!state.payments.cardsApproved) {
            throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
        }
        if (option != null) {
            booking.optionExtensionId = option.id
            booking.optionUntil = java.time.LocalDateTime.now().plusHours(option.hours)
        } else {
            airline.ticket(booking, order.amount)
        }
        order.completed = true
        return PaymentResponse(status = booking.status, orderId = order.orderId, pnrNo = booking.pnrNo)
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

    private fun checkCard(details: PaymentDetails) {
        val card = details.creditCardPayment ?: throw Errors.invalid("creditCardPayment")
        val option = data.paymentOptions.firstOrNull { it.id == card.optionIdentifier && it.type == PaymentOptionTypeEnum.CC.name }
            ?: throw Errors.invalid("optionIdentifier")
        val number = card.number?.filter(Char::isDigit).orEmpty()
        if (number.length !in 13..19 || option.bins.none { number.startsWith(it) }) throw Errors.invalid("number")
    }

    /** A bought gift card paid by card: declined unless a test approves cards; once paid, the card can be used. */
    private fun payGiftCard(details: PaymentDetails): PaymentResponse {
        val giftCard = state.giftCards[Errors.need(details.giftCardId, "giftCardId")] ?: throw Errors.notFound(details.giftCardId!!)
        if (giftCard.paid) throw Errors.notAllowed("backend_error_notPayable_message", giftCard.id)
        checkCard(details)
        val order = PaymentOrder(state.nextId("O"), null, giftCard.id, giftCard.amount, giftCard.currency, details.operationType.name)
        state.paymentOrders[order.orderId] = order
        if (!state.payments.cardsApproved) {
            throw BackendError(Errors.PAYMENT_DECLINED, "backend_error_paymentDeclined_message", status = 402)
        }
        giftCard.paid = true
        order.completed = true
        return PaymentResponse(status = "PAID", orderId = order.orderId, giftCardId = giftCard.id)
    }
}
