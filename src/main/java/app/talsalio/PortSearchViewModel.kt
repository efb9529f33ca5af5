/*
 * Runs a port search screen: text typed in the field searches departure ports, choosing a
 * departure port switches the list to that port's arrivals grouped by country, and choosing an
 * arrival sends a home-page intent with both port codes. All screen state lives in one Compose
 * MutableState and is replaced by copies. On creation the view model restores a saved port code,
 * or falls back to a fixed one, refreshes the port data and shows that port's arrivals. Text,
 * focus and selection changes all lead to runSearch, which collects the helper's port stream and
 * rebuilds the list on each Success or Error.
 */
package app.talsalio

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.result.ViewState
import app.errors.DialogViewModel
import app.homepage2.HomePageUiModel
import app.port.model.PortContentUIModel
import app.port.model.PortListUIModel
import app.search.PortSearch
import app.textfield.TextFieldState
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import flightsearch.SearchFlightModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ticketinfo.presenter.TicketInfoStore

class PortSearchViewModel constructor(
    private val portSearchHelper: PortSearch,
    savedStateHandle: SavedStateHandle
) : DialogViewModel() {

    /**
     * The field's text flow is collected from init, so every edit reaches applyQuery.
     */
    val queryState: TextFieldState = TextFieldState()

    /**
     * Every change assigns a new copy of the whole state, so Compose readers of state see each
     * update.
     */
    private val uiState: MutableState<TalsaLioUiState> =
        mutableStateOf(TalsaLioUiState())

    val state: State<TalsaLioUiState> get() = uiState

    /**
     * This holds the one running search. runSearch cancels it before starting another, so an older
     * port stream cannot overwrite newer results.
     */
    private var searchJob: Job? = null

    /**
     * The port code is read once, at construction. When it is null, loadSelectedPort uses its
     * default code.
     */
    private val savedUiModel: String? = savedStateHandle.get<String>(
        "KEY_UI_MODEL"
    )

    init {
        // applyQuery searches only while the field is focused, so text that loadSelectedPort sets
        // while unfocused does not start a departure search.
        queryState.text.onEach { applyQuery(it) }.launchIn(viewModelScope)
        loadSelectedPort()
    }

    // Drops arrival entries that stand for a group of several ports.
    private fun filterSelectablePorts(port: PortContentUIModel): PortContentUIModel {
        val arrivalList = port.arrivalList
        val filtered = arrivalList.filter { !it.multiplePort }
        // A new list is built, so the given model's list is left as it was; for example, arrivals
        // [A, group G, B] become [A, B].
        return port.copy(arrivalList = ArrayList(filtered))
    }

    private fun searchDestinations(
        query: String,
        availablePorts: ArrayList<PortContentUIModel>?,
        showTalsaLio: Boolean
    ): ArrayList<PortListUIModel> {
        // A null arrival list is passed as an empty one, and the flag reaches the helper as
        // showDirectFlightsOnly.
        return portSearchHelper.buildSearchItems(
            query,
            availablePorts = availablePorts ?: ArrayList(),
            showDirectFlightsOnly = showTalsaLio
        )
    }

    fun submitSearch(arrivalPort: PortContentUIModel) {
        val currentState = uiState.value
        // With no departure port there is nothing to search, so it returns without analytics or
        // navigation.
        val selectedDeparturePort = currentState.selectedDeparturePort ?: return
        val isDirectFlight = currentState.showDirectFlightsOnly

        val departurePortCode = selectedDeparturePort.portCode

        // The direct-flight choice is stored in the shared ticket info before navigating.
        TicketInfoStore.load().createTicketInfo().directFlightStatus = isDirectFlight

        val selectedCountry = currentState.selectedCountry
        // The where-to-fly event is labelled by country, so it is sent only once a country filter
        // is set.
        if (selectedCountry != null) {
            AnalyticsTracker.instance.trackWhereToFly(
                label = selectedCountry,
                bundle = AnalyticsSession.instance.buildWhereToFlyBundle(
                    departurePortCode, selectedDeparturePort.cityName,
                    arrivalPort.portCode, arrivalPort.cityName,
                    isDirectFlight
                )
            )
        }
        // The home-page model carries both port codes with autoSearch off, and it goes out through
        // the navigation event owner from DialogViewModel.
        viewModelScope.launch {
            val homePageUiModel = HomePageUiModel(
                searchFlightModel = SearchFlightModel(
                    departurePortCode, arrivalPort.portCode,
                    autoSearch = false
                )
            )
            val event = HomePageActivity.createIntent(homePageUiModel)
            navigationEventOwner.handleEvent(event)
        }
    }

    fun onCountrySelected(countryName: String) {
        AnalyticsTracker.instance.sendGaEvent("Where to Fly", "Filter", countryName)

        val currentState = uiState.value
        uiState.value =
            currentState.withSelectedCountry(countryName)
    }

    fun onDirectFlightToggled(isChecked: Boolean) {
        val current = uiState.value
        // Only switching the filter on is logged. The port code is empty when no departure port is
        // selected.
        if (isChecked) {
            AnalyticsTracker.instance.logEvent(
                eventName = "direct_flight_open",
                bundle = AnalyticsSession.instance.buildDirectFlightBundle(
                    current.selectedDeparturePort?.portCode ?: "", "Where to Fly"
                )
            )
        }
        // The filter turns on only if the state reports direct arrival ports. For example, checked
        // with hasDirectArrivalPorts false stays false, and unchecked is always false.
        val actualValue = if (isChecked) current.hasDirectArrivalPorts else isChecked
        uiState.value = current.copy(showDirectFlightsOnly = actualValue)
    }

    fun onFocusChanged(focused: Boolean) {
        val currentQuery = queryState.text.value
        // Focusing drops the departure port, so the list goes back to a departure search for the
        // current text.
        if (focused) {
            uiState.value =
                uiState.value.copy(selectedDeparturePort = null, isInputFocused = true)
            searchWithQuery(currentQuery)
        } else {
            uiState.value =
                uiState.value.copy(isInputFocused = false)
            val currentState = uiState.value
            val airportDate = currentState.selectedDeparturePort
            // On blur, empty text clears the list. If a port is still selected, its arrivals are
            // rebuilt. Otherwise the last search results stay.
            when {
                currentQuery.isEmpty() -> clearResults()
                airportDate != null -> applyPort(airportDate)
                else -> Unit
            }
        }
    }

    fun onPortSelected(port: PortContentUIModel) {
        val filteredPort = filterSelectablePorts(port)
        queryState.setText(port.portName)
        // Arrivals are grouped by country and the first country is preselected before the arrival
        // list is rebuilt.
        uiState.value =
            uiState.value.copy(selectedDeparturePort = filteredPort, isInputFocused = false).groupByCountry(filteredPort.arrivalList).withFirstCountrySelected()
        applyPort(filteredPort)
    }

    private fun applyQuery(query: String) {
        // Unfocused, non-empty text changes nothing, such as a port name set by code.
        if (uiState.value.isInputFocused) searchWithQuery(query)
        else if (query.isEmpty()) clearResults()
    }

    fun retryLoad() {
        // This repeats the whole startup load, which is the way out of isInitializationError.
        loadSelectedPort()
    }

    private fun applyPort(port: PortContentUIModel) {
        // An empty query with a port lists all of its selectable arrivals, and this path always
        // passes isDirect false.
        runSearch(query = "", selectedPort = port, isDirect = false)
    }

    private fun searchWithQuery(query: String) {
        // Clearing the port first makes runSearch take the departure branch.
        uiState.value = uiState.value.copy(selectedDeparturePort = null)
        runSearch(query = query)
    }

    private fun runSearch(
        query: String,
        selectedPort: PortContentUIModel? = null,
        isDirect: Boolean = false
    ) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // collectLatest drops work on an older emission when a new one arrives. Loading and
            // Idle leave the state untouched, so the previous list stays visible while loading.
            portSearchHelper.observePorts().collectLatest { state ->
                when (state) {
                    is ViewState.Success -> {
                        // Filtering again keeps the stored port free of grouped arrivals even if
                        // an unfiltered model was passed.
                        val filtered = selectedPort?.let { filterSelectablePorts(it) }
                        uiState.value = uiState.value.copy(
                            isInitializationError = false,
                            departurePortList = when {
                                // With a port, the list is its arrivals matched against the query.
                                // Without one, departure items are built from the query and the
                                // recent searches in state.data.
                                selectedPort != null -> searchDestinations(
                                    query,
                                    filtered?.arrivalList,
                                    isDirect
                                )
                                else -> portSearchHelper.buildSearchItems(
                                    query = query,
                                    lastSearchedPortContentList = state.data
                                )
                            },
                            selectedDeparturePort = filtered
                        )
                    }
                    is ViewState.Error -> {
                        // On Error, a selected port still lists its own arrivals. Without one, the
                        // departure search runs with no recent searches. The init error flag is left
                        // false here, since only loadSelectedPort sets it.
                        val filtered = selectedPort?.let { filterSelectablePorts(it) }
                        uiState.value = uiState.value.copy(
                            isInitializationError = false,
                            departurePortList = when {
                                selectedPort != null -> searchDestinations(
                                    query,
                                    filtered?.arrivalList,
                                    isDirect
                                )
                                else -> portSearchHelper.buildSearchItems(
                                    query = query,
                                    lastSearchedPortContentList = emptyList()
                                )
                            },
                            selectedDeparturePort = filtered
                        )
                    }
                    ViewState.Loading -> Unit
                    ViewState.Idle -> Unit
                }
            }
        }
    }

    private fun loadSelectedPort() {
        viewModelScope.launch {
            try {
                // Any earlier error flag is cleared so a retry starts clean.
                uiState.value = uiState.value.copy(
                    isInitializationError = false
                )
                // The refresh is keyed by this instance, and any failure here or in the lookups
                // ends in the catch block.
                portSearchHelper.refreshPorts(refreshKey())
                // The saved code is tried first, and the fixed default is used when none is saved
                // or that lookup returns null.
                val selectedPort =
                    savedUiModel?.let { portSearchHelper.findPortByCode(it) }
                        ?: portSearchHelper.findPortByCode("SAW")

                if (selectedPort != null) {
                    queryState.setText(selectedPort.portName)
                    val filteredPort = filterSelectablePorts(selectedPort)
                    uiState.value = uiState.value.copy(
                        selectedDeparturePort = filteredPort,
                        isInputFocused = false
                    ).groupByCountry(filteredPort.arrivalList).withFirstCountrySelected()
                    applyPort(filteredPort)
                } else {
                    // When neither port is found, the list is left empty and no error is shown.
                    clearResults()
                }
            } catch (e: Throwable) {
                // A failure shows the init error, drops the port and empties the list until
                // retryLoad runs.
                uiState.value = uiState.value.copy(
                    isInitializationError = true,
                    selectedDeparturePort = null,
                    departurePortList = emptyList()
                )
            }
        }
    }

    private fun clearResults() {
        // Dropping the port along with the list means a later blur will not rebuild arrivals.
        uiState.value = uiState.value
            .copy(departurePortList = emptyList(), selectedDeparturePort = null)
    }

    /**
     * The caller id the port matrix keys this view model's destination search by.
     */
    private fun refreshKey(): Int = System.identityHashCode(this)
}
