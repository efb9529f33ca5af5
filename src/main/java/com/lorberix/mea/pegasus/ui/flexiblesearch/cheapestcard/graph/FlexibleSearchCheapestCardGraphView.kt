/*
 * Base for flexible-search cards that show fares as a bar chart, switching between loading,
 * content and no-flight layouts. A SearchFlightBarAdapter is built from the model's bar list and
 * one bar is kept enabled for the selected date. Subclasses supply the date-to-index mapping, the
 * fare lookup and the graph data. Picking a bar's date writes the choice into DalraToState and
 * tells the content listener; on round trips the other card is told as well. refreshView is the
 * full redraw, and it runs in this order: visibility, chart rebuild, selection, date bar, graph
 * data, listener, colouring and tutorial.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartAdapter
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartView
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchNoFlightView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.FlexibleSearchCheapestCardView
import com.lorberix.mea.pegasus.ui.flexiblesearch.legend.FlexibleSearchLegendView
import com.renbefen.pegasus.R
import animation.setVisible
import app.cards.CardType2
import app.model3.FareAmount
import app.util4.DateFormatter
import app.util4.toLocalDate
import bar.RangeHeightMapper
import flexiblesearch.DalraToState
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import flexiblesearch2.CheapestCardUiListener
import flexiblesearch2.FlexibleSearchMonthListener
import flexiblesearch2.FlexibleSearchState
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flightsearch.bars.DateSelectListener
import flightsearch.bars.SearchFlightBarAdapter
import flightsearch.bars.SearchFlightBarUIModel
import app.flow2.TutorialOverlay
import java.util.Date
import app.flow2.ResourceUtils

abstract class FlexibleSearchCheapestCardGraphView
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            model: FlexibleSearchCheapestCardGraphUIModel,
            val cardType: CardType2) :
    FlexibleSearchCheapestCardView(context, attrs, defStyleAttr, model.departure),
    DateSelectListener {

    @BindView(R.id.layout_flexible_search_cheapest_card_graph_contentarea)
    lateinit var contentArea: LinearLayout

    @BindView(R.id.layout_flexible_search_cheapest_card_graph_loading_area)
    lateinit var loadingArea: LinearLayout

    // onLoading selects child 0 and onContentShown child 1.
    @BindView(R.id.layout_flexible_search_cheapest_card_graph_viewswitcher)
    lateinit var viewSwitcher: ViewSwitcher

    @BindView(R.id.layout_flexible_search_cheapest_card_graph_noflightview)
    lateinit var noFlightArea: FlexibleSearchNoFlightView

    @BindView(R.id.imageview_loading_text)
    lateinit var imageViewLoading: PGSImageView

    @BindView(R.id.layout_flexible_search_cheapest_card_graph_view_bar)
    lateinit var graphView: BarChartView

    @BindView(R.id.layout_flexible_search_graph_legend)
    lateinit var legendView: FlexibleSearchLegendView

    open var model: FlexibleSearchCheapestCardGraphUIModel = model

    open var logicDelegate: CheapestCardUiListener? = null

    // Always null in this class; subclasses may override it.
    open fun getActiveLogicDelegate(): CheapestCardUiListener? = null

    override fun getLayoutId() = R.layout.layout_flexible_search_cheapest_card_graph

    // The no-argument Handler binds to the looper of the thread that builds the view;
    // scrollToSelected uses it to delay the scroll.
    private val handler: Handler = Handler()

    var barChartAdapter: SearchFlightBarAdapter? = null
    // Null until setFilterListener is called, so filter clicks before that do nothing.
    private var filterListener: FlexibleSearchMonthListener? = null

    // isTutorialShown is true only when both graph tutorial keys report shown;
    // showTutorialIfNeeded acts only while it is false.
    init {
        updateFilterBadge()
        containerFilter.setOnClickListener {
            filterListener?.onDepartureChanged(this@FlexibleSearchCheapestCardGraphView.model.departure)
        }
        isTutorialShown = TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1") &&
                TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2")
    }

    fun setFilterListener(listener: FlexibleSearchMonthListener) {
        filterListener = listener
    }

    // The animation start is posted to the image view, so it runs on a later pass rather than
    // during this call; the dates are reset on every loading pass.
    override fun onLoading() {
        viewSwitcher.displayedChild = 0
        noFlightArea.setVisible(false)
        loadingArea.setVisible(true)
        imageViewLoading.post { startLoadingAnimation() }
        resetDates()
    }

    // Only the switcher child changes here; the visibility flags of loadingArea and noFlightArea
    // stay as they were.
    override fun onContentShown(currencyRestricted: Boolean) {
        contentArea.setVisible(true)
        graphView.setVisible(true)
        viewSwitcher.displayedChild = 1
    }

    // The title is the departure or return date from DalraToState; if that date is unset, the !!
    // throws NullPointerException.
    override fun onNoFlights() {
        loadingArea.setVisible(false)
        noFlightArea.setVisible(true)
        contentArea.setVisible(false)
        noFlightArea.setTitle(if (model.departure)
            DalraToState.getDepartureDate()?.toLocalDate()!!
        else DalraToState.getReturnDate()?.toLocalDate()!!)
    }

    // Null bar values count as 0.0 for height mapping, so values [100.0, null, 50.0] reach the
    // mapper as [100.0, 0.0, 50.0]. Highlighting is on only for DAILY cards, and each call
    // replaces the adapter.
    fun setupBarChart() {
        val barChartFlightBars: List<SearchFlightBarUIModel> = model.barChartFlightBarModelList.orEmpty()
        val heightMapper = RangeHeightMapper(barChartFlightBars.map { it.value ?: 0.0 })
        val isHighlightEnabled = cardType == CardType2.DAILY
        barChartAdapter =
            SearchFlightBarAdapter(barChartFlightBars, heightMapper, this, isHighlightEnabled)
        graphView.setAdapter(barChartAdapter as BarChartAdapter)
    }

    abstract fun indexForDate(date: Date?): Int

    abstract fun findFareForDate(date: Date?): FareAmount?

    abstract fun updateGraphData()

    // onDateSelected stores this result as the cheapest flag for the card's direction.
    abstract fun isSelectableDate(date: Date?): Boolean

    abstract fun getIndexForValue(targetIndex: Int): Int?

    open fun notifyContentChanged() {
        contentListener?.onComponentClicked(legendTypeOfCard, cardIndex)
    }

    // The date bar is set up again only when restoreSelectedMonth is true and the content type is
    // ContentDepartureState. setupBarChart must run first, because setSelectedDate and
    // refreshGraphData read the adapter it creates.
    fun refreshView(restoreSelectedMonth: Boolean) {
        val cheapestCardHidden = isCheapestCardHidden()
        updateShownContentOnCheapestCard(showNoFlightScreen = cheapestCardHidden, showContent = !cheapestCardHidden)
        if (restoreSelectedMonth && contentTypeOfCard == FlexibleSearchState.ContentState.ContentDepartureState) {
            initializeDateBar(true, restoreSelectedMonth)
        }
        setupBarChart()
        setSelectedDate(model.selectedDate)
        refreshDateBar()
        refreshGraphData()
        notifyContentChanged()
        colorCardView()
        showTutorialIfNeeded()
    }

    /**
     * Colours the card's content as the calendar cards colour theirs: white, or at 40% opacity
     * while the card has no flights to show.
     */
    fun colorCardView() {
        contentArea.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        contentArea.alpha = if (isCheapestCardHidden()) 0.4f else 1.0f
    }

    // The scroll runs after the subclass update, so it reads the selected flags as they are
    // afterwards.
    open fun refreshGraphData() {
        updateGraphData()
        scrollToSelected()
    }

    // Disables every bar and then enables only targetIndex, leaving at most one bar enabled; get
    // throws IndexOutOfBoundsException when targetIndex is outside the list.
    fun selectBarIndex(targetIndex: Int) {
        barChartAdapter?.modelList?.map {
            it.setEnabled(false)
        }
        barChartAdapter?.modelList?.get(targetIndex)?.setEnabled(true)
        barChartAdapter?.notifyDataSetChanged()
    }

    // Takes the first bar with selected set, and a -1 for none is raised to 0: flags [false,
    // false, true] give 2, all false give 0; the 50 ms delay lets the current message finish
    // first.
    fun scrollToSelected() {
        val selectedFlightIndex = (barChartAdapter?.modelList
            .orEmpty()
            .indexOfFirst {
                it.selected
            }
            .coerceAtLeast(0))
        // Scroll to the selected bar after a short delay
        handler.postDelayed({ scrollGraphTo(selectedFlightIndex) }, 50)
    }

    // A null from getIndexForValue leaves the current selection unchanged.
    fun setSelectedDate(date: Date?) {
        getIndexForValue(indexForDate(date))?.let { selectBarIndex(it) }
    }

    // Throws ClassCastException if the background is not an AnimationDrawable.
    private fun startLoadingAnimation() {
        (imageViewLoading.background as AnimationDrawable).start()
    }

    // nextCard = 1 - cardIndex swaps 0 and 1, so card 0 targets 1 and card 1 targets 0. The last
    // setSelectionDate argument is true only for ContentReturnState. The validation flag and the
    // fare are stored only when findFareForDate returns a fare.
    override fun onDateSelected(date: Date) {
        firstSearchPerformed = true
        val nextCard = 1 - cardIndex
        DalraToState.setSelectionDate(
            departure,
            date,
            contentTypeOfCard == FlexibleSearchState.ContentState.ContentReturnState
        )
        DalraToState.setCheapest(departure, isSelectableDate(date))
        findFareForDate(date)?.let {
            DalraToState.setSelectionValidated(departure, true)
            DalraToState.setSelectionFare(departure, it)
        }
        contentListener?.onComponentClicked(legendTypeOfCard, cardIndex)
        // For round trips the other card is updated as well
        if (DalraToState.isRoundTrip()) contentListener?.onComponentClicked(
            contentTypeOfCard,
            nextCard
        )
    }

    abstract val legendTypeOfCard: FlexibleSearchState
    abstract val contentTypeOfCard: FlexibleSearchState

    // Same call as notifyContentChanged, but subclasses cannot override it.
    fun notifyLegendChanged() {
        contentListener?.onComponentClicked(legendTypeOfCard, cardIndex)
    }

    private fun scrollGraphTo(i: Int) {
        graphView.selectBar(i, false)
    }

    // The swipe hint is scheduled only on request, but the hide-on-scroll hook is added either
    // way.
    fun showGraphTutorial(showTutorial: Boolean) {
        if (showTutorial) graphView.scheduleSwipeHint()
        graphView.addHideOnScrollIfVisible()
    }

    fun resetGraph() {
        graphView.hideAnimationView()
    }

    // Each call made while the tutorial is not marked shown emits the toggle and then flips it, so
    // if it starts true, successive calls emit true, false, true.
    fun showTutorialIfNeeded() {
        if (!isTutorialShown) {
            DalraToState.returnSubject.onNext(showTutorialToggle)
            showTutorialToggle = !showTutorialToggle
        }
    }

    // Keeps the model's legend list and the legend view in step.
    fun setUiModels(uiModelList: List<FlexibleSearchLegendUIModel>) {
        model.legendUIModelList = uiModelList
        legendView.setItems(uiModelList)
    }

    // Recomputes graph data but keeps the existing chart adapter; only setupBarChart, through
    // refreshView, rebuilds it.
    open fun updateModel(model: FlexibleSearchCheapestCardGraphUIModel) {
        this.model = model
        updateGraphData()
    }

    // Unlike refreshView, it neither rebuilds the chart nor selects a date nor notifies listeners.
    open fun bindModel(model: FlexibleSearchCheapestCardGraphUIModel) {
        updateModel(model)
        setUiModels(model.legendUIModelList)
        val cheapestCardHidden = isCheapestCardHidden()
        updateShownContentOnCheapestCard(showNoFlightScreen = cheapestCardHidden, showContent = !cheapestCardHidden)
    }

    // Returns the date of the first bar whose travelers equals monthlyVellaLix; when departure is
    // false, the bar must also fall on or before DalraToState.getMaxDate. With max date the 10th
    // and matches on the 5th and the 20th, it returns the 5th; with only the 20th, null.
    fun getNextCheapestDate(): Date? {
        val modelList = model.barChartFlightBarModelList
        val selectedModel = if (departure) modelList
            ?.find { it.travelers == model.vellaLixData?.monthlyVellaLix } else {
            modelList
                ?.find {
                    it.travelers == model.vellaLixData?.monthlyVellaLix &&
                            !it.date.toLocalDate().isAfter(DateFormatter.toLocalDate(DalraToState.getMaxDate()))
                }
        }
        return selectedModel?.date
    }
}
