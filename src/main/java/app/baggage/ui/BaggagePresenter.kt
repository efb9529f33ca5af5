/*
 * Runs the baggage step for one flight segment. It fetches baggage availability for that segment
 * and any connecting segment, and turns the response into the rows published through itemsFlow. It
 * also writes the passengers' choices into the SSR cart. load either sends the availability
 * request or rebuilds from a cached response, and onBaggageAvailabilityResponse stores each
 * arriving response and rebuilds the same way. A choice returned from the selection screen is
 * applied at once when a response exists; otherwise it waits in pendingResult until the next
 * rebuild. Equipment availability and a second availability request for the next flight run
 * separately: the first fills the single equipment row, and the second sets the skip and PDBG-only
 * flags in CabinBaggageSelectionStore.
 */
package app.baggage.ui

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import analytics3.AncillaryProduct
import analytics3.repeatList
import android.content.Intent
import org.greenrobot.eventbus.Subscribe
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.BaggageApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.core.exception.InvalidBaggageException
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.baggage.selection.BaggageSelectionActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import app.baggage2.CabinBaggageView as BaggageOwner
import com.lorberix.mea.pegasus.ui.ssr.baggage.util.BaggageSelectionStatus
import app.baggage2.CabinBaggageSelectionStore
import currency2.CurrencyHelper
import api.dto.BaggageAvailabilityRequest
import api.dto.BaggageAvailabilityResponse
import api.dto.PassengerBaggage as DtoPassengerBaggage
import api.dto.PdbgPassenger as DtoPassengerFare
import api.dto.SearchEquipmentAvailabilityRequest
import api.dto.SearchEquipmentAvailabilityResponse
import api.dto.TranslatableString as DtoTranslatableString
import brirelia.PGSBrireLia as SpecialEquipmentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.localization.LocalizedStrings
import app.model3.Baggage
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PassengerBaggage
import app.model3.PassengerCount
import app.model3.PassengerFare
import app.model3.PgsFlight
import app.model3.countDepth
import app.model3.SsrType2 as SsrType
import app.model3.TranslatableString
import app.model3.isZeroAmount
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.network3.TypedTag as ServiceResponse
import app.base.dialog.BaseDialogPresenter
import animation.enqueueWithTag
import app.reservation.SsrFlowManager
import baggage.selection2.PassengerBaggageSelection as BaggageSelectionResult
import baggage.selection2.CabinBaggageSelectionState as SsrSelectionState
import app.settings.AppSettings
import ssr.baggage.BaseSsrPresenter
import tracking.CartEventTracker
import app.analytics6.ServiceType
import app.util4.CollectionUtils
import app.util4.DateFormatter
import app.util4.isNotNullOrEmpty
import app.util4.isTrue

/**
 * Only the cabin bag (PDBG) is on offer: passengers have PDBG fares and none of them can select
 * checked baggage.
 */
private val BaggageAvailabilityResponse.isPdbgOnly: Boolean
    get() = !pdbgPassengerList.isNullOrEmpty() &&
        passengerBaggageList.orEmpty().none { it.enableBaggageSelection }

/**
 * Subclasses supply the flight, passengers, segment and request inputs. This base class owns the
 * row list and all reads and writes of baggage items in the shared SsrCartManager and
 * CabinBaggageSelectionStore.
 */
abstract class BaggagePresenter : BaseDialogPresenter<SsrBaggageView>() {

    /**
     * Starts true and is set to false only when an equipment availability response with a list
     * arrives.
     */
    private val loadingState = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * After a rebuild the rows are in this order: info message, passenger rows, settings footer,
     * header, equipment row. Each later change either edits a copy of this list and publishes it
     * whole, or replaces the list.
     */
    private val itemsState = MutableStateFlow<List<BaggageItem>>(emptyList())
    val itemsFlow: StateFlow<List<BaggageItem>> = itemsState.asStateFlow()

    /**
     * Backing field for currentBaggageResponse. clearBaggageAvailabilityResponse writes it
     * directly, so any override of the property's setter is not run there.
     */
    var baggageResponse: BaggageAvailabilityResponse? = null
    /**
     * Holds a selection result that arrived before any response. applyBaggageResponse passes it to
     * applyResult, which sets this field back to null.
     */
    private var pendingResult: BaggageSelectionResult? = null
    /**
     * Set on a general dialog error and cleared whenever a baggage response arrives.
     */
    private var lastError: ServiceError? = null
    /**
     * Set back to null on every call to clearBaggageAvailabilityResponse.
     */
    var pointResponse: BaggageAvailabilityResponse? = null

    /**
     * Becomes true after the first rebuild. The equipment response dismisses the loading screen
     * only once this is set, so the screen stays up until the baggage rows exist as well.
     */
    private var loaded = false

    /**
     * Filled from the equipment response. While it has items, searchBrireLia sends no new request.
     */
    private val equipmentList = mutableListOf<SpecialEquipmentItem>()

    /**
     * Returns the live list typed as read-only, so callers see later reloads.
     */
    val equipmentItems: List<SpecialEquipmentItem> get() = equipmentList

    /**
     * Every read of the response in this class goes through this property, so a subclass override
     * changes which response drives the rows, prices and statuses.
     */
    open var currentBaggageResponse: BaggageAvailabilityResponse?
        get() = baggageResponse
        set(value) {
            baggageResponse = value
        }

    /**
     * Casts the parent presenter on each access. A parent that is not a BaggageOwner throws a
     * ClassCastException.
     */
    open val baggageOwner: BaggageOwner
        get() = parentPresenter as BaggageOwner

    /**
     * A null tag makes createBaggageInfoItem set the info message's error flag.
     */
    abstract val retryTag: String?

    abstract val campaignFilter: CampaignFilter

    /**
     * A null flight counts as a direct flight, sends an empty segment list and gives null
     * analytics dates.
     */
    abstract val flight: PgsFlight?

    abstract val nextFlight: PgsFlight?

    abstract val ssrCodes: List<String>

    /**
     * Used to mark infants as disabled and to build passenger counts for analytics.
     */
    abstract val passengers: List<Passenger>

    abstract val pnr: String?

    abstract val segmentId: String?

    abstract fun createHeaderItem(): EmptyState?

    private fun isDirectFlight(): Boolean {
        // A missing flight or a missing segment id counts as a direct flight.
        val flight = flight
        if (flight == null) return true

        val flightId = flight.segmentId ?: return true

        // The depth of the flight chain minus one gives the number of transits. A depth of 1 gives
        // 0 transits, which is direct, and a depth of 2 gives 1 transit.
        val maxTransitCount = SsrFlowManager.getReservation().findFlight(flightId).countDepth() - 1

        return maxTransitCount == 0
    }

