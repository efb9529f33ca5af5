/*
 * Presents a dialog of cheapest-fare calendar cards. The parent is cast to FlexibleSearchPresenter
 * and handles navigation, loading and the search button. Selection, tags, fare filter and currency
 * state are shared through DalraToState. Each fetch through FareManager.fetchFares first disables
 * search; on success the cards are redrawn from cardModels, and on failure handleError runs, and
 * both paths enable search again. initializeCalendar is the entry point: it shows the cards
 * hidden, subscribes to the currency and departure streams, then shows an error, fetches fares or
 * redraws from existing state, with every subscription passed to addDisposable.
 */
package app.flexiblesearch.calendar

import android.content.Intent
import android.os.Handler
import app.base.dialog.BaseDialogPresenter
import app.cards.CardType2
import app.filter.base.FilterScreenNavigationModel
import app.filter.base.ScreenType
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.flightsearch.FareManager
import app.flow2.ResourceUtils
import app.flow2.TutorialOverlay
import app.network3.NetworkException
import app.network3.ServiceError2
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.filter.FilterActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.CheapestCardListener
import com.renbefen.pegasus.R
import flexiblesearch.FlexibleSearchListener
import flexiblesearch.FlexibleSearchPresenter
import flexiblesearch.DalraToState
import flexiblesearch2.CheapestCardState
import flexiblesearch2.FlexibleSearchCardListener
import flexiblesearch2.FlexibleSearchFareCalculator
import flexiblesearch2.FlexibleSearchState
import kb0.a_2

open class FlexibleSearchCalendarFragment2 : BaseDialogPresenter<CheapestCardCalendarView>(), FlexibleSearchListener, CheapestCardListener, FlexibleSearchCardListener {
    /**
     * Keys that markTutorialsShown marks as shown; the list starts empty and nothing here adds to
     * it, so that call does nothing until keys are added.
     */
    val tutorialKeys: MutableList<String> = mutableListOf()

    /**
     * Subclasses may override this; the value is passed both to showCards and to every fetchFares
     * call.
     */
    open val cheapestCardAreaType: CardType2 = CardType2.DAILY

    /**
     * getSelectedIndex(true) gives the departure card index and getSelectedIndex(false) the return
     * one; when it is null, each caller skips the step that needs it.
     */
    val selectedIndexHolder: FlexibleSearchFareCalculator by lazy { FlexibleSearchFareCalculator() }

    /**
     * Indexes straight into cardModels, so an index from selectedIndexHolder outside that list
     * throws; with the default empty list every call throws.
     */
    fun getCardModel(index: Int): FlexibleSearchCheapestCardCalendarUIModel = cardModels[index]

    /**
     * Empty by default, so every per-card loop does nothing until a subclass overrides this
     * getter, which runs again on each access.
     */
    open val cardModels: List<FlexibleSearchCheapestCardCalendarUIModel>
        get() = emptyList()

    // region Calendar View
    override fun onComponentClicked(component: FlexibleSearchState, cardIndex: Int) {
        // Error states hide the card component and loading states show it; any other state throws
        // IllegalStateException through error().
        when (component) {
            FlexibleSearchState.ErrorState.ErrorDepartureState,
            FlexibleSearchState.ErrorState.ErrorReturnState ->
                onCardComponentHidden(cardIndex)
            FlexibleSearchState.LoadingState.LoadingDepartureState,
            FlexibleSearchState.LoadingState.LoadingReturnState ->
                onCardComponentShown(cardIndex)
            else -> error("Requested component $component is not present")
        }
    }

    open fun onCardComponentShown(cardIndex: Int) {}

    open fun onCardComponentHidden(cardIndex: Int) {}

    override fun onUpdate(state: CheapestCardState?, departure: Boolean) {
        // A null state falls to the else branch, so null, like any unmatched value, marks the
        // tutorial as shown on every card.
        when (state) {
            CheapestCardState.UPDATE_AFTER_REFRESH -> {
                showLoadingOnCheapestCards()
                loadDates(departure)
            }
            CheapestCardState.FIRST_SEARCH_PERFORMED -> {
                cardModels.forEachIndexed { index, _ ->
                    view.getCardView(index)?.firstSearchPerformed = true
                }
            }
            else -> {
                cardModels.forEachIndexed { index, _ ->
                    view.getCardView(index)?.isTutorialShown = true
                }
            }
        }
    }

    /**
     * Runs when a loadDates fetch succeeds; cards whose view is null are skipped, and search is
     * enabled again at the end.
     */
    fun refreshCheapestCardCalendars() {
        cardModels.forEachIndexed { index, model ->
            view.getCardView(index)?.bindModel(model)
        }
        (parent as FlexibleSearchPresenter).refreshView()
        (parent as FlexibleSearchPresenter).updateSearchEnabled(true)
    }

    /**
     * Search is enabled again for any throwable, but only a NetworkException shows the error view
     * and stores its error as the fare filter, which initializeCalendar later reads back through
     * getFareFilter.
     */
    fun handleError(throwable: Throwable) {
        (parent as FlexibleSearchPresenter).updateSearchEnabled(true)
        if (throwable is NetworkException) {
            showServiceError(throwable.error)
            DalraToState.setFareFilter(throwable.error)
        }
    }

