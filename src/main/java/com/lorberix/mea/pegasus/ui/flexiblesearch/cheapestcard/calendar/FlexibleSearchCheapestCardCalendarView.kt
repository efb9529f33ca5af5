/*
 * Drives one calendar card of a flexible fare search: a month picker showing per-day fares, plus
 * loading, no-flight and content areas switched by the base card's callbacks. The model supplies
 * the date bounds, the selected date and the cheapest-day data, while the trip-wide selection
 * (dates, fares, cheapest flag) lives in DalraToState and is shared with other cards. refreshCard
 * sets up the picker and decorators first, then updateCalendarDisplay fills the range and picks an
 * initial date, and finally notifies contentListener. A tap on a day goes through
 * updateSelectedDate, which stores the date and fare and notifies the legend and content states.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import animation.setVisible
import butterknife.BindView
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.cards.CardType2
import flexiblesearch2.FlexibleSearchCardListener
import flexiblesearch2.CheapestCardState
import flexiblesearch2.FlexibleSearchMonthListener
import flexiblesearch2.FlexibleSearchState
import calendar.cell.CalendarCellInflater as CustomDayAdapter
import calendar.cell.DayCellDecorator
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchNoFlightView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.FlexibleSearchCheapestCardView
import com.lorberix.mea.pegasus.ui.flexiblesearch.legend.FlexibleSearchLegendView
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.a0
import com.squareup.timessquare.setWeekdayNameTypeface
import com.squareup.timessquare.setWeekendNameTypeface
import com.squareup.timessquare.DayViewAdapter
import app.model3.FareAmount
import flexiblesearch.DalraToState
import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import calendar.selection.DateSelectionCallbacks
import app.flow2.TutorialOverlay
import fonts.TypefaceLoader
import app.util4.DateFormatter
import app.util4.isTrue
import app.util4.toDate
import app.util4.toLocalDate
import java.util.Date

/**
 * Subclasses provide the legend and content states and the fare lookup. model.departure becomes
 * the departure flag.
 */
abstract class FlexibleSearchCheapestCardCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open var model: FlexibleSearchCheapestCardCalendarUIModel,
    val cardType: CardType2
) :
    FlexibleSearchCheapestCardView(context, attrs, defStyleAttr, model.departure) {

    /**
     * These views are lateinit, so reading any of them before they are bound throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.calendarPickerView) lateinit var calendarPickerView: CalendarPickerView
    /**
     * Child 0 is shown while loading (onLoading) and child 1 once content is shown
     * (onContentShown).
     */
    @BindView(R.id.viewSwitcher) lateinit var viewSwitcher: ViewSwitcher
    @BindView(R.id.loadingArea) lateinit var loadingArea: LinearLayout
    @BindView(R.id.contentArea) lateinit var contentArea: LinearLayout
    /**
     * Shown only on the return card, and only when the stored departure date is after this card's
     * upper bound.
     */
    @BindView(R.id.clickMask) lateinit var clickMask: View
    @BindView(R.id.imageViewLoading) lateinit var imageViewLoading: PGSImageView
    @BindView(R.id.recyclerViewMonthlyCalendar) lateinit var recyclerViewMonthlyCalendar: PGSRecyclerView
    @BindView(R.id.legendView) lateinit var legendView: FlexibleSearchLegendView
    @BindView(R.id.noFlightArea) lateinit var noFlightArea: FlexibleSearchNoFlightView

    open var logicDelegate: FlexibleSearchCardListener? = null

    /**
     * Set through setFilterListener; while it is null, taps on the filter container do nothing.
     */
    private var filterListener: FlexibleSearchMonthListener? = null

    open val activeLogicDelegate: FlexibleSearchCardListener?
        get() = null

    /**
     * Created on the first setupCalendarPicker call and reused by every later refresh.
     */
    private val customDayAdapter: DayViewAdapter by lazy { CustomDayAdapter() }

    /**
     * A single decorator whose fields updateDecorators overwrites on each call before handing it
     * back to the picker.
     */
    private val customDayDecorator: DayCellDecorator by lazy { DayCellDecorator() }

    override fun getLayoutId(): Int = R.layout.layout_flexible_search_cheapest_card_calendar

    /**
     * Sent with this card's own index whenever the card refreshes or a date is picked.
     */
    abstract val legendTypeOfCard: FlexibleSearchState

    /**
     * Sent after a date is picked; on a round trip it goes to the other card's index.
     */
    abstract val contentTypeOfCard: FlexibleSearchState

    init {
        containerFilter.setOnClickListener { handleFilterClick() }
        // True only if all three tutorial keys have been shown; && stops at the first key that has
        // not.
        isTutorialShown = TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_1") &&
                TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_2") &&
                TutorialOverlay.isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_3")
        updateFilterBadge()
    }

    /**
     * Returns null when there is no fare for the date; callers then skip setSelectionFare and
     * store only the date.
     */
    abstract fun resolveFare(date: Date): FareAmount?

    open fun onCardRefreshed() {
        contentListener?.onComponentClicked(legendTypeOfCard, cardIndex)
    }

    open fun refreshCard(restoreSelectedMonth: Boolean, currencyRestricted: Boolean) {
        // Re-initializes the date bar only when restoring the month while the content state is the
        // departure loading state.
        if (restoreSelectedMonth && contentTypeOfCard == FlexibleSearchState.LoadingState.LoadingDepartureState) {
            initializeDateBar(true, restoreSelectedMonth)
        }

        val cardHidden = isCheapestCardHidden()
        // Exactly one of the calendar and the no-flight area is requested: a card with flights
        // hides its cover and shows its calendar.
        updateShownContentOnCheapestCard(showContent = cardHidden, showNoFlightScreen = !cardHidden)
        // Order: day view, typefaces, listener and decorators are set up before
        // updateCalendarDisplay fills the range and selects a date; the listener is notified and
        // the scroll update requested only after that.
        setupCalendarPicker()
        updateCalendarDisplay()
        onCardRefreshed()
        requestScrollUpdate()
    }

    fun notifyContentListener() {
        contentListener?.onComponentClicked(legendTypeOfCard, cardIndex)
    }

    fun updateCheapestSelection(date: Date) {
        // Only ever sets the cheapest flag to true; picking a date that is not cheapest leaves the
        // flag as it was.
        if (model.vellaLixData?.isCheapestDay(date) == true) {
            DalraToState.setCheapest(departure, true)
            FlexibleSearchTracker.trackStarredFlight()
        }
    }

    fun setupCalendarPicker() {
        calendarPickerView.setCustomDayView(customDayAdapter)
        // Weekday names use the regular font and weekend names the bold one.
        calendarPickerView.setWeekdayNameTypeface(TypefaceLoader.loadTypeface(context.getString(R.string.roboto_regular), context))
        calendarPickerView.setWeekendNameTypeface(TypefaceLoader.loadTypeface(context.getString(R.string.roboto_bold), context))

        calendarPickerView.setOnDateSelectedListener(
            DateSelectionCallbacks(::updateSelectedDate)
        )
        // Taps on invalid dates get no listener, so they trigger no action here.
        calendarPickerView.setOnInvalidDateSelectedListener(null)
        updateDecorators()
    }

    private fun updateDecorators() {
        customDayDecorator.minDate = model.calendarLowerBound
        customDayDecorator.maxDate = model.calendarUpperBound
        customDayDecorator.highlightedDates = model.vellaLixData?.getCheapestDates()
        // Best-price marking is enabled only on the return card; highlightedDates is null when the
        // model has no cheapest-day data.
        customDayDecorator.bestPriceEnabled = !departure
        calendarPickerView.setDecorators(listOf(customDayDecorator))
    }

    fun handleTutorialToggle(isFlightPresent: Boolean, currencyRestricted: Boolean) {
        // Inside this branch the last two terms are already true, so the value emitted equals
        // showTutorialToggle, which then flips: false, true, false on repeated calls.
        if (!isTutorialShown && !currencyRestricted && isFlightPresent) {
            DalraToState.departureSubject.onNext(showTutorialToggle && !currencyRestricted && isFlightPresent)
            showTutorialToggle = !showTutorialToggle
            contentListener?.onUpdate(CheapestCardState.TUTORIAL_SHOWN)
        }
    }

    open fun updateCalendarDisplay() {
        updateClickMask()
        refreshDateBar()
        // The price map falls back to empty, so without cheapest-day data the picker still shows
        // the range but with no prices.
        calendarPickerView.a0(model.calendarLowerBound, model.calendarUpperBound, true, model.vellaLixData?.getPriceMap() ?: emptyMap())
            .inMode(CalendarPickerView.SelectionMode.SINGLE)
        applyInitialDate()
    }

    fun updateClickMask() {
        if (departure) {
            clickMask.setVisible(false)
        } else {
            // Blocks the return calendar when the stored departure date lies after its last selectable date
            val isDepartureDatePassed = DalraToState.getDate(true, true)?.isAfter(
                model.calendarUpperBound.toLocalDate()
            ).isTrue()
            clickMask.setVisible(isDepartureDatePassed)
            if (isDepartureDatePassed) {
                clickMask.setOnClickListener(null)
            }
        }
    }

    /**
     * A set cheapest flag takes precedence: selectNextCheapestDate returns true even when it finds
     * no date, so the stored selected date is applied only when the flag is clear and
     * DateFormatter.isBetween accepts it against the bounds.
     */
    fun applyInitialDate() {
        notifyContentListener()

        if (selectNextCheapestDate()) return

        val selectedDate = model.selectedDate
        if (selectedDate != null && DateFormatter.isBetween(
                selectedDate,
                model.calendarLowerBound,
                model.calendarUpperBound,
                true,
                false
            )
        ) {
            val nextAvailableDate = getNextAvailableDate()
            // After the user has picked a date, the return card moves to the next available date
            // instead; if there is none, the return selection is cleared and nothing is selected.
            if (firstSearchPerformed && !departure) {
                if (nextAvailableDate != null) {
                    DalraToState.setSelectionDate(departure, nextAvailableDate)
                    resolveFare(nextAvailableDate)?.let {
                        DalraToState.setSelectionFare(
                            departure,
                            it
                        )
                    }
                    calendarPickerView.selectDate(nextAvailableDate)
                } else {
                    DalraToState.setReturnSelection(null)
                }
            } else {
                calendarPickerView.selectDate(model.selectedDate)
            }
        }
    }

    private fun getNextAvailableDate(): Date? {
        // Null when the model has no cheapest-day data, which falls through to the else branch and
        // yields null there too.
        val hasSelectedDateMatch = model.vellaLixData?.dailyCheapestList?.any {
            it.flightUnavailabilityCode == null &&
                    it.date.isEqual(model.selectedDate?.toLocalDate())
        }

        // Example: if the selected day is in the list with a null unavailability code, it is kept;
        // otherwise whatever findFirstAvailableLaterThan returns for that day is used.
        return if (hasSelectedDateMatch.isTrue()) {
            model.selectedDate
        } else {
            model.vellaLixData?.findFirstAvailableLaterThan(model.selectedDate?.toLocalDate())?.date?.toDate()
        }
    }

    fun selectNextCheapestDate(): Boolean {
        return if (DalraToState.isCheapestSelected(departure)) {
            val nextCheapestDate = getNextCheapestDate()
            if (nextCheapestDate != null) {
                // Clears the flag case by case: with a date found, the date, fare and picker
                // selection are updated; without one, the selection is reset.
                DalraToState.setSelectionDate(departure, nextCheapestDate, false)
                resolveFare(nextCheapestDate)?.let {
                    DalraToState.setSelectionFare(departure, it)
                }
                calendarPickerView.selectDate(nextCheapestDate)
                notifyContentListener()
            } else {
                DalraToState.resetSelection(departure)
            }
            true
        } else {
            false
        }
    }

    private fun getNextCheapestDate(): Date? {
        val cheapestPrice = model.vellaLixData?.monthlyVellaLix

        // Picks the first daily entry whose price equals the monthly cheapest; e.g. monthly 50
        // with days priced 60, 50, 50 gives the second day. The return card also requires the
        // entry's date to match the stored date.
        val cheapestDailyFlight = if (departure) {
            model.vellaLixData?.dailyCheapestList?.find { it.dailyVellaLix == cheapestPrice }
        } else {
            model.vellaLixData?.dailyCheapestList?.find {
                it.dailyVellaLix == cheapestPrice && it.date == DalraToState.getDate(true, true)
            }
        }
        return cheapestDailyFlight?.date?.toDate()
    }

    private fun updateSelectedDate(date: Date) {
        firstSearchPerformed = true
        // The index is read once, so the legend and content notifications below use the same
        // value.
        val index = cardIndex
        updateCheapestSelection(date)

        DalraToState.setSelectionDate(departure, date)
        resolveFare(date)?.let {
            DalraToState.setSelectionFare(
                departure,
                it
            )
        }

        contentListener?.onComponentClicked(legendTypeOfCard, index)
        if (DalraToState.isRoundTrip()) {
            // On a round trip the content update goes to the other card: index 0 notifies 1 and 1
            // notifies 0.
            contentListener?.onComponentClicked(contentTypeOfCard, 1 - index)
        } else {
            contentListener?.onComponentClicked(contentTypeOfCard, index)
        }
    }

    override fun onLoading() {
        viewSwitcher.displayedChild = 0
        noFlightArea.setVisible(false)
        loadingArea.setVisible(true)
        // post defers the start until the view's queued work runs; the background must be an
        // AnimationDrawable or the cast throws ClassCastException.
        imageViewLoading.post { startLoadingAnimation() }
        resetDates()
    }

    override fun onNoFlights() {
        loadingArea.setVisible(false)
        noFlightArea.setVisible(true)

        // The title shows the stored departure or return date, matching which calendar this card
        // is.
        val title = if (model.departure) {
            DalraToState.getDepartureDate()?.toLocalDate()
        } else {
            DalraToState.getReturnDate()?.toLocalDate()
        }
        noFlightArea.setTitle(title)

        // Same alternating emission as handleTutorialToggle, but without the currency or flight
        // checks.
        if (!isTutorialShown) {
            DalraToState.departureSubject.onNext(showTutorialToggle)
            showTutorialToggle = !showTutorialToggle
            contentListener?.onUpdate(CheapestCardState.TUTORIAL_SHOWN)
        }
    }

    override fun onContentShown(currencyRestricted: Boolean) {
        onFlightPresenceChanged(true)
        viewSwitcher.displayedChild = 1
    }

    private fun startLoadingAnimation() {
        (imageViewLoading.background as AnimationDrawable).start()
    }

    fun updateLegend(uiModelList: List<FlexibleSearchLegendUIModel>) {
        // Stored on the model so that bindModel can rebuild the legend from it later.
        model.legendUIModelList = uiModelList
        legendView.setItems(uiModelList)
    }

    fun updateModel(model: FlexibleSearchCheapestCardCalendarUIModel) {
        // Only replaces the reference; nothing is redrawn until refreshCard or
        // updateCalendarDisplay runs.
        this.model = model
    }

    /**
     * Rebuilds the legend and the content/no-flight visibility from the new model, but does not
     * re-initialize the picker.
     */
    open fun bindModel(model: FlexibleSearchCheapestCardCalendarUIModel) {
        updateModel(model)
        updateLegend(model.legendUIModelList)
        val cardHidden = isCheapestCardHidden()
        updateShownContentOnCheapestCard(showContent = cardHidden, showNoFlightScreen = !cardHidden)
    }

    fun setFilterListener(listener: FlexibleSearchMonthListener) {
        filterListener = listener
    }

    private fun handleFilterClick() {
        // Passes the model's departure flag, so the listener can tell which card's filter was
        // tapped.
        filterListener?.onDepartureChanged(model.departure)
    }
}
