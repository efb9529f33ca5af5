/*
 * Shows one price graph card per UI model for a flexible date search, either daily or monthly, and
 * walks the user through a two-step coach mark tutorial on those cards. A presenter is picked once
 * from an injected map by the selection type in the fragment arguments. The view methods rebuild
 * all cards with showCheapestCards, rebind one card by index with updateCheapestCard, and queue
 * coach marks from showMonthTitle for a given tutorial key. Every coach mark goes through one
 * queue built from the tutorial overlay. Until the graph tutorial is stored as shown, the scroll
 * listener is bound only after that queue goes idle. Tutorial flags live in two stores: the
 * overlay keeps one flag per step, and the companion's preference file keeps the combined flag.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.graph

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import animation.setVisible
import app.context.AppContextProvider
import butterknife.BindView
import app.cards.CardType2
import app.coachmark.CoachmarkQueue
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchServiceErrorView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchCheapestCardDailyGraphView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchCheapestCardGraphView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchCheapestCardMonthlyGraphView
import com.renbefen.pegasus.R
import androidx.core.view.children
import app.flexiblesearch2.CheapestCardView
import app.flexiblesearch2.FlexibleSearchDailyPresenter
import app.flexiblesearch2.FlexibleSearchFragment
import flexiblesearch.DalraToState
import flexiblesearch2.CalendarModel
import flexiblesearch2.FlexibleSearchMonthListener
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.cards2.PreferenceStore
import app.areaselection.AreaSelectionPairModel
import app.flow2.CoachmarkPosition
import app.flow2.ResourceUtils
import app.flow2.ScrollUtils
import app.flow2.TutorialOverlay
import app.flow2.TutorialWithTooltipUiModel
import unnamed.ExtraDelegate

class FlexibleSearchGraphFragment :
    Hilt_FlexibleSearchGraphFragment<CheapestCardView, FlexibleSearchFragment>(), CheapestCardView,
    FlexibleSearchMonthListener {

    /**
     * Views.
     */

    @BindView(R.id.fragment_flexible_search_view_switcher)
    lateinit var viewSwitcher: ViewSwitcher

    @BindView(R.id.activity_flexible_search_scroll_view)
    lateinit var scrollView: NestedScrollView

    /**
     * Shown or hidden as a whole by setCardsVisible.
     */
    @BindView(R.id.fragment_flexible_search_information_area_graph)
    lateinit var informationArea: CardView

    /**
     * Holds one graph card per UI model, in list order, so a child index is also the model index
     * used by getCheapestCardGraphView and updateCheapestCard.
     */
    @BindView(R.id.fragment_flexible_search_linear_layout_graph_cheapestcard_container)
    lateinit var layoutCheapestCardAreaContainer: LinearLayout

    /**
     * Read lazily from the arguments under KEY_SELECTION_PAIR, so newInstance (or an equal bundle)
     * must have set the arguments before the first read; the cast expects the argument to be
     * present.
     */
    private val selectionPair: AreaSelectionPairModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_SELECTION_PAIR) as AreaSelectionPairModel
    }

    private val tutorialOverlay: TutorialOverlay by lazy {
        TutorialOverlay()
    }

    /**
     * Collects the coach marks built by both show methods; showMonthTitle registers an idle
     * callback on it and starts it.
     */
    private val coachmarkQueue: CoachmarkQueue by lazy {
        tutorialOverlay.createController()
    }

    /**
     * Chosen once, on first access: a DAILY selection uses the daily key and any other type uses
     * the monthly key. A key missing from the injected map falls back to a new
     * FlexibleSearchDailyPresenter. It reads presenterMap, so it must not be read before
     * injection.
     */
    val graphPresenter: FlexibleSearchFragment by lazy {
        val key = if (selectionPair.type == CardType2.DAILY)
            FLEXIBLE_SEARCH_TYPE_GRAPH_DAILY else FLEXIBLE_SEARCH_TYPE_GRAPH_MONTHLY
        presenterMap[key] ?: FlexibleSearchDailyPresenter()
    }

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards FlexibleSearchFragment>

    /* Lifecycle */

    override fun getLayoutResId(): Int {
        return R.layout.fragment_flexible_search_graph
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.loadScreen()

        // When the graph tutorial is already stored as shown, scrolling is tracked at once;
        // otherwise showMonthTitle binds the listener after the coach mark queue goes idle.
        if (TutorialOverlay.isGraphTutorialShown()) {
            bindScrollListener()
        }
    }

    override fun isFlagged(): Boolean {
        // Drops the tutorial keys collected in showMonthTitle and in the graph button skip action
        // before the base class answers.
        presenter.clearPendingKeys()
        return super.isFlagged()
    }

    /* Publics */

    override fun onDepartureChanged(departureChanged: Boolean) {
        presenter.openFilter(departureChanged)
    }

    /* Content */

    override fun getCheapestCardGraphView(index: Int): FlexibleSearchCheapestCardGraphView? {
        // Null when the index is out of range or the child is not a graph card, so every by-index
        // caller does nothing in that case.
        return layoutCheapestCardAreaContainer.getChildAt(index) as? FlexibleSearchCheapestCardGraphView
    }

    override fun showCheapestCards(
        uiModelList: List<FlexibleSearchCheapestCardGraphUIModel>,
        cheapestCardType: CardType2
    ) {
        // Cleared first so that repeated calls replace the previous cards instead of appending,
        // which keeps child indexes aligned with uiModelList.
        layoutCheapestCardAreaContainer.removeAllViews()
        for (uiModel in uiModelList) {
            // One card type applies to every model in the list.
            if (cheapestCardType == CardType2.DAILY) {
                FlexibleSearchCheapestCardDailyGraphView(
                    layoutCheapestCardAreaContainer.context,
                    model = uiModel
                )
            } else {
                FlexibleSearchCheapestCardMonthlyGraphView(
                    layoutCheapestCardAreaContainer.context,
                    model = uiModel
                )
            }.apply {
                // Filter events come back to this fragment as its FlexibleSearchMonthListener,
                // while both content and logic callbacks go to the presenter.
                setFilterListener(this@FlexibleSearchGraphFragment)
                contentListener = presenter
                logicDelegate = presenter
                layoutCheapestCardAreaContainer.addView(this)
            }
        }
    }

    override fun updateCheapestCard(
        index: Int,
        model: CalendarModel,
        restoreSelectedMonth: Boolean,
        currencyRestricted: Boolean
    ) {
        // Does nothing when no graph card sits at index. The new model is bound first, then the
        // date bar and the view are redrawn with the restoreSelectedMonth flag, and the filter
        // badge is updated last.
        getCheapestCardGraphView(index)?.apply {
            // Throws if the model is not a FlexibleSearchCheapestCardGraphUIModel.
            bindModel(model as FlexibleSearchCheapestCardGraphUIModel)
            refreshDateBar()
            refreshView(restoreSelectedMonth)
            updateFilterBadgeAt(index)
        }
    }

    /**
     * Returns the first card, in container order, whose model has no vellaLixData or no
     * flightUnavailabilityCode; the elvis return fires exactly when that chain is null. With codes
     * [A, null, B], the second card is returned. With a code on every card, or with no cards, the
     * result is null.
     */
    fun findAvailableGraphCard(): FlexibleSearchCheapestCardGraphView? {
        getGraphCards()?.let { cards ->
            cards.forEach { card ->
                card.model.vellaLixData?.flightUnavailabilityCode ?: return card
            }
        }
        return null
    }

    /**
     * The as? cast succeeds for any list of children, so callers get every child in container
     * order.
     */
    fun getGraphCards() =
        layoutCheapestCardAreaContainer.children.toList() as? List<FlexibleSearchCheapestCardGraphView>

    override fun resetCard(index: Int) {
        // getErrorView then reads whichever child this makes visible.
        viewSwitcher.displayedChild = index
    }

    override fun getErrorView(): FlexibleSearchServiceErrorView? {
        // Null when the displayed child is not the error view.
        return viewSwitcher.getChildAt(viewSwitcher.displayedChild) as? FlexibleSearchServiceErrorView
    }

    override fun createPresenter(): FlexibleSearchFragment {
        // Hands the base class the lazily chosen graphPresenter, so the first call here makes the
        // choice.
        return graphPresenter
    }

    override fun setCardsVisible(visible: Boolean) {
        informationArea.setVisible(visible)
    }

    override fun showMonthTitle(index: String) {
        // Looked up before the branches; showGraphButtonCoachmark does its own lookup again.
        val firstCheapestAvailableCard = findAvailableGraphCard()
        // Despite its name, index carries a tutorial key. Key 1 queues the graph button coach mark
        // and adds the key to the pending keys. Key 2 scrolls to the first available card's
        // baseline and queues its coach mark with the step index hidden, but only when such a card
        // exists. Any other string queues nothing, yet the queue is still started.
        if (index == KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1) {
            showGraphButtonCoachmark()
            presenter.pendingKeys.add(KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1)
        }
        if (index == KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2) {
            if (firstCheapestAvailableCard != null) {
                scrollToTutorialView(firstCheapestAvailableCard.graphView.barBaselineView)
                showBaselineCoachmark(isIndexVisible = false)
            }
        }
        if (!TutorialOverlay.isGraphTutorialShown()) {
            // Binds the scroll listener once the queued coach marks are finished
            coachmarkQueue.whenIdle { bindScrollListener() }
        }
        // Runs after the branches have queued their coach marks and the idle callback is
        // registered.
        coachmarkQueue.start()
    }

    /* Scrolling */

    /**
     * Publishes whether the title of the first card is still visible and resets the first graph on scroll.
     */
    private fun bindScrollListener() {
        // Reacts only to vertical movement: a horizontal-only change gives equal scrollY and
        // oldScrollY and is ignored.
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY != oldScrollY) {
                val scrollBounds = Rect()
                val firstCheapestCard = getCheapestCardGraphView(0)
                val firstCheapestCardTitle =
                    firstCheapestCard?.getFlightTitleContainerReference() as View?
                scrollView.getDrawingRect(scrollBounds)
                // getDrawingRect puts the current scroll offset in scrollBounds.top, so the checks
                // below compare scroll position against the title's top.
                if (firstCheapestCardTitle != null) {
                    val flightTitleY = firstCheapestCardTitle.top
                    // The 60-pixel margins leave a band in which nothing is published. With a
                    // title top of 500, an offset of 400 gives 460 < 500, so true is published. An
                    // offset of 450 gives 510, and 450 is not above 560, so nothing is sent. An
                    // offset of 600 is above 560, so false is published.
                    val cheapestCardButtonYMin = scrollBounds.top + 60

                    if (cheapestCardButtonYMin < flightTitleY) {
                        DalraToState.titleVisibilitySubject().onNext(true)
                    } else {
                        val cheapestCardButtonYMax = flightTitleY + 60

                        if (scrollBounds.top > cheapestCardButtonYMax) {
                            DalraToState.titleVisibilitySubject().onNext(false)
                        }
                    }
                }
                // The first card's graph is reset on every vertical change, whether or not its
                // title was found.
                val flexibleSearchCheapestCardGraphView = getCheapestCardGraphView(0)
                flexibleSearchCheapestCardGraphView?.resetGraph()
            }
        }
    }

    /**
     * Scrolls to the visible bottom of the view on screen.
     */
    fun scrollToTutorialView(view: View) {
        // The tutorial card height resource is resolved to pixels before it reaches the scroll
        // helper.
        ScrollUtils.scrollToViewBottomLegacy(
            scrollView,
            view,
            ResourceUtils.getDimensionPixelSize(R.dimen.flexible_search_tutorial_graph_card_height)
        )
    }

    /* Coach Marks */

    fun showGraphButtonCoachmark() {
        val firstCheapestAvailableCard = findAvailableGraphCard()
        // The graph button lives on FlexibleSearchActivity; with any other host, the cast gives
        // null and no coach mark is queued.
        val activity = activity as? FlexibleSearchActivity
        val graphButton = activity?.areaSelectionView?.graphButton
        val graphButtonBounds = Rect()
        // The step index is shown only when a baseline step can follow, which needs an available
        // card.
        val isAvailable = firstCheapestAvailableCard != null
        // The bounds are filled now, when the coach mark is built, with the button's on-screen
        // rectangle.
        graphButton?.getGlobalVisibleRect(graphButtonBounds)

        // Queues nothing when the fragment has no activity.
        activity?.let { activityContext ->
            tutorialOverlay.buildTooltip(
                TutorialWithTooltipUiModel(
                    activityContext,
                    focusView = graphButton,
                    focusedViewRect = graphButtonBounds,
                    title = LocalizedStrings.get(R.string.flexibleSearch_general_graphCoachmark1_title),
                    message = LocalizedStrings.get(R.string.flexibleSearch_general_graphCoachmark1_text),
                    tutorialIndex = 0,
                    isIndexVisible = isAvailable,
                    gravity = CoachmarkPosition.BOTTOM,
                    skipAction = {
                        // Marks the first graph tutorial as shown and moves on to the baseline coach mark
                        presenter.pendingKeys.add(KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2)
                        TutorialOverlay.setShown(KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1, true)
                        firstCheapestAvailableCard?.let { card ->
                            scrollToTutorialView(card.graphView.barBaselineView)
                            // Inside this let a card exists, so isAvailable is always true here.
                            showBaselineCoachmark(isAvailable)
                        }
                    }
                )
            )
        }?.let(coachmarkQueue::add)
    }

    /**
     * Builds the second step around the first available card's baseline view; with no card, the
     * focus view is null and the rectangle stays empty.
     */
    fun showBaselineCoachmark(isIndexVisible: Boolean) {
        val firstCheapestAvailableCard = findAvailableGraphCard()
        val weekDaysLayout = firstCheapestAvailableCard?.graphView?.barBaselineView
        val weekDaysLayoutBounds = Rect()
        weekDaysLayout?.getGlobalVisibleRect(weekDaysLayoutBounds)

        // The skip action marks step 2 before updateTutorialState, so the combined flag can see
        // both steps; the presenter refreshes last.
        activity?.let { activityContext ->
            tutorialOverlay.buildTooltip(
                TutorialWithTooltipUiModel(
                    activityContext,
                    focusView = weekDaysLayout,
                    focusedViewRect = weekDaysLayoutBounds,
                    title = LocalizedStrings.get(R.string.flexibleSearch_general_graphCoachmark2_title),
                    message = LocalizedStrings.get(R.string.flexibleSearch_general_graphCoachmark2_text),
                    tutorialIndex = 1,
                    isIndexVisible = isIndexVisible,
                    continueText = LocalizedStrings.get(R.string.general_ok_button),
                    gravity = CoachmarkPosition.BOTTOM,
                    skipAction = {
                        // Marks the baseline tutorial as shown and refreshes the presenter
                        TutorialOverlay.setShown(KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2, true)
                        updateTutorialState(firstCheapestAvailableCard)
                        presenter.refreshPresenter()
                    }
                )
            )
        }?.let(coachmarkQueue::add)
    }

    /* Tutorial Coachmarks */

    /**
     * Stores whether both graph tutorials have been shown and then shows the graph tutorial of the card
     * the first time the stored flag is checked.
     */
    fun updateTutorialState(firstCheapestCard: FlexibleSearchCheapestCardGraphView?) {
        // The combined flag is written as true only when both overlay steps are stored as shown.
        setShown(
            KEY_TUTORIAL_GRAPH,
            TutorialOverlay.isShown(KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1) &&
                TutorialOverlay.isShown(KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2)
        )
        // checkAndMarkShown reads back the value just written. When both steps are shown, it
        // returns true and the card's graph tutorial is shown. Otherwise it returns false and
        // stores true, and the next call here overwrites that value again.
        if (checkAndMarkShown(KEY_TUTORIAL_GRAPH)) {
            firstCheapestCard?.showGraphTutorial(true)
        }
    }

    /* Updates */

    fun updateFilterBadgeAt(index: Int) {
        // Does nothing when no graph card sits at index.
        getCheapestCardGraphView(index)?.updateFilterBadge()
    }

    /* Companion */

    companion object {
        private const val KEY_SELECTION_PAIR = "KEY_SELECTION_PAIR"

        /**
         * Keys into the injected presenterMap, picked by graphPresenter from the selection type.
         */
        private const val FLEXIBLE_SEARCH_TYPE_GRAPH_DAILY = "FLEXIBLE_SEARCH_TYPE_GRAPH_DAILY"
        private const val FLEXIBLE_SEARCH_TYPE_GRAPH_MONTHLY = "FLEXIBLE_SEARCH_TYPE_GRAPH_MONTHLY"

        // Tutorial
        private const val KEY_TUTORIAL_GRAPH = "KEY_TUTORIAL_GRAPH"
        /**
         * The step keys are stored through TutorialOverlay, while KEY_TUTORIAL_GRAPH goes to the
         * companion preferences below.
         */
        private const val KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1 = "KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1"
        private const val KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2 = "KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2"

        /**
         * One store for the whole class, created from the application context the first time the
         * companion is used.
         */
        private val preferences =
            PreferenceStore(
                AppContextProvider.getApplication().applicationContext,
                "PREF_FILE_FLEXIBLE_SEARCH_GRAPH_ANIMATION"
            )

        /**
         * Builds a [FlexibleSearchGraphFragment] by bundling a [AreaSelectionPairModel] instance.
         */
        fun newInstance(selection: AreaSelectionPairModel): FlexibleSearchGraphFragment {
            val bundle = Bundle()
            // Stored under the same key that the selectionPair delegate reads back.
            bundle.putParcelable(KEY_SELECTION_PAIR, selection)
            return FlexibleSearchGraphFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Sets whether the animation has been shown.
         */
        fun setShown(key: String, isShown: Boolean) {
            preferences.putBoolean(key, isShown)
        }

        /**
         * Checks if animation has been shown.
         */
        fun isShown(key: String): Boolean {
            // Keys never written read as false.
            return preferences.getBoolean(key, false)
        }

        /**
         * Checks and sets whether the animation has been shown.
         */
        fun checkAndMarkShown(key: String): Boolean {
            // Returns the value from before the call and marks the key as shown: the first call
            // for a key returns false and stores true, and later calls return true.
            return isShown(key).also { wasVisited ->
                if (!wasVisited) {
                    setShown(key, true)
                }
            }
        }
    }
}
