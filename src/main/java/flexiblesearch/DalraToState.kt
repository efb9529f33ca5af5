/*
 * Holds one shared state for a flexible flight search screen: the view state (area plus daily or
 * monthly card type), a selection per leg, the requested dates, fares, titles, port codes and
 * filter tags. initFromScreen seeds it from TicketInfoStore's ticket info, and reset clears most
 * of it. setViewState and setSelectionDate push true on refreshSubject so that observers of
 * refreshStream redraw. The fare methods take a list of MonthlyCheapestModel. In the daily view
 * they pick a day's fare and keep it on the leg's selection; in the monthly view they pick a
 * month's fare and keep it in departureFare or returnFare. The date helpers compare each leg's
 * selected date (from its selection) with its requested date (requestDepartureDate or
 * requestReturnDate) to build month slots and range checks.
 */
package flexiblesearch

import animation.withHyphenPlaceholder
import app.areaselection.AreaSelectionPairModel
import app.booking.model.FlightSearch
import app.calendar3.MonthlyCheapestModel
import app.cards.CardType2
import app.cards.FlexibleSearchSelectionType
import app.flow2.CalendarUtils
import app.model3.FareAmount
import app.network3.ServiceError2
import app.date.DateFormatType
import app.util4.DateFormatter
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.api.model.FlightTimeSelectionEnum
import com.lorberix.mea.pegasus.api.model.FlightTypeSelectionEnum
import flexiblesearch2.FlexibleSearchDateUIModel
import lb0.b_2
import ra0.a_2
import ticketinfo.presenter.TicketInfoStore
import java.time.LocalDate
import java.util.Date
import kotlin.properties.Delegates

object DalraToState {

    /**
     * Read from the ticket info in initFromScreen; when false, the return leg is left out of
     * titles, validity checks and isDateChanged.
     */
    private var roundTrip = false
    /**
     * typeChanged and calendarChanged are written only by setViewState, as the result of its most
     * recent call.
     */
    private var typeChanged = false
    private var calendarChanged = false
    /**
     * False after initFromScreen until a caller sets it; while false, shouldClearTags is true, so
     * setViewState clears the tags.
     */
    private var initialized = false

    private var minCount = 0
    private var maxCount = 0

    private var fareFilter: ServiceError2? = null

    /**
     * Replaced only through setDepartureSelection, which also copies the selection's date into the
     * requested departure date.
     */
    var departureSelection: FlexibleSearchFlightUIModel? = null
        private set
    var returnSelection: FlexibleSearchFlightUIModel? = null
        private set

    /**
     * Written by updateMinDates and compared against the requested dates in isDateChanged.
     */
    private var departureMinDate: Date? = null
    private var returnMinDate: Date? = null

    /**
     * Fares for the monthly card, kept apart from the fare on each selection, which serves the
     * daily card; getSelectionFare chooses between them.
     */
    private var departureFare: FareAmount? = null
    private var returnFare: FareAmount? = null

    private var departureTitle: String? = null
    private var returnTitle: String? = null

    private var departureLabel: String? = null
    private var returnLabel: String? = null

    /**
     * When true, updateFares writes the fetched fare onto the leg's selection whenever that leg
     * has a selected date.
     */
    private var autoApplyFare = false

    // Null values are ignored, so the last requested date is kept.
    private var requestDepartureDate: Date? by Delegates.vetoable(null) { _, _, newValue -> newValue != null }
    private var requestReturnDate: Date? by Delegates.vetoable(null) { _, _, newValue -> newValue != null }

    /**
     * Example: if today falls in month M, eleven months on is month M+11, so maxDate starts as the
     * first day of month M+12. updateMinDates can move it.
     */
    private var maxDate: Date = CalendarUtils.firstDayOfNextMonth(DateFormatter.toCalendar(DateFormatter.toDate(LocalDate.now().plusMonths(11)))).time