    /**
     * Tracks the view, then launches the selection screen under REQUEST_CODE_BAGGAGE_SELECTION.
     * onActivityResultReceived picks up the result by that same code.
     */
    fun openBaggageSelection(baggageItem: PassengerBaggageSelection, flightPosition: Int) {
        trackBaggageView()
        val view = getView()
        val navigationEvent =
            BaggageSelectionActivity.createLaunchConfig(baggageItem, flightPosition, isDirectFlight())
        navigationEvent.requestCode = REQUEST_CODE_BAGGAGE_SELECTION
        view.onNavigationEvent(navigationEvent)
    }

    /**
     * Sends the full option list with no price as a list view. It then sends the first option as
     * both a select_content event and a view_item event. If no response is loaded, both builders
     * return null and nothing is sent.
     */
    open fun trackBaggageView() {
        val itemList = buildAnalyticsItemsWithPrice(null)
        itemList?.let { trackViewItemList(it) }

        val entityList = buildAnalyticsItems()
        entityList?.firstOrNull()?.let {
            AnalyticsTracker.trackEcommerce(
                "Click",
                "Baggage",
                "select_content",
                items = arrayListOf(it)
            )
            AnalyticsTracker.trackEcommerce(
                "Detail",
                "Baggage Selection",
                "view_item",
                items = arrayListOf(it)
            )
        }
    }

    /**
     * Builds one product for each baggage option of each passenger. The position is 1-based and
     * restarts for every passenger, so two passengers with three options each give six products at
     * positions 1, 2, 3, 1, 2, 3. A missing response gives null, and a missing passenger list
     * gives an empty list.
     */
    fun buildAnalyticsItems(): ArrayList<AncillaryProduct>? {
        val flight = flight

        val baggageResponse = currentBaggageResponse
        if (baggageResponse == null) {
            return null
        }

        val passengerCount = PassengerCount(passengers)
        val entityList = arrayListOf<AncillaryProduct>()
        val baggage = baggageResponse.passengerBaggageList
        baggage?.forEach { passengerBaggage ->
            passengerBaggage.baggageList.forEachIndexed { index, apiBaggage ->
                val entity =
                    AncillaryProduct(
                        baggage = Baggage(apiBaggage),
                        productCategory = baggageResponse.productCategory.orEmpty(),
                        passengerCount = passengerCount,
                        position = index + 1,
                        departure = isDirectFlight(),
                        departureDate = flight?.departureDateTime?.let { DateFormatter.formatForAnalytics(it) },
                        arrivalDate = flight?.arrivalDateTime?.let { DateFormatter.formatForAnalytics(it) }
                    )
                entityList.add(entity)
            }
        }
        return entityList
    }

    /**
     * Works the same way as buildAnalyticsItems but stamps every product with the given price,
     * which may be null.
     */
    fun buildAnalyticsItemsWithPrice(price: Double?): ArrayList<AncillaryProduct>? {
        val flight = flight

        val baggageResponse = currentBaggageResponse
        if (baggageResponse == null) {
            return null
        }

        val passengerCount = PassengerCount(passengers)
        val entityList = arrayListOf<AncillaryProduct>()
        val baggage = baggageResponse.passengerBaggageList
        baggage?.forEach { passengerBaggage ->
            passengerBaggage.baggageList.forEachIndexed { index, apiBaggage ->
                val entity =
                    AncillaryProduct(
                        baggage = Baggage(apiBaggage),
                        productCategory = baggageResponse.productCategory.orEmpty(),
                        passengerCount = passengerCount,
                        position = index + 1,
                        departure = isDirectFlight(),
                        price = price,
                        departureDate = flight?.departureDateTime?.let { DateFormatter.formatForAnalytics(it) },
                        arrivalDate = flight?.arrivalDateTime?.let { DateFormatter.formatForAnalytics(it) }
                    )
                entityList.add(entity)
            }
        }
        return entityList
    }

    /**
     * Builds a single product for a chosen option, always at position 1, with the same category,
     * passenger count and dates as the list builders.
     */
    fun createAnalyticsItem(baggage: Baggage, passengerBaggage: DtoPassengerBaggage?): AncillaryProduct {
        val passengerCount = PassengerCount(passengers)
        val flight = flight
        val productCode = currentBaggageResponse?.productCategory.orEmpty()
        val isDirectFlight = isDirectFlight()
        val departureDate = flight?.departureDateTime?.let { DateFormatter.formatForAnalytics(it) }
        val arrivalDate = flight?.arrivalDateTime?.let { DateFormatter.formatForAnalytics(it) }
        return AncillaryProduct(
            baggage = baggage,
            productCategory = productCode,
            passengerCount = passengerCount,
            position = 1,
            departure = isDirectFlight,
            departureDate = departureDate,
            arrivalDate = arrivalDate
        )
    }

    /**
     * The impression event receives the list passed through repeatList with the passenger count.
     * view_item_list receives the list as given. An empty list skips only the impression event.
     */
    fun trackViewItemList(analyticsDataList: List<AncillaryProduct>) {
        if (analyticsDataList.isNotEmpty()) {
            val repeatedItems = analyticsDataList.repeatList(passengers.size)
            AnalyticsTracker.trackSearchImpression("Baggage", repeatedItems)
        }
        val historyData = AnalyticsSession.createBaseBundle()
        historyData.putString("item_category", "Baggage")
        AnalyticsTracker.trackEcommerce(
            eventParam = "view_item_list",
            ecommerceBundle = historyData,
            items = analyticsDataList
        )
    }

    /**
     * Logs the upgrade tooltip view. createBaggageInfoItem calls this on every rebuild, with empty
     * text when there is no tooltip.
     */
    fun trackBaggageUpgrade(tooltipText: String) {
        AnalyticsTracker.logItemEvent(
            "view_item",
            "Baggage Upgrade",
            "Baggage Upgrade",
            creativeName = tooltipText
        )
    }

    /**
     * The flight's bundle id, which the availability request sends. A null flight gives null.
     */
    fun getBundleId(flight: PgsFlight?): String? = flight?.bundleId

