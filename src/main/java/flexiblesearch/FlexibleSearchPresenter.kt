/*
 * Drives the flexible search screen. observeSelection subscribes to the incoming selection stream
 * and to DalraToState's refresh and filter streams, and each new selection is written into
 * DalraToState and animated on the view. Dialog results arrive by request code and can trigger
 * resetSearchState. That clears the booking info in TicketInfoStore, fetches daily flights behind
 * the loading screen and, on success, opens booking and closes this screen. searchSource, set by
 * observeSelection, decides whether back navigates straight away or goes through a one-time reset;
 * observeSelection creates every subscription except the one for the fetch.
 */
package flexiblesearch

import android.content.Intent
import api.dto.AvailabilityResponse
import app.areaselection.AreaSelectionPairModel
import app.base.dialog.BaseDialogPresenter
import app.cards.CardType2
import app.cards.FlexibleSearchSelectionType
import app.cards.SwipeDirection
import app.core.DialogListener
import currency2.CurrencyHelper
import app.flight.analytics3.SearchInfoMapper
import app.flights.DailyFlightStore
import app.flights.departure.ReturnFlightHelper
import app.flow2.TutorialOverlay
import app.model3.FareAmount
import app.network3.NetworkException
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import oa0.h_2
import app.settings.AppSettings
import ticketinfo.presenter.TicketInfoStore

class FlexibleSearchPresenter : BaseDialogPresenter<FlexibleSearchScreenView>(), DialogListener {

    /**
     * Created on first use; it saves the recent search, builds the ticket titles and starts
     * booking in processAvailabilityResult.
     */
    private val resultsFormatter by lazy { ReturnFlightHelper() }
    private val selectionStore by lazy { SearchInfoMapper() }
    val spotName: String
        get() = "pegasus-spot-flexible-search"
    val openEventName: String
        get() = "pegasusFlexibleSearchOpen"

    /**
     * Holds the currency selected when the presenter was built, so the first hasCurrencyChanged
     * call compares against that value.
     */
    private var currentKey: String = CurrencyHelper.instance.selectedCurrency
    var searchOverlayShown = false
        private set
    /**
     * Set by resetNavigation so that its reset runs at most once per presenter.
     */
    private var searchStateReset = false
    /**
     * Set by showInitialTutorialOnce so that the initial tutorial is shown only once per
     * presenter.
     */
    private var overlayVisible = false
    var navigationHidden = false
        private set
    /**
     * Any value other than "SEARCH_FLIGHT" makes back go through resetNavigation instead of
     * navigating back directly.
     */
    private var searchSource = "SEARCH_FLIGHT"

    /**
     * Only an "OKAY" result publishes anything: true if any of the three calendar tutorial keys
     * has been shown, else false.
     */
    private fun checkCalendarTutorial(result: String) {
        if (result == "OKAY") {
            val didSeenAnyCard = TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_1") ||
                    TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_2") ||
                    TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_3")

            DalraToState.departureSubject.onNext(didSeenAnyCard)
        }
    }

    /**
     * Acts only when the given pair equals GRAPH with MONTHLY. It fills a missing departure date,
     * and for round trips a missing return date, through setSelectionDaily(…, true).
     */
    private fun fillDefaultDatesIfNeeded(pair: AreaSelectionPairModel) {
        if (pair == AreaSelectionPairModel(FlexibleSearchSelectionType.GRAPH, CardType2.MONTHLY)) {
            if (DalraToState.getDate(true) == null) {
                DalraToState.setSelectionDaily(true, true)
            }

            if (DalraToState.isRoundTrip() && DalraToState.getDate(false) == null) {
                DalraToState.setSelectionDaily(false, true)
            }
        }
    }

    /** Returns whether the selected currency changed since the last check, and remembers the current one. */
    fun hasCurrencyChanged(): Boolean {
        // Example: built while EUR was selected and the user then picks USD; the first call
        // returns true and a second call returns false.
        val changed = currentKey != CurrencyHelper.instance.selectedCurrency
        currentKey = CurrencyHelper.instance.selectedCurrency
        return changed
    }

