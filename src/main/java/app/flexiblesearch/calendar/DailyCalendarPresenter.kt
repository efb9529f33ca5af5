/*
 * Drives the daily flexible-search calendar cards and builds one card model per title from
 * DalraToState and selectedIndexHolder. Showing a later card refreshes the screen at once, unless
 * the daily cheapest changed for the selected card's lower bound. In that case fares are reloaded
 * first and the screen is refreshed afterwards.
 */
package app.flexiblesearch.calendar

import app.cards.CardType2
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.flightsearch.FareManager
import app.util4.toDate
import flexiblesearch.FlexibleSearchPresenter
import flexiblesearch.DalraToState
import flexiblesearch2.FlexibleSearchDateListener

class DailyCalendarPresenter : FlexibleSearchCalendarFragment2(), FlexibleSearchDateListener {

    private var cardType = CardType2.DAILY

    /**
     * Card 0, or a cheapest selection, needs no fare check and is refreshed straight away.
     */
    override fun onCardComponentShown(cardIndex: Int) {
        if (cardIndex == 0 || DalraToState.isCheapestSelected(false)) {
            updateCalendarScreenForContent()
            return
        }

        val selectedIndex = selectedIndexHolder.getSelectedIndex(false)
        // A null selected index counts as no change, so the screen is simply refreshed.
        val currencyChanged = selectedIndex?.let {
            selectedIndexHolder.dailyCheapestChanged(getCardModel(it).calendarLowerBound)
        } ?: false

        if (!currencyChanged) {
            updateCalendarScreenForContent()
            return
        }

        // Reload the fares before the cards are refreshed
        showLoadingOnCheapestCards(!selectedIndexHolder.isFirstIndex(cardIndex))
        (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
        // The refresh runs only after the fetch succeeds; a failure goes to handleError instead,
        // and addDisposable holds the subscription.
        addDisposable(
            FareManager.fetchFares(cheapestCardAreaType)
                .subscribe({ updateCalendarScreenForContent() }, { handleError(it) })
        )
    }

    override fun onCardComponentHidden(cardIndex: Int) {
        val departure = selectedIndexHolder.isFirstIndex(cardIndex)
        val cardView = view.getCardView(cardIndex)
        cardView?.updateLegend(selectedIndexHolder.getLegendItems(departure))
    }

    override val cheapestCardAreaType: CardType2
        get() = cardType

    override val cardModels: List<FlexibleSearchCheapestCardCalendarUIModel>
        get() {
        // Each title index is turned into a departure flag by isFirstIndex, and that flag keys
        // every lookup for that card.
        return DalraToState.getTitles().mapIndexed { index, title ->
            val currentIndex = selectedIndexHolder.isFirstIndex(index)
            val vellaLix = selectedIndexHolder.findSelectedMonthFare(currentIndex)
            // The legend is filled only when a month fare exists but has no daily cheapest list;
            // otherwise the card gets an empty legend.
            val showYears = vellaLix != null && vellaLix.dailyCheapestList == null
            FlexibleSearchCheapestCardCalendarUIModel(
                currentIndex,
                title,
                DalraToState.getDate(currentIndex)?.toDate(),
                if (showYears) selectedIndexHolder.getLegendItems(currentIndex) else listOf(),
                selectedIndexHolder.getDefaultDate(currentIndex),
                selectedIndexHolder.getDefaultDateStart(currentIndex),
                vellaLix,
                monthList = listOf()
            )
        }
    }
}
