/*
 * Runs the seat step of an SSR flow: it keeps one indicator model per flight leg, moves the
 * selection between legs and calls the seat API. Reservation data comes from
 * SsrFlowManager.reservationInfo and chosen seats from SsrCartManager copies. Seat-map work goes
 * to activePresenter, which is lateinit and must be set through setSeatPresenter before most
 * methods run. A leg change goes selectSegment → updateSegmentSeat, which either sends a seat
 * offer request or publishes the leg's seats and redraws the indicators. Replies come back by tag
 * through onDialogError, onDialogErrorReceived, onEmptySuccessResponse and the EventBus @Subscribe
 * handlers.
 */
package app.seat.inject

import com.lorberix.mea.pegasus.api.SeatApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionBase
import api.dto.CheckSeatSellAllowanceRequest
import api.dto.OperationResponse
import api.dto.PassengerSeatCheck
import api.dto.SeatOfferAvailabilityRequest
import api.dto.SeatOfferAvailabilityResponse
import api.dto.SeatVerifyRequest
import api.dto.SelectedSeat
import org.greenrobot.eventbus.Subscribe
import cart.SsrCartManager
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import ir.TaggedValue
import misano.MisaNoItemModel
import app.settings.AppSettings
import currency2.CurrencyHelper
import app.galrovex.SeatSuggestionState
import app.galrovex.WarningType
import app.point.offer.SsrFlowPresenter
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.error2.ErrorDetails
import app.model3.PgsFlight
import app.model3.SeatOffer
import app.model3.SsrType2
import app.model3.TranslatableString
import app.model3.findSsr
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import seat.passenger.SeatPassengerSelectionStorage
import seat.passenger.SeatPassengerSelectionStorageUIModel
import z60.SeatSelectionContract

/**
 * Abstract: subclasses supply showSeatSelection and may override the open hooks (continueFlow,
 * onSeatsSkipped, getFlightList and others), which run inside the leg logic below.
 */
abstract class BaseSeatSelectionPresenter : SsrFlowPresenter<SeatSelectionView>(), SsrSeatListView, SeatSelectionContract {

    /**
     * Reading this before setSeatPresenter throws; onSsrFlowFinished is the only shown caller that
     * first checks isActivePresenterInitialized.
     */
    override lateinit var activePresenter: SeatSelectionBase
    var passengerIds: ArrayList<String>? = null
    /**
     * Returned as is by getDefaultFlowType, so it stays null unless a caller sets it.
     */
    var flowType: SsrFlowType? = null
    /**
     * Set by updateSegments and loadSegmentModels; loadSegmentModels stores -1 when no model has
     * state 1.
     */
    var selectedLegIndex: Int = 0

    // Leg indicator state: 0 = empty, 1 = selected, 2 = completed
    var segmentModels: ArrayList<MisaNoItemModel> = ArrayList()
    /**
     * The leg last asked for in selectSegment, kept even when the move was refused, so that
     * onDialogError can redraw toward it after a failed seat offer call.
     */
    private var lastSelectedIndex: Int = 0
    var seatSelectionEnabled: Boolean = false

    abstract fun showSeatSelection()

    override fun setSeatPresenter(seatPresenter: SeatSelectionBase) {
        activePresenter = seatPresenter
    }

    /**
     * Uses the property reference, so it can test the lateinit field without throwing.
     */
    fun isActivePresenterInitialized(): Boolean = ::activePresenter.isInitialized

    //region Segments

    fun updateSegments(modelList: List<MisaNoItemModel>, currentLegIndex: Int, selectedIndex: Int) {
        // The cached seat availability is dropped before any indicator changes, so the newly
        // selected leg does not reuse the old answer.
        activePresenter.clearSeatAvailabilityResponse()

        // The list position doubles as the leg index that is passed to updateSegment.
        modelList.forEachIndexed { i, seg -> updateSegment(i, seg, selectedIndex, currentLegIndex) }

        selectedLegIndex = selectedIndex
        view.setSelectedIndex(selectedIndex)
        updateBottomText(selectedIndex)
    }