    /**
     * Gives no tooltip when any passenger has a required option (see isBaggageSelectionRequired).
     * Otherwise it gives the localized extraBaggageMessage.
     */
    fun buildTooltipMessage(response: BaggageAvailabilityResponse): String? {
        val tooltipText = if (hasPassengerBaggageRequired(response)) {
            null
        } else {
            val bagPolicyMessages = response.extraBaggageMessage
            val tooltipMessageMaybe = bagPolicyMessages?.let { TranslatableString(it) }
            LocalizedStrings.getText(tooltipMessageMaybe)
        }

        return tooltipText
    }

    /**
     * The localized bundle name becomes the first format argument, followed by the message's own
     * values, all formatted with the message's key. A bundle name of "X" and values ["20"] give
     * the arguments ["X", "20"].
     */
    fun buildBaggageMessage(bundleName: DtoTranslatableString?, baggageMessage: DtoTranslatableString?): String {
        val messages = ArrayList<String>()
        if (bundleName != null) {
            messages.add(LocalizedStrings.getString(TranslatableString(bundleName)))
        }
        for (message in baggageMessage?.values ?: emptyList()) {
            messages.add(message)
        }
        return LocalizedStrings.getString(TranslatableString(baggageMessage?.key, messages))
    }

    /**
     * The info row has an empty title, the tooltip text from buildTooltipMessage, and an error
     * flag that is set when retryTag is null.
     */
    open fun createBaggageInfoItem(response: BaggageAvailabilityResponse): SsrInfoMessage {
        val tooltipMessage = buildTooltipMessage(response)

        val hasErrorMessage = (retryTag == null)

        trackBaggageUpgrade(tooltipMessage ?: "")

        return SsrInfoMessage("", tooltipMessage, hasErrorMessage)
    }

    /**
     * Subclasses may override this to change how a retry reloads.
     */
    open fun reload() {
        load()
    }

    /**
     * The owner is shown the baggage info first. With no response cached, the request is built
     * from the flight's segment ids, the settings and the campaign filter. With a response cached,
     * the rows are rebuilt from it without any network call.
     */
    fun load() {
        baggageOwner.showBaggageInfo(this)
        if (currentBaggageResponse == null) {
            CurrencyHelper.selectedCurrency.let { currencyCode ->
                val api = RetrofitProvider.create(BaggageApi::class)
                val pnrValue = pnr.orEmpty()
                val segmentIds = getFlightSegmentIds(flight)
                val isPointPaymentEnabled = AppSettings.isPointPaymentEnabled()
                val displayFlightName = getBundleId(flight)
                val requestedSsrCodes = ssrCodes
                // The point amount is sent only in point-payment mode; otherwise the request
                // carries null.
                val pointAmount = if (AppSettings.isPointPaymentEnabled()) AppSettings.getPointAmount() else null
                val filter = campaignFilter
                val bookingFlag = getBookingFlag()
                val campaignPassengerIds = getCampaignPassengerIds(campaignFilter)
                val bookingStep = SsrFlowManager.getBookingStep(flight)
                enqueueCall(
                    api.searchBaggageAvailability(
                        BaggageAvailabilityRequest(
                            pnrValue,
                            segmentIds,
                            requestedSsrCodes,
                            bookingStep,
                            currencyCode,
                            isPointPaymentEnabled,
                            displayFlightName,
                            pointAmount,
                            filter,
                            bookingFlag,
                            campaignPassengerIds
                        )
                    )
                )
            }
        } else {
            // Reuses the cached response, for example after a reload that did not clear it.
            applyBaggageResponse()
        }
        // The equipment search starts independently of the baggage request. searchBrireLia
        // itself returns early once equipment is loaded.
        if (SsrFlowManager.isEquipmentEnabled(true)) {
            searchBrireLia()
        }
    }

    /**
     * Rebuilds the whole list from the current response. The equipment row is kept because it
     * comes from a separate request, its selection read again from the manager the equipment
     * screens change. The pending result is written to the cart before the summary
     * and owner callbacks run, so their counts include it. applyResult publishes its own list,
     * which the update below then replaces.
     */
    fun applyBaggageResponse() {
        (baggageOwner as? BaseSsrPresenter)?.refreshView()

        // A copy of the current rows is used to find the existing equipment row before the list is
        // cleared.
        val items = itemsState.value.toMutableList()
        // A not-available row is kept unchanged, and any other equipment row is rebuilt from
        // equipmentList. If the list had no equipment row, none is added here.
        val equipmentState = items.firstOrNull { it is EquipmentState }
            ?.let { it as? EquipmentState.NotAvailableState ?: getBrireLiaCurrentState(equipmentList.toList()) }
        items.clear()

        currentBaggageResponse?.let {
            items.add(createBaggageInfoItem(it))
        }
        // addPassengerItems runs on a list that was just cleared, so it only appends the passenger
        // rows.
        addPassengerItems(items)
        // Reprices this segment's cart items from the new response before any pending result adds
        // more.
        applyPassengerAmounts()
        // With no pending result this returns at once.
        applyResult(pendingResult)
        addBaggageFooter(items)

        // The header row is appended after the footer.
        createHeaderItem()?.let { items.add(it) }

        if (equipmentState != null) {
            items.add(equipmentState)
        }
        itemsState.update { items }
        // This may start the next-flight request, or may set the skip and PDBG-only flags
        // directly.
        requestSkipBaggage()
        updateSummary()
        baggageOwner.showNoCabinBaggage()

        // A response that disables the services reports its reason to the owner. Otherwise, in
        // point mode, the owner shows its point tooltip again.
        if (currentBaggageResponse?.disableSsrs.isTrue()) {
            val apiTranslatableString = currentBaggageResponse?.disableSsrReason
            val translationUnavailableMessage = TranslatableString(apiTranslatableString)
            baggageOwner.onSsrDisabled(translationUnavailableMessage)
        } else if (AppSettings.isPointPaymentEnabled()) {
            (baggageOwner as? BaseSsrPresenter)?.refreshIfNeeded()
        }
        // Marks the first rebuild as done, which lets the equipment response dismiss the loading
        // screen.
        loaded = true
        loadingScreenDisplayer.dismiss()
    }

    /**
     * Replaces every row with a single message row. An existing equipment row is kept unchanged
     * after it.
     */
    fun showError(errorMessage: CharSequence, retryEnable: Boolean, navigateHomeEnable: Boolean) {
        val items = itemsState.value.toMutableList()
        val equipmentState = items.firstOrNull { it is EquipmentState }
        items.clear()
        items.add(
            NoBaggageMessage(
                message = errorMessage,
                retryEnable = retryEnable,
                navigateHomeEnable = navigateHomeEnable
            )
        )

        equipmentState?.let { items.add(it) }
        itemsState.update { items }
    }

