/*
 * Drives the seat map for a reissue flow in which passengers who already hold a seat may move to
 * another one. buildPassengerList keeps only passengers with a paid seat, and its models are split
 * into the active passengers list and unlistedPassengers, which is only used to show who holds a
 * seat. A tap runs onSeatTapped, then prepareAvailableSeat, which turns the selected passenger's
 * state (1 or 5) into a derived state from the seat's status, then onSeatAddedToCart, which picks
 * the popup from that state. Choosing or confirming a seat calls base methods to select, cart and
 * restatus seats, and getSeatStatus derives preBought and semiSelected from each passenger's
 * assignedSeatCode and selectedSeatName.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import currency2.CurrencyHelper
import api.dto.SeatReissue as ReissuedSeat
import api.dto.SeatAvailabilityResponse
import kotlinx.coroutines.CoroutineDispatcher
import app.localization.getLocalizedString
import app.model3.Passenger
import app.model3.Seat
import app.model3.SeatFare
import app.model3.SeatSellCode2
import app.model3.SsrType2 as SsrType
import app.network3.ServiceError
import app.reservation.SsrFlowManager
import app.seat.inject.SeatMapHelper
import app.seat.inject.BaseSeatSelectionPresenter
import app.seat.map.SeatUIModel
import app.seat.map.SeatErrorUIModel
import app.seat.map.SeatPosition
import app.seat.map.SeatRowItem
import app.seat.map.SeatStatus
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import app.seat.selection.SeatSelectionViewUIModel
import analytics2.AnalyticsTracker
import app.analytics5.DimensionCase
import app.pnr.usecase.ExtraServiceUseCase
import app.util4.isTrue

/**
 * Seat selection presenter for the seat reissue flow.
 *
 * Passengers whose ids are in [selectedSeatNames] are the active ones; the other passengers
 * are only kept to mark the seats they already hold.
 */