    fun updateSegment(index: Int,
                      model: MisaNoItemModel,
                      selectedIndex: Int,
                      currentLegIndex: Int) {
        // Branch order matters: if selectedIndex equals currentLegIndex, the first branch wins and
        // the leg is shown as selected. Example: selected 1 and current 0 give leg 1 state 1, and
        // leg 0 state 2 if fully seated, else 0.
        when (index) {
            selectedIndex -> {
                model.state = 1
                model.completed = false
            }
            currentLegIndex -> {
                if (isPositionFullyAssigned(currentLegIndex, SsrType2.SEAT)) {
                    model.state = 2
                    model.completed = true
                } else {
                    model.state = 0
                    model.completed = false
                }
            }
            else -> {
                // Other legs can only be promoted to completed; a leg that is not fully assigned
                // keeps whatever state and completed flag it already had.
                if (isPositionFullyAssigned(index, SsrType2.SEAT)) {
                    model.state = 2
                    model.completed = true
                }
            }
        }
    }

    fun updateSegmentSeat(list: List<MisaNoItemModel>, previousLegIndex: Int, selectedIndex: Int) {
        // listOf evaluates all three values before all() runs, so isAutoAdvanceAllowed (and its
        // cart counts) runs even when selectedIndex is 0.
        val shouldSkipToNext = listOf(
                selectedIndex != 0,
                SsrFlowManager.isNavigationFlowBooking(true),
                isAutoAdvanceAllowed(list.size, previousLegIndex)
        ).all { it }

        if (shouldSkipToNext) {
            // The indicators are not redrawn on this path; a SeatOfferAvailabilityResponse reaches
            // onMelteDexOfferAvailabilityResponse, and a failure under TAG_SEAT_OFFER_RESPONSE is
            // redrawn in onDialogError.
            sendSeatOfferRequest()
        } else {
            // The seats of the leg being left are published first; updateSegments then clears the
            // cached availability and redraws.
            activePresenter.publishPassengerSeatState(previousLegIndex)
            updateSegments(list, previousLegIndex, selectedIndex)
        }
    }

    /**
     * Flights come in reservation order 0 until flightCount; both parameters are ignored by this
     * implementation.
     */
    open fun getFlightList(flightSegmentId: String? = null, navigationSource: Int = -1): List<PgsFlight> {
        val flightList = ArrayList<PgsFlight>()
        for (i in 0 until SsrFlowManager.reservationInfo.flightCount) {
            flightList.add(SsrFlowManager.reservationInfo.getFlight(i))
        }
        return flightList
    }

    //endregion

    //region Model Updaters

    /**
     * Update refresh seats data and update ui
     */
    override fun refreshSeats() {
        // Bottom bar visibility first, then the bottom text for the first leg with state 1.
        updateBottomBar()
        updateBottomText()
    }

    /** The view's checked flag (the one setChecked writes). */
    override fun isChecked(): Boolean = view.isLoading

    /** Drops the shown leg's picks: each passenger is back on the seat he holds. */
    override fun resetSeats() {
        activePresenter.resetPassengerSeats()
    }

    /** A seat must be chosen when any leg of the reservation requires one. */
    override fun isSsrSelectionRequired(): Boolean =
        (0 until SsrFlowManager.reservationInfo.flightCount).any { isSegmentSeatRequired(it) }

    /**
     * The default is evaluated at call time; with no selected leg it is -1, which goes to
     * isPositionSelectable unchanged.
     */
    open fun updateBottomText(flightPosition: Int = getFirstSelectedIndex()) {
        if (isPositionSelectable(flightPosition)) {
            showSeatSelection()
        } else {
            // On a leg that cannot take seats, the text is read from remote config instead of
            // opening seat selection.
            view.showText(RemoteConfigProvider.getConfigValue(OnboardingKey.SEAT_SELECTION_UNAVAILABLE))
        }
    }