    /**
     * A null choice is reported with the segment id. A placeholder with an empty code and a zero
     * fare in the selected currency is returned so that callers can continue.
     */
    fun ensureBaggage(baggage: Baggage?): Baggage {
        baggage?.let { return it }
        InvalidBaggageException(segmentId).report()
        return Baggage("", "", fare = FareAmount(CurrencyHelper.selectedCurrency))
    }

    /**
     * Removes the old passenger rows and appends one row per non-infant passenger in the response.
     * If any settings row exists, the list's last row is removed and the settings row is appended
     * again after the new passenger rows.
     */
    fun addPassengerItems(items: MutableList<BaggageItem>) {
        CollectionUtils.removeWhere(items) { item ->
            item is PassengerBaggageSelection
        }

        val settingsItem = items.firstOrNull { item ->
            item is SsrSettings
        }

        if (settingsItem != null) {
            val lastIndex = items.lastIndex
            items.removeAt(lastIndex)
        }

        val passengerBaggages: List<DtoPassengerBaggage> = currentBaggageResponse?.passengerBaggageList ?: emptyList()

        for (apiPassengerBaggage in passengerBaggages) {
            // Infants get no row.
            val isPassengerDisabled = isPassengerDisabled(apiPassengerBaggage.passengerId)
            if (!isPassengerDisabled) {
                val passengerBaggage = PassengerBaggage(apiPassengerBaggage)
                val flightOrSegmentId = segmentId
                val isDeparture = getView().isDepartureFlight()
                val passengerMaybe = passengers.firstOrNull { currentPassenger ->
                    apiPassengerBaggage.passengerId == currentPassenger.passengerId
                }

                // The row counts as completed when the response disables the services.
                val completed = currentBaggageResponse?.disableSsrs.isTrue()

                val cabinBaggageState: CabinBaggageState? = currentBaggageResponse?.cabinBaggageState

                val pdbgWeight = currentBaggageResponse?.pdbgWeight ?: ""
                val pdbgDimension = currentBaggageResponse?.pdbgDimension ?: ""

                val passengerFares = currentBaggageResponse?.pdbgPassengerList ?: emptyList()
                // The passenger's PDBG fare is matched by passenger id. It may be absent, in which
                // case null is passed to PassengerFare.
                val farePassenger = passengerFares.firstOrNull { fare -> apiPassengerBaggage.passengerId == fare.passengerId }

                val fare = PassengerFare(farePassenger)
                val underSeatBagDimension = currentBaggageResponse?.underSeatBagDimension ?: ""
                val underSeatBagWeight = currentBaggageResponse?.underSeatBagWeight ?: ""

                val hasAuthToken = AppSettings.isPointPaymentEnabled()
                val filter = campaignFilter

                val baggageItem =
                    PassengerBaggageSelection(
                        passengerBaggage,
                        flightOrSegmentId,
                        isDeparture,
                        passengerMaybe,
                        completed,
                        cabinBaggageState,
                        fare,
                        pdbgDimension,
                        underSeatBagDimension,
                        underSeatBagWeight,
                        pdbgWeight,
                        hasAuthToken,
                        filter
                    )
                items.add(baggageItem)
            }
        }
        settingsItem?.let(items::add)
    }

    /**
     * Reprices the priced baggage cart items on this segment and its connecting segment from the
     * response. PDBG items take the passenger's PDBG fare, and other items take the fare of the
     * option with the same code. A cart item priced at zero stays at zero, while an item priced 15
     * for option "20" takes that option's fare.
     */
    private fun applyPassengerAmounts() {
        val connectingSegmentId =
            SsrFlowManager.getReservation().findFlight(segmentId)?.connectedFlight?.segmentId
        val cartItems = SsrCartManager.filterCartCopiesByType(SsrType.BAGGAGE).filter { item ->
            (item.segmentId == segmentId || item.segmentId == connectingSegmentId) && item.price != null
        }
        for (item in cartItems) {
            // The price is non-null because the filter above keeps only priced items.
            val amount = item.price!!
            if (item.code == "PDBG") {
                updatePdbgPrice(item, amount)
                continue
            }
            updateBaggagePrice(item, amount)
        }
    }

    /**
     * Removes baggage items from this segment and from its connecting segment, if there is one.
     * With applyToAll, every passenger's items on those segments are removed. PDBG items share the
     * BAGGAGE type, so they are removed too.
     */
    fun removeItemsForPassenger(
        passengerId: String,
        applyToAll: Boolean,
    ) {
        val segmentId = segmentId
        removeBaggageItemsForSegment(segmentId, passengerId, applyToAll)
        val connectingSegmentId =
            SsrFlowManager.getReservation().findFlight(segmentId)?.connectedFlight?.segmentId
        if (connectingSegmentId != null) {
            removeBaggageItemsForSegment(connectingSegmentId, passengerId, applyToAll)
        }
    }

    private fun removeBaggageItemsForSegment(segmentId: String?, passengerId: String, applyToAll: Boolean) {
        val baggageItems: List<SSRCartItem> = SsrCartManager.filterCartCopiesByType(SsrType.BAGGAGE) { item ->
            val currentSegmentId = item.segmentId
            val currentPassengerId = item.passengerId
            (currentSegmentId == segmentId) && (applyToAll || currentPassengerId == passengerId)
        }

        baggageItems.forEach { item ->
            SsrCartManager.removeItem(item)
            // One cart-change event is sent for each removed item.
            CartEventTracker.onCartChanged(ServiceType.BAGGAGE, removed = true)
        }
    }

    /**
     * Matches the chosen option against this passenger's own list by value, so each passenger gets
     * their own fare and fare map.
     */
    fun findBaggage(model: PassengerBaggageSelection, baggage: Baggage): Baggage? =
        model.passengerBaggage.baggageList.firstOrNull { it.value == baggage.value }

