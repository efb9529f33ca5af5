package app.reservation

import app.model3.ContactInfo
import app.model3.Fare
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PgsBaggageDimensions
import app.model3.PgsFlight
import app.model3.PgsMissingSsr
import app.model3.PgsPnrInfo
import app.model3.PhoneNumber
import app.model3.countDepth
import app.model3.subtract2
import app.util4.CollectionUtils
import app.util4.isNegative
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import ticketinfo.presenter.TicketInfoStore

/**
 * Shared reservation state. Subclasses supply flights, passengers and prices, while the plain vars
 * here carry flow state that ReservationInfoFromDetails copies across on refresh.
 */
sealed class ReservationInfo {
    var flowType = 0
    var recordLocator: String? = null
    var paid = false
    var segmentIds: List<String>? = null
    var extraCharges: FareAmount? = null
        get() = field
    var redemption = false
    var pendingCharges: FareAmount? = null
    var currencyCode: String = ""
    /**
     * Set when the passenger leaves seat selection without choosing, so a mandatory selection
     * offers only the meals that are still open.
     */
    var seatSelectionSkipped = false
    /** The amount a refund gives back (or charges), kept while its payment is being made. */
    var refundAmount: FareAmount? = null
    /** The commission fee of the chosen payment option, shown as a row of the payment's total. */
    var commissionFee: FareAmount? = null
    fun findPassenger(passengerId: String): Passenger? {
        for (p in passengers) {
            if (p.passengerId == passengerId) {
                return p
            }
        }
        return null
    }

    /**
     * Only the top-level departure and return segment ids are collected. Connecting flights are
     * left out, so this can be shorter than segmentCount.
     */
    val segmentCodes: List<String?>
        get() {
            val segmentCodes: MutableList<String?> = ArrayList()
            departureFlight?.let {
                segmentCodes.add(it.segmentId)
            }
            returnFlight?.let {
                segmentCodes.add(it.segmentId)
            }
            return segmentCodes
        }

    abstract val offers: List<PgsMissingSsr>?
    abstract val departureFlight: PgsFlight?
    abstract val returnFlight: PgsFlight?
    val nonInfantPassengers: List<Passenger>
        get() = passengers.filter { item -> !item.isInfant() }
    val nonChildPassengers: List<Passenger>
        get() = passengers.filter { item -> !item.isChild() }
    abstract val passengers: ArrayList<Passenger>

    abstract val paymentDetails: PgsPnrInfo?

    /**
     * What the screens report with their analytics: the flow type, by which the screens shared by
     * several flows are named (ScreenNames).
     */
    fun analyticsParams(): Any = flowType

    /**
     * Which easy seat information the MelteDex screen shows for this reservation's flow: 1 while
     * a new reservation is sold (the flows that pay as SELLPNR), 3 after it, from the main menu,
     * where the no-seat texts follow the flights' check-in state.
     */
    fun getMelteDexInfo(): Int = if (flowType in listOf(0, 1, 2, 11)) 1 else 3

    /** The PNR info under the name most screens read it by: the same object as paymentDetails. */
    val pnrInfo: PgsPnrInfo?
        get() = paymentDetails
    /** The segment ids of the journeys' first legs: the departure flight's, then the return flight's. */
    fun getMasterLegSegmentIds(): List<String> = listOfNotNull(departureFlight?.segmentId, returnFlight?.segmentId)

    fun getSegmentCodesFor(isDeparture: Boolean): List<String> {
        val flight = if (isDeparture) departureFlight else returnFlight
        val flights = mutableListOf(flight)
        if (flight?.hasConnectedFlight == true) {
            flights.add(flight.connectedFlight)
        }
        val stringList = mutableListOf<String>()
        flights.forEach { flight ->
            flight?.segmentId?.let { stringList.add(it) }
        }
        return stringList
    }

    val paymentOperationType: PaymentOperationType
        get() {
            // flowType defaults to 0, which maps to SELLPNR. Any code not listed throws, so a new
            // flow type must be added here before it reaches payment.
            return when (flowType) {
                0, 1, 2, 11 -> PaymentOperationType.SELLPNR
                // Flow 3 depends on global SsrFlowManager state, so the same reservation can give
                // different results over time.
                3 -> return if (SsrFlowManager.hasAnyActiveEntry()) PaymentOperationType.REISSUESSR else PaymentOperationType.SELLSSR
                4, 5, 6, 18 -> PaymentOperationType.SELLSSR
                8 -> PaymentOperationType.SELLOPTIONEXTENSION
                9 -> PaymentOperationType.REFUNDPNR
                10 -> PaymentOperationType.REISSUE
                12 -> PaymentOperationType.REISSUE
                14 -> PaymentOperationType.SELLGIFTCARD
                20, 22 -> PaymentOperationType.REISSUESSR
                else -> throw IllegalStateException("This payment flow is not supported at the moment")
            }
        }

