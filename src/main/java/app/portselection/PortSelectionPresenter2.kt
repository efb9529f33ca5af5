package app.portselection

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.common.error.ResultException
import app.common.result.ViewState
import app.flow2.SearchFormView
import app.navigation5.ExternalUrlHandler
import app.port.model.PortContentUIModel
import app.search.PortSearch
import app.tripfinder.TripFinderNavigator
import app.util4.orFalse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import ticketinfo.presenter.TicketInfoStore

/**
 * Port Selection Presenter.
 * Presents the port search options and user interaction logic for establishing origin & destination.
 */
class PortSelectionPresenter2(

    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val portSearchHelper: PortSearch,
    private val locationPermissionHelper: SearchFormView

) : BaseDialogPresenter<PortSelectionView>(){

    //Flag indicating if destinations originating from previously selected origin are available.
    private var talsaLioAvailable: Boolean = false

    //Flag indicating if direct flight toggle is checked or not.
    var directFlightChecked: Boolean = false

    //Collector for the most recent port query.
    private var portQueryJob: Job? = null

    /**
     * Triggers the port helper to refresh the available ports.
     * On success the port search is cleared and the loading state is shown.
     */
    fun updateTalsaLioAvailable(isTalsaLioAvailable: Boolean) {
        // The flag is stored before the refresh starts, so later list builds use the new value
        // even if the refresh fails or no scope is available.
        this.talsaLioAvailable = isTalsaLioAvailable

        // If presenterScope() returns null, no refresh runs, but the flag above has already
        // changed.
        lifecycleScope?.launch(ioDispatcher) {
            try {

                // A ResultException thrown here skips the clear and loading calls below. Other
                // exception types are not caught in this method.
                portSearchHelper.refreshPorts(eventBus)

                //Only if the update to ports is successfully executed do we inform the view that
                //the port selection field should be cleared, and we should show the loading state.
                withContext(mainDispatcher) {

                    //Update the view to clear port search selection to reflect changed from/to port availabilities.
                    view?.clearPortSearch()

                    // The loading state is shown only after the search field has been cleared, in
                    // that order.
                    view?.showLoading()

                }

            } catch (exception: ResultException) {
                // The catch block runs on ioDispatcher, so view calls are switched back to
                // mainDispatcher here as well.
                withContext(mainDispatcher) {
                    view?.hideLoading()
                    view?.showLoading()
                }
            }
        }
    }

    /**
     * If a from port has been selected and interacted with,
     * Update the list of possible destinations to favour destinations from selected port origin.
     */
    fun onFromPortFocusChanged(hasFocus: Boolean, selectedFromPortContent: PortContentUIModel?) {

        // A null from port ends the call before focus is checked, so nothing changes on focus loss
        // or gain.
        if (selectedFromPortContent == null) return //If no port has been interacted with, do nothing.

        //Only react when the port field gains focus.
        if (hasFocus){
            //Get search text from field if available.
            val searchText = view?.getPortSearchText()

            // When the view or its text is null, only the from port's arrivals are shown, with an
            // empty last-searched list.
            if (searchText != null) {
                // Fetch the list of ports that match the search text.
                val portsObservable = portSearchHelper.observePortsByCode(searchText)

                // Collect port list results.
                viewLifecycleScope?.launch(ioDispatcher) {
                    // Each focus gain starts a new collector. Nothing here cancels collectors
                    // started by earlier calls, so every one keeps updating the list on each
                    // emission.
                    portsObservable.collect { portsState ->
                        withContext(mainDispatcher) {
                            // Loading and Idle states leave the current list as it is.
                            when (portsState) {
                                is ViewState.Success<List<PortContentUIModel>> -> {
                                    // showPortOptions also decides whether to offer current
                                    // location, based on the location permission.
                                    showPortOptions(selectedFromPortContent, portsState.data)
                                }
                                is ViewState.Error -> {
                                    val exception = portsState.exception

                                    // On error the arrival list of the from port is still offered,
                                    // just without searched ports.
                                    showPortOptions(selectedFromPortContent, listOf())
                                }
                                is ViewState.Loading -> {
                                }
                                is ViewState.Idle -> {
                                }
                            }
                        }
                    }
                }

            }
            else {
                // This is the same result as the error path: arrivals only, with no searched
                // ports.
                showPortOptions(selectedFromPortContent, listOf())
            }

        }
    }

    /**
     * Forms a query to fetch results for user entered search, updates the view with a list of given results along
     * with suggestion list.
     */
    fun searchFromPort(selectedFromPortContent: PortContentUIModel, query: String) {

        //Get search text from field if available.
        val searchText = view?.getPortSearchText()

        // Ports are observed by the field text, while the list is built from the query argument. A
        // null field text shows nothing at all, unlike the fallback in onFromPortFocusChanged.
        if (searchText != null) {
            // Fetch the list of ports that match the search text.
            val portsObservable = portSearchHelper.observePortsByCode(searchText)

            // Collect port list results.
            viewLifecycleScope?.launch(ioDispatcher) {
                portsObservable.collect { portsState ->
                    withContext(mainDispatcher) {
                        // The Success branch passes the availability flag and skipLocation. The
                        // Error branch below leaves both at buildPortList's defaults.
                        when (portsState) {
                            is ViewState.Success<List<PortContentUIModel>> -> {

                                // The found ports to be presented in the port selection view.
                                view?.showPortList(
                                    portSearchHelper.buildSearchItems(
                                        query, portsState.data,
                                        selectedFromPortContent.arrivalList, talsaLioAvailable,
                                        isToPortFieldEmpty = view?.isPortListVisible().orFalse()
                                    )
                                )

                                // Open the search input.
                                view?.showPortSearch()

                            }
                            is ViewState.Loading -> {
                            }
                            is ViewState.Error -> {
                                // On error the list is built from the query and the from port's
                                // arrivals only.
                                val exception = portsState.exception

                                //If we get an error state, then nothing should have matched search text.
                                view?.showPortList(
                                    portSearchHelper.buildSearchItems(
                                        query, availablePorts = selectedFromPortContent.arrivalList
                                    )
                                )

                                //Open the search input.
                                view?.showPortSearch()
                            }
                            is ViewState.Idle -> {
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Shows the given last searched ports together with the destinations of the selected from port.
     */
    private fun showPortOptions(selectedFromPortContent: PortContentUIModel, lastSearchedPorts: List<PortContentUIModel>) {

        // The last searched ports to be presented in the port selection view.
        view?.showPortList(
            portSearchHelper.buildSearchItems(
                lastSearchedPortContentList = lastSearchedPorts,
                availablePorts = selectedFromPortContent.arrivalList,
                showTalsaLio = talsaLioAvailable,
                isToPortFieldEmpty = view?.isPortListVisible().orFalse(),
                showLocationPermissionView = locationPermissionHelper.hasLocationPermission()
            )
        )

        // Open the search input.
        view?.showPortSearch()
    }

    /**
     * Shows the given ports as options for the query based search.
     */
    private fun showQueryPortOptions(lastSearchedPorts: List<PortContentUIModel>, query: String) {

        // The ports to be presented in the port selection view.
        view?.showPortList(
            portSearchHelper.buildSearchItems(
                query, lastSearchedPorts,
                showTalsaLio = talsaLioAvailable,
                isToPortFieldEmpty = view?.isPortListVisible().orFalse(),
                showLocationPermissionView = query.isEmpty() && locationPermissionHelper.hasLocationPermission()
            )
        )

        // Open the search input.
        view?.showPortSearch()
    }

    /**
     * Track screen opened.
     */
    fun trackScreenOpened() {
        AnalyticsTracker.logItemEvent("Functions", "Search", "Trip Finder")
        // The cast throws if the view is null or does not implement ExternalUrlHandler.
        TripFinderNavigator.open(view as ExternalUrlHandler)
    }

    /**
     * When user requested to submit own port selection.
     * Ensures selected ports are passed to the parent presenter.
     * Updates ticket info with direct flight preference.
     */
    fun submitPortSelection(selectedFromPortContent: PortContentUIModel?, selectedToPortContent: PortContentUIModel?) {

        // If there is no selected port pair then nothing can be updated.
        if (selectedFromPortContent == null) return
        // Both ports are required. If either is missing, neither the direct flight preference is
        // stored nor the parent informed. The parent cast below throws unless the parent is a
        // PortSelectionParentPresenter.
        if (selectedToPortContent == null) return

        //Update direct flight preference state.
        TicketInfoStore.load().createTicketInfo().directFlightStatus = directFlightChecked

        //Inform the parent presenter that a selection has taken place.
        (parent as PortSelectionListener).onPortPairSelected(selectedFromPortContent, selectedToPortContent)
    }

    /**
     * Finds the port with the provided port code.
     */
    fun findPortByCode(portCode: String) : PortContentUIModel? {
        // Returns null when no port matches the code.
        return portSearchHelper.findPortByCode(portCode)
    }

    /**
     * Direct flight preference toggle interaction, updates search results predicated upon selection of direct flight.
     */
    fun onDirectFlightToggled(isChecked: Boolean) {

        //Update class-level direct flight preference.
        directFlightChecked = isChecked

        // If user has marked direct flight preference, track.
        if (isChecked) {
            // This is logged before the early returns below, so enabling the toggle is tracked
            // even when the field has no text or no port matches it.
            AnalyticsTracker.logEvent("direct_flight_open", AnalyticsSession.buildEventParams(view?.getPortSearchText() ?: "", "Search"))
        }

        //Get search text from field if available.
        val searchText = view?.getPortSearchText() ?: return

        // Fetch a port from the search text.
        val port = portSearchHelper.findPortByCode(searchText) ?: return

        // Observe the ports for the found port code.
        val portsObservable = portSearchHelper.observePortsByCode(port.portCode)

        //Collect port results from search result, display to user.
        viewLifecycleScope?.launch(ioDispatcher) {
            // isChecked is captured at launch. A later toggle starts its own collector rather than
            // changing this one.
            portsObservable.collect { portsState ->
                withContext(mainDispatcher) {

                    //Display results from search results.
                    when (portsState) {
                        is ViewState.Success<List<PortContentUIModel>> -> {

                            // The available ports to be presented in the port selection view.
                            view?.showPortList(
                                portSearchHelper.buildSearchItems(
                                    lastSearchedPortContentList = portsState.data,
                                    availablePorts = port.arrivalList,
                                    showTalsaLio = talsaLioAvailable,
                                    isToPortFieldEmpty = view?.isPortListVisible().orFalse(),
                                    showDirectFlightsOnly = isChecked
                                )
                            )

                            // Open the search input.
                            view?.showPortSearch()
                        }
                        is ViewState.Error -> {
                            // On error only the found port's arrivals are listed, still filtered
                            // by the direct flight choice.
                            val exception = portsState.exception

                            //If we get an error state, then nothing should have matched search text.
                            view?.showPortList(
                                portSearchHelper.buildSearchItems(
                                    availablePorts = port.arrivalList,
                                    showDirectFlightsOnly = isChecked
                                )
                            )

                            //Open the search input.
                            view?.showPortSearch()
                        }
                        is ViewState.Loading -> {}
                        is ViewState.Idle -> {}
                    }
                }
            }
        }
    }

    /**
     * Updates the list of possible destinations to favour defaults in the absence of any other selected ports.
     */
    fun onPortFocusChanged(hasFocus: Boolean) {
        //Only react when the port field gains focus.
        if (hasFocus) {

            // Use ports helper to fetch full port list to stream back results to be displayed to users.
            val portsObservable = portSearchHelper.observePorts()

            //Collect port results from search result, display to user.
            viewLifecycleScope?.launch(ioDispatcher) {
                // No arrival list is passed, so the list is built from all ports without favouring
                // any origin.
                portsObservable.collect { portsState ->
                    withContext(mainDispatcher) {

                        when (portsState) {
                            is ViewState.Success<List<PortContentUIModel>> -> {

                                // The available ports to be presented in the port selection view.
                                view?.showPortList(
                                    portSearchHelper.buildSearchItems(
                                        lastSearchedPortContentList = portsState.data,
                                        showTalsaLio = talsaLioAvailable,
                                        isToPortFieldEmpty = view?.isPortListVisible().orFalse(),
                                        showLocationPermissionView = locationPermissionHelper.hasLocationPermission()
                                    )
                                )

                                // Open the search input.
                                view?.showPortSearch()
                            }
                            is ViewState.Loading -> {}
                            is ViewState.Error -> {
                                // Errors here only hide loading. The previous list stays and the
                                // search input is not opened.
                                val exception = portsState.exception

                                // This differs from the other handlers, which show an empty list
                                // on error.
                                view?.hideLoading()
                            }
                            is ViewState.Idle -> {}
                        }
                    }
                }
            }

        }
    }

    /**
     * User has performed query to search for ports, request search results and update views.
     */
    fun onPortQueryChanged(query: String) {

        // Fetch the full list of ports.
        val portsObservable = portSearchHelper.observePorts()

        // Collect port list results.
        portQueryJob?.cancel()
        portQueryJob = viewLifecycleScope?.launch(ioDispatcher) {
            // Every query change starts a new collector over the full port list, replacing the
            // previous one. Filtering by
            // query is left to buildPortList.
            portsObservable.collect { portsState ->
                withContext(mainDispatcher) {
                    when (portsState) {
                        is ViewState.Loading -> {}
                        is ViewState.Success<List<PortContentUIModel>> -> {
                            // Current location is offered only for an empty query. For example, ""
                            // with permission shows it, while "AB" never does.
                            showQueryPortOptions(portsState.data, query)
                        }
                        is ViewState.Error -> {
                            // On error, query-based options are still shown from an empty port
                            // list.
                            val exception = portsState.exception

                            //If we get an error state, then nothing should have matched search text.
                            showQueryPortOptions(listOf(), query)
                        }
                        is ViewState.Idle -> {}
                    }
                }
            }
        }

    }
}
