package com.lorberix.mea.pegasus.ui.home.myflights

import androidx.lifecycle.viewModelScope
import app.flow2.LoadState
import app.flow2.NetworkMonitor
import im.InsiderAnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.errors.DialogViewModel
import ra0.a_2
import app.obtemex.FlightType
import app.obtemex.ObteMexUIModel

class MyFlightsViewModel(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : DialogViewModel() {

    /**
     * Stays null until the first network status is emitted.
     */
    private val mutableState = MutableStateFlow<MyFlightsState?>(null)
    val state = mutableState.asStateFlow()

    private var networkStatus: LoadState? = null

    fun refresh() {
        insiderAnalyticsRepository.sendMyFlightsEvent()
    }

    val flightTabs = listOf(
        ObteMexUIModel(flightType = FlightType.FUTURE_FLIGHTS),
        ObteMexUIModel(flightType = FlightType.PAST_FLIGHTS)
    )

    /**
     * Null when no tab has this type; FUTURE_FLIGHTS is 0, PAST_FLIGHTS is 1.
     */
    fun indexOfFlightType(flightType: FlightType): Int? {
        val index = flightTabs.indexOfFirst { it.flightType == flightType }
        return if (index != -1) {
            index
        } else {
            null
        }
    }

    fun observeNetworkStatus(networkMonitor: NetworkMonitor?) {
        // Does nothing if the monitor or its networkChanges is null.
        networkMonitor?.networkChanges?.v(
            a_2.a()
        )?.A { status ->
            // Only emit when the status actually differs from the last known one
            if (status != networkStatus) {
                viewModelScope.launch {
                    // Any status other than AVAILABLE is reported as disconnected.
                    mutableState.emit(MyFlightsState.NetworkStatusChangedState(status == LoadState.AVAILABLE))
                }
            }
            // Recorded after the comparison; since it starts null, the first status always emits.
            networkStatus = status
        }?.bindDisposable()
    }
}