    /**
     * A non-empty segments list wins over departureFlight/returnFlight. The two sources are never
     * added together.
     */
    val totalSegmentCount: Int
        get() = if (CollectionUtils.isNullOrEmpty(segments)) {
            departureFlight.countDepth() + returnFlight.countDepth()
        } else {
            segments?.sumOf { item -> item.countDepth() } ?: 0
        }

    /**
     * Returns number of segments (including connecting flights) in this reservation.
     *
     * @return number of segments (including connecting flights) for this reservation
     */
    val segmentCount: Int
        get() = totalSegmentCount

    /**
     * Returns `true` if this is a round-trip reservation.
     *
     * @return `true` if this is a round-trip reservation.
     */
    fun hasReturnSegments(): Boolean {
        return returnFlight.countDepth() > 0
    }

    /**
     * A null isDomestic counts as international. A reservation with no segments reports true.
     */
    val isAllDomestic: Boolean
        get() {
            var allDomestic = true
            forEachSegment { flight: PgsFlight -> allDomestic = allDomestic && flight.domestic }
            return allDomestic
        }

    /**
     * Returns `true` if this is the last segment of this reservation.
     *
     * @param index index of the flight to check
     * @return `true` if this is the last segment of this reservation.
     */
    fun isLastSegment(index: Int): Boolean {
        // Counts connecting flights, e.g. one departure with one connection plus a direct return
        // gives 3 segments, last index 2.
        return index == segmentCount - 1
    }

    abstract val waiverFlag: Boolean?

    abstract var priceInfo: FareAmount?
    val totalPriceInfo: FareAmount?
        get() = priceInfo.subtract2(extraCharges)

    val adultPassengers: List<Passenger>
        get() = passengers.filter { item -> !item.isInfant() && !item.isChild() }

    abstract val fares: ArrayList<Fare>?

    abstract val ticketNumbers: List<String>?

    abstract val bookingInfo: PgsBaggageDimensions?
    fun getFlightCode(isDeparture: Boolean): String? {
        var bundleType: String? = ""
        if (isDeparture) {
            val departureBundle = TicketInfoStore.ticketInfo.departureBundle
            if (departureBundle != null) {
                bundleType = departureBundle.bundleType
            }
            if (bundleType == null) {
                bundleType = ""
            }
        } else {
            val returnBundle = TicketInfoStore.ticketInfo.returnBundle
            if (returnBundle != null) {
                bundleType = returnBundle.bundleType
            }
            if (bundleType == null) {
                bundleType = ""
            }
        }
        return bundleType
    }

    val infantPassengers: List<Passenger>
        get() = passengers.filter { item -> item.isInfant() }

    abstract val segments: ArrayList<PgsFlight>?
    abstract val isOneWay: Boolean
    abstract val flexible: Boolean?

    val allSegments: ArrayList<PgsFlight>
        get() {
            val allSegments = ArrayList<PgsFlight>()
            val segs = segments
            if (segs != null && segs.isNotEmpty()) {
                segs.forEach { flight: PgsFlight ->
                    allSegments.add(flight)
                    flight.connectedFlight?.let { allSegments.add(it) }
                }
                return allSegments
            }
            listOf(
                departureFlight,
                returnFlight
            ).forEach { flight: PgsFlight? ->
                if (flight != null) {
                    allSegments.add(flight)
                    flight.connectedFlight?.let { allSegments.add(it) }
                }
            }
            return allSegments
        }

    /** Visits each flight segment in order, each connecting leg on its own (allSegments). */
    fun forEachFlight(action: (PgsFlight) -> Unit) = allSegments.forEach(action)

    /** The reservation's flight segments, each connecting leg counted on its own (allSegments). */
    val flights: List<PgsFlight>
        get() = allSegments

    /** How many segments the SSR screens page through: the same count as segmentCount. */
    val flightCount: Int
        get() = segmentCount

    /**
     * The SSR screens' status of the segment at a page position: 1 when nothing more can be sold
     * on it (flown, or cancelled with segment status "UN"), else 0.
     */
    fun getSegmentStatus(position: Int): Int {
        val segment = getSegment(position)
        return if (segment.flown || segment.segmentStatus == "UN") 1 else 0
    }

    /** Whether the SSR screens may select the segment at a page position (status other than 1). */
    fun isSelectable(position: Int): Boolean = getSegmentStatus(position) != 1