    fun updateBottomBar() {
        // Visible only when isSsrPointSwitchEnabled holds.
        view.setBottomVisible(isSsrPointSwitchEnabled())
    }

    override fun refresh() {
        view.refresh()
    }

    override val isLoading: Boolean
        get() = view.isLoading

    override val isPrimaryActionEnabled: Boolean
        get() = view.isPrimaryActionEnabled

    override fun setChecked(checked: Boolean) {
        view.setChecked(checked)
    }

    open fun isFlowSelectable(flow: Int): Boolean {
        return view.isFlowSelectable(flow)
    }

    open fun openFlow(flow: Int) {
        view.openFlow(flow)
    }

    override fun getSsrType(): SsrType2 = SsrType2.SEAT

    override fun showLoading() {
        // Only refreshes the inherited SSR state; no indicator is touched here.
        updateSsrState()
    }

    override fun showLoading2() {
        updateBottomBar()

        // The selected index is read before the loop because the loop overwrites every state,
        // which would lose the state-1 marker. Example: legs [1,0,0] with leg 0 fully seated end
        // as leg 0 state 1, completed true.
        val currentSelectedIndex = getFirstSelectedIndex()
        segmentModels.forEach {
            it.run {
                if (isPositionFullyAssigned(index, SsrType2.SEAT)) {
                    completed = true
                    state = 2
                } else {
                    completed = false
                    state = 0
                }
                if (index == currentSelectedIndex) {
                    state = 1
                }
            }
        }

        // Indicator models are rewritten first, then the seat presenter shows its loading state.
        activePresenter.showLoadingState()
    }

    open fun loadSegmentModels() {
        // The state-1 model becomes selectedLegIndex; with none, it becomes -1 and the bottom text
        // gets -1.
        segmentModels = buildSegmentItems()
        selectedLegIndex = segmentModels.indexOfFirst { it.state == 1 }

        updateBottomText(getFirstSelectedIndex())
    }

    //endregion

    //region Selected Index Related

    fun getFirstSelectedIndex() = segmentModels.indexOfFirst { it.state == 1 }

    /**
     * Refuses the move (returns false and changes nothing but lastSelectedIndex) only when the leg
     * now selected requires a seat and is not fully assigned. Example: a required leg with 2 of 3
     * passengers seated returns false.
     */
    fun selectSegment(list: List<MisaNoItemModel>, selectedIndex: Int): Boolean {
        val currentSelectedIndex = list.indexOfFirst { it.state == 1 }
        lastSelectedIndex = selectedIndex

        return if (isSegmentSeatRequired(currentSelectedIndex)) {
            if (isPositionFullyAssigned(currentSelectedIndex, SsrType2.SEAT)) {
                updateSegmentSeat(list, currentSelectedIndex, selectedIndex)
                true
            } else false
        } else {
            updateSegmentSeat(list, currentSelectedIndex, selectedIndex)
            true
        }
    }

    fun updateSelectedIndex(selectedIndex: Int) {
        // A refused move is handed to the seat presenter as its own selected index, leaving the
        // indicators unchanged.
        if (!selectSegment(segmentModels, selectedIndex)) {
            activePresenter.updateSelectedIndex(selectedIndex)
        }
    }

    //endregion

    open fun isSegmentSeatRequired(position: Int): Boolean {
        // A null ssrInfo or a null flag counts as not required.
        return SsrFlowManager.reservationInfo.getFlight(position).ssrInfo?.isSeatRequired == true
    }

    override fun onSsrSkipped() {
        // After the cached availability is cleared, a move to leg 0 is tried; it follows the same
        // refusal rule as any other move.
        activePresenter.clearSeatAvailabilityResponse()
        selectSegment(segmentModels, 0)
    }

