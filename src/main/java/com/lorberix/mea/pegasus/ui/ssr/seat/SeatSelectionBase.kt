package com.lorberix.mea.pegasus.ui.ssr.seat

import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import app.common.result.ViewState
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.Seat
import app.model3.SsrType2
import app.model3.findSsr
import app.network3.ServiceError2
import app.pnr.usecase.ExtraServiceUseCase
import app.reservation.SsrFlowManager
import app.base.dialog.BaseDialogPresenter
import app.seat.inject.BaseSeatSelectionPresenter
import app.seat.inject.SeatSelectionView2
import app.seat.map.SeatFlightInfoUIModel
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import app.model3.TranslatableString
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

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

    abstract fun onSeatPageReady()

    /** Called once the map is shown for the first time. */
    open fun onSeatSelectionLoaded() = Unit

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

    fun getPurchaseStatusText(status: Int): String =
        if (status == 1) LocalizedStrings.getString(R.string.ssr_seat_purchasedBefore_label) else ""

    open fun buildPassengerList(): ArrayList<SeatPassengerSelectionPassengerUIModel> {
        val list = SsrFlowManager.reservationInfo.passengers.mapTo(ArrayList()) { passenger ->
            val status = getSeatTypeForPassenger(passenger)
            SeatPassengerSelectionPassengerUIModel(passenger, SsrFlowManager.reservationInfo.flowType, getPurchaseStatusText(status)).apply {
                purchasedBefore = status == 1
                seatPurchaseStatus = status
                assignedSeatCode = getPassengerSeatCode(passenger)
                selectedSeatName = assignedSeatCode
            }
        }
        markSubmittedPassengers(list)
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
                    is ViewState.Error -> hideLoading2()
                    else -> Unit
                }
            }
        }
    }

    open fun onSeatAvailabilityResponse(response: SeatAvailabilityResponse?) = Unit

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
                    SeatUIModel(seat, getSeatStatus(seat, group.groupTypeColor), selectedPassengerId = passengerId)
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
        if (firstLoad && passengers.none { it.selected }) onSeatSelectionLoaded()
        view.showSeatModel(buildSeatSelectionState())
        view.hideProgress()
    }

    /** A seat held by a passenger of the page is picked, an occupied one is taken, else free. */
    open fun getSeatStatus(seat: Seat, color: String?): SeatStatus = when {
        passengers.any { it.selectedSeatName == seat.name } -> SeatStatus.picked
        !seat.isSeat() -> SeatStatus.empty
        !seat.passengerSeatOccupancyList.isNullOrEmpty() -> SeatStatus.occupied
        else -> SeatStatus(color = color.orEmpty())
    }

    fun buildSeatSelectionState(): SeatStickyHeaderUIModel =
        SeatStickyHeaderUIModel(
            passengers,
            SeatFlightInfoUIModel("${currentFlight.airline}${currentFlight.flightNumber}")
        )

    fun showSeatError(error: ServiceError2, retryEnable: Boolean, navigateHomeEnable: Boolean) {
        hideLoading2()
        view.hideSeatMap()
        onDialogError(error)
    }

    fun getSeatWarningMessage(): String =
        LocalizedStrings.getString(R.string.ssr_seat_selectAllPassengers_warning)

    //endregion

    //region Selection

    /** Keeps the seat whose popup is open, so that a dismissal can drop it again. */
    fun applySeatSelectionResult(model: SeatSelectionViewUIModel) {
        pendingSeatSelection = model
    }

    fun clearPendingSeatSelection() {
        pendingSeatSelection = null
    }

    /** Puts the passengers' states back after the popup is dismissed. */
    fun refreshSeatFlags() {
        onSeatModelCleared()
        view.refreshSelection()
    }

    /** The passenger takes the seat of the popup: it replaces his cart seat on this flight. */
    open fun onSeatSelected(model: SeatSelectionViewUIModel) {
        val passenger = passengers.firstOrNull { it.passengerId == model.passengerId } ?: return
        val seat = seatRowUIModels.orEmpty().filterIsInstance<SeatRowUIModel>()
            .flatMap { it.seatUIModels.asList() }
            .firstOrNull { it.seat.name == model.seatName } ?: return
        val ssrCartItem = SSRCartItem(
            passenger.passengerId, SsrType2.SEAT, model.seatName, model.seatCategoryName.toString(),
            segmentId = currentFlight.segmentId, fare = model.seatFare?.fare, fareId = model.fareId
        )
        handleSeatActionByType(passenger, ssrCartItem, seat)
        clearPendingSeatSelection()
        showSeatLayout()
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
        removeCartSeat(passenger.passengerId)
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
}