    /**
     * Checked baggage is missing when a passenger has a required option but no added or paid
     * non-PDBG item on this segment. PDBG is checked only when cabin baggage is AVAILABLE, and it
     * is missing when any PDBG passenger's stored state is EMPTY. For example, one passenger
     * missing checked baggage while every PDBG state is set gives REQUIRES_XBAG_SELECTION.
     */
    fun getSelectionStatus(): BaggageSelectionStatus {
        val passengerBaggages = currentBaggageResponse?.passengerBaggageList ?: emptyList()
        val requiresXbagSelection = passengerBaggages.any { passengerBaggage ->
            isBaggageSelectionRequired(passengerBaggage) && !hasSelectedBaggage(passengerBaggage.passengerId)
        }

        if (currentBaggageResponse?.cabinBaggageState != CabinBaggageState.AVAILABLE) {
            return if (requiresXbagSelection) {
                BaggageSelectionStatus.REQUIRES_XBAG_SELECTION
            } else {
                BaggageSelectionStatus.COMPLETED
            }
        }

        val passengerFares = currentBaggageResponse?.pdbgPassengerList ?: emptyList()
        val requiresPdbgSelection = passengerFares.any { passengerFare ->
            CabinBaggageSelectionStore.getSelectionState(passengerFare.passengerId, segmentId) == SsrSelectionState.EMPTY
        }

        return when {
            requiresXbagSelection && requiresPdbgSelection -> BaggageSelectionStatus.REQUIRES_BOTH
            requiresXbagSelection -> BaggageSelectionStatus.REQUIRES_XBAG_SELECTION
            requiresPdbgSelection -> BaggageSelectionStatus.REQUIRES_PDBG_SELECTION
            else -> BaggageSelectionStatus.COMPLETED
        }
    }

    /**
     * Only a SELECTED cabin state adds PDBG items: one per PDBG passenger with a non-empty id, or
     * only the result's passenger when the choice is not applied to all.
     */
    fun applySelectionResult(result: BaggageSelectionResult) {
        val segmentId = segmentId
        if (result.cabinBaggageSelectionState != SsrSelectionState.SELECTED) {
            return
        }

        if (result.applySelectionToAllPassengers) {
            currentBaggageResponse?.pdbgPassengerList
                ?.filter { it.passengerId.isNotNullOrEmpty() }
                ?.forEach { passengerFare ->
                    addPdbgItem(passengerFare, segmentId)
                }
        } else {
            val passengerFare = currentBaggageResponse?.pdbgPassengerList?.firstOrNull {
                it.passengerId == result.passengerId
            }
            if (passengerFare != null) {
                addPdbgItem(passengerFare, segmentId)
            }
        }
    }

    /**
     * Each PDBG passenger matching the cart item's passenger updates the price from their fare. A
     * passenger with a null fare leaves the price unchanged, and a zero cart amount stays zero.
     */
    fun updatePdbgPrice(cartItem: SSRCartItem, amount: FareAmount) {
        currentBaggageResponse?.pdbgPassengerList?.filter { it.passengerId == cartItem.passengerId }?.forEach { passengerFare ->
            val price = passengerFare.fare
            if (price != null) {
                SsrCartManager.updatePrice(
                    cartItem,
                    if (amount.isZeroAmount()) FareAmount() else FareAmount(price)
                )
            }
        }
    }

    /**
     * Each passenger whose list has an option with the cart item's code updates the price again,
     * so the last matching passenger's fare is the one that remains.
     */
    fun updateBaggagePrice(cartItem: SSRCartItem, amount: FareAmount) {
        currentBaggageResponse?.passengerBaggageList?.forEach { passengerBaggage ->
            val baggage = passengerBaggage.baggageList.firstOrNull { it.value == cartItem.code }
            if (baggage != null) {
                SsrCartManager.updatePrice(
                    cartItem,
                    if (amount.isZeroAmount()) FareAmount() else FareAmount(baggage.fare)
                )
            }
        }
    }

    /**
     * A result that resets checked baggage adds nothing. The old items were already removed by
     * applyResult.
     */
    fun applyItemResult(result: BaggageSelectionResult) {
        if (result.resetSelectionCheckInBaggage) {
            return
        }
        val segmentId = segmentId
        val selectedBaggage = ensureBaggage(result.baggage)
        val analyticsAncillaryProductEntity = createAnalyticsItem(selectedBaggage, null)
        // When a connecting segment exists, it receives the same option at a zero fare, so the
        // price is charged once, on the first segment.
        val connectingSegmentId =
            SsrFlowManager.getReservation().findFlight(segmentId)?.connectedFlight?.segmentId

        if (result.applySelectionToAllPassengers) {
            // Applies the selection to every editable passenger offering the same baggage.
            for (item in itemsFlow.value) {
                val state = item as? PassengerBaggageSelection
                // Passengers whose selection is disabled or whose row is not editable are skipped.
                if (state == null || !state.passengerBaggage.enableBaggageSelection || !state.isEditable) {
                    continue
                }
                if (state.passengerBaggage.baggageList.any { it.value == selectedBaggage.value }) {
                    val passengerId = state.passengerBaggage.passengerId
                    val matchingBaggage = findBaggage(state, selectedBaggage) ?: continue
                    addCartItem(passengerId, segmentId, matchingBaggage, analyticsAncillaryProductEntity)
                    if (connectingSegmentId != null) {
                        addCartItem(
                            passengerId,
                            connectingSegmentId,
                            matchingBaggage.copy(fare = FareAmount()),
                            analyticsAncillaryProductEntity,
                        )
                    }
                }
            }
        } else {
            addCartItem(result.passengerId, segmentId, selectedBaggage, analyticsAncillaryProductEntity)
            if (connectingSegmentId != null) {
                addCartItem(
                    result.passengerId,
                    connectingSegmentId,
                    selectedBaggage.copy(fare = FareAmount()),
                    analyticsAncillaryProductEntity,
                )
            }
        }
    }

