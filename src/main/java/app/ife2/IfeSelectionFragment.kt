/*
 * Presenter for the IFE selection dialog. It gets availability either from a supplied point model
 * or from a network search whose response arrives in an EventBus subscriber. It stores that
 * availability in departureAvailability, which currentAvailability reads, and showFlights then
 * renders the departure and return lists, reprices cart items, sends analytics and informs the
 * parent presenter. Passenger toggles go through addIfeSelection, which adds or removes an IFE
 * SSRCartItem in SsrCartManager, tracks the change and refreshes the parent's cart state. Several
 * methods cast the parent presenter to IfeBasePresenter, so they expect it to be one.
 */
package app.ife2

import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R
import app.model3.FlightIfe
import api.dto.IfeAvailabilityRequest
import app.model3.IfeAvailabilityResponse
import app.analytics6.ServiceType
import app.analytics6.AnalyticsTracker as SsrSelectionTracker
import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PassengerCount
import app.model3.SsrType2
import app.model3.TranslatableString
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.util4.orZero
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import analytics3.AncillaryProduct
import analytics3.repeatList
import ecommerce.PassengerTypeMapper
import ecommerce.getType
import cart.SsrCartManager
import currency2.CurrencyHelper
import org.greenrobot.eventbus.Subscribe
import app.settings.AppSettings

/**
 * Presenter responsible for fetching IFE availability and handling selections.
 */
open class IfeSelectionFragment : BaseDialogPresenter<IfeView>() {
    /**
     * Holds whichever availability was loaded last, from a point model or from the network. Every
     * rendering, pricing and analytics method reads it through currentAvailability.
     */
    @JvmField
    var departureAvailability: IfeAvailabilityResponse? = null
    /**
     * Only written by setReturnAvailability and clearAvailability, and exposed through
     * getReturnAvailability. The rendering methods here take the return list from
     * currentAvailability instead.
     */
    @JvmField
    var returnAvailability: IfeAvailabilityResponse? = null
    /**
     * Reported by isEnabled, which subclasses may override.
     */
    @JvmField
    var enabled: Boolean = false
    /**
     * Passed to the availability request as selectedSegmentId through getSegmentId, so an override
     * of that getter changes the request too.
     */
    @JvmField
    var segmentId: String? = null
    /**
     * Starts collapsed, and toggleExpanded flips it before updating the view.
     */
    @JvmField
    var expanded: Boolean = false
    /**
     * Set by onDialogError and cleared when a response arrives, so isError describes only the
     * latest load.
     */
    @JvmField
    var errorOccurred: Boolean = false
    @JvmField
    val campaignFilter: CampaignFilter = CampaignFilter.BOOKING
    /**
     * Read once, when the presenter is constructed, from the reservation's non-infant passengers.
     * getPassengers returns this list unless a subclass overrides it.
     */
    @JvmField
    val passengers: List<Passenger> = SsrFlowManager.getReservationInfo().nonInfantPassengers
    /**
     * Subclasses can override this to point every reader at different availability. By default it
     * is the departure field, which also holds the return list.
     */
    open val currentAvailability: IfeAvailabilityResponse?
        get() = departureAvailability

    /**
     * The cast assumes the parent presenter is an IfeBasePresenter.
     */
    open fun refreshPresenter() {
        (getParentPresenter() as IfeBasePresenter).refreshCartState()
    }

    /**
     * Passing true keeps the departure availability and drops only the return one, while false
     * clears both.
     */
    fun clearAvailability(clearOnlyPointUIModel: Boolean) {
        returnAvailability = null
        if (!clearOnlyPointUIModel) {
            departureAvailability = null
        }
    }