    private val refreshSubject: b_2<Boolean> = b_2.I()
    val refreshStream = refreshSubject.v(a_2.a())

    /**
     * Public subjects; nothing in this object calls onNext on them, so any values come from
     * callers.
     */
    val departureSubject: b_2<Boolean> = b_2.I()
    val departureStream = departureSubject.v(a_2.a())

    val returnSubject: b_2<Boolean> = b_2.I()
    val returnStream = returnSubject.v(a_2.a())

    private val currencyChangedSubject: b_2<Boolean> = b_2.I()
    val currencyStream = currencyChangedSubject.v(a_2.a())

    private val filterSubject: b_2<Boolean> = b_2.I()
    val filterStream = filterSubject.v(a_2.a())

    /**
     * True means no filter applies yet, for example a fresh search or a changed card type;
     * together with initialized it decides whether setViewState clears the tags.
     */
    private var isNotFiltered = true

    /**
     * Filter tags per leg. The type and time selection getters turn them into enum lists.
     */
    private var departureTags: ArrayList<FlightTagType> = arrayListOf()
    private var returnTags: ArrayList<FlightTagType> = arrayListOf()

    private var viewState = AreaSelectionPairModel(FlexibleSearchSelectionType.CALENDAR, CardType2.DAILY)

    fun getViewState() = viewState

    fun getTags(departure: Boolean): ArrayList<FlightTagType> = if (departure) departureTags else returnTags

    /**
     * Index 0 means departure and any other index means return. The list is stored by reference,
     * so later changes by the caller show up here.
     */
    fun setTags(index: Int, filterList: ArrayList<FlightTagType>) {
        if (index == 0) { departureTags = filterList } else returnTags = filterList
    }

    /**
     * Clears in place, so a list that was passed to setTags is emptied for its owner too.
     */
    fun clearTags() {
        departureTags.clear()
        returnTags.clear()
    }

    fun shouldClearTags() = isNotFiltered || !initialized

    fun isCalendarChanged() = calendarChanged

    fun getTypeChanged() = typeChanged

    fun getReturnLabel() = returnLabel

    fun getDepartureLabel() = departureLabel

    fun isRoundTrip() = roundTrip

    fun getFilterSubject() = filterSubject

    // Whether the first graph card's title is on screen, as the graph page reports on scrolling.
    private val titleSubject: b_2<Boolean> = b_2.I()

    fun titleVisibilitySubject() = titleSubject

    /**
     * Returns zero to two titles, with the departure title first. The return title is included
     * only on a round trip, and null titles are dropped.
     */
    fun getTitles(): List<String> {
        return listOfNotNull(
            departureTitle,
            if (roundTrip) returnTitle else null
        )
    }

    /**
     * Keeps the enum values whose value appears among the tag values, in enum declaration order.
     * If none match, for example when only time tags are set, the result is null rather than an
     * empty list.
     */
    fun getTypeSelections(departure: Boolean): List<FlightTypeSelectionEnum>? {
        return getTags(departure).map { it.value }.let { filterList ->
            FlightTypeSelectionEnum.values().filter { filterList.contains(it.value) }.let {
                it.ifEmpty { null }
            }
        }
    }

    /**
     * Same matching as getTypeSelections, over FlightTimeSelectionEnum.
     */
    fun getTimeSelections(departure: Boolean): List<FlightTimeSelectionEnum>? {
        return getTags(departure).map { it.value }.let { filterList ->
            FlightTimeSelectionEnum.values().filter { filterList.contains(it.value) }.let {
                it.ifEmpty { null }
            }
        }
    }

