/*
 * Horizontal month bar for the departure or return leg of a flexible search. It is a RecyclerView
 * of month models with a pager snap helper, and the chosen month is written to DalraToState and
 * reported through contentListener. A month is chosen either by a debounced click or by a snap,
 * once requestScrollUpdate has installed the snap callback. Both paths go through selectDateAt.
 * snapperCanSelect keeps the scroll started by a click or a restore from selecting a second time
 * when it snaps. Dates reject touches until refreshDateBar merges in fares from FareManager and
 * enables them again. Subclasses supply the layout and the hooks for the loading, content and
 * no-flight states.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import animation.setVisible
import app.cards.SnapPreferenceScroller
import app.flightsearch.FareManager
import app.lifecycle2.DebouncedItemClickListener
import app.lifecycle2.SnapScrollListener
import app.util4.DateFormatter
import app.util4.orFalse
import app.util4.toDate
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import flexiblesearch.DalraToState
import flexiblesearch2.CheapestCardState
import flexiblesearch2.FlexibleSearchDateAdapter
import flexiblesearch2.FlexibleSearchDateUIModel
import flexiblesearch2.ShownContentView
import kotlin.jvm.JvmOverloads

/**
 * Base class of both cheapest card content views, both for departure and return.
 */
open class FlexibleSearchCheapestCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val departure: Boolean
) : LinearLayout(context, attrs, defStyleAttr), ShownContentView {

    @BindView(R.id.container_filter)
    lateinit var containerFilter: ConstraintLayout

    @BindView(R.id.image_view_filter_badge)
    lateinit var filterBadge: PGSImageView

    @BindView(R.id.text_view_year_interval_title)
    lateinit var textViewYearIntervalTitle: PGSTextView

    @BindView(R.id.recycler_view_dates)
    lateinit var recyclerViewDates: RecyclerView

    @BindView(R.id.layout_title_container)
    lateinit var flightTitleContainer: LinearLayout

    @BindView(R.id.text_view_title)
    lateinit var textViewFlightTitle: PGSTextView

    open fun getLayoutId() = R.layout.layout_flexible_search_cheapest_card

    private val dateAdapter: FlexibleSearchDateAdapter
    private val layoutManager: LinearLayoutManager
    private val dateScrollListener: SnapScrollListener
    var firstSearchPerformed = false

    /**
     * While false, the next snap only sets this back to true instead of selecting a month. Clicks
     * and restores clear it.
     */
    var snapperCanSelect = true
    var isTutorialShown: Boolean = false
    var showTutorialToggle: Boolean = false

    var contentListener: CheapestCardListener? = null

    init {
        // Inflation must come before ButterKnife.bind, because the bound views have to exist in
        // this hierarchy.
        inflate(context, getLayoutId(), this)
        ButterKnife.bind(this)
        orientation = VERTICAL

        dateAdapter = FlexibleSearchDateAdapter().also {
            it.setDebouncedClickListener(object : DebouncedItemClickListener() {
                override fun onDebouncedClick(view: View, position: Int) {
                    // The position is checked against the current list, since a click can arrive
                    // after the list has changed.
                    if (position in 0 until dateAdapter.dateList.size) {
                        val clickedDate = dateAdapter.dateList[position]
                        // Only selectable months are taken, and only while setDatesEnabled has
                        // left the list clickable.
                        if (clickedDate.isMonthSelectable && this@FlexibleSearchCheapestCardView.recyclerViewDates.isClickable) {
                            // Cleared so that the snap ending the smooth scroll is ignored rather
                            // than selecting the month a second time.
                            snapperCanSelect = false
                            selectDateAt(dateAdapter.dateList, position)
                            contentListener?.onUpdate(CheapestCardState.FIRST_SEARCH_PERFORMED)
                        }
                    }
                }
            })
        }
        recyclerViewDates.adapter = dateAdapter
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerViewDates.layoutManager = layoutManager

        // Date selection stays disabled until the dates are refreshed
        setDatesEnabled(false)

        // Snaps the dates and reports the snapped position through the scroll listener
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerViewDates)
        dateScrollListener = SnapScrollListener(snapHelper, layoutManager)
        recyclerViewDates.addOnScrollListener(dateScrollListener)
    }

    /**
     * @param restoreSelection accepts only one state at a time, either restore or reset
     */
    open fun initializeDateBar(forceUpdate: Boolean = false, restoreSelection: Boolean = false) {
        val restore = shouldRestoreSelection(restoreSelection)
        // The return leg restores only on a round trip that already has a return selection.
        // Otherwise getDate receives false.
        val selectedDate = DalraToState.getDate(departure, restore)?.toDate()
        val dateList = dateAdapter.dateList

        // This is the month matching the stored date, or -1 when there is no date or no match. The
        // oldSelectedIndex below is read before marking, so it still holds the previous selection.
        val previousSelectedIndex = dateList.indexOfFirst { date ->
            selectedDate?.let { DateFormatter.isSameMonth(date.month.toDate(), it) }.orFalse()
        }
        val oldSelectedIndex = dateList.indexOfFirst { it.selected }

        if (previousSelectedIndex in dateList.indices) {
            markSelectedDate(dateList, previousSelectedIndex)
        }
        // The scroll is smooth only when forced, when the new month is not after the old one, and
        // when it is not the last. For example, with 12 months and an old index of 5, a new index
        // of 3 scrolls smoothly while 7 jumps.
        if (forceUpdate && previousSelectedIndex <= oldSelectedIndex
            && previousSelectedIndex != dateList.lastIndex
        ) {
            scrollToSelected("smooth")
        } else {
            scrollToSelected("none")
        }
        if (restoreSelection) {
            // This stops the snap that follows the restore scroll from overwriting the restored
            // month.
            this.snapperCanSelect = false
        }
    }

    private fun shouldRestoreSelection(restoreSelection: Boolean) =
        if (departure) {
            restoreSelection
        } else {
            DalraToState.isRoundTrip() && DalraToState.returnSelection != null && restoreSelection
        }

    /**
     * Order of steps: mark the month, reset the states to loading and lock touches, scroll, store
     * the date and notify, then push the list to the adapter.
     */
    private fun selectDateAt(dateList: List<FlexibleSearchDateUIModel>, index: Int) {
        markSelectedDate(dateList, index)
        resetDates()
        scrollToSelected("smooth")
        updateSelectedDate(dateList, index)
        updateDateList(dateList)
    }

    private fun markSelectedDate(dateList: List<FlexibleSearchDateUIModel>, index: Int) {
        for (date in dateList) {
            date.selected = false
            // Every month goes back to loading, so old fare states are cleared until
            // refreshDateBar fills them again.
            date.state = "notFetchedLoading"
        }

        dateList[index].selected = true

        updateDateList(dateList)
    }

    protected fun updateDateList(dateList: List<FlexibleSearchDateUIModel>) {
        (recyclerViewDates.adapter as FlexibleSearchDateAdapter).dateList = dateList
    }

    private fun updateSelectedDate(dateList: List<FlexibleSearchDateUIModel>, selectedIndex: Int) {
        // The normalized month date is stored, and the listener receives UPDATE_AFTER_REFRESH
        // together with the leg flag.
        val date = DateFormatter.normalize(dateList[selectedIndex].month.toDate())
        DalraToState.setSelectedDate(departure, date)
        contentListener?.onUpdate(CheapestCardState.UPDATE_AFTER_REFRESH, departure)
    }

    fun updateYearIntervalTitle() {
        textViewYearIntervalTitle.text = DalraToState.dateRangeTitle
    }

    fun setDatesVisible(visible: Boolean) {
        recyclerViewDates.setVisible(visible)
    }

    fun setYearIntervalTitleVisible(visible: Boolean) {
        textViewYearIntervalTitle.setVisible(visible)
    }

    fun setDatesEnabled(enable: Boolean) {
        if (enable) {
            recyclerViewDates.setOnTouchListener(null)
        } else {
            // Prevent user from scrolling date selections
            recyclerViewDates.setOnTouchListener { _, _ -> true }
        }
        recyclerViewDates.isClickable = enable
    }

    /**
     * If selectedIndex is smaller than datesBeforeCenter, no scroll is needed.
     * Will scroll to the middle of the date bar otherwise.
     * @param smoothScroll scroll type: "smooth", "fast" or "none"
     */
    fun scrollToSelected(smoothScroll: String) {

        val selectedIndex = dateAdapter.dateList.indexOfFirst { it.selected }
        // Half of the per-screen count, using integer division. For example, 5 per screen gives 2.
        val datesBeforeCenter = resources.getInteger(R.integer.flexible_search_date_per_screen) / 2
        val lastIndex = dateAdapter.dateList.lastIndex

        // Nothing scrolls when the selection is within the first datesBeforeCenter items or when
        // nothing is selected, which gives -1.
        if (selectedIndex >= datesBeforeCenter) {
            // Posted so that the scroll runs after the pending layout.
            recyclerViewDates.post {
                when (smoothScroll) {
                    "smooth" -> {
                        layoutManager.startSmoothScroll(createSmoothScroller(selectedIndex, datesBeforeCenter))
                    }
                    "fast" -> {
                        // The bar jumps near the target first, then smooth-scrolls the rest of the
                        // way.
                        layoutManager.scrollToPosition(selectedIndex + datesBeforeCenter)
                        layoutManager.startSmoothScroll(createSmoothScroller(selectedIndex, datesBeforeCenter))
                    }
                    "none" -> {
                        // For example, with the selection at 6, datesBeforeCenter at 2 and 10
                        // months, position 8 is brought into view. With only 8 months, this is
                        // clamped to 7.
                        val selectedFirstIndex = selectedIndex + datesBeforeCenter
                        layoutManager.scrollToPosition(minOf(selectedFirstIndex, lastIndex))
                    }
                }
            }
        }
    }

    private fun createSmoothScroller(targetIndex: Int, datesBeforeCenter: Int): RecyclerView.SmoothScroller {
        return SnapPreferenceScroller(context, -1).apply {
            // This aims at the item datesBeforeCenter before the selection. For example, a
            // selection at 6 with 2 before centre targets 4.
            targetPosition = targetIndex - datesBeforeCenter
        }
    }

    protected open fun onContentShown(currencyRestricted: Boolean) {
    }

    fun resetDates() {
        setDatesEnabled(false)
        dateAdapter.dateList.forEach {
            it.state = "notFetchedLoading"
        }
        updateDateList(dateAdapter.dateList)
    }

    protected open fun onLoading() {
    }

    protected open fun onNoFlights() {
    }

    open fun isCheapestCardHidden() = false

    /**
     * 0 for departure, 1 for return.
     */
    val cardIndex: Int
        get() = if (departure) 0 else 1

    open fun getFlightTitleContainerReference() = textViewFlightTitle

    open fun onFlightPresenceChanged(flightPresent: Boolean) {
    }

    override fun updateShownContentOnCheapestCard(
        showLoading: Boolean,
        showContent: Boolean,
        showNoFlightScreen: Boolean,
        currencyRestricted: Boolean
    ) {
        // The first true flag wins: loading over content, and content over no flights. When all
        // flags are false, nothing happens.
        when {
            showLoading -> onLoading()
            showContent -> onContentShown(currencyRestricted)
            showNoFlightScreen -> onNoFlights()
        }
    }

    open fun updateFilterBadge() {
        // Shown whenever this leg has at least one tag.
        filterBadge.setVisible(
            DalraToState.getTags(departure).isNotEmpty()
        )
    }

    fun requestScrollUpdate() {
        recyclerViewDates.post {
            // Set inside a post so the callback is installed after the pending layout. A snap on
            // an unselectable month, or while snapperCanSelect is false, only sets the flag back
            // to true.
            dateScrollListener.onSnapListener = { selectedItemPosition ->
                if (snapperCanSelect && dateAdapter.dateList[selectedItemPosition].isMonthSelectable) {
                    selectDateAt(dateAdapter.dateList, selectedItemPosition)
                } else {
                    snapperCanSelect = true
                }
            }
        }
    }

    fun refreshDateBar() {
        val dateList = dateAdapter.dateList

        // Each monthly fare of this leg updates the first month it matches. Fares that match no
        // month are dropped.
        FareManager.getFlights(departure).forEach { monthlyCheapest ->
            dateList.firstOrNull { monthlyCheapest.isMonthlyCheapest(it.month.toDate()) }
                ?.updateWithFare(monthlyCheapest)
        }

        // Touches and clicks come back only after the fares have been merged.
        setDatesEnabled(true)
        markFetchedPastDate(dateList)
        updateDateList(dateList)
    }

    // Marks the first date that cannot be selected as a fetched past date
    private fun markFetchedPastDate(dateList: List<FlexibleSearchDateUIModel>) {
        // Only one month gets this state, and the others keep theirs.
        dateList.firstOrNull { !it.isMonthSelectable }?.state = "fetchedPastDate"
    }
}