    /**
     * The steps run in a fixed order. Old items on both segments are removed first so that new
     * additions do not duplicate them. Checked baggage is then added, followed by PDBG, and only
     * after that are the selection states stored, the rows rebuilt and the summary and button
     * updated. A null result does nothing.
     */
    fun applyResult(result: BaggageSelectionResult?) {
        val currentResult = result ?: return
        val passengerId = currentResult.passengerId
        val applyToAll = currentResult.applySelectionToAllPassengers

        removeItemsForPassenger(passengerId, applyToAll)

        applyItemResult(currentResult)
        applySelectionResult(currentResult)

        val updatedItems = itemsState.value.toMutableList()

        // An EMPTY cabin state writes nothing to the selection store.
        if (currentResult.cabinBaggageSelectionState != SsrSelectionState.EMPTY) {
            if (applyToAll) {
                // The ids are the infants', and those passengers get no state written.
                val selectedPassengerIds = SsrFlowManager.getReservation().infantPassengers.map { passenger ->
                    passenger.passengerId
                }
                currentBaggageResponse?.passengerBaggageList?.forEach { passengerBaggage ->
                    if (!selectedPassengerIds.contains(passengerBaggage.passengerId)) {
                        CabinBaggageSelectionStore.putSelectionState(
                            passengerBaggage.passengerId,
                            segmentId.orEmpty(),
                            currentResult.cabinBaggageSelectionState
                        )
                    }
                }
            } else {
                // A null segment id is stored under an empty key.
                CabinBaggageSelectionStore.putSelectionState(passengerId, segmentId.orEmpty(), currentResult.cabinBaggageSelectionState)
            }
        }

        // The step's total and its button (on a trip's last leg shown once the step's offer has been)
        (baggageOwner as? BaseSsrPresenter)?.updateSsrState()
        baggageOwner.showCabinBaggageLimitPopup()
        // The new rows are built from the response and take their state from the cart changes made
        // above.
        addPassengerItems(updatedItems)

        updateSummary()
        updateSubmitButton(updatedItems)

        itemsState.update { updatedItems }
        // Clears any pending result, so a result applied during a rebuild is not applied again.
        pendingResult = null
    }

    /**
     * A null map or a segment without an entry gives a null fare id.
     */
    fun getFareIdForSegment(segmentIdToFareIdMap: Map<String, String>?, segmentId: String?): String? =
        segmentIdToFareIdMap?.get(segmentId)

    /**
     * Returns the segment id followed by the connecting segment id, if any. A null flight gives an
     * empty list.
     */
    fun getFlightSegmentIds(flight: PgsFlight?): List<String> {
        // The list is the flight's own segment id, followed by the connecting segment's id when
        // there is one, so a connection gives two ids.
        val segmentIds = flight?.let {
            buildList {
                add(it.segmentId)
                it.connectedFlight?.segmentId?.let { connectingSegmentId -> add(connectingSegmentId) }
            }
        }
        return segmentIds ?: emptyList()
    }

    /**
     * The fare id comes from the option's map for the given segment, so the connecting segment's
     * item carries its own fare id. A null segment id is stored as empty.
     */
    fun addCartItem(
        passengerId: String,
        segmentId: String?,
        baggage: Baggage,
        analyticsAncillary: AncillaryProduct?,
    ) {
        val selectedBaggageCartItem =
            SSRCartItem(
                passengerId = passengerId,
                type = SsrType.BAGGAGE,
                code = baggage.value,
                segmentId = segmentId.orEmpty(),
                fare = baggage.fare,
                analyticsData = analyticsAncillary,
                fareId = getFareIdForSegment(baggage.segmentIdToFareIdMap, segmentId),
            )
        // Each added item sends one cart-change event.
        SsrCartManager.addItem(selectedBaggageCartItem)
        CartEventTracker.onCartChanged(ServiceType.BAGGAGE)
    }

    /**
     * PDBG items are stored under the BAGGAGE type with code "PDBG" and no analytics data. Unlike
     * addCartItem, no cart-change event is sent. A null passenger fare leaves the item's fare
     * null.
     */
    fun addPdbgItem(pdbgPassenger: DtoPassengerFare, segmentId: String?) {
        val pdbgCartItem =
            SSRCartItem(
                passengerId = pdbgPassenger.passengerId.orEmpty(),
                type = SsrType.BAGGAGE,
                code = "PDBG",
                segmentId = segmentId.orEmpty(),
                fare = pdbgPassenger.fare?.let { FareAmount(it) },
                analyticsData = null,
                fareId = pdbgPassenger.fareId.orEmpty(),
            )
        SsrCartManager.addItem(pdbgCartItem)
    }

    /**
     * The point response is always cleared; the main response is kept only when
     * clearOnlyPointResponse is true.
     */
    fun clearBaggageAvailabilityResponse(clearOnlyPointResponse: Boolean = false) {
        pointResponse = null
        if (!clearOnlyPointResponse) {
            baggageResponse = null
        }
    }

    /**
     * The settings footer (the no-baggage option) is added only when the response enables it.
     */
    fun addBaggageFooter(baggageItems: MutableList<BaggageItem>) {
        if (!currentBaggageResponse?.enableNoBaggageSelection.isTrue()) {
            return
        }
        // The footer keeps the view's current skip checkbox state.
        val isSkipSelected = getView().isNoBaggageSelectionChecked
        val isCompleted = currentBaggageResponse?.disableSsrs.isTrue()
        baggageItems.add(SsrSettings(skipNext = isSkipSelected, disabledSsr = isCompleted))
    }

    /**
     * The submit button is enabled only when the number of non-removed baggage items on this
     * segment equals the number of selectable passengers and every item has code "0". PDBG items
     * share the BAGGAGE type and are counted too. With two selectable passengers, items "0" and
     * "0" enable the button, while "0" and "20" do not.
     */
    fun updateSubmitButton(items: List<BaggageItem>) {
        val settings = items.firstOrNull { it is SsrSettings } ?: return

        val selectedItems = SsrCartManager.filterCartCopiesByType(SsrType.BAGGAGE) { item ->
            item.status != SSRCartItem.Status.REMOVE && item.segmentId == segmentId
        }
        val selectedBaggageCount = selectedItems.size

        val totalAvailableBaggage = countSelectableItems(currentBaggageResponse)

        val hasAllSelections = (selectedBaggageCount == totalAvailableBaggage)

        // Every selected item must carry the "0" product code.
        val hasOnlyZeroQuantities = selectedItems.all { item -> item.code == "0" }

        val isSubmitEnabled = hasAllSelections && hasOnlyZeroQuantities

        (settings as SsrSettings).enabled = isSubmitEnabled
    }

    /**
     * Counts passengers who may select baggage and are not infants. A null response counts 0.
     */
    fun countSelectableItems(baggageAvailabilityResponse: BaggageAvailabilityResponse?): Int =
        (baggageAvailabilityResponse?.passengerBaggageList ?: emptyList()).count { passengerBaggage ->
            passengerBaggage.enableBaggageSelection && !isPassengerDisabled(passengerBaggage.passengerId)
        }

    /**
     * Only the BOOKING filter sends passenger ids, namely all passengers in the reservation. Any
     * other filter sends null.
     */
    fun getCampaignPassengerIds(campaignFilter: CampaignFilter?): List<String>? =
        if (campaignFilter == CampaignFilter.BOOKING) {
            SsrFlowManager.getReservation().passengers.map { passenger -> passenger.passengerId }
        } else {
            null
        }