    /**
     * Order matters. setViewState runs first and may clear the tags and push a refresh, and it
     * also sets isNotFiltered, which setResetPending then forces back to true. If the ticket info
     * has no return date that converts, the return selection is left as it was.
     */
    fun initFromScreen(initialScreen: AreaSelectionPairModel) {
        setViewState(initialScreen)
        departureTags.clear()
        returnTags.clear()
        // A new search with no filter: its calendar fetches the fares when it opens.
        setResetPending(true)
        setDepartureSelection(FlexibleSearchFlightUIModel(TicketInfoStore.load().createTicketInfo().currentDepartureDate?.let { DateFormatter.toDate(it) }))
        TicketInfoStore.load().createTicketInfo().currentReturnDate?.let {
            DateFormatter.toDate(it)?.let { it1 -> setReturnSelection(FlexibleSearchFlightUIModel(it1)) }
        }
        departureTitle = formatLabel(TicketInfoStore.load().createTicketInfo())
        returnTitle = formatLabel(TicketInfoStore.load().createTicketInfo(), true)
        setLabels(TicketInfoStore.load().createTicketInfo())
        roundTrip = TicketInfoStore.load().createTicketInfo().roundTrip
        initialized = false
    }

    /**
     * A null info leaves both labels untouched; a missing port sets its label to null.
     */
    internal fun setLabels(info: FlightSearch?) {
        if (info != null) {
            departureLabel = info.departurePort?.portCode
            returnLabel = info.returnPort?.portCode
        }
    }

    /**
     * Has no effect on a leg with no selection.
     */
    fun setSelectionDaily(departure: Boolean, daily: Boolean) {
        if (departure) {
            departureSelection?.forceUpdateNeeded = daily
        } else {
            returnSelection?.forceUpdateNeeded = daily
        }
    }

    fun setTitle(departure: Boolean, newTitle: String?) {
        if (departure) {
            departureTitle = newTitle
        } else {
            returnTitle = newTitle
        }
    }

    fun setAutoApplyFare(value: Boolean) {
        autoApplyFare = value
    }

    /**
     * A one-way search needs only a valid departure. A null selection or a null flag counts as
     * invalid.
     */
    fun areSelectionsValid(): Boolean = departureSelection?.validSelection.isTrue() &&
        (!roundTrip || returnSelection?.validSelection.isTrue())

    fun isForceUpdateNeeded() = departureSelection?.forceUpdateNeeded.isTrue() || returnSelection?.forceUpdateNeeded.isTrue()

    /**
     * The let runs even when the date is null, but the vetoable delegate drops nulls, so clearing
     * the selection keeps the last requested departure date.
     */
    fun setDepartureSelection(value: FlexibleSearchFlightUIModel?) {
        departureSelection = value
        departureSelection?.flightDate.let {
            setDepartureDate(it)
        }
    }

    /**
     * setViewState runs against the old view state, so its change flags and refresh reflect the
     * switch back to calendar and daily. The requested dates survive because nulls are vetoed. The
     * tag lists are replaced with new instances, so lists handed out earlier are not cleared.
     */
    fun reset() {
        setViewState(AreaSelectionPairModel(FlexibleSearchSelectionType.CALENDAR, CardType2.DAILY))
        setDepartureSelection(null)
        setReturnSelection(null)
        departureFare = null
        returnFare = null
        departureTitle = null
        returnTitle = null
        departureLabel = null
        returnLabel = null
        roundTrip = false
        isNotFiltered = true
        departureTags = arrayListOf()
        returnTags = arrayListOf()
        autoApplyFare = false
    }

    /**
     * Cities A and B give "A - B" for departure and "B - A" for arrival. With no return date, the
     * arrival label is null.
     */
    internal fun formatLabel(info: FlightSearch?, arrival: Boolean = false): String? {
        return if (arrival && (info?.returnDate == null)) null
        else {
            listOf(info?.departurePort?.cityName, info?.returnPort?.cityName)
                .let { if (arrival) it.asReversed() else it }
                .joinToString(" - ")
        }
    }

    fun setFareFilter(value: ServiceError2?) {
        fareFilter = value
    }

    /**
     * Always two entries, departure first, with nulls kept in place.
     */
    fun getSelectedDates(): List<Date?> = listOf(
        departureSelection?.flightDate,
        returnSelection?.flightDate
    )

