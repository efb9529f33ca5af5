/*
 * Works out the dates, fares and legend rows for each leg's flexible-search cheapest cards,
 * reading and writing the shared selection state in DalraToState and the fares held by
 * FareManager. Default dates flow through pickReturnDate. As a side effect, fare lookups report
 * the count of bookable days to FlexibleSearchTracker. The update methods choose a return
 * selection after the departure changes: updateDefaultSelection decides between moving the return
 * to the departure's next-month copy and searching the month's fares through updateSelectedFare.
 */
package flexiblesearch2

import app.calendar3.MonthlyCheapestModel
import app.cards.CardType2
import app.cards.FlexibleSearchSelectionType
import app.date.DateFormatType
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.flightsearch.FareManager
import app.flexiblesearch.calendar.MonthlyCardItem
import app.localization.LocalizedStrings
import app.flow2.CalendarUtils
import app.model3.FareAmount
import app.util4.DateFormatter
import app.util4.format
import app.util4.isCurrentMonth
import app.util4.isOnOrAfter
import app.util4.isTrue
import app.util4.orZero
import app.util4.orZeroDecimal
import app.util4.startOfDay
import app.util4.toCalendar
import app.util4.toDate
import app.util4.toLocalDate
import com.renbefen.pegasus.R
import flexiblesearch.FlexibleSearchFlightUIModel
import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.DalraToState
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flightsearch.bars.SearchFlightBarUIModel
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import java.time.LocalDate
import java.util.Date

class FlexibleSearchFareCalculator {

    /**
     * currentMonthStart is the first day of the return date's month, and
     * isReturnDateAfterCurrentMonth is true when today lies after that day. Example: with today in
     * mid-May, departure on 10 June and return on 20 July, none of the first four cases hold, so
     * the result is 1 July.
     */
    fun pickReturnDate(departureDate: Date, returnDate: Date): Date {
        val today = Date()
        val currentMonthStart = CalendarUtils.instance.firstDayOfMonth(returnDate.toCalendar()).time
        val isReturnDateAfterCurrentMonth = today.after(currentMonthStart)

        return when {
            // When both dates have already passed, the result falls back to the departure day.
            DateFormatter.isBeforeOrEqual(returnDate, today) && DateFormatter.isBeforeOrEqual(departureDate, today) -> departureDate.startOfDay()

            // When the return lies before the departure, the result is today if the return's month
            // has begun, and otherwise the first day of that month.
            returnDate.before(departureDate) && !DateFormatter.isBeforeOrEqual(departureDate, returnDate) && isReturnDateAfterCurrentMonth -> today.startOfDay()

            returnDate.before(departureDate) && !DateFormatter.isBeforeOrEqual(departureDate, returnDate) && !isReturnDateAfterCurrentMonth -> currentMonthStart

            // This catches a return that the earlier checks let through but that is not after the
            // departure, such as one on the same day.
            DateFormatter.isBeforeOrEqual(returnDate, departureDate) -> departureDate.startOfDay()

            else -> currentMonthStart
        }
    }

    /**
     * A missing departure or return date counts as now. For departure, the result is today when
     * the stored date has passed, otherwise the first day of its month. The return goes through
     * pickReturnDate.
     */
    fun getDefaultDate(departure: Boolean): Date {
        val departureDate = DalraToState.getDepartureDate() ?: Date()
        val returnDate = DalraToState.getReturnDate() ?: Date()

        return when {
            departure && DateFormatter.isBeforeOrEqual(departureDate, Date()) -> Date().startOfDay()
            departure -> CalendarUtils.instance.firstDayOfMonth(departureDate.toCalendar()).time
            else -> pickReturnDate(departureDate, returnDate)
        }
    }

    /**
     * Returns the first day of the month after the default date; for example, a default of 14
     * March gives 1 April.
     */
    fun getDefaultDateStart(departure: Boolean): Date {
        return CalendarUtils.instance
            .firstDayOfNextMonth(getDefaultDate(departure).toCalendar())
            .time
    }

    fun findSelectedMonthFare(departure: Boolean): MonthlyCheapestModel? {
        val fareList = FareManager.getFares(departure)
        // The fare list's month strings must use this same format, or no month matches and null is
        // returned.
        val selectedDate = DalraToState.getDate(departure, selected = true)?.format(
            DateFormatType.MW_MONTH_YEAR_FLEXIBLE)

        // Side effect: records how many days of the matched month have no unavailability code, or
        // 0 when no month matched.
        return fareList.firstOrNull { it.month == selectedDate }.also {
            FlexibleSearchTracker.instance.setSearchCount(departure,
                it?.dailyCheapestList?.count { fare ->
                    fare.flightUnavailabilityCode == null
                }.orZero())
        }
    }


