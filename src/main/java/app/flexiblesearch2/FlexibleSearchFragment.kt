/*
 * Drives the departure and return cheapest-fare graph cards of a flexible search screen and keeps
 * them in step with the parent FlexibleSearchPresenter, which every method reaches by casting
 * parent, so parent must be that type. loadScreen binds and hides the cards, subscribes to two
 * DalraToState streams, then shows a stored service error, fetches fares, or draws the existing
 * data. Each fetch through FareManager.fetchFares first disables the search button. Successful
 * fetches end in updateGraphScreenForContent, which enables it again, and failures end in
 * handleError, which also enables it. Selection, dates, tags and the fare filter live in
 * DalraToState, while cardStates answers index, flight and legend lookups.
 */
package app.flexiblesearch2

import android.content.Intent
import android.os.Handler
import api.dto.VellaLixResponse
import app.base.dialog.BaseDialogPresenter
import app.cards.CardType2
import app.flightsearch.FareManager
import app.filter.base.FilterScreenNavigationModel
import app.filter.base.ScreenType
import app.flow2.ResourceUtils
import app.flow2.TutorialOverlay
import app.network3.NetworkException
import app.network3.ServiceError2
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.filter.FilterActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.CheapestCardListener
import com.renbefen.pegasus.R
import flexiblesearch2.CheapestCardState
import flexiblesearch2.CheapestCardUiListener
import flexiblesearch2.FlexibleSearchFareCalculator
import flexiblesearch2.FlexibleSearchState
import flexiblesearch2.FlexibleSearchState.ContentState
import flexiblesearch2.FlexibleSearchState.ErrorState
import flexiblesearch.FlexibleSearchListener
import flexiblesearch.FlexibleSearchPresenter
import flexiblesearch.DalraToState
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import java.util.ArrayList

/**
 * This class handles the group of functionalities related to cheapest card components.
 *
 * It consists of fare fetching and error handling for the list of cards, locking and unlocking
 * the search button, updating views on model changes of cards, passing fares to the calendar state,
 * showing tutorials, filtering cards, opening the filter screen and updating date bars.
 */
