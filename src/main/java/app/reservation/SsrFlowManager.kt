package app.reservation

import api.dto.AddSsrRequest
import api.dto.DeleteSsrRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.ReservationDetailsRequest
import api.dto.SsrRequestSsr
import api.dto.SsrRequestSsrGroup
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PgsSsr
import app.model3.filterSsrs
import app.model3.filterSsrsByStatus
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.SsrType2
import app.model3.SsrSelectionSegment
import app.rx.Observable3
import app.rx.ShareInfoAction
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.model.BookingStep
import com.lorberix.mea.pegasus.api.model.FareCalculationTypeEnum
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import app.model3.toSsrType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import android.os.Handler
import android.os.Looper
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import oa0.h_2
import oa0.l_2

/**
 * The reservation that the current flow (booking, adding services, check-in, reissue, ...) works on,
 * and the flow's number (ReservationInfo.flowType). The services the user picks stay in
 * SsrCartManager; this object turns the reservation and that cart into the requests the flow sends,
 * and tells listeners (reservationStream) when either changes.
 *
 * Flow numbers, as ReservationInfo.paymentOperationType reads them: 0, 1, 2 and 11 book a new
 * reservation, 8 extends an option, 3 to 6 and 18 add services, 9 refunds, 10 and 12 reissue,
 * 14 buys a gift card, 20 and 22 reissue services, 21 is the mandatory service selection.
 */
object SsrFlowManager : ReservationInfoProvider {

    private val bookingFlows = setOf(0, 1, 2, 11)
    private const val OPTION_EXTENSION_FLOW = 8

    override var reservationInfo: ReservationInfo = ReservationInfoDraft()
        private set

    /** The last reservation details the backend sent, or null before the first. */
    var reservationDetails: PgsReservationDetails? = null
        private set

    /** Emits TRIGGER whenever the reservation or the cart changes. */
    val actionSubject: PublishSubject<ShareInfoAction> = PublishSubject.create()

    @get:JvmName("reservationStreamValue")
    val reservationStream: h_2<ShareInfoAction>
        get() = h_2.adapt(actionSubject)

    /** The mandatory-service products the backend asks for (seat, catering), set by the lookup. */
    var ssrProducts: List<Any>? = null
        private set

    var unselectableSeatSegmentIds: List<String>? = null
        private set

    private var cabinClassFilteredSeatSegmentIds: List<String>? = null
    private var cabinClassFilteredMealSegmentIds: List<String>? = null

    /** Whether the backend offers other services after this one (the "other services" button). */
    private var ssrFlag = false

    // Reservation state

    /** The Java-style singleton access some callers use. */
    @get:JvmName("instanceValue")
    val instance: SsrFlowManager
        get() = this

    @JvmStatic
    fun getInstance(): SsrFlowManager = this

    fun getReservationStream(): h_2<ShareInfoAction> = reservationStream

    /** The listeners are screens: a change made off the main thread (a view model's IO work) reaches them on it. */
    private fun notifyListeners() {
        if (Looper.myLooper() == Looper.getMainLooper()) actionSubject.onNext(ShareInfoAction.TRIGGER)
        else Handler(Looper.getMainLooper()).post { actionSubject.onNext(ShareInfoAction.TRIGGER) }
    }

    fun getReservationInfo2(): ReservationInfo = reservationInfo

    fun getPaymentSummary(): ReservationInfo = reservationInfo

    val currentFlow: ReservationInfo
        get() = reservationInfo


    @JvmName("reservationInfoOf")
    fun getReservationInfo(): ReservationInfo = reservationInfo

    fun getReservation(): ReservationInfo = reservationInfo

    fun getSession(): ReservationInfo = reservationInfo

    fun getFlowData(): ReservationInfo = reservationInfo

    val bookingData: ReservationInfo
        get() = reservationInfo

    val booking: ReservationInfo
        get() = reservationInfo

    val reservationInfoProvider: ReservationInfoProvider
        get() = this

    fun setReservationInfo(info: ReservationInfo) {
        reservationInfo = info
        notifyListeners()
    }

    /**
     * Takes fresh details from the backend: the flow state of the current info is carried over,
     * the cart is rebuilt from the services the reservation now holds, and listeners are told.
     */
    override fun updateReservationInfo(reservationDetails: PgsReservationDetails, ssrType: SsrType2?) {
        this.reservationDetails = reservationDetails
        val info = ReservationInfoFromDetails.create(reservationDetails, reservationInfo)
        reservationInfo = info
        SsrCartManager.addFromReservation(info)
        notifyListeners()
    }

