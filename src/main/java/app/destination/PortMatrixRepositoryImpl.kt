/*
 * Serves port destination lists from the local store as ViewState flows, falling back to a network
 * fetch through the port-matrix use case when the store is empty. fetchPorts passes the stored
 * last-update timestamp to the use case. On success, emitResultState either saves the returned
 * destinations and advances that timestamp, or rereads the store. The timestamp lives in shared
 * preferences through lastUpdatedTime, so it survives restarts. Writes run in fresh scopes on the
 * injected IO dispatcher, and callers do not wait for them.
 */
package app.destination

import api.dto.PortMatrixResponse
import app.common.result.ViewState
import app.context.AppContextProvider
import app.database.catchWithLog
import app.database.retryWithLog
import app.model3.PortLocation
import app.pnr.usecase.GetPortMatrixUseCase
import app.prefs.PrefDelegate
import app.util4.BooleanUtils
import app.util4.CollectionUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PortMatrixRepositoryImpl(
    private val portMatrixDao: DestinationStore,
    private val getPortMatrixUseCase: GetPortMatrixUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : DestinationDao {

    /**
     * Read and written through PrefDelegate with a default of 0. fetchPorts reads it, and it is
     * overwritten only after a save completes or when the changed flag is set.
     */
    private var lastUpdatedTime by PrefDelegate(
        AppContextProvider.get().applicationContext,
        KEY_LAST_UPDATE_TIME,
        0L,
        FILE_NAME_SHARED_PREFERENCES
    )

    /**
     * Collects fetchPorts in a new scope on the IO dispatcher and discards the emitted states.
     * Only its side effects remain: saved destinations and an updated timestamp.
     */
    override fun cancelSearch(callerId: Int) {
        fetchPorts(callerId = callerId).launchIn(CoroutineScope(ioDispatcher))
    }

    override fun observeDestinations(): Flow<ViewState<List<Destination>>> {
        return channelFlow {
            send(ViewState.Loading)
            // first() takes a single snapshot of the store rather than observing it, so later
            // database changes are not re-sent on this flow.
            val portList = getAllPorts().catchWithLog(
                this@PortMatrixRepositoryImpl.javaClass.simpleName, "Error while querying ports"
            ).first()
            if (CollectionUtils.isNotEmpty(portList)) {
                send(ViewState.Success(portList))
            } else {
                send(ViewState.Error(Exception()))
            }
        }
    }

    /**
     * Fire-and-forget: firstOrNull collects the one-shot flow once, so the update runs once plus
     * whatever retries retryWithLog applies on failure.
     */
    override fun saveLastSearch(departurePortCode: String, returnPortCode: String, time: Long) {
        CoroutineScope(ioDispatcher).launch {
            flow {
                portMatrixDao.updateLastSearched(departurePortCode, returnPortCode, time)
                emit(Unit)
            }.retryWithLog(
                tag = this@PortMatrixRepositoryImpl.javaClass.simpleName,
                message = "Error while updating port last search time"
            ).firstOrNull()
        }
    }

    override suspend fun getDestination(portCode: String): Destination? {
        return portMatrixDao.getDestination(portCode)
    }

    override fun getCityPorts(portCode: String): List<PortLocation> {
        // Any exception from the lookup is swallowed by runCatching, and a missing port or arrival
        // list both yield an empty list.
        val portList = runCatching { portMatrixDao.findDestination(portCode) }.getOrNull()
            ?.toEntity()?.arrivalList.orEmpty()
        return portList.map { PortLocation(it) }
    }

    override fun observeDestinationsFor(callerId: Int): Flow<ViewState<List<Destination>>> {
        return channelFlow {
            send(ViewState.Loading)
            val portList = getAllPorts().catchWithLog(
                this@PortMatrixRepositoryImpl.javaClass.simpleName, "Error while querying ports"
            ).first()
            if (CollectionUtils.isNotEmpty(portList)) {
                send(ViewState.Success(portList))
            } else {
                fetchPorts(callerId = callerId).filter { it !is ViewState.Loading }.collectLatest { send(it) }
            }
        }
    }

    private fun getAllPorts(): Flow<List<Destination>> {
        return portMatrixDao.observeDestinations()
    }

    fun fetchPorts(callerId: Int): Flow<ViewState<List<Destination>>> {
        // When the changed flag is set, it is cleared and the use case receives 1 instead of the
        // stored time.
        if (DestinationRepository.isChanged()) {
            DestinationRepository.setChanged(false)
            lastUpdatedTime = 1L
        }
        return channelFlow {
            getPortMatrixUseCase(lastUpdatedTime as Long).collectLatest { resultState ->
                when (resultState) {
                    is ViewState.Success -> emitResultState(this, resultState)
                    is ViewState.Error -> send(resultState)
                    ViewState.Idle -> send(ViewState.Idle)
                    ViewState.Loading -> send(ViewState.Loading)
                }
            }
        }
    }

    private fun emitResultState(
        channel: ProducerScope<ViewState<List<Destination>>>,
        resultState: ViewState.Success<PortMatrixResponse>
    ) {
        channel.launch {
            val response = resultState.data
            // A save happens only when updateRequired is true and a list is present. For example,
            // updateRequired false with a list present still rereads the store.
            val portList = if (BooleanUtils.isTrue(response.updateRequired) && response.destinationList != null) {
                val destinationList = response.destinationList.orEmpty().map { Destination(it) }
                // Falls back to the mapped list when saving yields no result
                savePorts(destinationList, response.lastUpdatedDateTime).retryWithLog(
                    tag = this@PortMatrixRepositoryImpl.javaClass.simpleName,
                    message = "Error while saving ports"
                ).firstOrNull() ?: destinationList
            } else {
                getAllPorts().catchWithLog(
                    this@PortMatrixRepositoryImpl.javaClass.simpleName,
                    "Error while querying ports"
                ).first()
            }
            // The resulting list, from either branch, is sent as Success even if it is empty.
            portList?.let { channel.send(ViewState.Success(it)) } ?: channel.send(ViewState.Error(Exception()))
        }
    }

    private fun savePorts(destinationList: List<Destination>, lastUpdateTime: Long) = flow {
        // The save runs before the timestamp is written. If the save throws, emit is never reached
        // and lastUpdatedTime keeps its old value.
        portMatrixDao.saveDestinations(destinations = destinationList)
        lastUpdatedTime = lastUpdateTime
        emit(destinationList)
    }

    companion object {
        private const val KEY_LAST_UPDATE_TIME = "keyLastUpdateTimeV2"
        private const val FILE_NAME_SHARED_PREFERENCES = "fileNameSharedPreferences"
    }
}