    /**
     * Loads availability from point response (if provided) or fetches from network.
     */
    open fun loadAvailability(uiModel: IFEUIModel? = null) {
        // A supplied point model replaces the stored availability before the cache check below, so
        // it is always shown instead of fetching.
        val pointAvailability = uiModel?.data
        if (pointAvailability != null) {
            updateDepartureAvailability(pointAvailability)
        }

        updateTitle()
        val current = currentAvailability
        // Cached availability is reused unless its currency differs from the selected one. For
        // example, a cached fee in EUR while USD is selected makes isSegmentMismatched true, and
        // the code refetches. With point payment, the check is false, so any cached data is
        // reused.
        if (current != null && !isSegmentMismatched()) {
            showFlights()
            return
        }

        val reservationInfo = SsrFlowManager.getReservationInfo()
        val ssrService = RetrofitProvider.getApi(SSRApi::class)
        val shouldSearchPoint = AppSettings.isPointPayment()
        // Sends an empty PNR when the reservation has no payment details.
        val bookingRefNumber = reservationInfo.paymentDetails?.pnrId.orEmpty()
        val campaign = getCampaignFilter()
        val selectedCurrency = CurrencyHelper.selectedCurrency
        // The point total is sent only for point payment, and it is null otherwise.
        val totalCost = if (AppSettings.isPointPayment()) AppSettings.getTotalCost() else null
        val departureBundleId = reservationInfo.departureFlight?.bundleId
        val returnBundleId = reservationInfo.returnFlight?.bundleId
        val departureSegmentIds = getDepartureRouteNames()
        val returnSegmentIds = getReturnRouteNames()
        val selectedSegmentId = getSegmentId()

        val call = ssrService.searchIfeAvailability(
            IfeAvailabilityRequest(
                ffRedemption = shouldSearchPoint,
                pnrId = bookingRefNumber,
                departureSegmentIdList = departureSegmentIds,
                filter = campaign,
                selectedSegmentId = selectedSegmentId,
                currency = selectedCurrency,
                departureBundleId = departureBundleId,
                returnBundleId = returnBundleId,
                returnSegmentIdList = returnSegmentIds,
                totalPoints = totalCost
            )
        )
        // The call completes asynchronously. onIfeAvailabilityResponse below subscribes to the API
        // response type, and onDialogError handles failures.
        executeRequest(call)
    }

    /**
     * EventBus invokes this when a matching response is posted. The loading screen is dismissed
     * first, so it also closes when rendering fails later.
     */
    @Subscribe
    open fun onIfeAvailabilityResponse(response: api.dto.IfeAvailabilityResponse) {
        loadingScreenDisplayer.dismiss()
        errorOccurred = false
        // The response holds both legs' lists and is stored as departure availability. The error
        // flag is cleared first so isError reflects this load. The call answers the API type.
        updateDepartureAvailability(IfeAvailabilityResponse(response))
        showFlights()
    }

    open fun updateDepartureAvailability(value: IfeAvailabilityResponse?) {
        departureAvailability = value
    }

    /**
     * Always returns at least one entry, and that entry is an empty string when there is no
     * departure flight. A connecting flight adds its second segment: a direct flight gives [A],
     * while a flight with a connection gives [A, B].
     */
    open fun getDepartureRouteNames(): List<String> {
        val departureFlight = SsrFlowManager.getReservationInfo().departureFlight
        val routeNames = arrayListOf(departureFlight?.segmentId.orEmpty())
        departureFlight?.connectedFlight?.let {
            routeNames.add(it.segmentId.orEmpty())
        }
        return routeNames
    }

    /**
     * Returns null rather than an empty list when the reservation has no return flight, so the
     * request can tell a one-way trip from a return trip.
     */
    fun getReturnRouteNames(): List<String>? {
        val returnFlight = SsrFlowManager.getReservationInfo().returnFlight ?: return null
        val routeNames = arrayListOf(returnFlight.segmentId.orEmpty())
        returnFlight.connectedFlight?.let {
            routeNames.add(it.segmentId.orEmpty())
        }
        return routeNames
    }