    fun getDepartureDate(): Date? = requestDepartureDate

    fun getReturnDate(): Date? = requestReturnDate

    fun getFareFilter() = fareFilter

    fun getMaxCount() = maxCount

    fun getMinCount() = minCount

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    fun isNotFiltered() = isNotFiltered

    /**
     * True when the leg has a selected date on its card.
     */
    fun isDateSelected(departure: Boolean) = getDate(departure) != null

    /**
     * Sets isNotFiltered directly; true marks the state as unfiltered.
     */
    fun setResetPending(value: Boolean) {
        isNotFiltered = value
    }

    fun setDepartureDate(date: Date?) {
        requestDepartureDate = date
    }

    fun setReturnDate(date: Date?) {
        requestReturnDate = date
    }

    /**
     * All comparisons use the old viewState, so they must run before the assignment. Example:
     * going from CALENDAR/DAILY to CALENDAR/MONTHLY sets isNotFiltered and typeChanged to true and
     * calendarChanged to false, because the area is unchanged, and the tags are cleared. If the
     * type stays the same, isNotFiltered becomes false and the tags are cleared only while not
     * initialized.
     */
    fun setViewState(value: AreaSelectionPairModel) {
        isNotFiltered = value.type != viewState.type
        typeChanged = value.type != viewState.type
        calendarChanged =
            value.area != viewState.area && value.type != viewState.type
        viewState = value
        if (shouldClearTags()) {
            clearTags()
        }
        refreshSubject.onNext(true)
    }

    /**
     * Like setDepartureSelection: a null selection keeps the last requested return date.
     */
    fun setReturnSelection(value: FlexibleSearchFlightUIModel?) {
        returnSelection = value
        returnSelection?.flightDate.let {
            setReturnDate(it)
        }
    }

    /**
     * Asymmetric: the departure selection is kept and only its force flag is dropped, while the
     * return selection is removed entirely.
     */
    fun resetSelection(departure: Boolean) {
        if (departure) {
            departureSelection?.forceUpdateNeeded = false
        } else {
            setReturnSelection(null)
        }
    }

    /**
     * Daily card: months with an unavailability code are skipped, their daily lists are flattened,
     * and the first day equal to flightDate gives dailyVellaLix. Monthly card: the first month for
     * which isMonthlyCheapest accepts the date gives monthlyVellaLix. A null flightDate gives null
     * either way.
     */
    fun getFareForDate(monthlyCheapestList: List<MonthlyCheapestModel>, flightDate: LocalDate?): FareAmount? = if (viewState.type == CardType2.DAILY) monthlyCheapestList.asSequence().filterNot { it.flightUnavailabilityCode != null }.map { it.dailyCheapestList?.asSequence() ?: emptySequence() }.flatten()
        .firstOrNull { it.date == flightDate }?.dailyVellaLix
    else flightDate?.let {
        DateFormatter.toDate(it)
            ?.let { it1 ->
                monthlyCheapestList.firstOrNull { fare -> fare.isMonthlyCheapest(it1) }?.monthlyVellaLix
            }
    }

    /**
     * Daily fares are read from the selection and monthly fares from departureFare or returnFare.
     * Example: (false, false) returns returnFare.
     */
    fun getSelectionFare(departure: Boolean, daily: Boolean = true) = if (departure && daily) departureSelection?.fare else
        if (departure && !daily) departureFare else if (!departure && daily) returnSelection?.fare else returnFare

    /**
     * Stores the monthly-card fare and leaves the selection untouched.
     */
    fun setFare(departure: Boolean, fare: FareAmount?) {
        if (departure) departureFare = fare else returnFare = fare
    }

    fun setSelectionFare(departure: Boolean, fare: FareAmount?) {
        if (departure) {
            departureSelection?.fare = fare
        } else {
            returnSelection?.fare = fare
        }
    }