    /** The passengers who take an SSR item on each segment: every passenger but the infants. */
    val positions: List<Passenger>
        get() = nonInfantPassengers

    /** The segment at a page position of the SSR screens; getSegment under their name. */
    fun getFlight(position: Int): PgsFlight = getSegment(position)

    /** findSegmentById under the name the SSR screens call it by. */
    fun findFlight(segmentId: String?): PgsFlight? = findSegmentById(segmentId)

    /** The flow type under the name the meal screens read it by (4: meals from the main menu). */
    val productType: Int
        get() = flowType

    /** The reservation's total price (priceInfo), as the SSR screens and analytics read it. */
    val totalFare: FareAmount?
        get() = priceInfo

    /**
     * With segments present, indexes a list flattened as flight then its connectedFlight, and an
     * out-of-range index throws. Otherwise it walks from departureFlight, stepping into
     * connectedFlight first and then returnFlight.
     */
    fun getSegment(position: Int): PgsFlight {
        val numOfSegments = 0 until position
        if (CollectionUtils.isNotEmpty(segments) && !position.isNegative()) {
            val allSegments = ArrayList<PgsFlight>()
            val segs = segments
            if (segs != null) {
                segs.forEach { flight: PgsFlight ->
                    allSegments.add(flight)
                    flight.connectedFlight?.let { allSegments.add(it) }
                }
            }
            return allSegments[position]
        } else {
            var currentFlight: PgsFlight = departureFlight
                ?: throw IllegalArgumentException("No flight was found")
            for (i in numOfSegments) {
                if (currentFlight.connectedFlight != null) {
                    currentFlight = currentFlight.connectedFlight!!
                } else if (returnFlight != null) {
                    currentFlight = returnFlight!!
                } else {
                    throw IndexOutOfBoundsException("No Flight found at Index: $position")
                }
            }
            return currentFlight
        }
    }

    /**
     * Each getSegment call rebuilds the flattened list, so this scan costs O(n²) in segments.
     */
    fun indexOfSegment(segmentId: String?): Int? {
        for (segmentIndex in 0 until segmentCount) {
            val segment = getSegment(segmentIndex)
            if (segment.segmentId == segmentId) {
                return segmentIndex
            }
        }
        return null
    }

    fun getFlightLeg(position: Int): Int {
        // Fails with IllegalArgumentException, not IndexOutOfBounds, when position is past the
        // last segment.
        require(position < totalSegmentCount) { "No Flight found at Index: $position" }
        val segment = getSegment(position)
        // 0: outbound leg, 1: return leg, 2: neither
        return when (segment) {
            departureFlight, departureFlight?.connectedFlight -> 0
            returnFlight, returnFlight?.connectedFlight -> 1
            else -> 2
        }
    }

    fun findFlightLeg(segmentId: String): Int? {
        // Without a departure flight there is no leg to resolve, so the index lookup is skipped.
        if (departureFlight == null) {
            return null
        }
        val indexOfSegment = (indexOfSegment(segmentId))
        return if (indexOfSegment != null) {
            getFlightLeg(indexOfSegment)
        } else {
            null
        }
    }

    /**
     * Scans every segment and keeps the last match, not the first.
     */
    fun findSegmentById(segmentId: String?): PgsFlight? {
        var foundSegment: PgsFlight? = null
        forEachSegment { segment: PgsFlight ->
            if (segment.segmentId == segmentId) {
                foundSegment = segment
            }
        }
        return foundSegment
    }

    fun forEachSegment(action: (PgsFlight) -> Unit) {
        for (i in 0 until segmentCount) {
            action(getSegment(i))
        }
    }

    val childPassengers: List<Passenger>
        get() = passengers.filter { item -> item.isChild() }
    abstract val cabinClass: String?
    fun getSegmentIndex(segmentId: String?): Int {
        return allSegments.indexOfFirst { item ->
            item.segmentId == segmentId
        }.takeIf { item ->
            item != -1
        } ?: 0
    }

    fun updateContact(
        name: String,
        surname: String,
        email: String,
        phone: PhoneNumber
    ) {
        // Creates the contact on first use so the fields below always land on a non-null object.
        if (contact == null) {
            contact = ContactInfo()
        }
        // Joined with a single space, e.g. "A" and "B" give "A B".
        contact?.fullName = "$name $surname"
        contact?.email = email
        contact?.phoneNumber = phone
    }

    abstract var contact: ContactInfo?

    fun updatePriceInfo(fare: Fare) {
        priceInfo = fare.amount
    }
}
