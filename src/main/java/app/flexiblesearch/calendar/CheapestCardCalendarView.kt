package app.flexiblesearch.calendar

import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel
import app.cards.CardType2
import flexiblesearch.FlexibleSearchCardsView
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.FlexibleSearchCheapestCardCalendarView

/**
 * Screen contract for the cheapest-card calendar. Cards are addressed by index, and getCardView
 * gives null when no card view is available there.
 */
interface CheapestCardCalendarView : FlexibleSearchCardsView {

    /**
     * Show cards on screen.
     */
    fun showCards(
        uiModelList: List<FlexibleSearchCheapestCardCalendarUIModel>,
        cheapestCardType: CardType2
    )

    /**
     * Returns [FlexibleSearchCheapestCardCalendarView] from card list at index you requested.
     * Returned value may be NULL so you should check for that.
     */
    fun getCardView(index: Int): FlexibleSearchCheapestCardCalendarView?

    fun showHeader(title: String?)
}
