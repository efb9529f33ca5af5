package com.lorberix.mea.pegasus.ui.ssr.seat

import android.content.Intent
import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import app.common.result.ViewState
import app.common.result.toApiErrorInfo
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.Seat
import app.model3.SeatFare
import app.model3.SsrType2
import app.model3.FareAmount
import api.dto.PassengerSeatFare
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import app.model3.findSsr
import app.network3.ServiceError2
import app.pnr.usecase.ExtraServiceUseCase
import app.reservation.SsrFlowManager
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.seat.inject.BaseSeatSelectionPresenter
import app.seat.inject.SeatMapHelper
import app.seat.inject.SeatSelectionView2
import app.seat.map.PassengerSeatFareUIModel
import app.seat.map.SeatErrorUIModel
import app.seat.map.SeatFlightInfoUIModel
import app.seat.map.SeatPosition
import app.seat.map.SeatRowItem
import app.seat.map.SeatRowUIModel
import app.seat.map.SeatStatus
import app.seat.map.SeatStickyHeaderUIModel
import app.seat.map.SeatUIModel
import app.seat.selection.SeatSelectionMapper
import app.seat.selection.SeatSelectionViewUIModel
import app.settings.AppSettings
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import currency2.CurrencyHelper
import fare.format.FareFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import app.model3.TranslatableString
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.ssr.seat.regulation.ExitSeatRegulationFragment
import io.reactivex.disposables.Disposable
import z60.SeatSelectionContract

/**
 * Base of the presenters of one flight's seat map (booking, main menu, check-in, reissue and the
 * mandatory flow pick theirs by flow type). It loads the flight's seat availability through the
 * use case, keeps the passengers of the page and the rows of the map, and puts picked seats into
 * the SSR cart. The container presenter of the seat screen (its parent) moves between flights.
 */
