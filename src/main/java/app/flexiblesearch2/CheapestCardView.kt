/*
 * Renders cheapest-fare graph cards and a month title, and gives presenters a card's graph view by
 * index.
 */
package app.flexiblesearch2

import app.cards.CardType2
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchCheapestCardGraphView
import flexiblesearch.FlexibleSearchCardsView
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel

interface CheapestCardView : FlexibleSearchCardsView {

    fun showCheapestCards(uiModelList: List<FlexibleSearchCheapestCardGraphUIModel>, cheapestCardType: CardType2)

    /**
     * Nullable: the monthly presenter chains on this with ?. and skips the fare lookup when no
     * view exists for the index.
     */
    fun getCheapestCardGraphView(cardIndex: Int): FlexibleSearchCheapestCardGraphView?

    fun showMonthTitle(selectedMonth: String)
}