    override fun enableSsr(resendrequestWithPoint: Boolean) {
        // The superclass runs first, then every indicator is re-enabled and seats are requested
        // again.
        super.enableSsr(resendrequestWithPoint)
        segmentModels.forEach { it.enabled = true }
        activePresenter.showLoadingState()
        if (resendrequestWithPoint) {
            // Only when resending with points is the cache cleared with the true flag, before
            // requestSeats.
            activePresenter.clearSeatAvailabilityResponse(true)
        }
        activePresenter.requestSeats()
    }

    fun selectNextSegment() {
        // With no selected leg this gives -1 + 1 = 0, so the first leg is tried.
        val newSelectedIndex = getFirstSelectedIndex() + 1
        // onSeatsSkipped runs only after an accepted move; on refusal only the progress indicator
        // is hidden.
        if (selectSegment(segmentModels, newSelectedIndex)) {
            onSeatsSkipped()
        } else view.hideProgress6()
    }

    open fun reloadSeatSelection() {
        // A leg that cannot take seats is skipped by moving to the next one. On a selectable leg,
        // the flow only continues once every seat-required leg is fully assigned: to the next leg,
        // and after the last one out of the step.
        if (isPositionSelectable(getFirstSelectedIndex())) {
            if (allSegmentsHaveSsr()) {
                // Clears the cached availability, as onPointWarningPopupContinueClick does, before
                // the leg's seats are published.
                onPointWarningPopupContinueClick()
                activePresenter.publishPassengerSeatState(activePresenter.currentFlightIndex)
                activePresenter.hideLoading2()
                // Example with 3 legs: on leg 1, 1 < lastIndex 2, so leg 2 is tried next; on leg 2
                // the flow finishes and the passengers are stored.
                if (getFirstSelectedIndex() < segmentModels.lastIndex) selectNextSegment() else onSsrFlowFinished()
            } else {
                view.hideProgress6()
            }
        } else {
            selectNextSegment()
        }
    }

    /** The seat flow is done: the shown leg's picks are kept with the others. */
    override fun onSsrFlowFinished() {
        // storePassengers reads activePresenter for its default list and the segmentId, so the
        // check keeps an unset presenter from throwing.
        if (isActivePresenterInitialized()) storePassengers()
    }

    open fun continueFlow() {
        // Also reached after a successful TAG_VERIFY_SEAT_LIST call, so verification and the
        // primary button share one path.
        reloadSeatSelection()
    }

    override fun onPrimaryAction() {
        continueFlow()
    }

    override fun getDefaultFlowType(): SsrFlowType? {
        // Null unless flowType was set.
        return flowType
    }

    override fun onSsrDisabled(disableReason: TranslatableString) {
        // Mirror of enableSsr: every indicator is disabled and the seat presenter returns to its
        // loading state.
        showPointSwitchDisabled(disableReason)
        segmentModels.forEach { it.enabled = false }
        activePresenter.showLoadingState()
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        // Only the seat offer tag is handled here and answers true; other tags go to the
        // superclass.
        return when (error.responseTag) {
            "TAG_SEAT_OFFER_RESPONSE" -> {
                loadingScreenDisplayer.dismiss()
                val currentSelectedIndex = segmentModels.indexOfFirst { it.state == 1 }
                activePresenter.publishPassengerSeatState(currentSelectedIndex)
                // The leg still marked 1 counts as current and lastSelectedIndex as selected.
                // Example: current 0 and asked 1 give leg 1 state 1, and leg 0 state 2 or 0.
                updateSegments(segmentModels, currentSelectedIndex, lastSelectedIndex)
                true
            }
            else -> super.onDialogError(error)
        }
    }

    /** The last error a seat call ended with; the screen shows its message. */
    private var errorInfo: ErrorDetails? = null

    /**
     * Holds whatever onDialogErrorReceived stored last; null until the first error.
     */
    fun getErrorInfo(): ErrorDetails? = errorInfo