abstract class SeatSelectionBase(
    private val seatAvailabilityUseCase: ExtraServiceUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseDialogPresenter<SeatSelectionView2>() {

    /** Formats a seat category's price range; the seat job binder sets it. */
    lateinit var seatCategoryPriceTextUseCase: FareFormatter

    /** Index of this page's flight in the reservation. */
    var currentFlightIndex: Int = 0

    val currentFlight: PgsFlight
        get() = SsrFlowManager.reservationInfo.getFlight(currentFlightIndex)

    val selectedFlight: PgsFlight
        get() = currentFlight

    /** The last availability answer; null until loaded or after clearSeatAvailabilityResponse. */
    var seatAvailabilityResponse: SeatAvailabilityResponse? = null

    /** The rows the map shows; the fragment stores its copies back here. */
    var seatRowUIModels: List<SeatRowItem>? = null

    val seatUIModelFactory: SeatSelectionMapper
        get() = SeatSelectionMapper(currentFlight.segmentId)

    /** The seat whose selection popup is open, until it is confirmed or dismissed. */
    private var pendingSeatSelection: SeatSelectionViewUIModel? = null

    open val passengers: ArrayList<SeatPassengerSelectionPassengerUIModel> by lazy { buildPassengerList() }

    /** The passenger whose seat is being picked: the selected one, else the first. */
    val selectedPassenger: SeatPassengerSelectionPassengerUIModel
        get() = passengers.firstOrNull { it.selected } ?: passengers.first()

    /** True on the reservation's first flight, null when the reservation has no flight. */
    fun isFirstFlightSegment(): Boolean? =
        SsrFlowManager.reservationInfo.flights.firstOrNull()?.let { it.segmentId == currentFlight.segmentId }

    /** True on the first flight, or when the flight does not require a seat. */
    val isFirstFlightSegmentOrNotRequired: Boolean
        get() = isFirstFlightSegment() == true || currentFlight.ssrInfo?.isSeatRequired != true

    //region Hooks of the flows

    /** Called when the page turns visible; by default the page attaches to its container. */
    open fun onSeatPageReady() = onAttach()

    open fun onAttach() = Unit

    /** Called once the map is shown for the first time; by default it picks the first passenger. */
    open fun onSeatSelectionLoaded() = onSetInitialPassenger()

    open fun onSetInitialPassenger() = Unit

    /** Called when the page is left. */
    open fun onExit() = clearPendingSeatSelection()

    /** Called after the map's selection state was cleared, to reset the passengers' states. */
    open fun onSeatModelCleared() = Unit

    open fun onSeatAssigned(seatName: String) = Unit

    /** Called when a seat of the cart is taken out again. */
    open fun onSeatCartUpdated(model: SeatSelectionViewUIModel) = Unit

    open fun shouldSkipSeatSelection(): Boolean = false

    open fun isSeatRequired(): Boolean = false

    open fun isSeatRequirementShown(): Boolean = true

    open fun getCampaignFilter(): CampaignFilter? = null

    //endregion

    //region Passengers

    /** 1 when the passenger already holds a seat on this flight, else 0. */
    open fun getSeatTypeForPassenger(passenger: Passenger): Int =
        if (getPassengerSeatCode(passenger) != null) 1 else 0

    /** The seat the passenger holds on this flight (a paid seat SSR), or null. */
    fun getPassengerSeatCode(passenger: Passenger): String? =
        currentFlight.findSsr(SsrType2.SEAT) { it.passengerId == passenger.passengerId }?.selectedSsrCode

    /** The passenger ids the page is for (the container's choice); null means every passenger. */
    val selectedSeatNames: List<String>?
        get() = (parentPresenter as? BaseSeatSelectionPresenter)?.passengerIds

    /** True when a passenger of the flight has checked in already. */
    open val isPassengerCheckInRequired: Boolean = false

    open fun getPurchaseStatus(passenger: Passenger): Int = getSeatTypeForPassenger(passenger)

    open fun getPurchaseStatusLabel(purchaseStatus: Int): String = getPurchaseStatusText(purchaseStatus)

    fun getPurchasedSeatCode(passenger: Passenger): String? = getPassengerSeatCode(passenger)

    /** Called with the passengers the page was built with. */
    open fun onPassengersCreated(passengers: List<SeatPassengerSelectionPassengerUIModel>) = Unit

    /** Gives every passenger the state the page starts in. */
    open fun setDefaultPassengerState() = Unit

    /** Takes the fares of the seats the passengers moved to. */
    open fun raiseSeatChanges() = Unit

    /** Fetches again the fares of the seats passengers bought before. */
    open fun recheckPurchasedBeforeSeats() = Unit

    /** Puts a passenger back to his state before the last seat tap. */
    open fun resetToPreviousState(passenger: SeatPassengerSelectionPassengerUIModel) = Unit

    /** 1 when the passenger has a seat picked or held, else 0. */
    open fun getPassengerStatus(model: SeatPassengerSelectionPassengerUIModel): Int =
        if (model.selectedSeatName != null) 1 else 0

    fun getPassengersAfter(index: Int): List<SeatPassengerSelectionPassengerUIModel> = passengers.drop(index + 1)

    /** The passenger picked after the one at the index, null after the last. */
    open fun getNextPassengerId(currentIndex: Int): String? = getPassengersAfter(currentIndex).firstOrNull()?.passengerId

    fun selectPassenger(passenger: SeatPassengerSelectionPassengerUIModel) {
        passengers.forEach { it.selected = it.passengerId == passenger.passengerId }
        view.showPassenger(passenger)
    }

    fun getPurchaseStatusText(status: Int): String =
        if (status == 1) LocalizedStrings.getString(R.string.ssr_seat_purchasedBefore_label) else ""

    open fun buildPassengerList(): ArrayList<SeatPassengerSelectionPassengerUIModel> {
        val list = SsrFlowManager.reservationInfo.passengers.mapTo(ArrayList()) { passenger ->
            val status = getPurchaseStatus(passenger)
            SeatPassengerSelectionPassengerUIModel(passenger, SsrFlowManager.reservationInfo.flowType, getPurchaseStatusLabel(status)).apply {
                purchasedBefore = status == 1
                seatPurchaseStatus = status
                assignedSeatCode = getPassengerSeatCode(passenger)
                selectedSeatName = assignedSeatCode
            }
        }
        markSubmittedPassengers(list)
        onPassengersCreated(list)
        return list
    }

    /** Passengers with a seat of this flight in the cart show it as their selection (state 1). */
    fun markSubmittedPassengers(list: List<SeatPassengerSelectionPassengerUIModel>) {
        val cartSeats = SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) {
            it.segmentId == currentFlight.segmentId && it.status != SSRCartItem.Status.REMOVE
        }
        list.forEach { passenger ->
            cartSeats.firstOrNull { it.passengerId == passenger.passengerId }?.let {
                passenger.selectedSeatName = it.code
                passenger.state = 1
            }
        }
    }

    /** Selects the passenger at the index and returns the index the state is published for. */
    fun selectPassengerIndex(index: Int): Int {
        val target = index.coerceIn(0, (passengers.size - 1).coerceAtLeast(0))
        passengers.forEachIndexed { i, passenger -> passenger.selected = i == target }
        passengers.getOrNull(target)?.let { view.showPassenger(it) }
        return target
    }

    /** Stores the seats of the passengers of the given flight through the container presenter. */
    fun publishPassengerSeatState(flightIndex: Int) {
        val owner = parentPresenter as? BaseSeatSelectionPresenter ?: return
        if (flightIndex == currentFlightIndex) owner.storePassengers(passengers)
    }

    /** The action of the seat popup for the passenger: the purpose code of SeatSelectionMapper. */
    fun getPassengerSeatAction(passenger: SeatPassengerSelectionPassengerUIModel): Int = when {
        passenger.purchasedBefore -> 4
        currentFlight.domestic -> 0
        else -> 1
    }

    /** True when every passenger of the page has a seat picked or held. */
    fun areAllPassengersSeated(): Boolean = passengers.all { it.selectedSeatName != null }

    /** Drops the picks of the page: each passenger is back on the seat he holds. */
    fun resetPassengerSeats() {
        passengers.forEach {
            it.selectedSeatName = it.assignedSeatCode
            it.selectedSeatFare = null
            it.state = 0
        }
        clearSeatAvailabilityResponse()
    }

    fun updateSelectedIndex(index: Int) {
        view.selectIndex(index)
        view.scrollToRow(index)
    }

    //endregion

    //region Seat map

    fun clearSeatAvailabilityResponse(clearRows: Boolean = false) {
        seatAvailabilityResponse = null
        if (clearRows) seatRowUIModels = null
    }

    fun loadSeatMap() = requestSeats()

    fun loadSeats(currencyCode: String?) = requestSeats(currencyCode)

    /** Shows the rows of a new availability answer. */
    fun updateSeatAvailability(response: SeatAvailabilityResponse?) {
        seatAvailabilityResponse = response
        showSeatLayout()
    }

    fun refreshSeatMap() = showSeatLayout()

    /** Shows the map again with the passengers' current picks. */
    fun updateSeatSelection() = showSeatLayout()

    /** Loads the flight's seat map afresh. */
    fun navigateToSeatMenu() = requestSeats(forceRefresh = true)

    /**
     * Asks for the flight's seat map in the currency; a cached answer is shown again unless
     * forceRefresh.
     */
    fun requestSeats(currencyCode: String? = CurrencyHelper.selectedCurrency, forceRefresh: Boolean = false) {
        val cached = seatAvailabilityResponse
        if (cached != null && !forceRefresh) {
            showSeatLayout()
            return
        }
        val reservation = SsrFlowManager.reservationInfo
        val request = SeatAvailabilityRequest(
            reservation.pnrInfo?.pnrId.orEmpty(),
            currentFlight.segmentId,
            false,
            currencyCode,
            AppSettings.ffRedemption,
            currentFlight.bundleId,
            null,
            getCampaignFilter()
        )
        showLoadingState()
        val scope = lifecycleScope ?: return
        scope.launch(mainDispatcher) {
            seatAvailabilityUseCase.execute(request).flowOn(ioDispatcher).collect { state ->
                when (state) {
                    is ViewState.Success -> withContext(mainDispatcher) {
                        seatAvailabilityResponse = state.data
                        onSeatAvailabilityResponse(state.data)
                        showSeatLayout()
                    }
                    is ViewState.Error -> state.toApiErrorInfo?.let { showSeatError(it, true, false) } ?: hideLoading2()
                    else -> Unit
                }
            }
        }
    }

    /** Keeps the fares of the answer for the selected passenger. */
    open fun onSeatAvailabilityResponse(response: SeatAvailabilityResponse?) {
        seatFares = toNonNullList(getFareGroup(response)?.seatFareList)
    }

    /** The seat fares of the availability answer. */
    var seatFares: List<api.dto.SeatFare> = emptyList()

    /** The check-in fares (for passengers who pay their seat at check-in). */
    var zalneNexFares: List<SeatFare> = emptyList()

    /** The fares the answer holds for the selected passenger. */
    fun getFareGroup(response: SeatAvailabilityResponse?): PassengerSeatFare? =
        response?.passengerSeatFareList?.firstOrNull { it.passengerId == selectedPassenger.passengerId }

    protected fun <T> toNonNullList(list: List<T?>?): List<T> = list.orEmpty().filterNotNull()

    /** Rows the flow adds above the map (the seat requirement note). */
    open fun addRequirementRow(baseSeatRowUIModelList: ArrayList<SeatRowItem>) = Unit

    fun showLoadingState() {
        view.showProgress()
    }

    fun hideLoading2() {
        view.hideSeatProgress()
    }

    /** Builds the rows from the availability answer and shows them with the passengers. */
    open fun showSeatLayout() {
        val response = seatAvailabilityResponse ?: return
        val passengerId = passengers.firstOrNull { it.selected }?.passengerId ?: passengers.firstOrNull()?.passengerId.orEmpty()
        val rows = ArrayList<SeatRowItem>()
        response.groupTypeList.orEmpty().forEach { group ->
            val category = TranslatableString(group.groupTypeName)
            group.seatTypeList.orEmpty().forEach { row ->
                val seats = row.seatList.map { apiSeat ->
                    val seat = Seat(apiSeat, category)
                    SeatUIModel(
                        seat, getSeatStatus(seat, getSeatFareModel(seat), group.groupTypeColor),
                        // each passenger's fare for the seat: the answer's fare of its sell code
                        passengersSeatFares = response.passengerSeatFareList?.map { fares ->
                            PassengerSeatFareUIModel(fares.passengerId, toNonNullList(fares.seatFareList).map(::SeatFare).firstOrNull { it.sellCode == seat.sellCode })
                        },
                        initials = getPassengerInitialsForSeat(seat), selectedPassengerId = passengerId
                    )
                }
                rows.add(SeatRowUIModel(row.leftCorridorNumber ?: 0, seats.toTypedArray(), row.rightCorridorNumber ?: 0, -1, -1, passengerId))
            }
        }
        val firstLoad = seatRowUIModels == null
        hideLoading2()
        view.setRowModels(rows)
        if (passengers.isEmpty()) {
            view.showEmptyState()
            return
        }
        if (firstLoad) {
            setDefaultPassengerState()
            raiseSeatChanges()
            if (passengers.none { it.selected }) onSeatSelectionLoaded()
        }
        view.showSeatModel(buildSeatSelectionState())
        view.hideProgress()
    }

    /** A seat held by a passenger of the page is picked, an occupied one is taken, else free. */
    open fun getSeatStatus(seat: Seat, seatFare: SeatFare?, occupiedColor: String?): SeatStatus = when {
        passengers.any { it.selectedSeatName == seat.name } || passengerSeatsInRequest(seat.name) -> SeatStatus.picked
        !seat.isSeat() -> SeatStatus.empty
        seat.passengerSeatOccupancyList.orEmpty().any { it.occupied == true } -> SeatStatus.occupied
        else -> SeatStatus(color = occupiedColor.orEmpty())
    }

    /** True when the seat is in the cart of this flight for one of the page's passengers. */
    open fun passengerSeatsInRequest(seatName: String): Boolean =
        SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) {
            it.segmentId == currentFlight.segmentId && it.code == seatName && it.status != SSRCartItem.Status.REMOVE
        }.any { item -> passengers.any { it.passengerId == item.passengerId } }

    /** The initials shown on a seat a passenger of the page took; empty for the others. */
    open fun getPassengerInitialsForSeat(selectedSeat: Seat): String =
        passengers.firstOrNull { it.selectedSeatName == selectedSeat.name }?.let { SeatMapHelper.getInitials(it.fullName) }.orEmpty()

    /** The fare of the seat for the selected passenger: the answer's fare of its sell code. */
    open fun getSeatFareModel(seat: Seat?): SeatFare? {
        val sellCode = seat?.sellCode ?: return null
        return seatFares.firstOrNull { SeatFare(it).sellCode == sellCode }?.let { SeatFare(it) }
    }

    fun getSeatPrice(seatFare: SeatFare?, pointFare: FareAmount?): FareAmount? = pointFare ?: seatFare?.fare

    private val seatModels: List<SeatUIModel>
        get() = seatRowUIModels.orEmpty().filterIsInstance<SeatRowUIModel>().flatMap { it.seatUIModels.asList() }

    fun findSeatModelByCode(code: String?): SeatUIModel? = code?.let { name -> seatModels.firstOrNull { it.seat.name == name } }

    fun findSeatByCode(code: String?): Seat? = findSeatModelByCode(code)?.seat

    /** The fare the seat has for the selected passenger. */
    fun findPassengerSeatFare(seatModel: SeatUIModel?): SeatFare? =
        seatModel?.passengersSeatFares?.firstOrNull { it.passengerId == selectedPassenger.passengerId }?.seatFare

    /** Shows the seat in another state (with the initials of its holder). */
    fun changeSeatStatus(seatName: String, status: SeatStatus, initials: String = "") {
        findSeatModelByCode(seatName)?.let {
            it.status = status
            it.initials = initials
        }
    }

    /** The passengers holding the seat get the fare. */
    fun updatePassengerSeatFare(seatCode: String?, seatFare: SeatFare?) {
        passengers.filter { it.assignedSeatCode == seatCode }.forEach { it.selectedSeatFare = seatFare }
    }

    fun scrollToSeat(seatName: String?) {
        val index = seatRowUIModels?.indexOfFirst { row -> row is SeatRowUIModel && row.seatUIModels.any { it.seat.name == seatName } } ?: -1
        if (index >= 0) view.scrollToRow(index)
    }

    fun buildSeatSelectionState(): SeatStickyHeaderUIModel =
        SeatStickyHeaderUIModel(
            passengers,
            SeatFlightInfoUIModel("${currentFlight.airline}${currentFlight.flightNumber}")
        )

    /** The seat groups (categories with their rows) of the last availability answer. */
    fun getSeatGroupList(): List<api.dto.SeatAvailabilityGroupType>? = seatAvailabilityResponse?.groupTypeList

    /** Keeps the page's picks with the container presenter before the flow moves on. */
    fun saveSelection() = publishPassengerSeatState(currentFlightIndex)

    fun notifyViewRefresh() = view.refreshSelection()

    fun showSeatError(error: ServiceError2, retryEnable: Boolean, navigateHomeEnable: Boolean) =
        showError(error, retryEnable, navigateHomeEnable)

    open fun showError(error: ServiceError2, retryEnable: Boolean, navigateHomeEnable: Boolean) {
        hideLoading2()
        view.hideSeatMap()
        // Shown as the map's error row: the fragment's showErrorView comes back to showSeatError.
        view.setRowModels(listOf(SeatErrorUIModel(
            error.getStyledMessage(R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase40),
            retryEnable = retryEnable,
            navigateHomeEnable = navigateHomeEnable,
        )))
    }

    fun getSeatWarningMessage(): String =
        LocalizedStrings.getString(R.string.ssr_seat_selectAllPassengers_warning)

    //endregion

    //region Selection

    /** The page's subscription to its map's seat taps (the view's seat stream). */
    private var seatTaps: Disposable? = null

    override fun attachView(view: SeatSelectionView2, parent: DialogListener?) {
        super.attachView(view, parent)
        seatTaps?.dispose()
        seatTaps = view.seatStream.subscribe { onSeatTapped(it) }
    }

    /**
     * A tap on a seat of the map gives it to the selected passenger and opens the seat's popup. A passenger travelling with an
     * infant gets the no-seats-for-infants popup (it offers no change) on a seat not available for
     * infants; an exit seat first opens the exit-seat regulation, until the screen has shown it
     * (the container's isPrimaryActionEnabled).
     */
    open fun onSeatTapped(position: SeatPosition) {
        val seatModel = position.seatView.uiModel ?: return
        val passenger = passengers.firstOrNull { it.selected } ?: passengers.firstOrNull() ?: return
        selectedSeatView = position.seatView
        when {
            passenger.hasInfant && !seatModel.seat.availForInfant ->
                view.showSelection(position.seatView, seatUIModelFactory.createSeatUIModel(13, passenger, seatModel), false)
            seatModel.seat.isExit() && (parentPresenter as? SeatSelectionContract)?.isPrimaryActionEnabled == false ->
                view.onNavigationEvent(ExitSeatRegulationFragment.createModalConfig(position.rowIndex))
            else -> seatUIModelFactory.createSeatUIModel(getPassengerSeatAction(passenger), passenger, seatModel).let {
                onSeatSelected(it)
                view.showSelection(position.seatView, it)
            }
        }
    }

    /** The exit-seat regulation accepted: the screen marks it shown and the seat of its row is tapped again. */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode != EXIT_SEAT_REGULATION_REQUEST_CODE || resultCode != "OKAY") return
        (parentPresenter as? SeatSelectionContract)?.refresh()
        val rowIndex = ExitSeatRegulationFragment.parseSelectedSeatRowIndex(data) ?: return
        selectedSeatView?.let { onSeatTapped(SeatPosition(it, rowIndex)) }
    }

    /** Keeps the seat whose popup is open, so that a dismissal can drop it again. */
    fun applySeatSelectionResult(model: SeatSelectionViewUIModel) {
        pendingSeatSelection = model
    }

    /** The seat tapped last and its view. */
    var selectedSeatModel: SeatUIModel? = null
        private set
    var selectedSeatView: SeatView? = null

    fun setSelectedSeatModel(seatUIModel: SeatUIModel) {
        selectedSeatModel = seatUIModel
    }

    fun clearPendingSeatSelection() {
        pendingSeatSelection = null
    }

    /** Puts the passengers' states back after the popup is dismissed. */
    fun refreshSeatFlags() {
        passengers.forEach { resetToPreviousState(it) }
        onSeatModelCleared()
        view.refreshSelection()
    }

    /** The passenger takes the seat of the popup: it replaces his cart seat on this flight. */
    open fun onSeatSelected(model: SeatSelectionViewUIModel) {
        selectSeat(model)
        clearPendingSeatSelection()
        refreshSeatMap()
        // The screen's button follows the picks, as the reissue page's does (the main menu's offers the payment once a seat is taken).
        (parentPresenter as? BaseSeatSelectionPresenter)?.refreshSeats()
    }

    /** The passenger takes the seat: it goes into the cart in place of his seat on this flight. */
    fun selectSeat(model: SeatSelectionViewUIModel) {
        val passenger = passengers.firstOrNull { it.passengerId == model.passengerId } ?: return
        val seat = findSeatModelByCode(model.seatName) ?: return
        val ssrCartItem = SSRCartItem(
            passenger.passengerId, SsrType2.SEAT, model.seatName, model.seatCategoryName.label,
            segmentId = currentFlight.segmentId, fare = model.seatFare?.fare, fareId = model.fareId
        )
        setSelectedSeatModel(seat)
        handleSeatActionByType(passenger, ssrCartItem, seat)
        prepareAvailableSeat(seat)
        onSeatAddedToCart(passenger, ssrCartItem, seat)
    }

    /** Works out the passenger's state for the seat just taken. */
    open fun prepareAvailableSeat(seatModel: SeatUIModel) = Unit

    open fun onSeatAddedToCart(passenger: SeatPassengerSelectionPassengerUIModel, ssrCartItem: SSRCartItem, seatUIModel: SeatUIModel) = Unit

    /** Puts the item into the cart for the passenger, who takes the state. */
    fun addToCart(ssrCartItem: SSRCartItem, passengerId: String, state: Int) {
        removeCartSeat(passengerId)
        SsrCartManager.addItem(ssrCartItem)
        passengers.firstOrNull { it.passengerId == passengerId }?.let {
            it.selectedSeatName = ssrCartItem.code
            it.state = state
        }
    }

    /** The passenger confirms the seat of the popup. */
    open fun onSeatPurchaseConfirmed(model: SeatSelectionViewUIModel) = selectSeat(model)

    /** The passenger goes back to the seat he holds: his pick on this flight leaves the cart. */
    open fun restorePurchasedSeat(model: SeatPassengerSelectionPassengerUIModel) {
        removeCartSeat(model.passengerId)
        model.selectedSeatName = model.assignedSeatCode
        model.selectedSeatFare = null
        model.state = 0
    }

    /** Takes the passenger's seat of the popup out of the cart. */
    fun clearSeatSelection(model: SeatSelectionViewUIModel) {
        removeCartSeat(model.passengerId)
    }

    open fun handleSeatActionByType(
        passenger: SeatPassengerSelectionPassengerUIModel,
        ssrCartItem: SSRCartItem,
        seatUIModel: SeatUIModel
    ) {
        removeCartSeat(passenger.passengerId)
        SsrCartManager.addItem(ssrCartItem)
        passenger.selectedSeatName = ssrCartItem.code
        passenger.selectedSeatFare = seatUIModel.passengersSeatFares?.firstOrNull { it.passengerId == passenger.passengerId }?.seatFare
        passenger.state = 1
        onSeatAssigned(ssrCartItem.code)
    }

    /** The passenger gives the seat up: its cart item goes. */
    fun onSeatRemoved(model: SeatSelectionViewUIModel) {
        val passenger = passengers.firstOrNull { it.passengerId == model.passengerId } ?: return
        clearSeatSelection(model)
        passenger.selectedSeatName = passenger.assignedSeatCode
        passenger.selectedSeatFare = null
        passenger.state = 0
        onSeatCartUpdated(model)
        showSeatLayout()
    }

    private fun removeCartSeat(passengerId: String) {
        SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) {
            it.passengerId == passengerId && it.segmentId == currentFlight.segmentId
        }.forEach { SsrCartManager.removeItem(it) }
    }

    fun findSeatInfo(code: String): api.dto.Seat? =
        seatAvailabilityResponse?.groupTypeList.orEmpty()
            .flatMap { it.seatTypeList.orEmpty() }
            .flatMap { it.seatList }
            .firstOrNull { it.name == code }

    //endregion

    //region The container presenter's steps

    fun linkFlightsToSegments() {
        (parentPresenter as? BaseSeatSelectionPresenter)?.linkFlightsToSegments()
    }

    fun reloadSeatSelection() {
        (parentPresenter as? BaseSeatSelectionPresenter)?.reloadSeatSelection()
    }

    //endregion

    companion object {
        /** The request code ExitSeatRegulationFragment.createModalConfig opens the regulation with. */
        private const val EXIT_SEAT_REGULATION_REQUEST_CODE = 65495
    }
}