    fun subscribeToCurrency() {
        // Only true emissions redraw the cards, with currencyRestricted set; false values are
        // ignored and errors go to the empty handler.
        DalraToState.currencyStream
                .E(a_2.b())
                .subscribe({ showCurrency ->
                    if (showCurrency) {
                        updateCalendarScreenForContent(currencyRestricted = showCurrency)
                    }
                }, {
                })
                .also { addDisposable(it) }
    }

    open fun subscribeToTutorialState() {
        // Each departure emission that i() lets through calls showCalendarTutorialIfNeeded, which
        // schedules at most one tutorial.
        DalraToState.departureStream
                .i()
                .subscribe {
                    showCalendarTutorialIfNeeded()
                }
                .also { addDisposable(it) }
    }
    // endregion

    // region Presenter Callbacks
    fun showServiceError(serviceError: ServiceError2?) {
        // Card 1 is reset before the error is bound; this presenter is set as the error view's
        // listener, and navigation and footer are hidden.
        view.resetCard(1)
        view.getErrorView()?.apply {
            this.bindError(serviceError)
            this.setListener(this@FlexibleSearchCalendarFragment2)
        }

        (parent as FlexibleSearchPresenter).updateNavigationVisibility(false)
        (parent as FlexibleSearchPresenter).updateFooterVisibility(false)
    }

    open fun updateCalendarScreenForContent(restoreSelectedMonth: Boolean = false,
                                            currencyRestricted: Boolean = false) {
        view.setCardsVisible(true)
        (parent as FlexibleSearchPresenter).hideLoadingIfReady()

        // Card 0 is reset, then the selected departure and return cards are updated without
        // currencyRestricted, then every card again with it; with three models, departure index 0
        // and return index 2, cards 0 and 2 are updated twice and card 1 once.
        view.resetCard(0)
        selectedIndexHolder.getSelectedIndex(true)?.apply {
            view.updateCheapestCard(this, getCardModel(this), restoreSelectedMonth)
        }
        selectedIndexHolder.getSelectedIndex(false)?.apply {
            view.updateCheapestCard(this, getCardModel(this), restoreSelectedMonth)
        }

        cardModels.forEachIndexed { index, model ->
            view.updateCheapestCard(index, model, restoreSelectedMonth, currencyRestricted)
        }

        (parent as FlexibleSearchPresenter).updateNavigationVisibility(true)
        (parent as FlexibleSearchPresenter).refreshView()
        (parent as FlexibleSearchPresenter).updateSearchEnabled(true)
    }

    fun showLoadingOnCheapestCards(triggerDateBarUpdate: Boolean = false,
                                   dateBarTriggerForRecovery: Boolean = false,
                                   restoreDateBarPositions: Boolean = false) {
        // The three flags are independent and can be combined; triggerDateBarUpdate forces only
        // the return card's date bar, because it passes false.
        if (triggerDateBarUpdate) {
            selectedIndexHolder.getSelectedIndex(false)?.apply {
                view.getCardView(this)?.initializeDateBar(forceUpdate = true)
            }
        }
        if (dateBarTriggerForRecovery) {
            cardModels.forEachIndexed { index, _ ->
                view.getCardView(index)?.initializeDateBar(forceUpdate = true)
            }
        }
        if (restoreDateBarPositions) {
            cardModels.forEachIndexed { index, _ ->
                view.getCardView(index)?.initializeDateBar(restoreSelection = true)
            }
        }

        // Whatever the flags, every card ends up showing loading until the next content update.
        cardModels.forEachIndexed { index, _ ->
            view.getCardView(index)?.updateShownContentOnCheapestCard(showLoading = true)
        }
    }

    fun markTutorialsShown() {
        tutorialKeys.forEach {
            TutorialOverlay.setShown(it, true)
        }
    }

    fun notifyPresenterViewReady() {
        (parent as FlexibleSearchPresenter)?.showLoading()
    }

    fun notifyPresenterRefresh() {
        (parent as FlexibleSearchPresenter)?.showInitialTutorialOnce()
    }
    // endregion

    // region Listener Callbacks
    override fun onCardClicked(departure: Boolean, model: FlexibleSearchCheapestCardCalendarUIModel) {
        // The stored date for this direction is written into the model only when it converts to a
        // non-null date that differs from the model's date; a null at either step leaves the model
        // unchanged.
        DalraToState.getSelectedLocalDate(departure)?.apply {
            DateFormatter.toDate(this)?.apply {
                if (this != model.selectedDate)
                    model.selectedDate = this
            }
        }
    }

    override fun onCardSelected(departure: Boolean, model: FlexibleSearchCheapestCardCalendarUIModel) {
        (model.vellaLixData?.monthlyVellaLix)?.apply {
            // The fare is keyed by model.departure, not by the departure argument.
            DalraToState.setFare(model.departure, this)
        }
    }

