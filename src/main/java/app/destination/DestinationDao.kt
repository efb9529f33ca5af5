package app.destination

import app.common.result.ViewState
import app.model3.PortLocation as PortEntryModel
import tb0.e_2

/**
 * Destination access used by DestinationRepository, which forwards each call here unchanged.
 */
interface DestinationDao {
    fun observeDestinations(): e_2<ViewState<List<Destination>>>
    fun observeDestinationsFor(callerId: Int): e_2<ViewState<List<Destination>>>
    suspend fun getDestination(portCode: String): Destination?
    fun saveLastSearch(departurePortCode: String, returnPortCode: String, lastSearchTime: Long)
    fun cancelSearch(callerId: Int)
    fun getCityPorts(portCode: String): List<PortEntryModel>
}