    fun openPrivacyUrl() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_privacy_url))
    }

    fun openImmflyUrl() {
        getView().openUrl(LocalizedStrings.getString(R.string.general_immfly_url))
    }

    /**
     * The flag is flipped first, so the label and icon describe the action the next tap will take:
     * "show less" with an up arrow while expanded.
     */
    fun toggleExpanded() {
        expanded = !expanded
        getView().setShowMore(expanded)
        if (expanded) {
            getView().setMessage(LocalizedStrings.getString(R.string.general_showLess_button))
            getView().setIcon(R.drawable.ic_arrow_up_grey_16)
        } else {
            getView().setMessage(LocalizedStrings.getString(R.string.general_readMore_button))
            getView().setIcon(R.drawable.ic_arrow_down_grey_16)
        }
    }

    /**
     * Order matters: the lists are drawn and analytics sent before cart prices are updated, and
     * the parent is told to show loading. The parent notifications below run only when the parent
     * is an IfeBasePresenter and availability exists.
     */
    fun showFlights() {
        getView().setButtonVisible(true)
        showAvailabilityLists()
        sendViewItemListEvent()
        applyCartPrices()
        refreshIfeView()

        val ifePresenter = getParentPresenter() as? IfeBasePresenter ?: return
        val availability = currentAvailability ?: return

        // A disabled-SSR flag takes precedence, and point payment reports the SSR as saved only
        // when SSRs are not disabled. A missing reason is replaced by a TranslatableString with an
        // empty key.
        if (BooleanUtils.isTrue(availability.disableSsrs)) {
            ifePresenter.onSsrDisabled(availability.disableSsrReason ?: TranslatableString(key = ""))
        } else if (AppSettings.isPointPayment()) {
            ifePresenter.onSsrSaved()
        }
    }

    open fun refreshIfeView() {
        (getParentPresenter() as IfeBasePresenter).showLoading()
    }

    fun showAvailabilityLists() {
        showDepartureFlights(currentAvailability?.departureFlightIfeAvailabilityList.orEmpty())
        // The loading indicator hides only when a return list exists and is empty. A null return
        // list keeps it visible, continues past the early return and renders an empty list,
        // because toFlightUiModels maps null to no items.
        val shouldShowLoading = currentAvailability?.returnFlightIfeAvailabilityList?.isEmpty() != true
        getView().setLoadingVisible(shouldShowLoading)
        if (currentAvailability?.returnFlightIfeAvailabilityList?.isEmpty() == true) return
        showReturnFlights(currentAvailability?.returnFlightIfeAvailabilityList)
    }

    fun showDepartureFlights(departureFlightIfeAvailabilityList: List<FlightIfe>?) {
        getView().showSelectedFlights(departureFlightIfeAvailabilityList.toFlightUiModels())
    }

    fun updateTitle() {
        val flowType = SsrFlowManager.getReservationInfo().flowType
        // Flow type 1 selects the departure-only title, and every other flow type uses the general
        // flights title.
        val titleRes = if (flowType == 1) {
            R.string.ife_screen_departureFlights_title
        } else {
            R.string.ife_screen_flights_title
        }
        getView().setTitle(titleRes)
    }

    fun setDepartureAvailability(availability: IfeAvailabilityResponse?) {
        departureAvailability = availability
    }

    fun setReturnAvailability(availability: IfeAvailabilityResponse?) {
        returnAvailability = availability
    }

    /**
     * Maps IFE flight responses into UI models for the screen adapter.
     */
    fun List<FlightIfe>?.toFlightUiModels(): ArrayList<IfeFlightItemModel> {
        val uiModels = ArrayList<IfeFlightItemModel>()
        // A null receiver yields an empty list instead of failing.
        val flights = this ?: return uiModels
        flights.forEach { flight ->
            val segment = SsrFlowManager.getReservationInfo().findSegmentById(flight.segmentId)
            val uiModel = IfeFlightItemModel(
                bundleId = flight.bundleId,
                segmentId = flight.segmentId,
                departurePortName = segment?.departureLocation?.getDisplayPortName(),
                arrivalPortName = segment?.arrivalLocation?.getDisplayPortName(),
                ssrCode = flight.code,
                amount = flight.fee ?: FareAmount(),
                disable = BooleanUtils.isTrue(currentAvailability?.disableSsrs),
                bundleName = flight.bundleName,
                explanation = flight.explanation,
                freeIFEMessage = flight.freeIfeMessage,
                notAvailableMessage = flight.notAvailableMessage,
                ifeRequired = BooleanUtils.isTrue(segment?.ssrInfo?.isIfeRequired),
                passengerList = getPassengers().mapTo(ArrayList()) { passenger ->
                    val isPassengerAlreadyHasTheService = hasCartItem(flight.segmentId.orEmpty(), passenger.passengerId.orEmpty())
                    // For each passenger, the fourth argument is true when IFE is required on the
                    // segment, a non-removed cart item exists, or the reservation already holds
                    // the SSR. The fifth is always true for infants; otherwise it needs the
                    // requirement or an existing SSR. A cart item alone sets only the fourth
                    // argument.
                    val selectedIfe = hasSelectedIfe(flight.segmentId.orEmpty(), passenger.passengerId.orEmpty())

                    IfePassengerListItem(
                        passenger.passengerId.orEmpty(),
                        passenger.name,
                        passenger.isInfant(),
                        BooleanUtils.isTrue(segment?.ssrInfo?.isIfeRequired) || isPassengerAlreadyHasTheService || selectedIfe,
                        if (passenger.isInfant()) true else BooleanUtils.isTrue(segment?.ssrInfo?.isIfeRequired) || selectedIfe,
                        selectedIfe
                    )
                }
            )
            uiModels.add(uiModel)
        }
        return uiModels
    }

    /**
     * Cart entries with REMOVE status do not count, so an item pending removal reads as not in the
     * cart.
     */
    fun hasCartItem(segmentId: String, passengerId: String): Boolean {
        return SsrCartManager.filterCartCopiesByType(SsrType2.IFE).any {
            it.segmentId == segmentId && it.passengerId == passengerId && it.status != SSRCartItem.Status.REMOVE
        }
    }

    /**
     * Checks the reservation's existing passenger SSRs rather than the cart.
     */
    fun hasSelectedIfe(segmentId: String, passengerId: String): Boolean {
        return SsrFlowManager.findTkPassengerSsr(passengerId, segmentId, SsrType2.IFE) != null
    }

    fun showReturnFlights(returnFlightIfeAvailabilityList: List<FlightIfe>?) {
        getView().showFlightItems(returnFlightIfeAvailabilityList.toFlightUiModels())
    }

    /**
     * Refreshes cart item prices after new availability data is loaded.
     */
    fun applyCartPrices() {
        // Each IFE cart item is matched by SSR code and segment, searching the departure list
        // first and then the return list. Unmatched items keep their price.
        val cartViaItems = SsrCartManager.filterCartCopiesByType(SsrType2.IFE)
        cartViaItems.forEach { cartItem ->
            val item = currentAvailability?.departureFlightIfeAvailabilityList?.find {
                it.code == cartItem.ssrCode && it.segmentId == cartItem.segmentId
            } ?: currentAvailability?.returnFlightIfeAvailabilityList?.find {
                it.code == cartItem.ssrCode && it.segmentId == cartItem.segmentId
            }
            if (item == null) return@forEach

            // The update is skipped only when both currency and ffAmount already agree. For
            // example, a cart item at EUR 100 against an offer at EUR 100 is left alone, while an
            // offer at EUR 120 triggers applyPriceToMatching.
            if (
                item.fee?.currencyCode == cartItem.amount?.currencyCode &&
                item.fee?.ffAmount == cartItem.amount?.ffAmount
            ) return@forEach

            SsrCartManager.applyPriceToMatching(cartItem, (item.fee ?: FareAmount()))
        }
    }

    fun isError(): Boolean = errorOccurred

    /**
     * The error flag is set and the proceed button hidden, so the screen cannot continue with
     * failed availability.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        (getParentPresenter() as? IfeBasePresenter)?.setProgressVisible(false)
        errorOccurred = true
        loadingScreenDisplayer.dismiss()
        getView().setButtonVisible(false)
        getView().showError(error)
        return true
    }

    /**
     * Builds one analytics product per offered flight item across both legs. The impression call
     * receives the list passed through repeatList with the total passenger count, and the
     * view_item_list event receives the unrepeated list.
     */
    open fun sendViewItemListEvent() {
        val passengerCount = PassengerCount(getPassengers())
        val items = ArrayList<AncillaryProduct>()
        currentAvailability?.departureFlightIfeAvailabilityList?.forEach {
            items.add(
                buildAnalyticsItem(
                    segmentId = it.segmentId.orEmpty(),
                    ssrCode = it.code.orEmpty(),
                    amount = (it.fee ?: FareAmount())
                )
            )
        }
        currentAvailability?.returnFlightIfeAvailabilityList?.forEach {
            items.add(
                buildAnalyticsItem(
                    segmentId = it.segmentId.orEmpty(),
                    ssrCode = it.code.orEmpty(),
                    amount = (it.fee ?: FareAmount())
                )
            )
        }
        items.repeatList(passengerCount.getTotalCount()).let { repeatedItems ->
            AnalyticsTracker.trackSearchImpression(
                "IFE",
                repeatedItems
            )
        }
        AnalyticsTracker.trackEcommerce(
            eventParam = "view_item_list",
            label = AnalyticsSession.getListName(),
            items = items
        )
    }

    /**
     * Adds or removes IFE selection based on newly toggled passengers.
     */
    open fun addIfeSelection(
        segmentId: String,
        passenger: IfePassengerListItem,
        ssrCode: String,
        amount: FareAmount,
    ) {
        // The same analytics product goes into the cart item and every event below, so they report
        // identical data.
        val analyticsProduct = buildAnalyticsItem(segmentId, ssrCode, amount)
        val cartItem = SSRCartItem(
            passengerId = passenger.passengerId,
            type = SsrType2.IFE,
            ssrCode = ssrCode,
            segmentId = segmentId,
            amount = amount,
            analyticsData = analyticsProduct
        )

        // passenger.isSelected is the state after the toggle. Selecting sends the select and view
        // events before adding to the cart, and then sends the selection and "Add IFE" events.
        // Deselecting removes an item built with the same passenger, segment and code, and sends
        // only a remove event.
        if (passenger.isSelected) {
            sendSelectContentEvent(analyticsProduct)
            sendViewItemEvent(analyticsProduct)
            SsrCartManager.addItem(cartItem)
            SsrSelectionTracker.trackSsrSelection(ServiceType.IFE)
            sendIfeSelectionEvent(cartItem)
            sendAddIfeEvent(cartItem)
        } else {
            SsrCartManager.removeItem(cartItem)
            sendIfeSelectionEvent(cartItem, true)
        }
        // Runs on both branches, so the parent's cart state follows every toggle.
        refreshPresenter()
    }

    open fun sendViewItemEvent(analyticsData: AncillaryProduct) {
        AnalyticsTracker.trackEcommerce(
            "Detail",
            "IFE - Selections - " + getFlowName(),
            "view_item",
            items = arrayListOf(analyticsData)
        )
    }

    open fun sendSelectContentEvent(analyticsData: AncillaryProduct) {
        AnalyticsTracker.trackEcommerce(
            "Click",
            eventParam = "select_content",
            items = arrayListOf(analyticsData)
        )
    }

    /**
     * The action label starts with "IFE - Remove - " for removals and "IFE - Selections - "
     * otherwise, followed by the flow name.
     */
    fun sendIfeSelectionEvent(ssrItem: SSRCartItem, remove: Boolean = false) {
        AnalyticsTracker.trackOtherSsr(
            ((if (remove) "IFE - Remove - " else "IFE - Selections - ") + getFlowName()),
            describeSsrItem(ssrItem)
        )
    }

    /**
     * Only leg 0 (departure) or 1 (return) sends an event. A missing segment or any other leg
     * returns without tracking.
     */
    fun sendAddIfeEvent(ssrItem: SSRCartItem) {
        val routeLiteral = ssrItem.segmentId?.let {
            SsrFlowManager.getReservationInfo().findFlightLeg(it)
        }
        val direction = when (routeLiteral) {
            0 -> "Departure Flight"
            1 -> "Returning Flight"
            else -> return
        }

        // The event value is the fare amount truncated to a Long, or 0 when there is no fare.
        AnalyticsTracker.sendGaEvent(
            "Add IFE",
            direction,
            value = ssrItem.fare?.amount?.toLong() ?: 0L
        )
    }

    /**
     * Sends one proceed event per offered flight item on each leg, and flights without cart
     * selections are skipped inside trackProceedEvent.
     */
    fun sendPayloadWithProceed() {
        currentAvailability?.departureFlightIfeAvailabilityList?.forEach { flightItem ->
            trackProceedEvent(flightItem)
        }

        currentAvailability?.returnFlightIfeAvailabilityList?.forEach { flightItem ->
            trackProceedEvent(flightItem)
        }
    }

    fun trackProceedEvent(flight: FlightIfe) {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flightLeg = reservationInfo.findFlightLeg(flight.segmentId.orEmpty())
        // Any leg other than 0, including an unknown one, is labelled as return.
        val direction = when (flightLeg) {
            0 -> "DEP - "
            1 -> "RET - "
            else -> "RET - "
        }
        // Counts non-removed IFE cart items on this flight's segment. With 2 of 3 passengers
        // selected on the departure leg, the label is "DEP - 2/3", and a count of 0 sends nothing.
        val count = SsrCartManager.filterCartCopiesByType(SsrType2.IFE) { matchesFlight(flight, it) }
            .count()
        if (count == 0) return

        AnalyticsTracker.trackOtherSsr(
            "IFE - Proceed - ${getFlowName()}",
            "$direction$count/${getPassengers().size}"
        )
    }

    private fun matchesFlight(flight: FlightIfe, item: SSRCartItem): Boolean {
        return item.status != SSRCartItem.Status.REMOVE && item.segmentId == flight.segmentId
    }

    /**
     * Marks the product as departure only when the segment is on leg 0. The fee is converted to a
     * Double, the quantity is fixed at 1, and the dates stay null when the segment or its times
     * are missing.
     */
    fun buildAnalyticsItem(
        segmentId: String,
        ssrCode: String,
        amount: FareAmount
    ): AncillaryProduct {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flightSegment = reservationInfo.findSegmentById(segmentId)
        val flightLeg = reservationInfo.findFlightLeg(segmentId)
        val isDepartureFlight = flightLeg == 0
        val passengerCount = PassengerCount(getPassengers())
        val pnrNumber = reservationInfo.getFlightCode(isDepartureFlight).orEmpty()
        val fee = amount.amount.toDouble()
        val flightDate = flightSegment?.departureDateTime?.let { DateFormatter.format(it) }
        val arrivalDate = flightSegment?.arrivalDateTime?.let { DateFormatter.format(it) }

        return AncillaryProduct(
            ssrCode,
            pnrNumber,
            passengerCount,
            1,
            isDepartureFlight,
            fee,
            flightDate,
            arrivalDate
        )
    }

    /**
     * The passenger type is looked up by ID, so a passenger missing from getPassengers passes null
     * to the mapper.
     */
    fun describeSsrItem(ssrItem: SSRCartItem): String {
        val passengerLabel = PassengerTypeMapper.getAnalyticsName(
            getPassengers()
                .find { passenger -> passenger.passengerId == ssrItem.passengerId }
                ?.getType()
        )
        val routePrefix = getDirectionPrefix(ssrItem)
        return "$routePrefix$passengerLabel"
    }

    fun getDirectionPrefix(ssrItem: SSRCartItem): String {
        // isNotFalse means a missing indexBound counts as departure, and only an explicit false
        // yields "RET - ".
        return if (BooleanUtils.isNotFalse(ssrItem.analyticsData?.productData?.indexBound)) "DEP - " else "RET - "
    }

    open fun getFlowName(): String {
        // Flow type 10 reports as "Reissue", and every other flow type reports as "Booking".
        return if (SsrFlowManager.getReservationInfo().flowType == 10) {
            "Reissue"
        } else {
            "Booking"
        }
    }

    open fun getPassengers(): List<Passenger> = passengers

    open fun getCampaignFilter(): CampaignFilter = campaignFilter

    open fun getSegmentId(): String? = segmentId

    open fun isEnabled(): Boolean = enabled

    fun getReturnAvailability(): IfeAvailabilityResponse? = returnAvailability

    fun getDepartureAvailability(): IfeAvailabilityResponse? = departureAvailability

    /**
     * Empty by default. Subclasses override this and getFooterText to supply text.
     */
    open fun getHeaderText(): String = ""

    open fun getFooterText(): String = ""

    /**
     * Despite its name, the check compares the selected currency with the fee currency of the
     * first departure item. With no availability or an empty list, that fee currency is null, so
     * it reports a mismatch unless the selected currency is also null. Point payment always yields
     * false.
     */
    fun isSegmentMismatched(): Boolean {
        val currencyCode = CurrencyHelper.selectedCurrency
        val availability = currentAvailability
        val item = availability?.departureFlightIfeAvailabilityList?.getOrNull(0)
        val ssrAvailableCurrencyCode = item?.fee?.currencyCode
        val switchPoint = AppSettings.isPointPayment()

        return if (switchPoint) {
            false
        } else {
            ssrAvailableCurrencyCode != currencyCode
        }
    }

}