    fun setCheapest(departure: Boolean, cheapest: Boolean) {
        if (departure) {
            departureSelection?.cheapestSelection = cheapest
        } else {
            returnSelection?.cheapestSelection = cheapest
        }
    }

    /**
     * Only true has an effect; false leaves the flags as they are.
     */
    fun setAllSelectionsDaily(daily: Boolean) {
        if (daily) {
            departureSelection?.forceUpdateNeeded = true
            returnSelection?.forceUpdateNeeded = true
        }
    }

    /**
     * A past date is raised to today, for example yesterday becomes today, and a null date stays
     * null. The new selection carries over the leg's current selection fare but not its valid or
     * cheapest flags, and forceUpdateNeeded follows monthly.
     */
    fun setSelectionDate(
        departure: Boolean,
        date: Date?,
        monthly: Boolean = false
    ) {
        val today = DateFormatter.toDate(LocalDate.now())
        var selectedDate = date
        date?.let {
            selectedDate = if (it < today) today else it
        }
        if (departure) {
            setDepartureSelection(
                FlexibleSearchFlightUIModel(
                    selectedDate,
                    getSelectionFare(departure),
                    forceUpdateNeeded = monthly
                )
            )
        } else {
            setReturnSelection(
                FlexibleSearchFlightUIModel(
                    selectedDate,
                    getSelectionFare(departure),
                    forceUpdateNeeded = monthly
                )
            )
        }
        refreshSubject.onNext(true)
    }

    fun isCheapestSelected(departure: Boolean) = if (departure) departureSelection?.cheapestSelection.isTrue()
    else returnSelection?.cheapestSelection.isTrue()

    /**
     * Maps the leg's selected date to the first day of its month, for example the 17th to the 1st
     * of the same month. A missing selection gives null.
     */
    fun getSelectedLocalDate(departure: Boolean): LocalDate? = if (departure) departureSelection?.flightDate?.let {
        DateFormatter.toCalendar(it)?.let {
            CalendarUtils.firstDayOfMonth(it).time.let { it1 ->
                DateFormatter.toLocalDate(
                    it1
                )
            }
        }
    } else returnSelection?.flightDate?.let {
        DateFormatter.toCalendar(it)?.let {
            CalendarUtils.firstDayOfMonth(it).time.let { it1 ->
                DateFormatter.toLocalDate(
                    it1
                )
            }
        }
    }

    fun getFormattedDate(departure: Boolean, type: CardType2) = if (departure)
        formatDateTitle(departureSelection?.flightDate, type)
    else formatDateTitle(returnSelection?.flightDate, type)

    /**
     * The daily card uses DateFormatter's default format and other cards use a month-year format.
     * A null date goes to withHyphenPlaceholder as null, and orEmpty turns any null result into an
     * empty string.
     */
    fun formatDateTitle(date: Date?, type: CardType2): String = if (type == CardType2.DAILY)
        date?.let { DateFormatter.formatDate(it) }.withHyphenPlaceholder(DateFormatType.LONG).orEmpty() else date?.let { DateFormatter.formatDate(it, DateFormatType.SIMPLE_MONTH_YEAR_FLEXIBLE) }.withHyphenPlaceholder(DateFormatType.LONG).orEmpty()

    fun setSelectionValidated(departure: Boolean, validated: Boolean) {
        if (departure) departureSelection?.validSelection = validated
        else returnSelection?.validSelection = validated
    }

    fun getMaxDate() = maxDate

    /**
     * Changes only the requested dates, not the selections.
     */
    fun setSelectedDate(departure: Boolean, selectedDate: Date) {
        if (departure) {
            setDepartureDate(selectedDate)
        } else {
            setReturnDate(selectedDate)
        }
    }

    // Copies the selected flight dates into the requested dates.
    fun applySelectedDates() {
        getDate(true, selected = true)?.let { DateFormatter.toDate(it) }?.let { setSelectedDate(true, it) }
        getDate(false, selected = true)?.let { DateFormatter.toDate(it) }?.let { setSelectedDate(false, it) }
    }