    fun setReservationInfo(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    fun setReservationDetails(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    fun updateReservationDetails(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    fun updateReservation(reservationDetails: PgsReservationDetails, ssrType: SsrType2? = null) =
        updateReservationInfo(reservationDetails, ssrType)

    fun storeReservation(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    fun updateWithReservationInfo(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    /** Takes a newly priced total (e.g. after a reissue offer) as the reservation's price. */
    fun applyFare(fare: FareAmount) {
        reservationInfo.priceInfo = fare
        notifyListeners()
    }

    fun provideReservationDetails(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    fun syncWithReservationDetails(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    fun openReservationDetails(reservationDetails: PgsReservationDetails) = updateReservationInfo(reservationDetails)

    /** Starts over: an empty reservation in flow 0, an empty cart and no mandatory-service lookup. */
    fun reset() {
        reservationInfo = ReservationInfoDraft()
        reservationDetails = null
        ssrProducts = null
        unselectableSeatSegmentIds = null
        cabinClassFilteredSeatSegmentIds = null
        cabinClassFilteredMealSegmentIds = null
        ssrFlag = false
        SsrCartManager.clearCart()
        notifyListeners()
    }

    /** Drops the services picked but not yet bought; paid ones stay in the cart. */
    fun resetSsr() {
        SsrCartManager.purgeNotPaidTypes(listOf(null))
        notifyListeners()
    }

    // Flow

    @get:JvmName("navigationFlowValue")
    var navigationFlow: Int
        get() = reservationInfo.flowType
        set(value) {
            reservationInfo.flowType = value
        }

    @JvmName("putNavigationFlow")
    fun setNavigationFlow(flow: Int) {
        reservationInfo.flowType = flow
    }

    fun getCheckinFlowType(): Int = reservationInfo.flowType

    override fun isNavigationFlowBooking(includeOptionExtended: Boolean): Boolean =
        reservationInfo.flowType in bookingFlows || (includeOptionExtended && reservationInfo.flowType == OPTION_EXTENSION_FLOW)

    fun isBookingFlowStep(): Boolean = isNavigationFlowBooking()

    /** Every flow on an existing reservation (not a new booking, not a gift card). */
    val isManageBooking: Boolean
        get() = !isNavigationFlowBooking(includeOptionExtended = true) && reservationInfo.flowType != 14

    @get:JvmName("isStepTenValue")
    val isStepTen: Boolean
        get() = reservationInfo.flowType == 10

    fun isStepTen(): Boolean = reservationInfo.flowType == 10

    fun isStepTwelve(): Boolean = reservationInfo.flowType == 12

    @get:JvmName("isStepTwentyOneValue")
    val isStepTwentyOne: Boolean
        get() = reservationInfo.flowType == 21

    fun isStepTwentyOne(): Boolean = reservationInfo.flowType == 21

    fun isStepTwentyTwo(): Boolean = reservationInfo.flowType == 22

    fun getBookingStep(flight: PgsFlight?): BookingStep =
        if (isNavigationFlowBooking()) BookingStep.BOOKING else BookingStep.ADD_SSR

    fun isPurchaseCompleted(): Boolean = reservationInfo.paid

    /** Whether the reservation is a staff (personnel) booking, which needs the staff rules ticked. */
    fun isStaffBookingEnabled(): Boolean = reservationInfo.paymentDetails?.personnelPnr == true

    fun isSsrFlag(): Boolean = ssrFlag

    fun setSsrFlag(value: Boolean) {
        ssrFlag = value
    }

    // Cart state

    private fun hasChanges(item: SSRCartItem) = item.status != SSRCartItem.Status.PAID

    /** Whether the cart holds picks that are not bought yet. */
    fun hasPendingSsrRequest(): Boolean = SsrCartManager.ssrCart.any { hasChanges(it) }

    /** True while the cart holds nothing but what is already paid. */
    fun isInDefaultState(): Boolean = !hasPendingSsrRequest()

    /** Whether a paid service is being given up, which turns the sale into a reissue. */
    fun hasAnyActiveEntry(): Boolean =
        SsrCartManager.ssrCart.any { it.status == SSRCartItem.Status.REMOVE && !it.pnrSsrId.isNullOrEmpty() }

    fun hasSsrOfType(ssrTypes: List<SsrType2>): Boolean =
        SsrCartManager.ssrCart.any { it.type in ssrTypes && it.status == SSRCartItem.Status.ADD }

    // Prices

    override val priceInfo: FareAmount?
        get() = reservationInfo.totalPriceInfo

    /** The amount to pay; zero before any price is known. */
    @JvmName("priceInfoOf")
    fun getPriceInfo(): FareAmount = reservationInfo.totalPriceInfo ?: FareAmount()

    val totalAmount: FareAmount
        get() = getPriceInfo()

    // Mandatory services

    @JvmName("ssrProductsOf")
    fun getSsrProducts(): List<Any>? = ssrProducts

    fun setSsrProducts(products: List<Any>?) {
        ssrProducts = products
    }

    fun setUnselectableSeatSegmentIds(segmentIds: List<String>?) {
        unselectableSeatSegmentIds = segmentIds
    }

    fun setCabinClassFilteredSeatSegmentIds(segmentIds: List<String>?) {
        cabinClassFilteredSeatSegmentIds = segmentIds
    }

    fun setCabinClassFilteredMealSegmentIds(segmentIds: List<String>?) {
        cabinClassFilteredMealSegmentIds = segmentIds
    }

    /** The segments on which a seat must be picked. */
    val alternateSsrCodes: List<String>?
        get() = cabinClassFilteredSeatSegmentIds

    /** Every segment the mandatory selection covers, seats first, each once. */
    val lastSsrCodes: List<String>?
        get() = if (cabinClassFilteredSeatSegmentIds == null && cabinClassFilteredMealSegmentIds == null) null
        else (cabinClassFilteredSeatSegmentIds.orEmpty() + cabinClassFilteredMealSegmentIds.orEmpty()).distinct()

    fun getSsrCodes(): List<String>? = lastSsrCodes

    // The reservation's own services

    /** The package (bundle) type of the departure or the return flight, for analytics. */
    fun getFlightLabel(isDeparture: Boolean): String? =
        (if (isDeparture) reservationInfo.departureFlight else reservationInfo.returnFlight)?.bundleType

    /** The segment of the first flight not yet flown, which a change or open ticket starts from. */
    fun findFirstSelectableFlightId(): String? = reservationInfo.allSegments.firstOrNull { !it.flown }?.segmentId

    fun findFirstSelectableFlightId2(): String? = findFirstSelectableFlightId()

    /** Each segment of the reservation with the bundle it holds, as a bundle change reports them. */
    fun buildSegmentPairs(): Map<String, String> =
        reservationInfo.allSegments.mapNotNull { segment -> segment.bundleId?.let { segment.segmentId to it } }.toMap()

    /**
     * The service selection the backend asks for (the missing services of the reservation) on a
     * segment, for a service type; null when it asks for none.
     */
    fun findSsrBySegment(segmentId: String?, ssrType: SsrType): SsrSelectionSegment? =
        reservationInfo.offers
            ?.filter { it.ssrType == ssrType }
            ?.flatMap { it.ssrSelectionSegmentList.orEmpty() }
            ?.firstOrNull { it.segmentId == segmentId }

    /** Services bought in the check-in flow (6). */
    val isCheckInOrSeatStep: Boolean
        get() = reservationInfo.flowType == 6

    /** Services added from the main menu to a reservation: seats (3), meals (4), baggage (5), IFE (18). */
    val isPostCheckInStep: Boolean
        get() = reservationInfo.flowType in setOf(3, 4, 5, 18)

    /** The booking funnel's events are sent in the booking flows only. */
    val isEnabledFor: Boolean
        get() = isNavigationFlowBooking()

    /** Flex is offered unless the reservation says it is not flexible. */
    fun isFlexEnabled(): Boolean = reservationInfo.flexible != false

    /** Special equipment is sold with baggage, in a booking or in the baggage flow (5). */
    fun isEquipmentEnabled(withBaggage: Boolean): Boolean =
        withBaggage && (isNavigationFlowBooking() || reservationInfo.flowType == 5)

    /** The reservation filter a flow's PNR lookup asks for: seats (3), other services (4, 5, 18), else manage booking. */
    fun getFlowType(navigationFlow: Int): FlowTypeEnum = when (navigationFlow) {
        3 -> FlowTypeEnum.SEAT_SSR
        4, 5, 18 -> FlowTypeEnum.SSR
        else -> FlowTypeEnum.MMB
    }

    /** The services whose availability a flow's lookup needs: the one the flow sells (seat 3, meal 4, baggage 5, IFE 18). */
    fun getSsrAvailability(navigationFlow: Int): List<SsrType2> = when (navigationFlow) {
        3 -> listOf(SsrType2.SEAT)
        4 -> listOf(SsrType2.MEAL)
        5 -> listOf(SsrType2.BAGGAGE)
        18 -> listOf(SsrType2.IFE)
        else -> emptyList()
    }

    /**
     * How many more meals the passenger may take on the segment (the meal pages' limit, read from the
     * flight's remaining meal limits); 0 when the flight gives none for the passenger.
     */
    fun findPassengerIndex(passengerId: String?, segmentId: String?): Int =
        reservationInfo.findFlight(segmentId)?.passengerRemainingMealLimitList
            ?.find { it.passengerId == passengerId }?.remainingMealLimit ?: 0

    /** The passenger's services of a type on a segment, as the reservation holds them. */
    fun findSsrsForPassenger(passengerId: String?, segmentId: String?, ssrType: SsrType2): List<PgsSsr> =
        reservationInfo.findSegmentById(segmentId).filterSsrs(ssrType) { it.passengerId == passengerId }

    fun findSsrForPassenger(passengerId: String?, segmentId: String?, ssrType: SsrType2): PgsSsr? =
        findSsrsForPassenger(passengerId, segmentId, ssrType).firstOrNull()

    fun findPassengerSsr(passenger: Passenger, segmentId: String?, ssrType: SsrType2): PgsSsr? =
        findSsrForPassenger(passenger.passengerId, segmentId, ssrType)

    /**
     * The passenger's services of a type on a segment that count for the given reservation status
     * (the rules of filterSsrsByStatus), optionally of one code.
     */
    fun findPassengerSsrs(passengerId: String?, segmentId: String?, ssrType: SsrType2, pnrStatus: String, ssrCode: String? = null): List<PgsSsr> =
        reservationInfo.findSegmentById(segmentId).filterSsrsByStatus(ssrType, pnrStatus)
            .filter { it.passengerId == passengerId && (ssrCode == null || it.ssrCode == ssrCode) }

    /** The passenger's ticketed (TK) service of a type on a segment. */
    fun findTkPassengerSsr(passengerId: String?, segmentId: String?, ssrType: SsrType2): PgsSsr? =
        findPassengerSsrs(passengerId, segmentId, ssrType, "TK").firstOrNull()

    /** The passenger's free (FR) services of a type on a segment, or the paid ones when isFree is false. */
    fun findPassengerFreeSsrs(passengerId: String?, segmentId: String?, ssrType: SsrType2, isFree: Boolean): List<PgsSsr> =
        findSsrsForPassenger(passengerId, segmentId, ssrType).filter { (it.ssrPaymentStatus == "FR") == isFree }

    // Requests

    private fun pnrNo(): String = reservationInfo.paymentDetails?.pnrNo ?: reservationInfo.recordLocator.orEmpty()

    private fun surname(): String = reservationInfo.paymentDetails?.surname.orEmpty()

    private fun currency(): String? = reservationInfo.paymentDetails?.currency ?: reservationInfo.currencyCode.ifEmpty { null }

    /** The fare calculation the backend needs for a flow; null where the flow needs none. */
    override fun getFareCalculationTypeIfNeeded(navigationFlow: Int): FareCalculationTypeEnum? =
        if (navigationFlow == 20 || navigationFlow == 22 || (navigationFlow == 3 && hasAnyActiveEntry())) {
            FareCalculationTypeEnum.REISSUE_SSR
        } else {
            null
        }

    fun getFareCalculationType(navigationFlow: Int = reservationInfo.flowType): FareCalculationTypeEnum? =
        getFareCalculationTypeIfNeeded(navigationFlow)

    override fun getReservationDetailsRequest(campaignCode: String?, campaignPinNumber: String?): Observable3<ReservationDetailsRequest> =
        l_2.adapt(Single.fromCallable { buildReservationDetailsRequest(campaignCode, campaignPinNumber) })

    fun reservationDetailsRequest(campaignCode: String? = null, campaignPinNumber: String? = null): Observable3<ReservationDetailsRequest> =
        getReservationDetailsRequest(campaignCode, campaignPinNumber)

    fun buildReservationRequest(campaignCode: String? = null, campaignPinNumber: String? = null): ReservationDetailsRequest =
        buildReservationDetailsRequest(campaignCode, campaignPinNumber)

    fun getReservationDetailsObservable(): Observable3<ReservationDetailsRequest> = getReservationDetailsRequest()

    fun buildReservationDetailsRequest(campaignCode: String? = null, campaignPinNumber: String? = null): ReservationDetailsRequest =
        ReservationDetailsRequest(
            pnrNo = pnrNo(),
            surname = surname(),
            pnrId = reservationInfo.paymentDetails?.pnrId,
            operationType = reservationInfo.paymentOperationType,
            currency = currency(),
            smsSelected = null,
            campaignCode = campaignCode,
            campaignPinNumber = campaignPinNumber,
            optionExtensionId = reservationInfo.paymentDetails?.optionExtensionId?.ifEmpty { null },
        )

    override fun getReservationFilteredDetailsRequest(campaignCode: String?, campaignPinNumber: String?): Observable3<FilteredPnrByNoRequest> =
        l_2.adapt(Single.fromCallable {
            FilteredPnrByNoRequest(
                pnrNo = pnrNo(),
                surname = surname(),
                pnrId = reservationInfo.paymentDetails?.pnrId,
                currency = currency(),
                fareCalculationType = getFareCalculationTypeIfNeeded(),
                campaignCode = campaignCode,
                campaignPinNumber = campaignPinNumber,
            )
        })

    fun getFilteredReservationInfo(): Observable3<FilteredPnrByNoRequest> = getReservationFilteredDetailsRequest()

    fun getFilteredPnrRequest(): Observable3<FilteredPnrByNoRequest> = getReservationFilteredDetailsRequest()

    /**
     * One group per service type with the cart's new picks of that type (status ADD), each for
     * its passenger and segment.
     */
    override fun getAddSsrRequestFor(ssrTypeList: List<SsrType2>, ssrFlowType: SsrFlowType?, ffRedemption: Boolean): AddSsrRequest {
        val groups = ssrTypeList.mapNotNull { ssrType ->
            val ssrs = SsrCartManager.ssrCart
                .filter { it.type == ssrType && it.status == SSRCartItem.Status.ADD }
                .map { SsrRequestSsr(it.passengerId, it.segmentId, ssrFlowType, it.code, null, it.fareId) }
            if (ssrs.isEmpty()) null else SsrRequestSsrGroup(ssrType.toSsrType(), ssrs, ffRedemption)
        }
        return AddSsrRequest(reservationInfo.paymentDetails?.pnrId.orEmpty(), groups)
    }

    fun getAddSsrRequest(ssrTypeList: List<SsrType2>, ssrFlowType: SsrFlowType? = null, isUpdate: Boolean = true): AddSsrRequest? =
        getAddSsrRequestFor(ssrTypeList, ssrFlowType).takeIf { isUpdate || it.ssrGroupList.isNotEmpty() }

    /** Null when the cart holds no new pick of these types: the callers then send no add. */
    fun addRequest(ssrTypeList: List<SsrType2>, ssrFlowType: SsrFlowType? = null): AddSsrRequest? =
        getAddSsrRequest(ssrTypeList, ssrFlowType, false)

    fun createAddSsrRequest(ssrTypeList: List<SsrType2>, ssrFlowType: SsrFlowType? = null): AddSsrRequest? =
        getAddSsrRequest(ssrTypeList, ssrFlowType, false)

    fun buildAddRequest(ssrTypeList: List<SsrType2>, ssrFlowType: SsrFlowType? = null): AddSsrRequest? =
        getAddSsrRequest(ssrTypeList, ssrFlowType, false)

    /** The paid services of the given types that the user gave up (status REMOVE); null when there is none. */
    fun buildSsrCodeList(ssrTypeList: List<SsrType2>): DeleteSsrRequest? =
        DeleteSsrRequest(
            SsrCartManager.ssrCart
                .filter { it.type in ssrTypeList && it.status == SSRCartItem.Status.REMOVE }
                .mapNotNull { it.pnrSsrId }
        ).takeIf { it.pnrSsrIds.isNotEmpty() }

    fun createDeleteSsrRequest(ssrTypeList: List<SsrType2>): DeleteSsrRequest? = buildSsrCodeList(ssrTypeList)
}
