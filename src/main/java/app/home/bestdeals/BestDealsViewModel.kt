/*
 * Holds the best-deals screen state as a port list filtered by the text field's query. On creation
 * it fills the field from the saved UI model, starts watching later edits and loads deals. Reload
 * does the same load behind the loading screen. A load fetches on the IO dispatcher, then switches
 * to the main dispatcher to store the ports and rerun the current query, or to set Idle when
 * nothing came back. Every search filters the last stored ports.
 */
package app.home.bestdeals

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bundle.result.PortSelectionResult
import app.errors.DialogViewModel
import app.port.model.PortContentUIModel
import app.search.PortSearch
import app.textfield.TextFieldState
import animation.requireNotNullOrThrow
import bestdeals.BestDealsRepository
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BestDealsViewModel(
    savedStateHandle: SavedStateHandle,
    private val portSearchHelper: PortSearch,
    private val bestDealsManager: BestDealsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : DialogViewModel() {

    val queryInput = TextFieldState()
    /**
     * Starts as Success with no ports, so the state is an empty result until the first load
     * finishes.
     */
    private val mutableUiState = MutableStateFlow<PortSelectionResult>(
        PortSelectionResult.Success(
            filteredDeparturePortList = emptyList(),
        ),
    )
    val uiState = mutableUiState.asStateFlow()
    private val uiModel = savedStateHandle.get<PortContentUIModel>("KEY_UI_MODEL")
        .requireNotNullOrThrow(SavedStateHandleException()) ?: PortContentUIModel()

    /**
     * Holds the last non-empty fetch; an empty fetch leaves it unchanged.
     */
    private var ports = emptyList<PortContentUIModel>()

    init {
        viewModelScope.launch {
            // Setting the text before collection starts makes the prefilled port name the value
            // that drop(1) discards.
            queryInput.setText(uiModel.portName)

            // Skip the initial value so only user edits trigger a search
            queryInput.text
                .drop(1)
                .onEach { requestedQuery -> search(requestedQuery) }
                .launchIn(viewModelScope)

            // Runs after launchIn, so edits made during the fetch are already being handled.
            loadBestDeals()
        }
    }

    fun reload() {
        viewModelScope.launch {
            loadingScreenOwner.show()

            // The loading screen is hidden only after this returns, whether it ends in Success or
            // Idle.
            loadBestDeals()

            loadingScreenOwner.hide()
        }
    }

    /**
     * Replaces the whole state with a new Success, so any edit turns an Idle state back into
     * Success.
     */
    private fun search(query: String) {
        mutableUiState.value = PortSelectionResult.Success(
            portSearchHelper.searchPorts(
                portList = ports,
                query = query,
            ),
        )
    }

    private suspend fun loadBestDeals() {
        withContext(ioDispatcher) {
            val fetchBestDeals = bestDealsManager.fetchBestDeals()

            withContext(mainDispatcher) {
                // Null and empty both count as no deals.
                if (fetchBestDeals.isNullOrEmpty()) {
                    mutableUiState.value = PortSelectionResult.Idle
                } else {
                    ports = fetchBestDeals
                    // The query currently in the field passes the new ports through the same filter as user edits.
                    search(queryInput.text.value)
                }
            }
        }
    }

}