    /**
     * Departure on the daily card gives the requested departure date, and on other cards today.
     * Return on a round trip gives the requested return date on the daily card and today
     * otherwise. Return on a one-way trip gives null.
     */
    fun getEffectiveDate(departure: Boolean): LocalDate? = when {
        departure && viewState.type == CardType2.DAILY -> getDepartureDate()?.let { DateFormatter.toLocalDate(it) }
        departure || roundTrip -> if (!departure && viewState.type == CardType2.DAILY) getReturnDate()?.let { DateFormatter.toLocalDate(it) } else LocalDate.now()
        else -> null
    }

    /**
     * add(2, 11) mutates the same calendar in place, so the start label has to be formatted first,
     * which the left-to-right string concatenation ensures.
     */
    val dateRangeTitle: String
        get() = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(Date())).let {
            DateFormatter.formatLocalDate(DateFormatter.toLocalDate(it.time), DateFormatType.LONG_MONTH_YEAR_FLEXIBLE) + " \u2014 " +
                DateFormatter.formatLocalDate(
                    DateFormatter.toLocalDate(it.apply { add(2, 11) }.time),
                    DateFormatType.LONG_MONTH_YEAR_FLEXIBLE
                )
        }

    /**
     * Also calls updateMinDates as a side effect. If the requested date is in range, it returns 13
     * slots from the month before the current month to 11 months after it. Otherwise it returns 3
     * slots around the first of the selected month, or around the current month when there is no
     * selection.
     */
    fun getMonthSlots(departure: Boolean): List<FlexibleSearchDateUIModel> {
        val today = DateFormatter.toLocalDate(Date())
        val inInterval = isDateInRange(departure, today)
        updateMinDates(departure, inInterval, today)
        var sourceDate =
            DateFormatter.toLocalDate(CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(Date())).time)
        val dates: LongRange = if (inInterval) -1L..11L else -1L..1L
        if (!inInterval) {
            getSelectedLocalDate(departure)?.let { sourceDate = it }
        }
        val flexibleSearchDateUiModels = mutableListOf<FlexibleSearchDateUIModel>()
        for (i in dates) {
            flexibleSearchDateUiModels.add(
                FlexibleSearchDateUIModel(
                    sourceDate.plusMonths(
                        i
                    )
                )
            )
        }
        return flexibleSearchDateUiModels
    }

    /**
     * Checks the requested date, not the selection, against the span from the first day of the
     * month before testDate to the last day of the month eleven months after testDate, both ends
     * inclusive. A missing requested date gives false.
     */
    fun isDateInRange(departure: Boolean, testDate: LocalDate): Boolean {
        val start = CalendarUtils.firstDayOfMonth(
            DateFormatter.toCalendar(
                DateFormatter.toDate(
                    testDate.plusMonths(
                        -1
                    )
                )
            )
        ).time
        val endDate = CalendarUtils.firstDayOfNextMonth(
            DateFormatter.toCalendar(
                DateFormatter.toDate(
                    testDate.plusMonths(
                        11
                    )
                )
            )
        ).time
        val end = DateFormatter.toDate(DateFormatter.toLocalDate(endDate).minusDays(1))
        return (
            if (departure) getDepartureDate()?.let {
                DateFormatter.isBetweenInclusive(
                    it,
                    start,
                    end
                )
            }
            else getReturnDate()?.let {
                DateFormatter.isBetweenInclusive(
                    it,
                    start,
                    end
                )
            }
            ).isTrue()
    }

    /**
     * In range, minDate is eleven months after currentDate; otherwise it is one month after the
     * requested date. Out of range for departure, maxDate also moves: a request in month M gives
     * M+1 and then the first day of M+2.
     */
    fun updateMinDates(
        departure: Boolean,
        inInterval: Boolean,
        currentDate: LocalDate
    ) {
        val minDate = if (inInterval) currentDate.plusMonths(11) else getDate(departure, selected = false)?.plusMonths(1)
        if (departure && !inInterval) {
            getDepartureDate()?.let { DateFormatter.toLocalDate(it) }?.plusMonths(1)?.let { DateFormatter.toDate(it) }
                ?.let { DateFormatter.toCalendar(it) }
                ?.let {
                    maxDate = CalendarUtils.firstDayOfNextMonth(it).time
                }
        }
        if (departure) departureMinDate = minDate?.let { DateFormatter.toDate(it) } else returnMinDate = minDate?.let { DateFormatter.toDate(it) }
    }

    /**
     * Three exclusive cases. First, if the month containing flightDate is that of the first entry
     * with daily data, the fare goes to the selection. Second, if all 12 months are loaded and an
     * available month contains flightDate, it becomes the monthly fare. Third, if flightDate's
     * month is unavailable and flightDate is no later than the requested date, it goes to the
     * selection.
     */
    fun updateMonthlyFare(
        monthlyCheapestList: List<MonthlyCheapestModel>,
        flightDate: LocalDate?,
        departure: Boolean,
        updatedFlightFare: FareAmount?
    ) {
        val firstElement = monthlyCheapestList.find { it.dailyCheapestList != null }
        val isCurrentLoaded = flightDate?.let { firstElement?.isMonthlyCheapest(DateFormatter.toDate(it)) }.isTrue()
        if (isCurrentLoaded) {
            setSelectionFare(departure, updatedFlightFare)
        } else if (flightDate != null && monthlyCheapestList.size == 12 && monthlyCheapestList.any {
                it.flightUnavailabilityCode == null && it.isMonthlyCheapest(
                    DateFormatter.toDate(flightDate)
                )
            }
        ) {
            setFare(departure, updatedFlightFare)
        } else getDate(departure, false)?.let { DateFormatter.toDate(it) }?.let { endDate ->
            flightDate?.let { DateFormatter.toDate(it) }?.let { dateSelected ->
                if (monthlyCheapestList.find { it.isMonthlyCheapest(dateSelected) }?.flightUnavailabilityCode != null) {
                    if (DateFormatter.isBeforeOrEqual(dateSelected, endDate)) {
                        setSelectionFare(departure, updatedFlightFare)
                    }
                }
            }
        }
    }

    /**
     * isCurrentLoaded is true only when both the selected and requested dates exist and the
     * selected one is not after the requested one. The autoApplyFare step runs last, so it
     * overwrites any selection fare written by updateMonthlyFare.
     */
    fun updateFares(
        monthlyCheapestList: List<MonthlyCheapestModel>,
        departure: Boolean,
        filteredUpdate: Boolean = false
    ) {
        val flightDate = getDate(departure)
        val updatedFlightFare = getFareForDate(monthlyCheapestList, flightDate)
        val isCurrentLoaded = getDate(departure, selected = false)?.let { DateFormatter.toDate(it) }?.let { endDate ->
            flightDate?.let { DateFormatter.toDate(it) }?.let { DateFormatter.isBeforeOrEqual(it, endDate) }
        }.isTrue()
        if (filteredUpdate || isCurrentLoaded) {
            updateMonthlyFare(
                monthlyCheapestList,
                flightDate,
                departure,
                updatedFlightFare
            )
        }
        if (flightDate != null && autoApplyFare) setSelectionFare(departure, updatedFlightFare)
    }

    fun updateFaresFiltered(monthlyCheapestList: List<MonthlyCheapestModel>, departure: Boolean) {
        this.updateFares(monthlyCheapestList, departure, filteredUpdate = true)
    }

    /**
     * After the fare update, the monthly fare is replaced with the fare of the requested date's
     * month, or null when no month matches.
     */
    fun updateAllFares(monthlyCheapestList: List<MonthlyCheapestModel>, departure: Boolean) {
        this.updateFares(monthlyCheapestList, departure)
        applyMonthlyFare(monthlyCheapestList, departure)
    }

    fun applyMonthlyFare(monthlyCheapestList: List<MonthlyCheapestModel>, departure: Boolean) {
        val requestDate = getDate(departure, selected = false)?.let { DateFormatter.toDate(it) }
        setFare(
            departure,
            requestDate?.let { monthlyCheapestList.find { fare -> fare.isMonthlyCheapest(it) }?.monthlyVellaLix }
        )
    }

    /**
     * Always false on the monthly card. It is true when departureMinDate is on or before the
     * requested departure date, or, on a round trip, when the same holds for the return leg. A
     * missing date on either side counts as false.
     */
    fun isDateChanged(): Boolean {
        if (viewState.type == CardType2.MONTHLY) return false
        val isDepartureMonthBeforeToday = getDate(true, selected = false)?.let { DateFormatter.toDate(it) }
            ?.let { departureDate ->
                departureMinDate?.let { DateFormatter.isBeforeOrEqual(it, departureDate) }
            }.isTrue()
        var isReturnMonthBeforeToday = false
        if (roundTrip) {
            isReturnMonthBeforeToday = getDate(false, selected = false)?.let { DateFormatter.toDate(it) }
                ?.let { returnDate ->
                    returnMinDate?.let { DateFormatter.isBeforeOrEqual(it, returnDate) }
                }.isTrue()
        }
        return isDepartureMonthBeforeToday || isReturnMonthBeforeToday
    }

    /**
     * The window runs from the first day of the current month to the first day of the month after
     * month+11, inclusive. A leg with no selected date reports false.
     */
    fun isOutOfRange(departure: Boolean): Boolean {
        val today = LocalDate.now()
        val startTime = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(DateFormatter.toDate(today))).time
        val endTime = CalendarUtils.firstDayOfNextMonth(
            DateFormatter.toCalendar(DateFormatter.toDate(today.plusMonths(11)))
        ).time
        val requestDate = getDate(departure)
        return requestDate?.let { date ->
            DateFormatter.toDate(date)?.let { DateFormatter.isBetweenInclusive(it, startTime, endTime) }.isTrue().not()
        }.isTrue()
    }

    /**
     * One-way is always valid. A round trip needs both dates, and the return must fall on the same
     * day as the departure or after it.
     */
    fun isReturnDateValid(): Boolean {
        if (!roundTrip) {
            return true
        }
        returnSelection?.flightDate?.let { returnDate ->
            departureSelection?.flightDate?.let { departureDate ->
                return DateFormatter.isSameDay(returnDate, departureDate) || returnDate.after(departureDate)
            }
        }
        return false
    }

    /**
     * Checked when the trip is a round trip or a return selection exists. Equal dates count as
     * true, and a missing date gives false.
     */
    val isDepartureBeforeReturn
        get() = if (roundTrip || returnSelection != null) {
            returnSelection?.flightDate?.let {
                departureSelection?.flightDate?.let { departureDate -> DateFormatter.isBeforeOrEqual(departureDate, it) }
            }.isTrue()
        } else false

    /**
     * selected=true reads the selection's flightDate, and false reads the requested date. Both are
     * converted to LocalDate, with null when absent.
     */
    fun getDate(departure: Boolean, selected: Boolean = true): LocalDate? = if (departure && selected) {
        departureSelection?.flightDate?.let { DateFormatter.toLocalDate(it) }
    } else {
        if (departure && !selected) {
            getDepartureDate()?.let { DateFormatter.toLocalDate(it) }
        } else if (!departure && selected) {
            returnSelection?.flightDate?.let { DateFormatter.toLocalDate(it) }
        } else getReturnDate()?.let { DateFormatter.toLocalDate(it) }
    }

    /**
     * Pushes the given value, true or false, to observers of currencyStream.
     */
    fun notifyCurrencyChanged(currencyChanged: Boolean) = currencyChangedSubject.onNext(currencyChanged)
}