class SeatPassengerPresenter(
    seatAvailabilityUseCase: ExtraServiceUseCase,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
) : SeatSelectionBase(seatAvailabilityUseCase, ioDispatcher, mainDispatcher) {

    /**
     * Passengers whose id is not in selectedSeatNames; a null selectedSeatNames makes isTrue()
     * false, so then every built passenger lands here. It is built on first use from its own
     * buildPassengerList call, so these models are separate objects from those in passengers.
     */
    private val unlistedPassengers: ArrayList<SeatPassengerSelectionPassengerUIModel> by lazy {
        val passengers = ArrayList<SeatPassengerSelectionPassengerUIModel>()
        buildPassengerList().forEach {
            if (selectedSeatNames?.contains(it.passengerId).isTrue().not())
                passengers.add(it)
        }
        passengers
    }

    /**
     * Only passengers whose id is in selectedSeatNames; with a null selectedSeatNames this list is
     * empty, while onSetInitialPassenger needs at least one entry.
     */
    override val passengers: ArrayList<SeatPassengerSelectionPassengerUIModel> by lazy {
        val passengers = ArrayList<SeatPassengerSelectionPassengerUIModel>()
        buildPassengerList().forEach {
            if (selectedSeatNames?.contains(it.passengerId).isTrue())
                passengers.add(it)
        }
        passengers
    }

    /**
     * The unlisted passenger whose held seat is this seat, or null; active passengers are never
     * matched here.
     */
    private val Seat.purchasedBy: SeatPassengerSelectionPassengerUIModel?
        get() = unlistedPassengers.firstOrNull {
            it.assignedSeatCode == name
        }

    /**
     * Used from state 1. A picked seat gives 3 when it is the passenger's own selection and 8
     * otherwise; a semiSelected seat gives 21 when it is the passenger's held seat and 22
     * otherwise; preBought gives 23 and any other status 2.
     */
    private fun updateSeatStatusForSelection(
        passenger: SeatPassengerSelectionPassengerUIModel,
        seatModel: SeatUIModel,
    ) {
        passenger.state = when (seatModel.status) {
            SeatStatus.preBought -> 23
            SeatStatus.picked -> {
                if (passenger.selectedSeatName != seatModel.seat.name) 8
                else 3
            }

            SeatStatus.semiSelected -> {
                if (passenger.assignedSeatCode != seatModel.seat.name) 22
                else 21
            }

            else -> 2
        }
    }

    /**
     * Used from state 5. preBought gives 10 for the passenger's own held seat and 12 for
     * another's; semiSelected gives 24, picked 11, any other status 9. Example: a passenger
     * holding 12A taps preBought 12A, gets 10, and onSeatAddedToCart calls
     * updateAssignedSeatOwner.
     */
    private fun updateSeatStatus(
        passenger: SeatPassengerSelectionPassengerUIModel,
        seatModel: SeatUIModel,
    ) {
        passenger.state = when (seatModel.status) {
            SeatStatus.preBought ->
                if (seatModel.seat.name == passenger.assignedSeatCode) 10
                else 12
            SeatStatus.semiSelected -> 24
            SeatStatus.picked -> 11
            else -> 9
        }
    }

    /**
     * Sends each derived state back to its source: states set by updateSeatStatusForSelection
     * return to 1, those set by updateSeatStatus return to 5. Any other value, including 1 and 5,
     * is left as it is through the early return.
     */
    override fun resetToPreviousState(passenger: SeatPassengerSelectionPassengerUIModel) {
        passenger.state = when (passenger.state) {
            2, 3, 8, 21, 22, 23 -> 1
            9, 10, 11, 12, 24 -> 5
            else -> return
        }
    }

    override fun setDefaultPassengerState() {
        passengers.forEach { it.state = 5 }
    }

    /**
     * A null fare leaves the previous selectedSeatFare in place; getSeatFareModel judges by the
     * selected passenger's check-in, not by this passenger's.
     */
    override fun raiseSeatChanges() {
        passengers.filter { it.isSeatChanged }.forEach { passenger ->
            getSeatFareModel(findSeatByCode(passenger.selectedSeatName))?.let {
                passenger.selectedSeatFare = it
            }
        }
    }

    /**
     * Covers passengers who bought before or hold a seat, and overwrites selectedSeatFare with
     * whatever findPassengerSeatFare returns, null included.
     */
    override fun recheckPurchasedBeforeSeats() {
        passengers.filter { it.purchasedBefore || it.assignedSeatCode != null }
            .forEach { it.selectedSeatFare = findPassengerSeatFare(findSeatModelByCode(it.selectedSeatName)) }
    }

    /**
     * False when the flight has no ssr detail for this passenger or its checkinCompleted is null.
     */
    fun isPassengerCheckedIn(passenger: Passenger): Boolean =
        currentFlight.passengerSsrDetailList
            ?.firstOrNull { it.passengerId == passenger.passengerId }
            ?.checkinCompleted
            .isTrue()

    /**
     * passengers must be non-empty, since first() throws NoSuchElementException on an empty list.
     */
    override fun onSetInitialPassenger() {
        passengers.first().selected = true
    }

    /**
     * Matches on assignedSeatCode, the seat the passenger holds; findPassengerByAssignedSeat below
     * matches on selectedSeatName.
     */
    fun findPassengerBySeatName(seat: Seat): SeatPassengerSelectionPassengerUIModel? =
        passengers.firstOrNull { it.assignedSeatCode == seat.name }

    fun findPassengerByAssignedSeat(seat: Seat): SeatPassengerSelectionPassengerUIModel? =
        passengers.firstOrNull { it.selectedSeatName == seat.name }

    /**
     * Re-applies the stored seatAvailabilityResponse; nothing is added to the row list passed in.
     */
    override fun addRequirementRow(baseSeatRowUIModelList: ArrayList<SeatRowItem>) {
        updateSeatAvailability(seatAvailabilityResponse)
    }

    /**
     * Only current selections count; a held seat that is no longer selected does not.
     */
    override fun passengerSeatsInRequest(seatName: String): Boolean =
        passengers.any { passenger -> passenger.selectedSeatName == seatName }.isTrue()

    /**
     * Returns the pnrSsrId of the passenger's entry in the flight's SEAT ssr group, or null when
     * the group or entry is absent; buildSummaryEntries sends it with each reissued seat.
     */
    fun getPurchasedSeatNumber(passengerId: String?): String? =
        currentFlight.ssrInfo?.ssrGroupList
            ?.firstOrNull { it.ssrType == SsrType.SEAT }
            ?.ssrList
            ?.firstOrNull { it.passengerId == passengerId }
            ?.pnrSsrId

    /**
     * With three passengers, index 2 returns null and index 0 returns the first id that
     * getPassengersAfter yields.
     */
    override fun getNextPassengerId(currentIndex: Int): String? {
        if (currentIndex == passengers.size - 1) return null
        return getPassengersAfter(currentIndex).firstOrNull()?.passengerId
    }

    /**
     * One ReissuedSeat per active passenger in list order; the check-in flag stays null when the
     * flight has no ssr detail for that passenger.
     */
    fun buildSummaryEntries(): ArrayList<ReissuedSeat> {
        val seatList = ArrayList<ReissuedSeat>()

        passengers.forEach {
            seatList.add(
                ReissuedSeat(
                    it.passengerId,
                    currentFlight.segmentId,
                    it.selectedSeatName,
                    currentFlight.passengerSsrDetailList
                        ?.firstOrNull { ssr -> ssr.passengerId == it.passengerId }
                        ?.checkinCompleted,
                    getPurchasedSeatNumber(it.passengerId),
                    currentFlight.bundleId,
                    it.fareId,
                ),
            )
        }
        return seatList
    }

    /**
     * Initials come from the first match in this order: an unlisted holder, an active holder with
     * no selection, then an active passenger who selected the seat. Example: A holds 12A but
     * selected 14C, and B selected 12A, so 12A shows B's initials. No match gives an empty string.
     */
    override fun getPassengerInitialsForSeat(selectedSeat: Seat): String {
        return (unlistedPassengers.firstOrNull { it.assignedSeatCode == selectedSeat.name }
            ?: passengers.filter { it.selectedSeatName == null }
                .firstOrNull { it.assignedSeatCode == selectedSeat.name }
            ?: passengers.filter { it.selectedSeatName != null }
                .firstOrNull { it.selectedSeatName == selectedSeat.name })
            ?.fullName?.let { SeatMapHelper.getInitials(it) } ?: ""
    }

    /**
     * Reached from states 2 and 9; also records the seat as the selected seat model.
     */
    fun updateSeatAsSelected(
        seatView: SeatView,
        passenger: SeatPassengerSelectionPassengerUIModel,
        seatUIModel: SeatUIModel,
    ) {
        view.showSelection(seatView, seatUIModelFactory.createSeatUIModel(1, passenger, seatUIModel))
        setSelectedSeatModel(seatUIModel)
    }

    /**
     * Reached from state 21; same as updateSeatAsSelected with 9 as the first createSeatUIModel
     * argument.
     */
    fun updateSeatAsSemiSelected(
        seatView: SeatView,
        passenger: SeatPassengerSelectionPassengerUIModel,
        seatUIModel: SeatUIModel,
    ) {
        view.showSelection(seatView, seatUIModelFactory.createSeatUIModel(9, passenger, seatUIModel))
        setSelectedSeatModel(seatUIModel)
    }

    /**
     * A seat is shown as bought before when a passenger still sits on the seat he already holds,
     * and as semi selected when its holder has picked another seat.
     */
    override fun getSeatStatus(seat: Seat, seatFare: SeatFare?, occupiedColor: String?): SeatStatus {
        // The preBought check spans both lists, so seats of unlisted passengers still show as
        // held, while the semiSelected check below looks only at active passengers. Example: A
        // holds 12A and selected 14C, so 12A is semiSelected; once A's selection is 12A again it
        // is preBought.
        if (listOf(unlistedPassengers, passengers).any { list ->
                list.any { it.assignedSeatCode == seat.name && it.selectedSeatName == it.assignedSeatCode }
            }
        ) return SeatStatus.preBought

        if (passengers.any {
                it.assignedSeatCode == seat.name && it.selectedSeatName != null &&
                    it.selectedSeatName != it.assignedSeatCode
            }
        ) return SeatStatus.semiSelected

        // Seats no passenger holds get the base class status.
        return super.getSeatStatus(seat, seatFare, occupiedColor)
    }

    /**
     * Reached from states 3, 8 and 11. The owner is the active passenger whose current selection
     * is this seat; when there is none, only the selected seat model changes.
     */
    fun updateSelectedSeatOwner(seatUIModel: SeatUIModel, seatView: SeatView) {
        setSelectedSeatModel(seatUIModel)
        val passenger = findPassengerByAssignedSeat(seatUIModel.seat)
        if (passenger != null) {
            if (passenger.passengerId != selectedPassenger.passengerId) {
                selectPassenger(passenger)
            }
            view.showSelection(seatView, seatUIModelFactory.createSeatUIModel(2, passenger, seatUIModel))
        }
    }

    /**
     * Reached from states 22 and 24; shown with 8 as the first createSeatUIModel argument.
     */
    fun updateSeatAsConflicted(
        seatView: SeatView,
        passenger: SeatPassengerSelectionPassengerUIModel,
        seatUIModel: SeatUIModel,
    ) {
        view.showSelection(seatView, seatUIModelFactory.createSeatUIModel(8, passenger, seatUIModel))
        setSelectedSeatModel(seatUIModel)
    }

    /**
     * Reached from states 10, 12 and 23. An active holder wins, becomes the selected passenger and
     * is shown with 0; otherwise an unlisted holder is shown with 4 without changing the selected
     * passenger; with no holder nothing is shown.
     */
    fun updateAssignedSeatOwner(seatUIModel: SeatUIModel, seatView: SeatView) {
        setSelectedSeatModel(seatUIModel)
        val passenger = findPassengerBySeatName(seatUIModel.seat)
        if (passenger != null) {
            if (passenger.passengerId != selectedPassenger.passengerId) {
                selectPassenger(passenger)
            }
            view.showSelection(seatView, seatUIModelFactory.createSeatUIModel(0, passenger, seatUIModel))
            return
        }
        seatUIModel.seat.purchasedBy?.let {
            view.showSelection(seatView, seatUIModelFactory.createSeatUIModel(4, it, seatUIModel))
        }
    }

    /** The seat categories the seat change event tells apart: extra legroom seats (the EX sell codes) and the others. */
    private val extraLegroomCategory = "XL"
    private val standardCategory = "Standard"

    /**
     * Null only for a null seat, so trackSeatChange skips when either seat code is not found on
     * the map.
     */
    private fun Seat?.changeCategory(): String? = this?.let {
        if (it.sellCode == SeatSellCode2.EX || it.sellCode == SeatSellCode2.EXA || it.sellCode == SeatSellCode2.EXM) extraLegroomCategory
        else standardCategory
    }

    /** The category of the seat the selected passenger held before, and of the one he picks now. */
    private val previousSeatCategory: String? get() = findSeatByCode(selectedPassenger.assignedSeatCode).changeCategory()
    private val selectedSeatCategory: String? get() = findSeatByCode(selectedPassenger.selectedSeatName).changeCategory()

    /**
     * Both category getters look the seats up again on each read. Only moves out of an XL seat are
     * tracked; any move from a Standard seat returns without an event.
     */
    fun trackSeatChange() {
        if (previousSeatCategory != null && selectedSeatCategory != null) {
            val label = if (previousSeatCategory == extraLegroomCategory && selectedSeatCategory == standardCategory) {
                "XL - Standart / Changed Seat"
            } else if (previousSeatCategory == extraLegroomCategory && selectedSeatCategory == extraLegroomCategory) {
                "XL - XL / Changed Seat"
            } else {
                return
            }
            AnalyticsTracker.trackEvent("Seat Changing", label, dimensionCase = DimensionCase.SEAT_CHANGE_EVENT)
        }
    }

    /**
     * Ignored for passengers with no held seat, and tapping the held seat restores it. Example:
     * holds 12A with 12A selected and taps 14C, so 12A becomes semiSelected and 14C is selected;
     * then tapping 15D differs from both 14C and 12A, so only selectSeat runs.
     */
    override fun onSeatSelected(model: SeatSelectionViewUIModel) {
        val passenger = selectedPassenger
        val assignedSeat = passenger.assignedSeatCode
        val selectedSeat = passenger.selectedSeatName
        if (assignedSeat == null) return

        if (model.seatName == assignedSeat) {
            restorePurchasedSeat(passenger)
        } else if (selectedSeat != model.seatName && selectedSeat != assignedSeat) {
            selectSeat(model)
        } else {
            changeSeatStatus(assignedSeat, SeatStatus.semiSelected)
            selectSeat(model)
        }
        // Tracking, scrolling and both refreshes follow every branch, so the map shows the new
        // statuses.
        trackSeatChange()
        scrollToSeat(model.seatName)
        (parentPresenter as? BaseSeatSelectionPresenter)?.refreshSeats()
        refreshSeatMap()
    }

    /**
     * A null seatFare throws IllegalArgumentException before anything changes. The steps after the
     * cart add act on selectedPassenger's held seat and are skipped when that seat is not on the
     * map.
     */
    override fun onSeatPurchaseConfirmed(model: SeatSelectionViewUIModel) {
        requireNotNull(model.seatFare)
        clearSeatSelection(model)
        addToCart(
            SSRCartItem(
                model.seatName,
                model.passengerId,
                currentFlight.segmentId,
                model.seatFare,
            ),
            model.passengerId,
            5,
        )
        val passenger = selectedPassenger
        val seat = findSeatByCode(passenger.assignedSeatCode)
        if (seat != null) {
            changeSeatStatus(seat.name, SeatStatus.preBought, SeatMapHelper.getInitials(passenger.fullName))
            updatePassengerSeatFare(
                passenger.assignedSeatCode,
                findPassengerSeatFare(findSeatModelByCode(passenger.assignedSeatCode)),
            )
            passenger.state = 5
        }
        (parentPresenter as? BaseSeatSelectionPresenter)?.refreshSeats()
    }

    /**
     * Hides the progress indicator, then replaces every map row with a single error row.
     */
    override fun showError(error: ServiceError, retryEnable: Boolean, navigateHomeEnable: Boolean) {
        view.hideSeatProgress()
        val list = ArrayList<SeatRowItem>()
        list.add(
            SeatErrorUIModel(
                error.getStyledMessage(
                    com.renbefen.pegasus.R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                    com.renbefen.pegasus.R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase40,
                ),
                retryEnable = retryEnable,
                navigateHomeEnable = navigateHomeEnable,
            ),
        )
        view.setRowModels(list)
    }

    override fun onAttach() {
        (parentPresenter as BaseSeatSelectionPresenter).setSeatPresenter(this)
        // The currency is read before pendingCharges is cleared, so loadSeats still gets the
        // pending currency.
        val currency = SsrFlowManager.reservationInfo.pendingCharges?.currencyCode ?: CurrencyHelper.selectedCurrency
        loadSeats(currency)
        SsrFlowManager.reservationInfo.pendingCharges = null
    }

    override fun getPurchaseStatusLabel(purchaseStatus: Int): String =
        getLocalizedString(com.renbefen.pegasus.R.string.melteDex_passengerListArea_reissue_label)

    /**
     * Both assignedSeatCode and selectedSeatName start as the purchased seat code, so at first
     * every held seat reads as preBought in getSeatStatus.
     */
    override fun buildPassengerList(): ArrayList<SeatPassengerSelectionPassengerUIModel> {
        val passengerList = ArrayList<SeatPassengerSelectionPassengerUIModel>()
        for (passenger in SsrFlowManager.reservationInfo.passengers) {
            val purchaseStatus = getPurchaseStatus(passenger)
            val label = getPurchaseStatusLabel(purchaseStatus)
            val model = SeatPassengerSelectionPassengerUIModel(passenger, SsrFlowManager.reservationInfo.flowType, label)
            model.purchasedBefore = purchaseStatus == 2
            model.seatPurchaseStatus = purchaseStatus
            model.assignedSeatCode = getPurchasedSeatCode(passenger)
            model.selectedSeatName = getPurchasedSeatCode(passenger)
            model.checkinCompleted = isPassengerCheckedIn(passenger)
            passengerList.add(model)
        }
        // Only passengers with purchase status 2 are kept and passed to onPassengersCreated.
        val purchasedPassengers = passengerList.filterTo(ArrayList()) { it.purchasedBefore }
        onPassengersCreated(purchasedPassengers)
        return purchasedPassengers
    }

    /** A tap on the map: the selected passenger's state for the seat (prepareAvailableSeat) picks its popup. */
    override fun onSeatTapped(position: SeatPosition) {
        // Taps on a seat view with no model are ignored. prepareAvailableSeat must run first
        // because onSeatAddedToCart reads the state it sets.
        val seatModel = position.seatView.uiModel ?: return
        selectedSeatView = position.seatView
        prepareAvailableSeat(seatModel)
        onSeatAddedToCart(selectedPassenger, SSRCartItem(selectedPassenger.passengerId, SsrType.SEAT, seatModel.seat.name, segmentId = currentFlight.segmentId), seatModel)
    }

    override fun onSeatAddedToCart(
        passenger: SeatPassengerSelectionPassengerUIModel,
        ssrCartItem: SSRCartItem,
        seatUIModel: SeatUIModel,
    ) {
        // Needs selectedSeatView from onSeatTapped. States 1, 5 and unlisted values show nothing.
        // Example: from state 5, tapping one's own preBought seat gives 10 and a popup; the next
        // tap resets 10 to 5 and shows nothing.
        val seatView = selectedSeatView ?: return
        when (passenger.state) {
            2, 9 -> updateSeatAsSelected(seatView, passenger, seatUIModel)
            3, 8, 11 -> updateSelectedSeatOwner(seatUIModel, seatView)
            10, 12, 23 -> updateAssignedSeatOwner(seatUIModel, seatView)
            21 -> updateSeatAsSemiSelected(seatView, passenger, seatUIModel)
            22, 24 -> updateSeatAsConflicted(seatView, passenger, seatUIModel)
        }
    }

    override fun getCampaignFilter(): CampaignFilter? = null

    /**
     * Passengers with a changed seat report 2; the others fall back to the base status.
     */
    override fun getPassengerStatus(model: SeatPassengerSelectionPassengerUIModel): Int =
        if (model.isSeatChanged) 2 else super.getPassengerStatus(model)

    /**
     * A pending currency still set at exit is selected again before the base exit runs.
     */
    override fun onExit() {
        SsrFlowManager.reservationInfo.pendingCharges?.currencyCode?.let { CurrencyHelper.selectCurrency(it) }
        super.onExit()
    }

    /**
     * Only states 1 and 5 derive a new state; any other state is reset, so taps alternate between
     * a base and a derived state.
     */
    override fun prepareAvailableSeat(seatModel: SeatUIModel) {
        val currentPassenger = selectedPassenger
        when (currentPassenger.state) {
            1 -> {
                updateSeatStatusForSelection(currentPassenger, seatModel)
            }

            5 -> {
                updateSeatStatus(currentPassenger, seatModel)
            }

            else -> {
                resetToPreviousState(currentPassenger)
            }
        }
    }

    /**
     * Each check-in fare is wrapped in a new SeatFare for zalneNexFares, while regular fares are
     * stored as they come.
     */
    override fun onSeatAvailabilityResponse(response: SeatAvailabilityResponse?) {
        val fareGroup = getFareGroup(response)
        val seatFareList = toNonNullList(fareGroup?.seatFareList)
        val checkInFares = ArrayList<SeatFare>()
        for (fare in toNonNullList(fareGroup?.zalneNexFareList)) {
            checkInFares.add(SeatFare(fare))
        }
        zalneNexFares = checkInFares
        seatFares = seatFareList
    }

    // Only passengers that use check-in fares get a fare matched by the seat's sell code
    override fun getSeatFareModel(seat: Seat?): SeatFare? {
        // A seat or fare without a sell code never matches. Example: a seat with sell code EX gets
        // the first check-in fare whose sell code is also EX.
        if (selectedPassenger.checkinCompleted) {
            return zalneNexFares.firstOrNull {
                it.sellCode != null && seat?.sellCode != null && it.sellCode!!.name == seat.sellCode!!.name
            }
        }
        return null
    }

    /**
     * True when any passenger on the matching segment has completed check-in; false if the segment
     * or its details are missing.
     */
    override val isPassengerCheckInRequired: Boolean
        get() = SsrFlowManager.reservationInfo.flights
            .find { it.segmentId == currentFlight.segmentId }
            ?.passengerSsrDetailList
            ?.any { it.checkinCompleted }
            .isTrue()

    /**
     * Both the selected seat name and its fare must be non-null, or IllegalArgumentException is
     * thrown. If the held seat is on the map, it is marked preBought with initials, its fare is
     * cleared, state returns to 5 and held-seat fares are recomputed.
     */
    override fun restorePurchasedSeat(model: SeatPassengerSelectionPassengerUIModel) {
        val seatName = model.selectedSeatName
        val seatFare = model.selectedSeatFare
        requireNotNull(seatName)
        requireNotNull(seatFare)
        addToCart(
            SSRCartItem(seatName, model.passengerId, currentFlight.segmentId, seatFare),
            model.passengerId,
            5,
        )
        val seat = findSeatByCode(model.assignedSeatCode)
        if (seat != null) {
            changeSeatStatus(seat.name, SeatStatus.preBought, SeatMapHelper.getInitials(model.fullName))
            updatePassengerSeatFare(model.assignedSeatCode, null)
            model.state = 5
            recheckPurchasedBeforeSeats()
        }
    }

    /**
     * Returns 2 when the passenger's entry in the SEAT ssr group has a payment status, otherwise
     * 0; buildPassengerList keeps only the 2s.
     */
    override fun getPurchaseStatus(passenger: Passenger): Int {
        val ssrList = currentFlight.ssrInfo?.ssrGroupList
            ?.firstOrNull { it.ssrType == SsrType.SEAT }
            ?.ssrList
        val purchaseCode = ssrList?.firstOrNull { it.passengerId == passenger.passengerId }?.ssrPaymentStatus
        return if (purchaseCode != null) 2 else 0
    }
}
