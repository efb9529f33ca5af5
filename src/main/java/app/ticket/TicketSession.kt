package app.ticket

import api.dto.BaseReissueRequest
import api.dto.BaseCommission
import api.dto.FlightPnr
import api.dto.PaymentInfo
import api.dto.ReissueRequest
import api.dto.TranslatableString
import app.invoice.InvoiceInfoUiModel
import app.model3.FareSummary as ConcludingScope
import app.model3.FareAmount
import app.model3.FareSummary as FareProviderScope
import app.model3.toApiModel
import app.openticket.OpenTicketResponseHolder
import app.reservation.SsrFlowManager
import app.util4.orZero
import ticketinfo.presenter.TicketInfoStore

/**
 * Process-wide singleton holding state across the reissue and open-ticket flow. reset() clears
 * everything except initFareProviderScope, so that scope carries over between sessions.
 */
object TicketSession {

    //region ---------- State ----------

    /** Booking code; when set, it is returned as the ticket type */
    private var bookingCode: String? = null

    /** Invoice info sent with the checkout request */
    private var carrier: InvoiceInfoUiModel? = null

    /** Owner name parts for the payment info */
    private var surname: String? = null
    private var firstName: String? = null

    /** Fare sent with the payment info */
    private var paymentCard: FareAmount? = null

    private var segments: List<TranslatableString>? = null

    private var selectedIds: ArrayList<String>? = null

    /** The payment's order id, sent with the payment info */
    private var orderId: String? = null

    /**
     * Whether this is a voluntary reservation.
     * Set by [refreshVoluntaryFlag] from the payment details' soldierCount == 0.
     */
    private var voluntary: Boolean? = null

    /** Currency used in reissue/reservation calls; falls back to "TL" */
    private var currency: String? = null

    /** Not cleared by [reset] */
    private var initFareProviderScope: FareProviderScope? = null

    private var concludingScope: ConcludingScope? = null

    /** Bundle name of the booked flight the manage booking flight list was opened for */
    private var bundleName: app.model3.TranslatableString? = null

    //endregion

    //region ---------- Setters ----------

    fun setReservation(name: app.model3.TranslatableString?) {
        bundleName = name
    }

    fun setOrderId(value: String?) {
        orderId = value
    }

    fun setSegments(list: List<TranslatableString>?) {
        segments = list
    }

    fun setCurrency(value: String?) {
        currency = value
    }

    fun setSelectedIds(ids: ArrayList<String>?) {
        selectedIds = ids
    }

    /**
     * Treats a missing soldierCount the same as zero, so voluntary is also true when
     * paymentDetails or soldierCount is null.
     */
    fun refreshVoluntaryFlag() {
        voluntary = SsrFlowManager.getReservationInfo()
            .paymentDetails?.soldierCount.orZero() == 0
    }

    /**
     * Resets the session to a clean state.
     *
     * [initFareProviderScope] is intentionally NOT cleared here.
     */
    fun reset() {
        bookingCode = null
        carrier = null
        surname = null
        firstName = null
        paymentCard = null
        segments = null
        selectedIds = null
        // Reset to false rather than null, so getVoluntary() returns false after a reset even if
        // refreshVoluntaryFlag() was never called.
        voluntary = false
        orderId = null
        currency = null
        concludingScope = null
        bundleName = null
        // initFareProviderScope intentionally not cleared
    }

    //endregion

    fun buildTravelers(): List<FlightPnr> {
        val dep = OpenTicketResponseHolder.response?.departureRouteList?.firstOrNull()
        val flight = dep?.dailyFlightList?.firstOrNull()?.flightList?.firstOrNull()
        val fare = flight?.fare

        // Only the first departure route, first daily flight and first flight are used, along with
        // the first bundle of that fare.
        if (fare != null) {
            return arrayListOf(
                FlightPnr(
                    tariffFareId = fare.tariffFareId,
                    segmentId = fare.segmentId,
                    addOn = fare.addOn,
                    reservationClass = fare.reservationClass,
                    bundleId = fare.bundleList?.firstOrNull()?.bundleId,
                    bundleFareKey = fare.bundleList?.firstOrNull()?.bundleFareKey,
                    fareBasisCode = fare.fareBasisCode,
                    departureFlight = true,
                    addFlex = null,
                    departureDateTime = null
                )
            )
        }

        // With no fare, a single adult traveler with all ids null is sent, so the traveler list is
        // never empty.
        return arrayListOf(
            FlightPnr(null, null, null, null, null, null, null, departureFlight = true, null, null)
        )
    }

    /**
     * Returns the traveler list to use for reissue/open ticket requests:
     * the list from [buildTravelers] for an open ticket, else the selected travelers.
     */
    fun getTravelers(openTicket: Boolean) = if (openTicket) {
        buildTravelers()
    } else {
        TicketInfoStore.load().buildPriceItems().map { it.toFareSelection() }             // selected travelers
    }
    /**
     * Determines the ticket/booking type.
     *
     * - bookingCode set (non-empty) → returned as is
     * - "INVOLUNTARY" — any selected segment allows an involuntary change
     * - "VOLUNTARY"   — otherwise
     */
    fun getTicketType(): String {

        // ── Explicit booking code always wins ──────────────
        bookingCode?.takeIf { it.isNotEmpty() }?.let { return it }

        val reservation = SsrFlowManager.getReservationInfo()

        // Flow type 10 checks allowInvoluntaryReissue on each segment, and every other flow checks
        // allowInvoluntaryOpen. Null or empty segmentIds, or ids with no matching segment, yield
        // "VOLUNTARY".
        return if (reservation.flowType == 10) {

            val allForeSegmentsIds = reservation.segmentIds ?: emptyList<String>()
            val isInvoluntary = allForeSegmentsIds.any { segmentId ->
                reservation.findSegmentById(segmentId)?.allowInvoluntaryReissue == true
            }

            if (isInvoluntary) "INVOLUNTARY" else "VOLUNTARY"
        } else {

            val allForeSegmentsIds = reservation.segmentIds ?: emptyList<String>()
            val isInvoluntary = allForeSegmentsIds.any { segmentId ->
                reservation.findSegmentById(segmentId)?.allowInvoluntaryOpen == true
            }
            if (isInvoluntary) "INVOLUNTARY" else "VOLUNTARY"

        }


    }

