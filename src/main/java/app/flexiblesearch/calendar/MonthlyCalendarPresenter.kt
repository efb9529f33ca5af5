/*
 * Drives the monthly flexible-search calendar cards, building card models that carry each
 * direction's month fare list and a legend chosen by whether a date is selected. Every content
 * refresh is followed by DalraToState.applySelectedDates. Return-month fares are filtered against
 * the month of the selected departure date. When a date is selected, the fare of the selected day
 * is resolved from the card view and stored in DalraToState.
 */
package app.flexiblesearch.calendar

import app.cards.CardType2
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.util4.toCalendar
import app.util4.toDate
import app.flow2.CalendarUtils
import flexiblesearch.DalraToState
import flexiblesearch2.FlexibleSearchFareListener

class MonthlyCalendarPresenter : FlexibleSearchCalendarFragment2(), FlexibleSearchFareListener {

    /**
     * Left empty, so this presenter does not react to tutorial state.
     */
    override fun subscribeToTutorialState() {}

    private var cardType = CardType2.MONTHLY

    override fun onCardComponentShown(cardIndex: Int) {
        if (cardIndex == 0 || DalraToState.isCheapestSelected(false)) {
            updateCalendarScreenForContent()
            return
        }
        // Outside the early return above, the cheapest card is recomputed from freshly built
        // cardModels before the screen is refreshed.
        val changed = !DalraToState.isCheapestSelected(false)
        if (changed) {
            selectedIndexHolder.updateCheapestCard(cardModels)
            updateCalendarScreenForContent()
        }
    }

    /**
     * The selected dates are applied only after the base refresh has rebuilt the content.
     */
    override fun updateCalendarScreenForContent(restoreSelectedMonth: Boolean, currencyRestricted: Boolean) {
        super.updateCalendarScreenForContent(restoreSelectedMonth, currencyRestricted)
        DalraToState.applySelectedDates()
    }

    override fun onCardComponentHidden(cardIndex: Int) {
        val departure = selectedIndexHolder.isFirstIndex(cardIndex)
        val isDateSelected = DalraToState.isDateSelected(departure)
        // With a date selected, the monthly legend is used; otherwise the general legend is used.
        // This is the same rule that cardModels applies.
        val yearList = if (!isDateSelected) {
            selectedIndexHolder.getLegendItems(departure)
        } else {
            selectedIndexHolder.getMonthlyLegendItems(departure)
        }
        val cardView = view.getCardView(cardIndex)
        cardView?.updateLegend(yearList)
    }

    override val cheapestCardAreaType: CardType2
        get() = cardType

    override val cardModels: List<FlexibleSearchCheapestCardCalendarUIModel>
        get() {
        return DalraToState.getTitles().mapIndexed { index, title ->
            val currentIndex = selectedIndexHolder.isFirstIndex(index)
            val vellaLix = selectedIndexHolder.findCheapestMonthFare(currentIndex)
            val tabFareList = selectedIndexHolder.getFareList(currentIndex)
            val currentDate = DalraToState.getDate(currentIndex)?.toDate()
            FlexibleSearchCheapestCardCalendarUIModel(
                currentIndex,
                title,
                currentDate,
                if (DalraToState.isDateSelected(currentIndex)) {
                    selectedIndexHolder.getMonthlyLegendItems(currentIndex)
                } else {
                    selectedIndexHolder.getLegendItems(currentIndex)
                },
                selectedIndexHolder.getDefaultDate(currentIndex),
                selectedIndexHolder.getDefaultDateStart(currentIndex),
                vellaLix,
                tabFareList
            )
        }
    }

    /**
     * Departure fares pass through unchanged, and null becomes an empty list. For return fares,
     * the list is copied but the items are shared, so the selectable flags set below change the
     * caller's items.
     */
    override fun filterFares(departure: Boolean, fareList: List<MonthlyCardItem>?): List<MonthlyCardItem> {
        if (departure) return fareList.orEmpty()
        val minimumSelectableDate = DalraToState.getDate(departure = true, selected = true)
        val firstDayOfMonth = minimumSelectableDate?.toDate()?.toCalendar()
                ?.let { CalendarUtils.firstDayOfMonth(it).time }

        // Fares without an unavailability code are selectable, months before the first selectable month are not
        val fares = fareList?.toMutableList() ?: emptyList()
        // Items with an unavailability code keep their earlier selectable value.
        fares.filter { it.flightUnavailabilityCode == null }.forEach { it.selectable = true }
        if (firstDayOfMonth != null) {
            // This pass runs last so it overrides the one above. For example, with a selected
            // departure of 15 March the cutoff is 1 March: a February item becomes unselectable,
            // while 1 March stays selectable because before is strict.
            fares.filter { it.date.before(firstDayOfMonth) }.forEach { it.selectable = false }
        }

        return fares
    }

    override fun updateFlexibleCard(departure: Boolean, model: FlexibleSearchCheapestCardCalendarUIModel) {
        // Nothing is stored unless a date is selected for this direction, a selected index exists,
        // the card view is non-null and it resolves a fare for model.selectedDate. The fare is
        // stored under model.departure.
        if (DalraToState.isDateSelected(departure)) {
            selectedIndexHolder.getSelectedIndex(departure)?.let {
                val cardView = view.getCardView(it)
                val selectedDateFare = model.selectedDate?.let { date -> cardView?.resolveFare(date) }
                selectedDateFare?.let { fare ->
                    DalraToState.setSelectionFare(model.departure, fare)
                }
            }
        }
    }
}
