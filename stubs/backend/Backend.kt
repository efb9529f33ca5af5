// Stands in for the airline's backend, which can't be had here: the entry point that starts the
// stand-in server on a free port of this machine's loopback interface and points the app's own
// endpoint setting (the selected MW, CMS and manage-booking endpoints SharedPrefsNetworkConfig
// reads) and the BKM wallet SDK's (PrefsUtil) at it, plus the calls only a test makes (approving payments, reading one-time codes).
package backend

import android.content.Context
import app.network3.NetworkSettings
import app.network3.SharedPrefsNetworkConfig
import app.util2.PrefsUtil
import com.lorberix.mea.pegasus.Secrets
import com.lorberix.mea.pegasus.api.model.ConsentType
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime

object Backend {
    @Volatile
    private var running: BackendServer? = null

    /** The running stand-in. */
    val server: BackendServer get() = running ?: error("Backend.start has not been called")

    /**
     * Starts the stand-in, unless it is running, and writes its addresses into the app's endpoint
     * setting, so the app's Retrofit clients built after this call reach it.
     */
    @JvmStatic
    fun start(context: Context): BackendServer {
        val server = start()
        pointAt(SharedPrefsNetworkConfig(context.applicationContext, Secrets()))
        PrefsUtil.setEndpoint(context.applicationContext, server.bkmUrl)
        return server
    }

    /** Starts the stand-in without touching any setting (for a plain JVM). */
    @JvmStatic
    @Synchronized
    fun start(): BackendServer = running ?: BackendServer(BackendData.load(), BackendState()).start().also { running = it }

    /** Writes the stand-in's addresses through the app's own endpoint setting. */
    @JvmStatic
    fun pointAt(settings: NetworkSettings) {
        settings.setMwEndpoint(server.mwUrl)
        settings.setCmsEndpoint(server.cmsUrl)
        settings.setManageBookingEndpoint(server.manageBookingUrl)
        settings.setProxy(null)
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        running?.stop()
        running = null
    }

    // region Test controls: nothing in the app reaches these.

    /** Card payments (and the inline and fallback ones) go through from now on; declined otherwise. */
    @JvmStatic
    fun approvePayments(approved: Boolean = true) {
        server.state.payments.cardsApproved = approved
    }

    /** 3-D Secure challenges succeed from now on; declined otherwise. */
    @JvmStatic
    fun approveThreeDSecure(approved: Boolean = true) {
        server.state.payments.threeDSecureApproved = approved
    }

    /** Wallet payments (Masterpass, PayPal and the other redirect wallets) go through from now on. */
    @JvmStatic
    fun approveWallets(approved: Boolean = true) {
        server.state.payments.walletsApproved = approved
    }

    /** The last one-time code (or boarding pass link reference) sent to a phone number, e-mail address or reservation number. */
    @JvmStatic
    fun lastCode(target: String): String? = synchronized(server.state) {
        val digits = target.filter(Char::isDigit)
        server.state.codes.entries.lastOrNull { (key, _) ->
            key.equals(target, ignoreCase = true) || (digits.length >= 7 && key.filter(Char::isDigit).endsWith(digits))
        }?.value?.code
    }

    /** The airline publishes new terms: each member is asked to accept them at the next sign-in. */
    @JvmStatic
    fun publishTerms() = synchronized(server.state) {
        server.state.members.values.forEach { it.consents[ConsentType.ASTERMS_AND_CONDITIONS.value] = false }
    }

    /** The airline sets an app parameter (as the app's parameters call answers it) from now on. */
    @JvmStatic
    fun setParameter(id: String, value: String) {
        server.state.parameters[id] = value
    }

    /** A member's points, as the stand-in holds them. */
    @JvmStatic
    fun pointsOf(memberId: String): BigDecimal? = synchronized(server.state) { server.state.members[memberId]?.points }

    /** The events the messaging SDK sent to its backend's stand-in, with their batch's common values. */
    @JvmStatic
    fun appConnectEvents(): List<Map<String, Any?>> = server.appConnect.events.toList()

    /** The calls served so far, as "METHOD /path". */
    @JvmStatic
    fun requests(): List<String> = server.state.requests.toList()

    /** The headers the last call to "METHOD /path" came with (names in lower case), or null before any. */
    @JvmStatic
    fun headersOf(call: String): Map<String, String>? = server.state.headers[call]

    /**
     * A try's start: a reservation as the booking job leaves it (held, named and paid), under [pnrNo], for
     * one adult, [name] [surname], born 1990-01-02, on the first [from]-[to] flight [days] days from today
     * in the first bundle, made in the session of the member whose phone number ends in [memberPhone], if given; its PNR number.
     */
    @JvmStatic
    @JvmOverloads
    fun ticketed(pnrNo: String, name: String, surname: String, from: String, to: String, days: String, memberPhone: String? = null): String = synchronized(server.state) {
        val state = server.state
        val member = memberPhone?.let { phone -> state.members.values.first { it.phone.digits.endsWith(phone) }.id }
        val airline = Airline(server)
        val flight = airline.flightsOn(from, to, LocalDate.now().plusDays(days.toLong())).first()
        val fareClass = airline.fareClass(flight.segmentId, 1) ?: error("${flight.segmentId} is sold out")
        val bundle = server.data.bundles.first()
        val fare = airline.adultFare(flight, fareClass)
        val booking = Booking(state.nextId("P"), pnrNo, server.data.currency, 1, 0, 0, 0, LocalDateTime.now(), member).apply {
            legs += Leg(state.nextId("L"), flight.segmentId, fareClass.code, bundle.id, fare, airline.bundleFare(bundle, fare), true)
            passengers += PassengerRecord(state.nextId("A"), "F", "ADULT").also {
                it.name = name
                it.surname = surname
                it.birthDate = LocalDate.of(1990, 1, 2)
            }
            contactName = name
            contactSurname = surname
            contactEmail = "${name.lowercase()}@example.org"
            contactPhone = Phone("90", "532", "1234567")
            contactCountry = "TR"
        }
        state.soldSeats.merge(flight.segmentId, 1, Int::plus)
        state.bookings[booking.pnrId] = booking
        airline.ticket(booking, airline.due(booking))
        booking.pnrNo
    }

    // endregion
}