    fun loadDates(departure: Boolean) {
        // Clears the dates on the selected card for this direction before fetching; search stays
        // disabled until refreshCheapestCardCalendars or handleError runs.
        selectedIndexHolder.getSelectedIndex(departure)?.apply {
            view.getCardView(this)?.resetDates()
        }
        (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
        FareManager.fetchFares(cheapestCardAreaType)
                .subscribe({
                    refreshCheapestCardCalendars()
                }, {
                    handleError(it)
                })
                .also { addDisposable(it) }
    }

    fun applyTagFilter(cardIndex: Int, selectedTagList: ArrayList<FlightTagType>) {
        showLoadingOnCheapestCards()
        DalraToState.setTags(cardIndex, selectedTagList)
        (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
        // The tags are stored in DalraToState before the fetch starts, so the request sees
        // the new filter.
        FareManager.fetchFares(cheapestCardAreaType, true)
                .subscribe({
                    // Unlike loadDates, success here goes through the full content update, which
                    // also restores navigation visibility.
                    updateCalendarScreenForContent()
                }, {
                    handleError(it)
                })
                .also { addDisposable(it) }
    }

    override fun onServiceUnavailable(serviceUnavailable: Boolean) {
        // True leaves the screen; false resets card 0, forces every date bar to rebuild and
        // fetches the fares again.
        if (serviceUnavailable) {
            (parent as FlexibleSearchPresenter).handleBack()
        } else {
            view.resetCard(0)
            showLoadingOnCheapestCards(dateBarTriggerForRecovery = true)
            (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
            FareManager.fetchFares(cheapestCardAreaType)
                    .subscribe({
                        updateCalendarScreenForContent()
                    }, {
                        handleError(it)
                    })
                    .also { addDisposable(it) }
        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Only this request code with non-null data and the "OKAY" result is acted on; every other
        // result stops after the super call.
        when (requestCode) {
            // Result of the filter screen
            65482 -> {
                if (data != null) {
                    when (resultCode) {
                        "OKAY" -> {
                            val filterModel = FilterActivity.parseResult(data)
                            val tagList = filterModel.tagList
                            val navigation = filterModel.screenNavigation
                            // A filter opened from the return screen gives false here, so the tags
                            // go to the selected return card; when no card is selected, nothing is
                            // applied.
                            selectedIndexHolder.getSelectedIndex(navigation.from == ScreenType.SCREEN_FLEXIBLE_SEARCH_DEPARTURE)?.apply {
                                applyTagFilter(this, tagList)
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Cheapest card calendars
    fun initializeCalendar(currencyRestrictionVisible: Boolean) {
        // The cards are built hidden and become visible only in updateCalendarScreenForContent.
        view.showCards(cardModels, cheapestCardAreaType)
        view.setCardsVisible(false)
        subscribeToCurrency()
        subscribeToTutorialState()
        // With navigation hidden and the calendar unchanged, the stored fare-filter error is shown
        // with no fetch; when nothing is filtered, fares are fetched; otherwise the cards are
        // redrawn from existing state.
        if ((parent as FlexibleSearchPresenter).navigationHidden && !DalraToState.isCalendarChanged()) {
            showServiceError(DalraToState.getFareFilter())
        } else if (DalraToState.isNotFiltered()) {
            (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
            showLoadingOnCheapestCards(restoreDateBarPositions = true)
            FareManager.fetchFares(cheapestCardAreaType)
                    .subscribe({
                        updateCalendarScreenForContent(false, currencyRestrictionVisible)
                    }, {
                        handleError(it)
                    })
                    .also { addDisposable(it) }
        } else {
            updateCalendarScreenForContent()
        }
    }
    // endregion

    // region Tutorial overlays
    fun scheduleTutorial(tutorialKey: String) {
        // The delay comes from a resource value; Handler() binds to the calling thread's looper,
        // and view?. skips the overlay if the view is gone by then.
        Handler().postDelayed(Runnable { view?.showHeader(tutorialKey) }, ResourceUtils.instance.getIntValue(R.integer.flexible_search_tutorial_lag).toLong())
    }

    fun showCalendarTutorialIfNeeded() {
        // At most one key is scheduled per call, checked in the order 1, 3, 2; if 1 was shown and
        // neither 3 nor 2, only 3 is scheduled.
        when {
            !TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_1") -> {
                scheduleTutorial("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_1")
            }
            !TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_3") -> {
                scheduleTutorial("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_3")
            }
            !TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_2") -> {
                scheduleTutorial("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_2")
            }
        }
    }
    // endregion

    // region Filter
    fun openFilter(departure: Boolean) {
        // This screen type comes back as navigation.from in onActivityResultReceived, which uses
        // it to choose the direction.
        val navigation: ScreenType = when (departure) {
            true -> ScreenType.SCREEN_FLEXIBLE_SEARCH_DEPARTURE
            else -> ScreenType.SCREEN_FLEXIBLE_SEARCH_RETURN
        }

        val tagList = DalraToState.getTags(departure)
        // Passes the direction's current tags together with a fixed sort type.
        view.onNavigationEvent(FilterActivity.buildArgs(tagList, "SORTING_TYPE_DEP_TIME", FilterScreenNavigationModel(navigation)))
    }
    // endregion
}
