package com.lorberix.mea.pegasus.ui.flightdetails

import coremodel.PGSSsrType
import app.privonex.AutomatedCheckinUIModel
import api.dto.TravelDetailsResponse
import app.skeleton.FlightDetailsUIState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.result.ViewState
import app.errors.DialogViewModel
import androidx.lifecycle.viewModelScope

class FlightDetailsViewModel(
    private val orderRepository: CheckinDataRepository,
    private val navigationManager: AppNavigationManager,
    val dispatcher: CoroutineDispatcher
) : DialogViewModel() {

    /**
     * Holds New until the first emission is collected.
     */
    private val flightDetailsFlow: MutableStateFlow<ViewState<TravelDetailsResponse>> =
        MutableStateFlow(ViewState.New)

    private val ssrFlow: MutableStateFlow<ViewState<AutomatedCheckinUIModel>> =
        MutableStateFlow(ViewState.New)

    internal val uiStateFlow: MutableStateFlow<FlightDetailsUIState> =
        MutableStateFlow(FlightDetailsUIState())

    /** What the screen draws; only this view model changes it. */
    internal val uiState: StateFlow<FlightDetailsUIState> = uiStateFlow

    fun handleFlightDetailsResponseFlow(responseFlow: Flow<ViewState<TravelDetailsResponse>>) {
        viewModelScope.launch {
            // collectLatest cancels the block still running for an older emission when a newer one
            // arrives, so a slow onFlightDetailsResponse for a superseded Success may be cut
            // short.
            responseFlow.collectLatest { travelDetailsResponse ->
                // Every emission is stored and reflected in the UI state on the given dispatcher
                withContext(dispatcher) {
                    flightDetailsFlow.value = travelDetailsResponse
                    // isLoading is true only while the latest emission is Loading, so any later
                    // state clears it.
                    uiStateFlow.value =
                        uiStateFlow.value.copy(isLoading = travelDetailsResponse is ViewState.Loading)

                    if (travelDetailsResponse is ViewState.Success) {
                        onFlightDetailsResponse(travelDetailsResponse.data)
                    }
                }
            }
        }
    }

    fun handleAutomatedCheckinFlow(responseFlow: Flow<ViewState<AutomatedCheckinUIModel>>) {
        viewModelScope.launch {
            responseFlow.collectLatest { automatedCheckinUIModel ->
                withContext(dispatcher) {
                    // Unlike the flight details flow, this path never changes isLoading in the UI
                    // state.
                    ssrFlow.value = automatedCheckinUIModel

                    if (automatedCheckinUIModel is ViewState.Success) {
                        onAutomatedCheckinStatusResponse(automatedCheckinUIModel.data)
                    }
                }
            }
        }
    }

    private fun generalAddSsrClicked(ssrType: PGSSsrType) {
        viewModelScope.launch {
            requestSsr(ssrType)
        }
    }

    private fun onRefundSeatClicked() {
        viewModelScope.launch {
            // Navigation waits until clearSeatCharges returns, and is skipped if it throws.
            orderRepository.clearSeatCharges()
            navigationManager.navigate(FlightDetailsFragmentDirections.actionGoToRefundSeatFragment())
        }
    }
}
