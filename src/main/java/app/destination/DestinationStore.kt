/*
 * Defines the storage contract for destinations. Subclasses supply the raw read, insert, update
 * and clear operations. On top of them, the class builds a full replace and an update of the
 * last-searched history.
 */
package app.destination

import kotlinx.coroutines.flow.Flow

abstract class DestinationStore {

    abstract fun observeDestinations(): Flow<List<Destination>>

    abstract suspend fun getDestination(code: String): Destination?

    abstract suspend fun updateDestination(destination: Destination)

    abstract suspend fun insertDestinations(destinations: List<Destination>)

    abstract fun findDestination(code: String): Destination?

    abstract suspend fun clearDestinations()

    /**
     * The clear runs first so the inserted list is all that remains. In the reverse order, the new
     * rows would be wiped.
     */
    open suspend fun saveDestinations(destinations: List<Destination>) {
        clearDestinations()
        insertDestinations(destinations)
    }

    open suspend fun updateLastSearched(departurePortCode: String, returnPortCode: String, lastSearchTime: Long) {
        // Returns without writing anything when no destination exists for the departure code.
        val destination = getDestination(departurePortCode) ?: return
        // This is null when returnPortCode is not in the arrival list. A null then matches the
        // first history entry whose portLocation is also null, or else a null-port entry is
        // appended.
        val arrivalPort = destination.arrivalList.find { it.portCode == returnPortCode }

        val lastSearchedPortList = destination.lastSearchedPortList
        val searchedPortIndex = lastSearchedPortList.indexOfFirst {
            it.portLocation?.portCode == arrivalPort?.portCode
        }

        // Refresh the time of an already searched port, otherwise append it
        val updatedList = if (searchedPortIndex > -1) {
            // For example, with history [A@100, B@200], searching B at 300 gives [A@100, B@300].
            // Searching C appends C@300.
            lastSearchedPortList.mapIndexed { i, item ->
                if (i == searchedPortIndex) item.copy(lastSearchedTime = lastSearchTime) else item
            }
        } else {
            lastSearchedPortList + LastSearchedPort(
                portLocation = arrivalPort,
                lastSearchedTime = lastSearchTime
            )
        }

        // Besides the per-port time, the destination-wide lastSearchTime is set to the same value.
        updateDestination(
            destination.copy(
                lastSearchedPortList = updatedList,
                lastSearchTime = lastSearchTime
            )
        )
    }
}