open class FlexibleSearchFragment : BaseDialogPresenter<CheapestCardView>(),
                               FlexibleSearchListener,
                               CheapestCardListener,
                               CheapestCardUiListener {
    /**
     * Built lazily on first access through createCardStates; every selected-index, first-index,
     * flight-list and legend lookup below goes through this one instance.
     */
    val cardStates: FlexibleSearchFareCalculator by lazy { createCardStates() }
    /**
     * Subclasses may override this. DAILY makes loadScreen restore date-bar positions and makes
     * onUpdate set firstSearchPerformed, while MONTHLY enables the switch to daily selection in
     * onFilterResult and getComponentItems.
     */
    open val cheapestCardAreaType: CardType2 = CardType2.DAILY

    /**
     * clearPendingKeys marks every key in this list as shown in TutorialOverlay.
     */
    val pendingKeys: MutableList<String> = ArrayList()

    /**
     * Schedules at most one tutorial per call. The second graph tutorial is scheduled only once
     * the first is marked shown, and when both are shown nothing happens.
     */
    private fun showTutorialIfNeeded() {
        if (!TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1")) {
            scheduleTutorial("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1")
        } else if (!TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2")) {
            scheduleTutorial("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2")
        }
    }

    /**
     * The delay comes from a resource integer. The no-argument Handler binds to the calling
     * thread's Looper, so this has to be called on a thread that has one.
     */
    private fun scheduleTutorial(key: String) {
        Handler().postDelayed({
            showTutorialDelayed(key)
        }, ResourceUtils.getIntValue(R.integer.flexible_search_tutorial_lag).toLong())
    }

    /**
     * The safe call matters because the posted task runs after the delay, and if view is null by
     * then the tutorial is skipped.
     */
    private fun showTutorialDelayed(key: String) {
        view?.showMonthTitle(key)
    }

    private fun observeTutorialState() {
        // Registered through addDisposable so it is tied to the presenter's disposables, and every
        // emission re-runs showTutorialIfNeeded.
        addDisposable(DalraToState.returnStream.i().subscribe(this::onTutorialStateChanged))
    }

    private fun onTutorialStateChanged(enabled: Boolean) {
        showTutorialIfNeeded()
    }

    /**
     * For MONTHLY cards the side is derived from the card index (departure when it is the first
     * index) and switched to daily selection before the redraw.
     */
    private fun onFilterResult(cardIndex: Int, response: VellaLixResponse?) {
        if (cheapestCardAreaType == CardType2.MONTHLY) {
            DalraToState.setSelectionDaily(cardStates.isFirstIndex(cardIndex), true)
        }
        updateGraphScreenForContent()
    }

    private fun handleFilterError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Order matters: the selected card's dates are reset and search is disabled before the
     * refetch, and both subscribe callbacks re-enable search.
     */
    private fun refreshCheapestCards(departure:Boolean) {
        cardStates.getSelectedIndex(departure)?.let {
            view.getCheapestCardGraphView(it)?.resetDates()
        }
        (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
        addDisposable(FareManager.fetchFares(cheapestCardAreaType)
                .subscribe(::onRefreshResult, ::handleRefreshError))
    }

    private fun onRefreshResult(response: VellaLixResponse?) {
        updateGraphScreenForContent()
    }

    private fun handleRefreshError(throwable: Throwable) {
        handleError(throwable)
    }

    private fun observeLoadingFlag() {
        // ignoreLoadingError is empty, so a stream error is dropped without any UI change, and
        // under Rx rules it also ends this subscription.
        addDisposable(DalraToState.currencyStream
                .E(kb0.a_2.b())
                .subscribe(::onLoadingFlag, ::ignoreLoadingError))
    }

    private fun onLoadingFlag(enabled: Boolean) {
        // Only true values redraw, passing restoreSelectedMonth = true, and false values do
        // nothing.
        if (enabled) updateGraphScreenForContent(enabled)
    }

    private fun ignoreLoadingError(throwable: Throwable) {
    }

    private fun onSearchResult(response: VellaLixResponse?) {
        updateGraphScreenForContent()
    }

    private fun handleSearchError(throwable: Throwable) {
        handleError(throwable)
    }

    private fun onRetryResult(response: VellaLixResponse?) {
        updateGraphScreenForContent()
    }

    private fun handleRetryError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Subclass hook called from onComponentClicked for content components; the default does
     * nothing.
     */
    open fun onCardComponentChanged(cardIndex:Int) {}

    /**
     * Refreshes the UI pieces of cheapest card specific to passed index.
     */
    fun refreshGraphCard(cardIndex:Int) {
        // Pushes the model from cardItems into that card's graph view, then asks the parent to
        // refresh its own view.
        view.getCheapestCardGraphView(cardIndex)?.updateModel(getCardItem(cardIndex))
        (parent as FlexibleSearchPresenter).refreshView()
    }

    /**
     * Passes the cheapest fare of the shown card's model to the flight calendar state.
     */
    override fun onCheapestCardShown(@Suppress("UNUSED_PARAMETER") departure: Boolean, model: FlexibleSearchCheapestCardGraphUIModel) {
        // The calendar side comes from model.departure, not from the departure argument, and
        // nothing is stored when the monthly fare data is null.
        model.vellaLixData?.monthlyVellaLix?.let {
            DalraToState.setFare(model.departure, it)
        }
    }

    fun refreshPresenter() {
        (parent as FlexibleSearchPresenter).showLoading()
    }

    /**
     * Cards are bound and hidden first, then the observers are attached, and exactly one of the
     * three branches below runs.
     */
    fun loadScreen() {
        view.showCheapestCards(cardItems, cheapestCardAreaType)
        view.setCardsVisible(false)
        observeTutorialState()
        observeLoadingFlag()

        // With navigation hidden and no type change, the fare filter stored by handleError is
        // shown as a service error, no fetch happens and the cards stay hidden.
        if ((parent as FlexibleSearchPresenter).navigationHidden && !DalraToState.getTypeChanged()) {
            showServiceError(DalraToState.getFareFilter())
            return
        }

        // When nothing is filtered, fares are fetched and DAILY cards restore their date-bar
        // selection while loading; otherwise the data already held is drawn directly.
        if (DalraToState.isNotFiltered()) {
            (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
            showLoadingOnCheapestCards(restoreDateBarPositions = cheapestCardAreaType == CardType2.DAILY)
            addDisposable(FareManager.fetchFares(cheapestCardAreaType)
                    .subscribe(::onRetryResult, ::handleRetryError))
        } else {
            updateGraphScreenForContent()
        }

    }

    fun clearPendingKeys() {
        pendingKeys.forEach { TutorialOverlay.setShown(it, true) }
    }

    /**
     * Copies the stored flight date into the model only when it exists, parses, and differs from
     * model.selectedDate; otherwise the model is left unchanged.
     */
    override fun onCheapestCardUpdated(departure:Boolean,model: FlexibleSearchCheapestCardGraphUIModel) {
        DalraToState.getDate(departure)?.let { flightDate ->
            DateFormatter.toDate(flightDate)?.also { date ->
                if (date != model.selectedDate) {
                    model.selectedDate = date
                }
            }
        }
    }

    /**
     * Updates the date bars and the shown content of the cheapest cards.
     */
    fun showLoadingOnCheapestCards(triggerDateBarUpdate: Boolean = false,
                       dateBarTriggerForRecovery: Boolean = false,
                       restoreDateBarPositions: Boolean = false) {
        // Only the card selected for departure = false gets a forced date-bar rebuild.
        if (triggerDateBarUpdate) {
            cardStates.getSelectedIndex(false)?.let {
                view.getCheapestCardGraphView(it)?.let { view ->
                    view.initializeDateBar(forceUpdate = true)
                }
            }
        }

        // The three flags are independent; if several are true, each rebuild runs in this order
        // before the loading state is shown.
        if (dateBarTriggerForRecovery) {
            cardItems.forEachIndexed { index, _ ->
                this.view.getCheapestCardGraphView(index)?.let { view ->
                    view.initializeDateBar(forceUpdate = true)
                }
            }
        }

        if (restoreDateBarPositions) {
            cardItems.forEachIndexed { index, _ ->
                this.view.getCheapestCardGraphView(index)?.let { view ->
                    view.initializeDateBar(restoreSelection = true)
                }
            }
        }

        // This always runs: every card that has a graph view switches to its loading content, and
        // with empty cardItems nothing happens.
        cardItems.forEachIndexed { index, _ ->
            view.getCheapestCardGraphView(index)?.run {
                updateShownContentOnCheapestCard(showLoading = true)
            }
        }
    }

    /**
     * The cards are made visible and loading is hidden. Card 0 is reset, the departure card is
     * redrawn and then the return card, and finally navigation and search are enabled again.
     */
    open fun updateGraphScreenForContent(restoreSelectedMonth: Boolean = false) {
        view.setCardsVisible(true)
        (parent as FlexibleSearchPresenter).hideLoading()
        view.resetCard(0)
        cardStates.getSelectedIndex(true)?.let {
            view.updateCheapestCard(it, getCardItem(it), restoreSelectedMonth)
        }
        cardStates.getSelectedIndex(false)?.let {
            view.updateCheapestCard(it, getCardItem(it), restoreSelectedMonth)
        }
        (parent as FlexibleSearchPresenter).apply {
            updateNavigationVisibility(true)
            refreshView()
            updateSearchEnabled(true)
        }
    }

    /**
     * Resets card 1, binds the error and registers this presenter as the error view's listener,
     * then hides the parent's navigation and footer.
     */
    fun showServiceError(error: ServiceError2?) {
        view.resetCard(1)
        view.getErrorView()?.let { errorView ->
            errorView.bindError(error)
            errorView.setListener(this)
        }
        (parent as FlexibleSearchPresenter).apply {
            updateNavigationVisibility(false)
            updateFooterVisibility(false)
        }
    }

    fun hideCardLoading(cardIndex: Int) {
        // The first index returns early. Any other index scrolls the card selected for departure =
        // false, which need not be cardIndex.
        if (cardStates.isFirstIndex(cardIndex)) return
        cardStates.getSelectedIndex(false)?.let { index ->
            view.getCheapestCardGraphView(index)?.scrollToSelected()
        }
    }

    open fun updateComponentItems(cardIndex: Int, componentType: FlexibleSearchState) {
        // The departure flag passed on is whether cardIndex is the first index.
        val items = getComponentItems(cardIndex, cardStates.isFirstIndex(cardIndex), componentType)
        view.getCheapestCardGraphView(cardIndex)?.setUiModels(items)
    }

    /**
     * Returns quietly when no date is stored or it does not parse.
     */
    fun selectFirstAvailableDate(departure: Boolean) {
        val flightDate = DalraToState.getDate(departure,
                true)?.let { flightDate ->
            DateFormatter.toDate(flightDate)
        } ?: return

        // Takes the first flight with travelers on the same day and stores its travelers as the
        // selection fare; with no match the selection is left unchanged.
        cardStates.getFlightList(departure)?.filter {
            it.travelers != null
        }?.firstOrNull {
            DateFormatter.isSameDay(it.date, flightDate)
        }?.travelers?.let { traveler ->
            DalraToState.setSelectionFare(departure, traveler)
        }
    }

    override fun onComponentClicked(component: FlexibleSearchState, cardIndex: Int) {
        // Error components rebuild the card's legend. Any other component must be a content state,
        // otherwise check throws IllegalStateException with the message below.
        if (component == ErrorState.ErrorDepartureState || component == ErrorState.ErrorReturnState) {
            updateComponentItems(cardIndex, component)
        } else {
            check(component == ContentState.ContentReturnState || component == ContentState.ContentDepartureState) { "Requested component $component is not present" }
            onCardComponentChanged(cardIndex)
        }
    }

    /**
     * Picks the legend items of the card; falls back to the daily selection when needed.
     */
    fun getComponentItems(index: Int, departure: Boolean,
                                  componentType: FlexibleSearchState): List<FlexibleSearchLegendUIModel> {
        // Only ContentDepartureState counts here; the return content state never shows the regular
        // legend by itself.
        val cardStateCheckBased = componentType == ContentState.ContentDepartureState
        val isCheapestSelected = DalraToState.isCheapestSelected(departure)
        // True for ContentDepartureState, or for ErrorReturnState when the cheapest fare is not
        // selected.
        val isLegendVisible =
                listOf(cardStateCheckBased, !isCheapestSelected && componentType == ErrorState.ErrorReturnState).any { it }
        // All four must hold: legend hidden, MONTHLY cards, no selection fare, and
        // ErrorDepartureState.
        val isErrorLegendVisible = listOf(!isLegendVisible,
            cheapestCardAreaType == CardType2.MONTHLY,
            DalraToState.getSelectionFare(departure, true) == null,
            componentType == ErrorState.ErrorDepartureState).count { it } == 4
        // Example: MONTHLY cards, ErrorDepartureState, cheapest selected gives 3 of 3, so the
        // branch below switches to daily selection even when a selection fare exists.
        val isMonthlyCheapestSelected = listOf(cheapestCardAreaType == CardType2.MONTHLY,
                    DalraToState.isCheapestSelected(departure),
                    componentType == ErrorState.ErrorDepartureState).count { it } == 3

        // This branch changes DalraToState: it switches the selection to daily and picks a
        // first date before returning the monthly legend.
        val result = if (isErrorLegendVisible || isMonthlyCheapestSelected) {
            DalraToState.setSelectionDaily(departure, true)
            selectFirstAvailableDate(departure)
            cardStates.getMonthlyLegendItems(cardStates.isFirstIndex(index))
        } else if (isLegendVisible) {
            cardStates.getLegendItems(cardStates.isFirstIndex(index))
        } else {
            // Example: ContentReturnState with the cheapest fare selected fails every test above
            // and lands here, giving monthly legend items without touching DalraToState.
            cardStates.getMonthlyLegendItems(cardStates.isFirstIndex(index))
        }
        return result
    }

    override fun onUpdate(state: CheapestCardState?, departure: Boolean) {
        // UPDATE_AFTER_REFRESH shows loading on all cards and refetches. Any other state,
        // including null, marks every DAILY graph view as searched, and MONTHLY cards ignore it.
        if (state == CheapestCardState.UPDATE_AFTER_REFRESH) {
            showLoadingOnCheapestCards()
            refreshCheapestCards(departure)
        } else if(cheapestCardAreaType == CardType2.DAILY) {
            cardItems.forEachIndexed { cardIndex, _ ->

                view.getCheapestCardGraphView(cardIndex)
                        ?.firstSearchPerformed = true
            }
        }
    }

    /**
     * Loading is shown and tags are stored before the fetch, and cardIndex is captured so
     * onFilterResult can act on the same card.
     */
    private fun applyFilterTags(cardIndex: Int, selectedTagList: ArrayList<FlightTagType>) {
        showLoadingOnCheapestCards()
        DalraToState.setTags(cardIndex, selectedTagList)
        (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
        addDisposable(FareManager.fetchFares(cheapestCardAreaType, true)
                .subscribe({ onFilterResult(cardIndex, it) }, ::handleFilterError))
    }

    /**
     * @return corresponding card item at selected index
     */
    fun getCardItem(index: Int): FlexibleSearchCheapestCardGraphUIModel {
        // Throws IndexOutOfBoundsException outside cardItems; with the default empty list every
        // call throws.
        return cardItems[index]
    }

    /**
     * Card items that are already injected to cards; empty unless overridden.
     */
    open val cardItems: List<FlexibleSearchCheapestCardGraphUIModel>
        get() = emptyList()

    /**
     * Acts only on this request code, a non-null Intent and result "OKAY". The screen type the
     * filter was opened with picks the departure or return card, and if no index is selected the
     * tags are dropped.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            data?.let {
                if (resultCode == "OKAY") {
                    val result = FilterActivity.parseResult(it)
                    val selectedTagList = result.tagList
                    val selectedFilterModel = result.screenNavigation
                    cardStates.getSelectedIndex(selectedFilterModel.from == ScreenType.SCREEN_FLEXIBLE_SEARCH_DEPARTURE)?.let {
                        applyFilterTags(it, selectedTagList)
                    }
                }
            }
        }
    }

    /**
     * Search is re-enabled for any error. Only NetworkException shows the service error and stores
     * it as the fare filter that loadScreen later redisplays, while other throwables leave the
     * cards in whatever state they had.
     */
    fun handleError(throwable: Throwable) {
        (parent as FlexibleSearchPresenter).updateSearchEnabled(true)
        if (throwable is NetworkException) {
            showServiceError(throwable.error)
            DalraToState.setFareFilter(throwable.error)
        }
    }

    private fun createCardStates(): FlexibleSearchFareCalculator {
        return FlexibleSearchFareCalculator()
    }

    /**
     * Lets the presenter leave the screen if the service is unavailable, otherwise fetches the fares again.
     */
    override fun onServiceUnavailable(serviceUnavailable: Boolean) {
        // True leaves through the parent's handleBack. False resets card 0, force-rebuilds every
        // date bar, disables search and fetches again.
        if (serviceUnavailable) {
            (parent as FlexibleSearchPresenter).handleBack()
        } else {
            view.resetCard(0)
            showLoadingOnCheapestCards(dateBarTriggerForRecovery = true)
            (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
            addDisposable(FareManager.fetchFares(cheapestCardAreaType)
                                         .subscribe(::onSearchResult, ::handleSearchError))
        }
    }

    /**
     * Opens the filter screen for the departure or return card.
     */
    fun openFilter(departure: Boolean) {
        // The screen type set here comes back in the result's screenNavigation.from, which
        // onActivityResultReceived uses to choose the card.
        val filterModel = if (departure)
            FilterScreenNavigationModel(ScreenType.SCREEN_FLEXIBLE_SEARCH_DEPARTURE)
        else
            FilterScreenNavigationModel(ScreenType.SCREEN_FLEXIBLE_SEARCH_RETURN)
        view.onNavigationEvent(FilterActivity.buildArgs(DalraToState.getTags(departure),
                                "SORTING_TYPE_DEP_TIME",
                                filterModel))
    }

    companion object {
        /**
         * Only results carrying this request code are handled in onActivityResultReceived.
         */
        private const val REQUEST_CODE = 0xFFCA
    }
}
