/*
 * Declares the destination data operations. Lists are observed as flows wrapped in ViewState, a
 * single destination is fetched by port code in a suspend call, and searches are saved or
 * cancelled.
 */
package app.destination

import app.common.result.ViewState
import app.model3.PortLocation as PortEntryModel
import kotlinx.coroutines.flow.Flow

interface DestinationDao {
    fun observeDestinations(): Flow<ViewState<List<Destination>>>
    fun observeDestinationsFor(callerId: Int): Flow<ViewState<List<Destination>>>
    suspend fun getDestination(portCode: String): Destination?
    fun saveLastSearch(departurePortCode: String, returnPortCode: String, lastSearchTime: Long)
    /**
     * Takes the same kind of caller id as observeDestinationsFor.
     */
    fun cancelSearch(callerId: Int)
    fun getCityPorts(portCode: String): List<PortEntryModel>
}
