package app.passenger.separation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import animation.requireNotNullOrThrow
import api.dto.SplitPnrInfo
import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import api.dto.TicketingPassenger
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import app.errors.DialogViewModel
import app.model3.Passenger
import app.pnr.usecase.OfferRequestUseCase
import app.skeleton.FlightDetailsUIModel
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SplitPnrViewModel(
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val splitPnrUseCase: OfferRequestUseCase
) : DialogViewModel(), BooleanFlowProvider, ViewStateProvider {

    private var currentPnr = ""
    private var newPnr = ""

    // Use case state
    private val splitResultState =
        MutableStateFlow<ViewState<SplitPnrResponse>>(ViewState.Idle)
    /**
     * True while the split request is loading; the upstream stays active for 5 s after the last
     * collector leaves, and the value starts as false.
     */
    val isLoading = combine(listOf(splitResultState)) {
        it.any { s -> s is ViewState.Loading }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    private val eventFlow = mergeStates(
        this,
        this,
        splitResultState
    )

    private val mutableUiState = MutableStateFlow(VelriRoUiState())
    val uiState = mutableUiState.asStateFlow()

    // Falls back to an empty model when the saved state has none
    private val savedUiModel = savedStateHandle.get<VelriRoUiModel>("KEY_UI_MODEL").requireNotNullOrThrow(
        SavedStateHandleException()
    ) ?: VelriRoUiModel()

    /**
     * Rows are built once from the saved model, and every row starts unchecked.
     */
    init {
        mutableUiState.update {
            it.copy(passengerInfoList = buildPassengerRows(savedUiModel.passengerList))
        }
    }

    override val booleanFlow: StateFlow<Boolean>
        get() = isLoading

    override val viewStateFlow
        get() = eventFlow

    /**
     * Picks the split PNR whose ticketing list holds the first saved passenger's id; returns null
     * for a null list or when no split lists that id.
     */
    private fun findMatchingSplitPnr(splitList: List<SplitPnrInfo>?): String? {
        if (splitList == null) return null

        val firstPassengerId =
            savedUiModel.passengerList.firstOrNull()?.passengerId

        return splitList.firstOrNull { split ->
            split.ticketingPassengerList?.any { it.passengerId == firstPassengerId } == true
        }?.pnrNo
    }

    /** True when at least one, but not every, passenger is selected. */
    fun hasSelectedPassengers(passengerInfoList: List<PassengerInfoModel>): Boolean {
        val selectedCount = passengerInfoList.count { it.isChecked }
        // A split needs passengers on both sides, e.g. 1 of 3 checked gives true, 0 or 3 of 3 give
        // false, and an empty list gives false.
        return selectedCount > 0 && selectedCount < passengerInfoList.size
    }

    /**
     * Builds a list of [PassengerInfoModel] from a flat list of passengers.
     *
     * For each passenger that is neither an infant nor a seat passenger we create a row.
     * The first infant and the first seat passenger linked to that passenger
     * (by [Passenger.parentPassengerId]) are attached to the same row.
     *
     * Result is used to drive the UI checkbox list.
     *
     * @param passengerList full passenger list from the booking/flow.
     * @return list of rows ready to display, one per adult passenger.
     */
    fun buildPassengerRows(passengerList: List<Passenger>): List<PassengerInfoModel> {
        // Only adults (not infants, not seat passengers)
        val adults = passengerList.filter { !it.isInfant() && !it.isSeatPassenger }

        // Group infants and seat assignments by the parent adult ID so we can quickly find them
        val infants = passengerList.filter { it.isInfant() }.groupBy { it.parentId }
        // groupBy keeps input order, so firstOrNull takes the earliest linked entry; further
        // infants or seats for the same adult, and any whose parent id matches no adult, appear in
        // no row.
        val seats = passengerList.filter { it.isSeatPassenger }.groupBy { it.parentId }

        return adults.map { adult ->
            PassengerInfoModel(
                mainPassenger = adult,
                infantPassenger = infants[adult.passengerId]?.firstOrNull(),
                seatPassenger = seats[adult.passengerId]?.firstOrNull(),
                isChecked = false // by default unchecked, user can select later
            )
        }
    }

    /**
     * Returns passenger ids rather than PNR numbers: the main passenger and attached infant of
     * each checked row, in row order. Seat passengers are not added.
     */
    fun collectSelectedPnrs(): List<String> {
        val selectedList = mutableListOf<String>()

        uiState.value.passengerInfoList.forEach { passengerInfoModel ->
            if (passengerInfoModel.isChecked) {
                selectedList.add(passengerInfoModel.mainPassenger.passengerId)
                passengerInfoModel.infantPassenger?.let { selectedList.add(it.passengerId) }
            }
        }
        return selectedList
    }

    internal fun createBottomSheetState() = SeparatePassengerBottomSheetOptions(
        { onSeparatePassengerBottomSheetDismissed() },
        {
            // The sheet is closed with dismissal rather than cancellation, so the selection
            // survives for the request built next.
            onSeparatePassengerBottomSheetDismissed()
            submitSplitPnr()
        },
        { onSeparatePassengerBottomSheetCancelled() }
    )

    fun applySplitResponse(response: SplitPnrResponse) {
        AnalyticsTracker.trackEvent(
            "My Booking Actions",
            "PNR Separation Success"
        )

        // Only a response with more than one PNR updates the screen; with a null, empty or
        // single-entry list the sheet and the success list are left unchanged, though the
        // analytics event above is still sent.
        if ((response.splitedPnrList?.size ?: 0) > 1) {
            currentPnr = savedUiModel.pnrInfo.pnrNo.orEmpty()
            newPnr = findMatchingSplitPnr(response.splitedPnrList).orEmpty()
            mutableUiState.update {
                it.copy(
                    separatePassengersBottomSheetOptions = null,
                    successPnrInfoList = response.splitedPnrList?.map { model ->
                        VelriRoSuccessPnrInfoModel(model)
                    }.orEmpty()
                )
            }
        }
    }

    fun openFlightDetails() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                FlightDetailsFragment.createScreen(
                    FlightDetailsUIModel(
                        navigationFlow = 4,
                        pnrInfo = savedUiModel.pnrInfo,
                        splittedPnrNo = newPnr,
                        splittedPnrSurname = savedUiModel.passengerList.firstOrNull()?.surname.orEmpty()
                    )
                )
            )
        }
    }

    fun onFlightDetailsClicked() {
        openFlightDetails()
    }

    /**
     * Update selection state for a passenger row.
     *
     * Finds the row by its main passenger id, applies the new checked state and
     * pushes an updated snapshot to UI state.
     *
     * @param checked whether the passenger should be selected
     * @param passengerId id of the main passenger inside the target row
     */
    fun setPassengerChecked(
        checked: Boolean,
        passengerId: String
    ) {
        val currentList = mutableUiState.value.passengerInfoList.toMutableList()
        val index = currentList.indexOfFirst { it.mainPassenger.passengerId == passengerId }
        // Only main passenger ids match a row; an infant's or an unknown id leaves the state
        // unchanged.
        if (index == -1) return

        currentList[index] = currentList[index].copy(isChecked = checked)

        mutableUiState.update {
            it.copy(
                passengerInfoList = currentList,
                isSplitPnrButtonEnabled = hasSelectedPassengers(currentList)
            )
        }
    }

    /**
     * Unlike dismissal, cancelling clears every selection and disables the split button.
     */
    fun onSeparatePassengerBottomSheetCancelled() {
        val unchecked = uiState.value.passengerInfoList.map {
            it.copy(isChecked = false)
        }

        mutableUiState.update {
            it.copy(
                passengerInfoList = unchecked,
                isSplitPnrButtonEnabled = false,
                separatePassengersBottomSheetOptions = null
            )
        }
    }

    fun onSeparatePassengerBottomSheetDismissed() {
        mutableUiState.update { it.copy(separatePassengersBottomSheetOptions = null) }
    }

    fun showSeparateBottomSheet() {
        mutableUiState.update { it.copy(separatePassengersBottomSheetOptions = createBottomSheetState()) }
    }

    fun submitSplitPnr() {
        // Built from the saved model at call time: the ticketing list carries every saved
        // passenger, while the split list carries only the selected ids.
        val request = SplitPnrRequest(
            pnrNo = savedUiModel.pnrInfo.pnrNo,
            pnrId = savedUiModel.pnrInfo.pnrId,
            passengerList = savedUiModel.passengerList.map {
                TicketingPassenger(
                    name = it.name,
                    surname = it.surname,
                    passengerId = it.passengerId
                )
            },
            selectedPassengerIdList = collectSelectedPnrs()
        )

        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels handling of an emission still running when a newer one
            // arrives.
            splitPnrUseCase.execute(request).collectLatest {
                // State writes and the response handling run on the main dispatcher, while the
                // request itself runs on the IO dispatcher.
                withContext(mainDispatcher) {
                    splitResultState.value = it
                    if (it is ViewState.Success) applySplitResponse(it.data)
                }
            }
        }
    }
}