    /** Called when the seat step of the SSR flow starts; a flow resets what it must. */
    open fun onSsrFlowStarted() = Unit

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // Stored for every tag before any check; the sell-allowance tag then answers false without
        // the superclass seeing it.
        errorInfo = error
        if (error.responseTag == "TAG_CHECK_SEAT_SELL_ALLOWANCE_SERVICE") {
            return false
        }
        return super.onDialogErrorReceived(error)
    }

    /**
     * Legs that do not require a seat are ignored, so a reservation without flights, or without
     * required legs, returns true.
     */
    open fun allSegmentsHaveSsr(): Boolean {
        for (index in 0 until SsrFlowManager.reservationInfo.flightCount) {
            if (isSegmentSeatRequired(index) && !isPositionFullyAssigned(index, SsrType2.SEAT)) {
                return false
            }
        }
        return true
    }

    /**
     * Recomputed on each read from the cart.
     */
    val isSsrSelectionCompleted: Boolean
        get() = allSegmentsHaveSsr()

    fun hasSeatsOnOtherFlights(flightCount: Int): Boolean {
        // Starts at 1, so leg 0 is left out; a count of 0 or 1 returns false.
        for (i in 1 until flightCount) {
            if (countSeats(i) != 0) {
                return true
            }
        }
        return false
    }

    //region Seat Selection
    /**
     * Send seat offer request
     */
    fun sendSeatOfferRequest() {
        // getOrNull makes this return without a call when no leg is selected (-1) or the index is
        // past the flights.
        val flightInfoLeg: PgsFlight = SsrFlowManager.reservationInfo.flights.getOrNull(getFirstSelectedIndex()) ?: return
        val seatApi = RetrofitProvider.getApi(SeatApi::class)

        // A missing PNR sends an empty id rather than aborting.
        val pnrId = SsrFlowManager.reservationInfo.pnrInfo?.pnrId.orEmpty()
        val isSeatSellEnabled = AppSettings.isSeatSellEnabled()
        val requestedCurrencyCode = CurrencyHelper.instance.selectedCurrency
        // segmentId is always taken from flight 0, whichever leg is selected.
        val segmentId = SsrFlowManager.reservationInfo.getFlight(0).segmentId
        val passengerList = buildPassengerList()
        val selectedLegDto = flightInfoLeg.toLegDto()
        // The DTO of the second flight, or null for a one-flight reservation.
        val ssrValueSeatFlowReferenceCode = SsrFlowManager.reservationInfo.flights.getOrNull(1)?.toLegDto()
        val isGroupPnr = SsrFlowManager.reservationInfo.pnrInfo?.groupReservation

        // The tag routes a failure of this call to onDialogError.
        enqueueCall(
                seatApi.searchSeatOfferAvailability(
                        SeatOfferAvailabilityRequest(
                                pnrId,
                                isSeatSellEnabled,
                                requestedCurrencyCode,
                                segmentId,
                                selectedLegDto,
                                passengerList,
                                ssrValueSeatFlowReferenceCode,
                                isGroupPnr
                        )
                ),
                "TAG_SEAT_OFFER_RESPONSE"
        )
    }

    /**
     * Counts seat cart copies on this leg's segmentId that are not marked REMOVE. Example: three
     * seat items on the segment, one of them REMOVE, give 2.
     */
    fun countSeats(position: Int): Int {
        return SsrFlowManager.reservationInfo.getFlight(position).let { flight ->
            SsrCartManager
                    .filterCartCopiesByType(SsrType2.SEAT) {
                        it.segmentId == flight.segmentId && it.status != SSRCartItem.Status.REMOVE
                    }
                    .size
        }
    }

    override fun isSsrPointSwitchEnabled(): Boolean {
            // Any seat-required leg hides the switch at once.
            if (hasSeatRequiredSegment()) {
                return false
            }
            var hasNoSeat = true
            // hasNoSeat turns false for good once any leg has a seat SSR with one of the two
            // codes; the switch also needs hasSsrItems to be false.
            SsrFlowManager.reservationInfo.forEachSegment { flight ->
                hasNoSeat = hasNoSeat && flight.findSsr(SsrType2.SEAT) { ssr -> ssr.ssrCode == "FR" || ssr.ssrCode == "KK" } == null
            }
            return !hasSsrItems() && hasNoSeat
        }

    fun hasSeatRequiredSegment(): Boolean {
        // True on the first leg that requires a seat; false for no flights.
        for (index in 0 until SsrFlowManager.reservationInfo.flightCount) {
            if (isSegmentSeatRequired(index)) {
                return true
            }
        }
        return false
    }

    override fun onPointWarningPopupContinueClick() {
        // Only the cached seat availability is cleared.
        activePresenter.clearSeatAvailabilityResponse()
    }

    /**
     * Every stored entry gets 0 as its first field and the current flight's segmentId, whatever
     * leg the passenger models came from.
     */
    fun storePassengers(passengerList: List<SeatPassengerSelectionPassengerUIModel> = activePresenter.passengers) {
        val seatStorage = passengerList.map {
            SeatPassengerSelectionStorageUIModel(
                    0,
                    it.selected,
                    it.passengerId,
                    activePresenter.currentFlight.segmentId,
                    it.selectedSeatName,
                    it.selectedSeatFare,
                    it.assignedSeatCode,
                    it.purchasedBefore
            )
        }

        saveSeatStorage(
                SeatPassengerSelectionStorage(
                        seatStorage
                )
        )
    }

    fun saveSeatStorage(storage: SeatPassengerSelectionStorage) {
        // The storage object is handed to SeatReissueStore as given.
        SeatReissueStore.setSelectionStorage(storage)
    }

    /**
     * Called only after selectNextSegment's move is accepted.
     */
    open fun onSeatsSkipped() = Unit

    override fun isSsrEnabledForFlow(): Boolean = true

    @Subscribe
    fun onMelteDexOfferAvailabilityResponse(response: SeatOfferAvailabilityResponse) {
        // Runs for any SeatOfferAvailabilityResponse posted on the bus: the loader is dismissed
        // and the answer becomes the seat suggestion.
        loadingScreenDisplayer.dismiss()
        SeatSuggestionState.suggestion = SeatOffer(response)
        val fragmentMessageEvent = MelteDexWarningActivity.createNavigationEvent(WarningType.SAME_SEAT_SUGGESTION)
        // The request code is set on the event before the view receives it.
        fragmentMessageEvent.requestCode = 65478
        view.onNavigationEvent(fragmentMessageEvent)
    }

    /**
     * True only when same-seat is off, the leg-0 seat count equals the non-infant passengers,
     * legIndex is 0, there are at least two legs, the popup was shown, and legs 1 onward hold no
     * seats. Example: 2 legs, 3 adults and 1 infant, 3 seats on leg 0, none on leg 1.
     */
    fun isAutoAdvanceAllowed(legCount: Int, legIndex: Int) =
            !SeatSuggestionState.sameSeatEnabled && countSeats(0) == SsrFlowManager.reservationInfo.nonInfantPassengers.size
                    && legIndex == 0 && legCount != 1
                    && SeatSuggestionState.otherSegmentsSeatOfferPopupShown && !hasSeatsOnOtherFlights(legCount)

    //endregion

    //region RetroFit

    fun buildPassengerList(): List<SelectedSeat> = activePresenter.passengers
            .map { passenger: SeatPassengerSelectionPassengerUIModel ->
                SelectedSeat(
                        passenger.selectedSeatName.orEmpty(),
                        Gender.entries.firstOrNull { it.value == passenger.passengerGender.value } ?: Gender.U,
                        passenger.passengerName,
                        passenger.passengerSurname,
                        passenger.passengerId,
                        passenger.selectedSeatFare?.sellCode?.name
                )
            }

    //endregion

    //region EventBus Responses

    @Subscribe
    fun onCheckSeatSellAllowanceServiceResponse(response: OperationResponse) {
        // The call's result becomes the dirty flag on SeatSuggestionState.
        SeatSuggestionState.seatSelectionDirty = response.result
    }

    /**
     * Verification success dismisses the loader and runs continueFlow; other tags go to the
     * superclass.
     */
    @Subscribe
    override fun onEmptySuccessResponse(response: TaggedValue) {
        when (response.tag) {
            "TAG_VERIFY_SEAT_LIST" -> {
                loadingScreenDisplayer.dismiss()
                continueFlow()
            }

            else -> super.onEmptySuccessResponse(response)
        }
    }

    fun checkSeatSellAllowance(segmentList: List<String>) {
        // Marked confirmed before the call is queued; a failure later does not reset it here.
        SeatSuggestionState.seatSuggestionConfirmed = true
        val seatApi = RetrofitProvider.getApi(SeatApi::class)
        // Failures under this tag are stored in errorInfo, but onDialogErrorReceived answers false
        // for them.
        enqueueCall(
                seatApi.checkSeatSellAllowance(
                        CheckSeatSellAllowanceRequest(
                                segmentList
                        )
                ),
                "TAG_CHECK_SEAT_SELL_ALLOWANCE_SERVICE",
                false,
                false
        )
    }

    /**
     * Before following segment seat selection operation this method will call in order to verify last selected passenger ssr choices.
     */
    fun verifySeats() {
        val passengerSeatCheckList = arrayListOf<PassengerSeatCheck>()

        // Passengers are merged before the cart seats of the current leg are read.
        linkFlightsToSegments()

        val cartSeats = SsrCartManager.filterCartCopiesByType(SsrType2.SEAT)
                .filter { it.segmentId == activePresenter.currentFlight.segmentId && it.status != SSRCartItem.Status.REMOVE }
        cartSeats.forEach {
            // A passenger that is not found gives an empty id and no infant id.
            val passenger = SsrFlowManager.reservationInfo.findPassenger(it.passengerId)
            // Each cart seat code must be known to findSeatInfo; the !! throws when it returns
            // null.
            passengerSeatCheckList.add(
                    PassengerSeatCheck(
                            passenger?.passengerId.orEmpty(),
                            activePresenter.findSeatInfo(it.code)!!,
                            passenger?.infantPassenger?.passengerId
                    )
            )
        }
        // Success comes back as TAG_VERIFY_SEAT_LIST and moves the flow on through continueFlow.
        enqueueCall(
                RetrofitProvider.getApi(SeatApi::class).verifySeatList(SeatVerifyRequest(passengerSeatCheckList)),
                "TAG_VERIFY_SEAT_LIST"
        )
    }

    fun linkFlightsToSegments() {
        val passengersWithSsr = SsrFlowManager.reservationInfo.ssrPassengers
        // mergeWith is called on these source passengers, so merged data stays there.
        val allPassengers = SsrFlowManager.reservationInfo.sourcePassengers

        // Merge each passenger into the source passenger it refers to
        passengersWithSsr.forEach { passenger ->
            allPassengers.find { passenger.referencePassengerId == it.passengerId }?.mergeWith(passenger)
        }
    }

    fun hasSeatsInCart(): Boolean {
        // True when a non-removed seat item on the current leg belongs to a shown passenger with a
        // selectedSeatName; items of passengers not shown do not count.
        return SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) { it.segmentId == activePresenter.currentFlight.segmentId && it.status != SSRCartItem.Status.REMOVE }
                .any { item ->
                    val passenger = activePresenter.passengers.firstOrNull { it.passengerId == item.passengerId }
                    BooleanUtils.isTrue(passenger?.selectedSeatName != null)
                }
    }

    //endregion

}