    /**
     * Builds two rows: the leg's daily selection fare, then the user's pick as "date - fare text",
     * or a dash when no date is set. The first row's icon depends on whether the calendar area is
     * active.
     */
    fun getLegendItems(departure: Boolean): List<FlexibleSearchLegendUIModel> {

        val fare = DalraToState.getSelectionFare(departure, daily = true)

        val date = DalraToState.getDate(departure)
        val fareText = (date?.let {
            "${DalraToState.getFormattedDate(departure,
                CardType2.DAILY)} - ${getDailyLegendText(DalraToState.getSelectionFare(departure), it)}"
        } ?: "—")

        val icon =
            if (DalraToState.getViewState().area == FlexibleSearchSelectionType.CALENDAR)
                R.drawable.ic_star_best_price_24
            else
                R.drawable.ic_icons_24_dashed

        return listOf(
            FlexibleSearchLegendUIModel(icon,
                LocalizedStrings.getString(R.string.flexibleSearch_general_legend_vellaLix_text),
                fare?.formatAmount(currencyLabel = true).orEmpty()),
            FlexibleSearchLegendUIModel(R.drawable.legend_icon,
                LocalizedStrings.getString(R.string.flexibleSearch_general_legend_userSelection_text),
                fareText)
        )
    }

    /**
     * Gives the position of the leg's card: 0 for departure, 1 for return on a round trip, and
     * null for the return of a one-way trip.
     */
    fun getSelectedIndex(departure: Boolean) = when {
        departure -> 0
        DalraToState.isRoundTrip() -> 1
        else -> null
    }

    /**
     * Returns null when nothing is cached for the leg, and the tracker count is then 0. Otherwise
     * the count is the number of days with a travelers value.
     */
    fun getFareList(departure: Boolean): List<MonthlyCardItem>? {
        val dailyCalendarModel = FareManager.getCache(departure)?.buildCalendarDays()
        FlexibleSearchTracker.instance.setSearchCount(departure,
            dailyCalendarModel?.count { it.travelers != null }.orZero())
        return dailyCalendarModel
    }

    /**
     * Works like getFareList, but builds flight bar items instead of month card items.
     */
    fun getFlightList(departure: Boolean): List<SearchFlightBarUIModel>? {
        val dailyCalendarModel = FareManager.getCache(departure)?.buildCalendarItems()
        FlexibleSearchTracker.instance.setSearchCount(departure,
            dailyCalendarModel?.count { it.travelers != null }.orZero())
        return dailyCalendarModel
    }

    /**
     * Uses the same layout as getLegendItems, but the first row shows the cheapest month across
     * all fares and the pick uses the monthly selection fare.
     */
    fun getMonthlyLegendItems(departure: Boolean): List<FlexibleSearchLegendUIModel> {
        val vellaLixData = findCheapestMonthFare(departure)
        val vellaLix = vellaLixData?.monthlyVellaLix

        val date = DalraToState.getDate(departure)

        val fareText = (date?.let {
            "${DalraToState.getFormattedDate(departure,
                CardType2.MONTHLY)} - ${getDailyLegendText(DalraToState.getSelectionFare(departure,
                true), it)}"
        } ?: "—")

        val icon =
            if (DalraToState.getViewState().area == FlexibleSearchSelectionType.CALENDAR)
                R.drawable.ic_star_best_price_24
            else
                R.drawable.ic_icons_24_dashed

        return listOf(
            FlexibleSearchLegendUIModel(icon,
                LocalizedStrings.getString(R.string.flexibleSearch_general_legend_vellaLix_text),
                vellaLix?.formatAmount(currencyLabel = true).orEmpty()),
            FlexibleSearchLegendUIModel(R.drawable.legend_icon,
                LocalizedStrings.getString(R.string.flexibleSearch_general_legend_userSelection_text),
                fareText)
        )
    }

    /**
     * Skips months with an unavailability code or no fare, then takes the lowest amount. Returns
     * null when no months remain.
     */
    fun findCheapestMonthFare(departure: Boolean): MonthlyCheapestModel? {
        return FareManager.getFares(departure)
            .filter { it.flightUnavailabilityCode == null && it.monthlyVellaLix != null }
            .minByOrNull { it.monthlyVellaLix?.amount.orZeroDecimal() }
    }

    /**
     * A fare counts only when it is nonzero. A zero or missing fare gives the past-date text for
     * days before today and the no-flight text otherwise; for example, a 0 fare on yesterday's
     * date gives the past-date text.
     */
    fun getDailyLegendText(selectedFare: FareAmount?, selectedDate: LocalDate): String {
        return when {
            selectedFare != null && selectedFare.amount.signum() != 0 -> selectedFare.formatAmount(
                currencyLabel = true)
            selectedDate < LocalDate.now() -> LocalizedStrings.getString(R.string.flexibleSearch_dailyView_calendar_pastDate_text)
            else -> LocalizedStrings.getString(R.string.flexibleSearch_dailyView_calendar_noFlight_text)
        }
    }

    fun isFirstIndex(index: Int) = index == 0

    /**
     * True when fares of the leg are kept from the last answer.
     */
    fun hasCardState(departure: Boolean) = FareManager.getCache(departure) != null

    /**
     * True when the return card no longer opens on the date it was built with, because the
     * departure moved.
     */
    fun dailyCheapestChanged(startDate: Date) = getDefaultDate(false) != startDate

    /**
     * Searches the month data for the first available day after the departure. If one is found, it
     * becomes the return selection with its fare, and false is returned. If none is found and no
     * return is chosen, the return moves to the departure's next-month copy and true is returned.
     * Otherwise the return selection is cleared. Null month data counts as not found.
     */
    fun updateSelectedFare(
        monthlyVellaLixData: MonthlyCheapestModel?,
        departureDate: LocalDate?,
    ): Boolean {
        val newSelectedReturnDate = monthlyVellaLixData?.findFirstAvailableLaterThan(departureDate)
        val isReturnEmpty = DalraToState.returnSelection == null
        val isFetched = newSelectedReturnDate == null
        val canUpdate = isReturnEmpty && isFetched

        newSelectedReturnDate?.let {
            DalraToState
                .setReturnSelection(FlexibleSearchFlightUIModel(newSelectedReturnDate.date.toDate(),
                    newSelectedReturnDate.dailyVellaLix))
        } ?: run {
            if (canUpdate) {
                val newReturnDate =
                    DalraToState.departureSelection?.copyForNextMonth()?.flightDate
                DalraToState.setReturnDate(newReturnDate)
                DalraToState
                    .setReturnSelection(FlexibleSearchFlightUIModel(DalraToState.getReturnDate()))

                return true
            } else {
                DalraToState.setReturnSelection(null)
            }
        }

        return false
    }

    /**
     * True means the return date was set to the departure's next-month copy. When that copy
     * reaches the max date, the month is searched instead, and false is returned even if
     * updateSelectedFare moved the date.
     */
    fun updateDefaultSelection(monthlyVellaLixData: MonthlyCheapestModel?): Boolean {
        val departureMonth = DalraToState.getDate(true, true)
        // This is false when the departure date, the month data or the answer of isMonthlyCheapest
        // is missing.
        val isInSameMonth: Boolean? = departureMonth?.let { departureMonth.toDate() }?.let {
            monthlyVellaLixData?.isMonthlyCheapest(it)
        }
        val isSameMonth = isInSameMonth.isTrue()


        val nightDate = DalraToState.departureSelection?.copyForNextMonth()?.flightDate
        val isNextMonthAfterMax = nightDate?.isOnOrAfter(DalraToState.getMaxDate())

        return when {
            isNextMonthAfterMax.isTrue() -> {
                updateSelectedFare(monthlyVellaLixData,
                    departureMonth)
                false
            }
            // A departure in the current month always moves the return to the next-month copy.
            departureMonth?.isCurrentMonth.isTrue() -> {
                DalraToState.setReturnDate(nightDate)
                DalraToState
                    .setReturnSelection(FlexibleSearchFlightUIModel(DalraToState.getReturnDate()))
                true
            }
            else -> {
                // The month is searched only when the departure comes before the return in a
                // matching month, or when no return is chosen. Otherwise the next-month rule
                // applies.
                if ((DalraToState.isDepartureBeforeReturn && isSameMonth) || DalraToState.returnSelection == null) updateSelectedFare(
                    monthlyVellaLixData, departureMonth)
                else {
                    DalraToState.setReturnDate(nightDate)
                    DalraToState
                        .setReturnSelection(FlexibleSearchFlightUIModel(DalraToState.getReturnDate()))
                    true
                }
            }
        }
    }

    /**
     * Re-picks the return selection from the return card after the departure changes, and returns
     * at once for one-way trips. modelList must hold a calendar or graph model at index 1, or the
     * call throws.
     */
    fun updateCheapestCard(modelList: List<CalendarModel>) {
        val departureDate = DalraToState.getDate(true, true)
        val cardIndex = getSelectedIndex(departure = false) ?: return
        val list = when (val model = modelList[cardIndex]) {
            is FlexibleSearchCheapestCardCalendarUIModel -> model.monthList
            is FlexibleSearchCheapestCardGraphUIModel -> model.barChartFlightBarModelList
            else -> throw IllegalStateException("Cheapest card ui model is not found")
        }

        // Picks the first item without a pnrCode dated on or after the departure date. The
        // selection date and fare both become null when no item matches.
        val newSelectedReturnDate =
            list?.firstOrNull {
                it.pnrCode == null && (it.date.toLocalDate().isEqual(departureDate) || it.date.toLocalDate()
                    .isAfter(departureDate))
            }
        DalraToState.setSelectionDate(false, newSelectedReturnDate?.date, true)
        DalraToState.setSelectionFare(false, newSelectedReturnDate?.travelers)
    }
}