    private fun processAvailabilityResult(result: AvailabilityResponse) {
        // getOrNull gives null for an empty route list instead of throwing, so getDepartureTitle
        // may receive null.
        val departureRoute = result.departureRouteList.getOrNull(0)
        val returnRoute = result.returnRoute

        resultsFormatter.saveRecentSearch(DalraToState.getDepartureLabel(), DalraToState.getReturnLabel())
        val departTicket = resultsFormatter.getDepartureTitle(departureRoute)
        val returnTicket = resultsFormatter.getReturnTitle(returnRoute)

        resultsFormatter.subscribeBookingStart()
        resultsFormatter.resetSelectedDate()
        // The booking launch is sent before navigateBack, so the booking screen is requested
        // before this screen closes.
        view.onNavigationEvent(BookingActivity.buildLaunchParams(departTicket, returnTicket, true))

        // The fare options sent here already carry the dates set by resetSearchState, which runs
        // before every fetch that reaches this point.
        selectionStore.sendSearchDetails(TicketInfoStore.instance.load().fareOptions)
        view.navigateBack()
    }

    override fun onActivityResultReceived(requestCode: Int, result: String, data: Intent?) {
        // The base class handles the result first; request codes not listed below are left to it
        // alone.
        super.onActivityResultReceived(requestCode, result, data)
        when (requestCode) {
            // calendar tutorial closed
            65479 -> checkCalendarTutorial(result)
            // confirmation dialog answered
            65480 -> {
                // Any result other than "OKAY" counts as a cancel.
                if (result == "OKAY") view.switchToMonthlyView() else view.onCancelled()
            }
            // search reset confirmed
            65481 -> {
                if (result == "OKAY") {
                    resetSearchState()
                }
            }
        }
    }

    fun observeSelection(observable: h_2<AreaSelectionPairModel>, source: String?) {
        // A null source keeps the previous value, which starts as "SEARCH_FLIGHT".
        source?.let { searchSource = it }

        // Like every subscription in this class, the chain's result is handed to addDisposable.
        observable.E(kb0.a_2.b()).A { applySelection(it) }.also { addDisposable(it) }
        observeAvailability()
        observeScreenState()
        // Refreshes once immediately so the view reflects DalraToState before any stream emits.
        refreshView()
    }

    private fun observeAvailability() {
        DalraToState.refreshStream
                .E(kb0.a_2.b())
                .A { refreshView() }
                .also { addDisposable(it) }
    }

    private fun observeScreenState() {
        DalraToState.filterStream
                .E(kb0.a_2.b())
                .i()
                .A { updateSearchEnabled(it) }
                .also { addDisposable(it) }
    }

    fun resetNavigation() {
        // Runs a reset with proceed = false, which skips the fetch and goes straight to
        // finalizeSearch; after the first run, later calls do nothing.
        if (searchSource != "SEARCH_FLIGHT" && !searchStateReset) {
            searchStateReset = true
            resetSearchState(false)
        }
    }

    fun showInitialTutorialOnce() {
        if (!overlayVisible) {
            view.showInitialTutorial()
            overlayVisible = true
        }
    }

    fun updateNavigationVisibility(visible: Boolean) {
        view.setNavigationVisible(visible)
        navigationHidden = !visible
        // Showing the navigation clears the fare filter; hiding it leaves the filter as it is.
        if (visible) DalraToState.setFareFilter(null)
    }

    fun updateSearchEnabled(enable: Boolean) {
        view.setExpanded(enable)
    }

    fun onShowFlightDetails() {
        searchOverlayShown = true
        view.showSearchOverlay()
    }

    fun showLoading() {
        view.showLoadingIndicator()
    }

    fun hideLoadingIfReady() {
        view.hideLoadingIndicator()
    }

    fun updateViewMode(state: AreaSelectionPairModel) {
        // Both flags compare by identity: calendar is true only for CALENDAR, and daily is true
        // only for DAILY.
        view.setViewMode(
                state.area === FlexibleSearchSelectionType.CALENDAR,
                state.type === CardType2.DAILY
        )
    }

    fun updateFooterVisibility(visible: Boolean) {
        view.setFooterVisible(visible)
    }

    fun setSearchButtonEnabled(enabled: Boolean) {
        view.setSearchEnabled(enabled)
    }

