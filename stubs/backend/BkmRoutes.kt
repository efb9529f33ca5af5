// Stands in for BKM Express's wallet service, which the app's BKM wallet SDK (com/lantefen, app/quanelix)
// calls and which can't be had here: signing in to a wallet of the data file's bkmWallets for a ticket
// PaymentRoutes issued, the signed-in wallet's cards with the ticket's order as their one instalment,
// and paying it with a card, confirmed by the one-time code sent to the wallet's phone (Backend.lastCode);
// the paid ticket lets the app's completion (PaymentRoutes' complete-inline) ticket the reservation.
// Its paths are the SDK's resource strings as the tree has them.
package backend

import java.net.URLDecoder
import java.time.LocalDateTime

internal class BkmRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state

    fun register() = with(server) {
        route("POST", bkmPath("Bxflow lwt p"), null) { signIn(ticketOf(header("Ticket")), member("username", String::class.java), member("password", String::class.java)) }
        route("POST", bkmPath("Bxflow ins p {merchant} {ticket}/Bxflow param name installments by card"), null) {
            val ticket = signedIn(path("ticket"), header("Authorization"))
            val cards = member("cardIds", Array<String>::class.java).orEmpty()
            mapOf("result" to "ok", "data" to ticket.wallet!!.cards.filter { it.id in cards }.map { card ->
                mapOf("cardId" to card.id, "installments" to listOf(instalment(ticket, card)))
            })
        }
        route("POST", bkmPath("Bxflow pym p {merchant} {ticket}/Bxflow param name start"), null) {
            val ticket = signedIn(path("ticket"), header("Authorization"))
            val card = ticket.wallet!!.cards.firstOrNull { it.id == member("cardId", String::class.java) } ?: throw Errors.invalid("cardId")
            if (member("vpos", String::class.java) != card.bank) throw Errors.invalid("vpos")
            val phone = ticket.wallet!!.username
            val code = CodeRecord(state.nextDigits(6), phone, LocalDateTime.now().plusSeconds(data.config.otpSeconds.toLong()))
            state.codes[phone] = code
            ticket.card = card
            ticket.code = code
            val otp = instalment(ticket, card) + mapOf(
                "bank" to card.bank, "cardBrandName" to card.brand, "cardFirst6" to card.first6, "cardLast4" to card.last4,
                "expirationTime" to data.config.otpSeconds, "msisdn" to phone, "otpCodeLength" to code.code.length,
                "refNum" to state.nextDigits(8),
            )
            mapOf("result" to "ok", "data" to mapOf("otp" to otp))
        }
        route("POST", bkmPath("Bxflow pym p {service} {ticket}/Bxflow param name verify"), null) {
            val ticket = signedIn(path("ticket"), header("Authorization"))
            val code = ticket.code ?: throw Errors.invalid("otpCode")
            if (code.expires.isBefore(LocalDateTime.now()) || code.code != member("otpCode", String::class.java)) {
                throw BackendError(Errors.WRONG_CODE, "backend_error_wrongCode_message")
            }
            ticket.paid = true
            mapOf("result" to "ok", "data" to mapOf("nonceAvailable" to false))
        }
    }

    /** A path of the service's as the SDK's client sends it (its resource texts have spaces). */
    private fun bkmPath(text: String) = "${BackendServer.BKM_PREFIX}/${text.replace(" ", "%20")}"

    private fun ticketOf(id: String?): BkmTicket =
        state.bkmTickets[id]?.takeUnless { it.paid } ?: throw Errors.notFound(id.orEmpty())

    /** A sign-in answers the wallet's profile and cards, the merchant, and the session's token and service path. */
    private fun signIn(ticket: BkmTicket, username: String?, password: String?): Any {
        val wallet = data.bkmWallets.firstOrNull { it.username == username && it.password == URLDecoder.decode(password.orEmpty(), "UTF-8") }
            ?: throw BackendError(Errors.WRONG_CREDENTIALS, "backend_error_wrongCredentials_message", status = 401)
        ticket.wallet = wallet
        ticket.session = state.nextId("BKMS")
        val cards = wallet.cards.map { card ->
            mapOf(
                "active" to true, "blocked" to false, "cardId" to card.id, "bankCode" to card.bank, "brandName" to card.brand,
                "cardholdername" to "${wallet.name} ${wallet.surname}".uppercase(), "ccFirst6Digits" to card.first6,
                "ccLast4Digits" to card.last4, "userId" to "W${wallet.username}",
            )
        }
        val reply = mapOf(
            "userProfile" to mapOf("userId" to "W${wallet.username}", "name" to wallet.name, "surname" to wallet.surname),
            "cards" to cards, "merchantProfile" to mapOf("name" to data.airline),
        )
        return mapOf("result" to "ok", "data" to mapOf("path" to "W${wallet.username}", "token" to ticket.session, "reply" to reply))
    }

    private fun signedIn(id: String, session: String?): BkmTicket =
        ticketOf(id).takeIf { it.session != null && it.session == session } ?: throw Errors.session()

    /** The card's one instalment: the ticket's whole order, through the card's bank. */
    private fun instalment(ticket: BkmTicket, card: BkmCardData): Map<String, String> {
        val amount = state.paymentOrders.getValue(ticket.orderId).amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
        return mapOf("numberOfInstallment" to "1", "installmentAmount" to amount, "totalAmount" to amount, "extra" to card.bank)
    }
}