    //region ---------- Getters ----------

    fun getCurrency() = currency ?: SsrFlowManager.getReservationInfo().paymentDetails?.currency ?: "TL"


    fun getBookingCode() = bookingCode
    fun setBookingCode(value: String?) { bookingCode = value }

    fun getCarrier() = carrier
    fun setCarrier(value: InvoiceInfoUiModel?) { carrier = value }


    fun getSurname() = surname
    fun setSurname(value: String?) {
        surname = value
    }

    fun setPaymentCard(value: FareAmount? ) {
        paymentCard = value
    }

    fun setFirstName(value: String?) {
        firstName = value
    }

    fun getVoluntary(): Boolean? = voluntary

    fun getSegments(): List<TranslatableString>? = segments

    fun getSelectedIds(): ArrayList<String>? = selectedIds

    fun getInitFareProviderScope() = initFareProviderScope
    fun setInitFareProviderScope(value: FareProviderScope?) { initFareProviderScope = value }

    fun getConcludingScope() = concludingScope
    fun setConcludingScope(value: ConcludingScope?) { concludingScope = value }

    /**
     * Builds BaseReissueRequest for reissue or reservation flow.
     * Travelers come from [getTravelers].
     */
    fun createTicketRequest(openTicket: Boolean = false, currencyCode: String = getCurrency()): BaseReissueRequest {
        val reservation = SsrFlowManager.getReservationInfo()
        // Requires payment details. A null paymentDetails or a null toPnrInfo() result throws
        // NullPointerException.
        val paymentOverview = reservation.paymentDetails?.toPnrInfo()!! // Base PNR request


        val segmentIds: List<String> = reservation.segmentIds ?: emptyList()

        val travelers = getTravelers(openTicket)// List<FlightPnr>

        val bookingCode = getTicketType()

        // itemRoutes stays null, not empty, when the reservation has no segments.
        val itemRoutes = reservation.segments?.map { route ->
            route.toLegDto()
        }


        return BaseReissueRequest(
            pnrInfo = paymentOverview,
            segmentIdList = segmentIds,
            newFlightList = travelers,
            cancelType = bookingCode,
            currency = currencyCode,
            flightList = itemRoutes,
            openFlight = openTicket
        )
    }

    /** Returns null when no order id, surname or payment fare is set. */
    fun createReissueRequest(reissueBaseCommission: BaseCommission?): PaymentInfo? {
        // Returns null only when all three are unset. A firstName set on its own still gives null.
        if (orderId == null && surname == null && paymentCard == null) return null

        return PaymentInfo(
            orderId = orderId,
            optionIdentifier = firstName?:surname,
            fee = paymentCard?.toApiModel(),
            commission = reissueBaseCommission
        )
    }

    /**
     * Builds the extended ReissueRequest (BaseReissueRequest fields + invoiceInfo + paymentInfo).
     *
     * This is the only function that calls carrier?.toPgsInvoiceInfo().toInvoiceInfoDto().
     *
     * - paymentRequired      → paymentInfo from [createReissueRequest] with [reissueBaseCommission]
     * - otherwise            → paymentInfo = null
     */
    fun createCheckoutRequest(openTicket: Boolean = false, currencyCode: String = getCurrency(),
        paymentRequired: Boolean,
        reissueBaseCommission: BaseCommission? = null): ReissueRequest {

        val reservation = SsrFlowManager.getReservationInfo()

        // Same precondition as createTicketRequest: missing payment details throw
        // NullPointerException.
        val pnr = reservation.paymentDetails?.toPnrInfo()!! // Base PNR request
        val segmentIds: List<String> = reservation.segmentIds ?: emptyList()   // empty if not set


        val travelers = getTravelers(openTicket)

        // Determines the ticket/booking type.
        val bookingCode = getTicketType() // booking code / "INVOLUNTARY" / "VOLUNTARY"


        val itemRoutes = reservation.segments?.map { route ->
            route.toLegDto()
        }

        // The invoice is sent only in the checkout request, never in the base ticket request.
        val invoiceInfo = carrier?.toPgsInvoiceInfo()?.toInvoiceInfoDto() // null when no invoice info is set

        // paymentInfo can still be null when paymentRequired is true, if createReissueRequest
        // finds no order id, surname or fare.
        val paymentInfo = if (paymentRequired) {
            createReissueRequest(reissueBaseCommission)
        } else null

        return ReissueRequest(
            pnrInfo = pnr,
            segmentIdList = segmentIds,
            newFlightList = travelers,
            cancelType = bookingCode,
            currency = currencyCode,
            flightList = itemRoutes,
            invoiceInfo = invoiceInfo,
            paymentInfo = paymentInfo,
            openFlight = openTicket
        )
    }


    //endregion

}
