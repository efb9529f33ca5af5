package com.lorberix.mea.pegasus.ui.home.myflights

/**
 * Sealed, so collectors of the state flow can match states exhaustively.
 */
sealed class MyFlightsState {
    /**
     * In case of network status is changed
     */
    data class NetworkStatusChangedState(val isConnected: Boolean) : MyFlightsState()
}
