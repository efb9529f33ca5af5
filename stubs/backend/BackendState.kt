// Stands in for the airline's backend: what the stand-in keeps in memory from what the app sends
// (reservations with their passengers, flights, services, seats, payments and check-ins; members,
// sessions, points and one-time codes; gift cards), so later calls see it.
package backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

class BackendState {
    /** Every call served, as "METHOD /path", in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The headers of the last call to each "METHOD /path" (names in lower case). */
    val headers: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()

    val bookings = LinkedHashMap<String, Booking>()
    val soldSeats = HashMap<String, Int>()
    val members = LinkedHashMap<String, MemberRecord>()
    val sessions = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()
    val codes = HashMap<String, CodeRecord>()
    val giftCards = LinkedHashMap<String, GiftCardRecord>()
    val payments = PaymentControl()
    val paymentOrders = HashMap<String, PaymentOrder>()
    val bkmTickets = HashMap<String, BkmTicket>()

    /** The app parameters the airline changed since the start, over those of the data. */
    val parameters: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    private val random = Random(20_24L)
    private var sequence = 1000L

    fun record(method: String, path: String, headers: Map<String, String> = emptyMap()) {
        requests += "$method $path"
        this.headers["$method $path"] = headers
    }

    fun nextId(prefix: String): String = prefix + (++sequence)

    /** Six letters and digits, as a PNR number reads (no 0/O or 1/I, which are easily confused). */
    fun nextPnrNo(): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val candidate = (1..6).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
            if (bookings.values.none { it.pnrNo == candidate }) return candidate
        }
    }

    fun nextDigits(count: Int): String = (1..count).map { random.nextInt(10) }.joinToString("")

    fun booking(pnrId: String?): Booking? = bookings[pnrId]

    fun bookingByNo(pnrNo: String?, surname: String?): Booking? = bookings.values.firstOrNull { booking ->
        booking.pnrNo.equals(pnrNo?.trim(), ignoreCase = true) &&
            (surname == null || booking.passengers.any { it.surname.equals(surname.trim(), ignoreCase = true) })
    }

    fun memberOf(token: String?): MemberRecord? = sessions[token]?.let { members[it] }
}

/** Whether payments, wallets and 3-D Secure go through: declined until a test's own call says otherwise. */
class PaymentControl {
    @Volatile var cardsApproved = false
    @Volatile var threeDSecureApproved = false
    @Volatile var walletsApproved = false
}

class PaymentOrder(
    val orderId: String,
    val pnrId: String?,
    val giftCardId: String?,
    val amount: BigDecimal,
    val currency: String,
    val operation: String,
    var completed: Boolean = false,
)

/** A BKM Express ticket of an order (BkmRoutes): the wallet signed in for it, the card it pays with, its code, whether it is paid. */
class BkmTicket(val id: String, val orderId: String) {
    var session: String? = null
    var wallet: BkmWalletData? = null
    var card: BkmCardData? = null
    var code: CodeRecord? = null
    var paid = false
}

class Booking(
    val pnrId: String,
    val pnrNo: String,
    val currency: String,
    var adults: Int,
    var children: Int,
    var infants: Int,
    var soldiers: Int,
    val created: LocalDateTime,
    val memberId: String?,
) {
    /** OP while unpaid, TK once ticketed, CX when cancelled. */
    var status = "OP"
    var optionUntil: LocalDateTime? = created.plusMinutes(30)
    var optionExtensionId: String? = null
    val legs = mutableListOf<Leg>()
    val passengers = mutableListOf<PassengerRecord>()
    var contactName: String? = null
    var contactSurname: String? = null
    var contactEmail: String? = null
    var contactPhone: Phone? = null
    var contactCountry: String? = null
    val ssrs = mutableListOf<SsrRecord>()
    var smsSelected = false
    var insuranceFare: BigDecimal? = null
    var insurancePolicy: String? = null
    var insurancePassport: String? = null
    val ticketNumbers = mutableListOf<String>()
    val history = mutableListOf<String>()
    val paidAmounts = mutableListOf<BigDecimal>()
    var campaignCode: String? = null
    /** The invoice the payment that ticketed it asked for (PaymentRoutes). */
    var invoice: api.dto.InvoiceInfo? = null
    var parentPnrId: String? = null
    /** The member's points a confirmed point offer took (OfferRoutes), and their worth, counted as paid. */
    var pointsPaid: BigDecimal = BigDecimal.ZERO
    var pointsWorth: BigDecimal = BigDecimal.ZERO
    /** What the last priced change of its flights asks (ManageBookingRoutes), the change's payment's total. */
    var changeDue: BigDecimal? = null

    val payingCount get() = adults + children + soldiers

    fun passenger(id: String?): PassengerRecord? = passengers.firstOrNull { it.id == id }

    fun leg(segmentId: String?): Leg? = legs.firstOrNull { it.segmentId == segmentId || it.pnrLegId == segmentId }

    fun activeLegs() = legs.filter { it.status != "XX" }
}