    fun searchBrireLia() {
        // Once equipment has been loaded, no further request is sent.
        if (CollectionUtils.hasItems(equipmentList)) {
            return
        }
        enqueueCall(
            RetrofitProvider.create(SSRApi::class).searchEquipmentAvailability(
                SearchEquipmentAvailabilityRequest(
                    SsrFlowType.BOOKING,
                    CurrencyHelper.selectedCurrency,
                    pnr.orEmpty(),
                    segmentId.orEmpty(),
                    AppSettings.isPointPaymentEnabled()
                )
            ),
            TAG_SPECIAL_EQUIPMENT_AVAILABILITY,
            false,
            false
        )
    }

    /**
     * Only a result from the selection screen that carries data is handled. With no response
     * loaded yet, the result is stored and later applied by applyBaggageResponse.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode == REQUEST_CODE_BAGGAGE_SELECTION && data != null) {
            if (currentBaggageResponse == null) {
                pendingResult = BaggageSelectionActivity.getSelectionResult(data)
            } else {
                applyResult(BaggageSelectionActivity.getSelectionResult(data))
            }
        }
    }

    /**
     * An equipment failure replaces only the equipment row, and a skip-baggage failure only
     * dismisses the dialog. Any other error clears both responses so the next load fetches again.
     * Retry is offered only for a retryable error code. Every error is reported as handled.
     */
    override fun onDialogError(error: ServiceError): Boolean {
        // Equipment failures affect only the equipment row, and the error message becomes the
        // not-available text.
        if (error.responseTag == TAG_SPECIAL_EQUIPMENT_AVAILABILITY) {
            val items = itemsState.value.toMutableList()
            items.removeAll { it is EquipmentState }
            items.add(getBrireLiaCurrentState(notAvailableMessage = error.message))
            itemsState.update { items }
            loadingScreenDisplayer.dismiss()
            return true
        }
        if (error.responseTag == TAG_SKIP_BAGGAGE) {
            loadingScreenDisplayer.dismiss()
            return true
        }
        loadingScreenDisplayer.dismiss()
        (baggageOwner as? BaseSsrPresenter)?.setIndicatorsVisible(false)
        lastError = error
        // Clearing the response makes the next load send a new request instead of rebuilding from
        // a stale response.
        clearBaggageAvailabilityResponse()
        getView().showErrorView(error, ServiceError.isRetryableCode(error.errorCode.orEmpty()))
        return true
    }

    /**
     * Precedence runs as follows: a non-empty message gives the not-available state; otherwise any
     * equipment on this segment with an amount above 0 gives the selected state; otherwise the
     * given list gives the available state. A missing manager means nothing is selected.
     */
    fun getBrireLiaCurrentState(
        availableEquipmentList: List<SpecialEquipmentItem> = emptyList(),
        notAvailableMessage: String = "",
    ): EquipmentState {
        val manager = BrireLiaManager.getInstance()
        val segmentEquipments = manager?.getEquipmentForSegment(segmentId.orEmpty()) ?: emptyList()
        val selectedEquipments = segmentEquipments.filter { it.selectedAmount > 0 }
        return when {
            notAvailableMessage.isNotEmpty() -> EquipmentState.NotAvailableState(notAvailableMessage)
            selectedEquipments.isNotEmpty() -> EquipmentState.AvailableSelectedState(selectedEquipments)
            else -> EquipmentState.AvailableEmptyState(availableEquipmentList)
        }
    }

    /**
     * PDBG-only applies when the response flags it and cabin baggage is not AVAILABLE; in that
     * case nothing else happens. On the departure leg with a next flight, that flight's
     * availability is fetched under TAG_SKIP_BAGGAGE. Otherwise skip is marked checked at once.
     */
    fun requestSkipBaggage() {
        val response = currentBaggageResponse
        CabinBaggageSelectionStore.setPdbgOnly(
            response?.let {
                // A missing response counts as not PDBG-only.
                it.isPdbgOnly.isTrue() && it.cabinBaggageState != CabinBaggageState.AVAILABLE
            }.isTrue()
        )
        if (CabinBaggageSelectionStore.isPdbgOnly()) {
            loadingScreenDisplayer.dismiss()
            return
        }

        // Only the departure leg with a next flight sends the extra request. Its response arrives
        // with TAG_SKIP_BAGGAGE and is handled by onSkipBaggageAvailabilityResponse.
        if (getView().isDepartureFlight() && nextFlight != null) {
            val api = RetrofitProvider.create(BaggageApi::class)
            val pnrValue = pnr.orEmpty()
            val segmentIds = getFlightSegmentIds(nextFlight)
            val currencyCode = CurrencyHelper.selectedCurrency
            val isPointPaymentEnabled = AppSettings.isPointPaymentEnabled()
            val displayFlightName = getBundleId(nextFlight)
            val requestedSsrCodes = ssrCodes
            val pointAmount = if (AppSettings.isPointPaymentEnabled()) AppSettings.getPointAmount() else null
            val filter = campaignFilter
            val bookingFlag = getBookingFlag()
            val campaignPassengerIds = getCampaignPassengerIds(campaignFilter)
            val bookingStep = SsrFlowManager.getBookingStep(nextFlight)
            api.searchBaggageAvailability(
                BaggageAvailabilityRequest(
                    pnrValue,
                    segmentIds,
                    requestedSsrCodes,
                    bookingStep,
                    currencyCode,
                    isPointPaymentEnabled,
                    displayFlightName,
                    pointAmount,
                    filter,
                    bookingFlag,
                    campaignPassengerIds
                )
            ).enqueueWithTag(getEventBus(), TAG_SKIP_BAGGAGE)
        } else {
            // Without a next-flight request the skip is marked at once, and the loading screen is
            // dismissed here instead of in the response handler.
            CabinBaggageSelectionStore.setSkipChecked(true)
            baggageOwner.showCabinBaggageLimitPopup()
            loadingScreenDisplayer.dismiss()
        }
    }

    /**
     * Tells the owner whether every selectable passenger has a baggage item on this segment,
     * together with which leg is shown.
     */
    fun updateSummary() {
        baggageOwner.setUnderSeatBagSelected(
            areAllBaggagesSelected(segmentId, currentBaggageResponse),
            getView().isDepartureFlight()
        )
    }