    fun refreshView() {
        view.clearCards()
        view.setReturnContainerVisible(DalraToState.isRoundTrip())
        view.refreshPriceBar()
    }

    /**
     * Compares against the stored view state. A change of area to GRAPH gives RIGHT and any other
     * area change gives LEFT. With the area unchanged, a change of type to MONTHLY gives RIGHT;
     * everything else gives LEFT, including an unchanged type.
     */
    private fun getSwipeDirection(newState: AreaSelectionPairModel): SwipeDirection {
        return if (DalraToState.getViewState().area !== newState.area && newState.area === FlexibleSearchSelectionType.GRAPH) {
            SwipeDirection.RIGHT
        } else if (DalraToState.getViewState().area !== newState.area) {
            SwipeDirection.LEFT
        } else if (DalraToState.getViewState().type !== newState.type && newState.type === CardType2.MONTHLY) {
            SwipeDirection.RIGHT
        } else {
            SwipeDirection.LEFT
        }
    }

    private fun applySelection(newState: AreaSelectionPairModel) {
        // A repeated emission of the current state neither fills dates nor animates.
        if (DalraToState.getViewState() == newState) return

        // Default dates depend on the state being left, so this runs before the state is replaced.
        fillDefaultDatesIfNeeded(DalraToState.getViewState())

        // Computed before setViewState, because it compares the new state with the old one.
        val direction = getSwipeDirection(newState)
        // When the area changes, only the area is taken and the old type is kept. Example: from
        // CALENDAR/DAILY with new GRAPH/MONTHLY, the stored state is GRAPH/DAILY and the direction
        // is RIGHT.
        DalraToState.setViewState(if (DalraToState.getViewState().area !== newState.area) {
            AreaSelectionPairModel(newState.area, DalraToState.getViewState().type)
        } else {
            newState
        })

        // Animates to the stored state, which can differ from newState when the area changed.
        view.animateToSelection(DalraToState.getViewState(), direction)
    }

    fun resetSearchState(proceed: Boolean = true) {
        val store = TicketInfoStore.instance
        store.load().sessionId = CurrencyHelper.instance.selectedCurrency
        val info = store.load()

        // Only a proceeding reset clears the chosen flights, bundles and journey, refreshes the
        // dates, clears the pending-search flag and replaces the price breakdown before the fetch.
        if (proceed) {
            info.departureFlight = null
            info.selectDepartureBundle(null)
            info.returnFlight = null
            info.selectReturnBundle(null)
            info.journey = null
            info.fareOptions.currentDepartureDate = DalraToState.getDate(true)
            // The return date is kept only for round trips, otherwise null.
            info.fareOptions.currentReturnDate = DalraToState.getDate(false).takeIf { store.load().fareOptions.roundTrip }
            AppSettings.instance.setSearchPending(false)
            info.priceBreakdown = FareAmount()
        }

        submitSearch(proceed)
    }

    private fun submitSearch(proceed: Boolean) {
        // Without proceeding, no fetch is made: the store is cleared and the screen closes.
        if (!proceed) {
            finalizeSearch()
            return
        }

        DailyFlightStore.instance.clearAll()
        loadingScreenDisplayer.show()

        val subscription = DailyFlightStore.instance
                .fetchDailyFlights(getEventBus())
                .l { loadingScreenDisplayer.dismiss() }
                .s(
                        { result ->
                            loadingScreenDisplayer.dismiss()
                            processAvailabilityResult(result)
                        },
                        {
                            // Only a NetworkException reaches onError, with its error; any other
                            // failure is not reported here.
                            if (it is NetworkException) onError(it.error)
                        }
                )
        addDisposable(subscription)
    }

    fun finalizeSearch() {
        DailyFlightStore.instance.clearAll()
        view.navigateBack()
    }

    fun handleBack() {
        // After the one-time reset has run, resetNavigation does nothing, so later back presses
        // from a non-default source have no effect here.
        if (searchSource != "SEARCH_FLIGHT") {
            resetNavigation()
        } else {
            view.navigateBack()
        }
    }

    fun onHideFlightDetails() {
        // Pairs with onShowFlightDetails; searchOverlayShown reflects whichever of the two ran
        // last.
        searchOverlayShown = false
        view.onOverlayHidden()
    }
}