class Leg(
    val pnrLegId: String,
    val segmentId: String,
    var fareClass: String,
    var bundleId: String,
    /** The adult fare of this flight in the data file's currency, when it was sold. */
    var adultFare: BigDecimal,
    var bundleFare: BigDecimal,
    val departureFlight: Boolean,
) {
    /** HK while held, XX once cancelled from the reservation. */
    var status = "HK"
    var flex = false
    var ife = false
    /** Set once the flight is turned into an open ticket: the last day it may be used. */
    var openUntil: LocalDateTime? = null
}

class Phone(val countryCode: String?, val areaCode: String?, val number: String?) {
    val digits get() = listOfNotNull(countryCode, areaCode, number).joinToString("").filter(Char::isDigit)
}

class PassengerRecord(
    val id: String,
    /** U adult, G soldier, C child, I infant (the app's Gender codes for unnamed places); M or F once named. */
    var gender: String,
    val type: String,
) {
    var name: String? = null
    var surname: String? = null
    var birthDate: LocalDate? = null
    var nationalId: String? = null
    var ffId: String? = null
    var phone: Phone? = null
    var parentId: String? = null
    var nationality: String? = null
    var documentType: String? = null
    var documentNumber: String? = null
    var documentExpiry: LocalDate? = null
    var hesCode: String? = null
    val checkins = HashMap<String, CheckinRecord>()

    val fullName get() = listOfNotNull(name, surname).joinToString(" ")
}

class CheckinRecord(val sequence: String, val seat: String, val zone: String, val couponId: String) {
    val barcode get() = "M1$sequence$seat$couponId"
}

class SsrRecord(
    val id: String,
    val passengerId: String,
    val segmentId: String,
    /** SEAT, BAG, MEAL, EQP, OTH or WCH, as the app's SsrType reads. */
    val type: String,
    val code: String,
    /** The price in the data file's currency; zero for what the bundle includes. */
    val fare: BigDecimal,
    val free: Boolean,
) {
    /** KK until paid, TK once paid, FR when free. */
    var paymentStatus = if (free) "FR" else "KK"
    var status = "HK"
}

class MemberRecord(
    val id: String,
    var name: String,
    var surname: String,
    var phone: Phone,
    var email: String,
    val joined: LocalDateTime,
) {
    var password: String? = null
    var active = false
    var birthDate: LocalDateTime? = null
    var gender: String? = null
    var nationality: String? = null
    var nationalId: String? = null
    var points: BigDecimal = BigDecimal.ZERO
    val pointActivities = mutableListOf<PointActivity>()
    /** The reservations (pnrId) the member added to the account's trips. */
    val trips = mutableSetOf<String>()
    val contacts = mutableListOf<ContactRecord>()
    val passports = mutableListOf<PassportRecord>()
    val consents = HashMap<String, Boolean>()
    val socialAccounts = mutableListOf<Pair<String, String>>()
    val relatedMemberIds = mutableListOf<String>()
    var address: Map<String, Any?>? = null
    var studentClub: String? = null
    var invitationsSent = 0L
    /** A point transfer found eligible, waiting for the member's one-time code: the receiver's id and the points. */
    var pendingTransfer: Pair<String, BigDecimal>? = null
    /** A new name and surname, waiting for the member's one-time code. */
    var pendingName: Pair<String, String>? = null
    /** The forgotten password's name check: wrong answers in a row, lockouts so far and the current one's end. */
    var nameCheckFailures = 0
    var nameCheckBlocks = 0L
    var nameCheckBlockedUntil: LocalDateTime? = null
    var lastGame: LocalDateTime? = null
    /** The member's Masterpass token id, made on the first request for it. */
    var masterpassToken: String? = null
    /** The reservation (pnrNo) whose point payment the member's one-time code confirmed. */
    var redemptionVerified: String? = null
}

class PointActivity(val date: LocalDateTime, val points: BigDecimal, val kind: String, val text: String, val pnrNo: String? = null, val flightNo: String? = null, val from: String? = null, val to: String? = null)

class ContactRecord(val seqId: Long, var fields: Map<String, Any?>)

class PassportRecord(val sequenceId: Long, var fields: Map<String, Any?>)

/** A one-time code sent to a phone, e-mail or reservation; tests read it through [Backend.lastCode]. */
/** A one-time code sent to [target]; [pnrId] is the reservation a gift card code was sent for. */
class CodeRecord(val code: String, val target: String, val expires: LocalDateTime, val pnrId: String? = null) {
    var attempts = 0
    var verified = false
}

class GiftCardRecord(
    val id: String,
    val number: String,
    val defId: Long,
    val amount: BigDecimal,
    val currency: String,
    val theme: String,
    val message: String?,
    val buyer: Map<String, Any?>,
    val receiver: Map<String, Any?>,
    val receiverPhone: Phone,
    val expires: LocalDateTime,
) {
    var paid = false
    var balance: BigDecimal = amount
}