    /**
     * Compares the count of non-removed baggage items on the given segment, PDBG included, with
     * the count of selectable passengers in the given response. For example, 2 items against 2
     * passengers gives true.
     */
    fun areAllBaggagesSelected(
        segmentId: String?,
        baggageAvailabilityResponse: BaggageAvailabilityResponse?,
    ): Boolean {
        val selectedCount = SsrCartManager.filterCartCopiesByType(SsrType.BAGGAGE) { item ->
            item.status != SSRCartItem.Status.REMOVE && item.segmentId == segmentId
        }.size
        return countSelectableItems(baggageAvailabilityResponse) == selectedCount
    }

    /**
     * Stores each arriving response, drops the last error and rebuilds every row.
     */
    @Subscribe
    fun onBaggageAvailabilityResponse(response: BaggageAvailabilityResponse) {
        currentBaggageResponse = response
        lastError = null
        applyBaggageResponse()
    }

    /**
     * PDBG-only needs both the earlier request and this response's flag. On the departure leg,
     * departure-segment completion is computed against this response's body.
     */
    @Subscribe
    fun onSkipBaggageAvailabilityResponse(response: ServiceResponse<BaggageAvailabilityResponse>) {
        // Other tagged responses share this event type on the bus.
        if (response.tag != TAG_SKIP_BAGGAGE) return
        // Skip is marked checked for every tagged response, PDBG-only or not.
        CabinBaggageSelectionStore.setSkipChecked(true)
        CabinBaggageSelectionStore.setPdbgOnly(
            currentBaggageResponse?.isPdbgOnly.isTrue() && response.type.isPdbgOnly == true
        )
        baggageOwner.showCabinBaggageLimitPopup()
        if (getView().isDepartureFlight()) {
            val departureSegmentId = SsrFlowManager.getReservation().departureFlight?.segmentId
            // The value is passed with false as the leg flag.
            baggageOwner.setUnderSeatBagSelected(areAllBaggagesSelected(departureSegmentId, response.type), false)
        }
        loadingScreenDisplayer.dismiss()
    }

    /**
     * Confirmed ("KK") equipment cart items that have no price take the fare of the response entry
     * with the same code. Items with no match keep no price. This runs before the null check, so a
     * response without a list still prices nothing and then returns.
     */
    @Subscribe
    fun onBrireLiaAvailabilityResponse(response: SearchEquipmentAvailabilityResponse) {
        val unpricedItems = SsrCartManager.filterCartCopiesByType(SsrType.EQUIPMENT).filter { item ->
            item.ssrPaymentStatus == "KK" && item.price == null
        }
        for (item in unpricedItems) {
            val price = response.brireLiaList?.firstOrNull { it.code == item.code }?.fare ?: continue
            SsrCartManager.updatePrice(item, FareAmount(price))
        }

        val equipments = response.brireLiaList ?: return
        // The stored list is replaced, not merged, and the manager is loaded with the
        // reservation's passengers and this leg's segment codes.
        val loadedEquipments = equipments.map { SpecialEquipmentItem(it) }
        equipmentList.clear()
        equipmentList.addAll(loadedEquipments)

        val isDeparture = getView().isDepartureFlight()
        BrireLiaManager.load(
            equipmentList,
            SsrFlowManager.getReservation().passengers,
            SsrFlowManager.getReservation().getSegmentCodesFor(isDeparture),
            isDeparture
        )

        val items = itemsState.value.toMutableList()
        val equipmentState = getBrireLiaCurrentState(loadedEquipments)
        // Replaces the existing equipment row in place, or appends one when none exists.
        val equipmentIndex = items.indexOfFirst { it is EquipmentState }
        if (equipmentIndex == -1) {
            items.add(equipmentState)
        } else {
            items[equipmentIndex] = equipmentState
        }
        itemsState.update { items }
        loadingState.update { false }
        // The loading screen stays up until the baggage rows have also been built once.
        if (loaded) {
            loadingScreenDisplayer.dismiss()
        }
    }

    /**
     * True when any passenger has a required option (see isBaggageSelectionRequired).
     */
    fun hasPassengerBaggageRequired(response: BaggageAvailabilityResponse): Boolean =
        (response.passengerBaggageList ?: emptyList()).any { isBaggageSelectionRequired(it) }

    /**
     * An option is required when it has the value "-2", the passenger may select baggage and the
     * passenger is not an infant. A null entry is never required.
     */
    fun isBaggageSelectionRequired(passengerBaggage: DtoPassengerBaggage?): Boolean =
        passengerBaggage != null &&
            passengerBaggage.enableBaggageSelection &&
            !isPassengerDisabled(passengerBaggage.passengerId) &&
            passengerBaggage.baggageList.any { it.value == "-2" }

    /**
     * Whether express baggage is available: the departure flight's flag on the departure leg, the
     * return flight's otherwise. The result is null when that flight is missing.
     */
    fun getBookingFlag(): Boolean? =
        if (getView().isDepartureFlight()) {
            SsrFlowManager.getReservation().departureFlight?.expressBaggageAvailable
        } else {
            SsrFlowManager.getReservation().returnFlight?.expressBaggageAvailable
        }

    /**
     * Only infants are disabled. An id that matches no passenger gives false.
     */
    fun isPassengerDisabled(passengerId: String?): Boolean =
        passengers.firstOrNull { it.passengerId == passengerId }?.isInfant().isTrue()

    /**
     * Only added or paid items on this segment count, and PDBG items are excluded, so this checks
     * checked baggage alone.
     */
    fun hasSelectedBaggage(passengerId: String?): Boolean =
        SsrCartManager.filterCartCopiesByType(SsrType.BAGGAGE).any { item ->
            item.segmentId == segmentId &&
                item.passengerId == passengerId &&
                (item.status == SSRCartItem.Status.PAID || item.status == SSRCartItem.Status.ADD) &&
                item.code != "PDBG"
        }

    fun navigateToHome() {
        getView().onNavigationEvent(HomePageActivity.createIntent())
    }

    companion object {
        /**
         * openBaggageSelection and onActivityResultReceived must share this value for the result
         * to be handled.
         */
        private const val REQUEST_CODE_BAGGAGE_SELECTION = 65526
        /**
         * Identifies the equipment request's errors in onDialogError.
         */
        private const val TAG_SPECIAL_EQUIPMENT_AVAILABILITY = "TAG_SPECIAL_EQUIPMENT_AVAILABILITY"
        /**
         * Marks the next-flight request, so that its response and errors can be told apart from
         * the main request's.
         */
        private const val TAG_SKIP_BAGGAGE = "TAG_SKIP_BAGGAGE"
    }
}
