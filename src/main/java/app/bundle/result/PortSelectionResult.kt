/*
 * Result of port selection: idle, or success with the filtered departure port list.
 */
package app.bundle.result

import app.port.model.PortListUIModel

sealed class PortSelectionResult {
    object Idle : PortSelectionResult()

    data class Success(val filteredDeparturePortList: List<PortListUIModel>) : PortSelectionResult()
}
