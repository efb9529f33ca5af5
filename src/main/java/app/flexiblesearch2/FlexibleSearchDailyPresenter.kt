/*
 * Fills the flexible-search cheapest cards for the DAILY period. It builds one graph model per
 * title from the shared card state, and it marks which return-day bars can be picked. When a card
 * component changes, it either just redraws that card or fetches fares for the DAILY area type. A
 * fetch disables search and shows loading on the cheapest cards first. When the fetch succeeds,
 * the graph screen is redrawn for the new content; errors go to handleError.
 */
package app.flexiblesearch2

import app.cards.CardType2
import app.flightsearch.FareManager
import app.util4.DateFormatter
import flexiblesearch.FlexibleSearchPresenter
import flexiblesearch.DalraToState
import flexiblesearch2.CheapestCardListener
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flightsearch.bars.SearchFlightBarUIModel

class FlexibleSearchDailyPresenter : FlexibleSearchFragment(), CheapestCardListener {
    private var periodType: CardType2 = CardType2.DAILY

    override val cheapestCardAreaType: CardType2
        get() = periodType

    override fun updateCheapestCardFares(
        isDeparture: Boolean,
        monthCheapestSearchFlightBarUiModels: List<SearchFlightBarUIModel>,
        cheapestCardGraphUiModels: FlexibleSearchCheapestCardGraphUIModel
    ) {
        // Only return-leg bars are touched here. Departure bars keep whatever selectable flag they
        // already had.
        if (!isDeparture) {
            monthCheapestSearchFlightBarUiModels.forEach {
                val itemDate = it.date
                // A return day is selectable only when it falls between the graph's lower and
                // upper bounds (with the inclusion flags as passed) and it has no pnrCode.
                it.selectable = DateFormatter
                    .isBetweenInclusive(
                        itemDate,
                        cheapestCardGraphUiModels.graphLowerBound,
                        cheapestCardGraphUiModels.graphUpperBound,
                        true,
                        false
                    )
                        && it.pnrCode == null
            }
        }
    }

    override fun onCardComponentChanged(cardIndex: Int) {
        // Does nothing at all when getSelectedIndex(false) returns null.
        cardStates.getSelectedIndex(false)?.let { departureIndex ->
            val invalidState = listOf(
                cardIndex == 0,
                !DalraToState.isReturnDateValid(),
                !cardStates.hasCardState(getCardItem(departureIndex).departure)
            )

            when {
                // If any one of these holds, the card is only redrawn and no fares are fetched: it
                // is the first card, the return date is invalid, or there is no card state for the
                // departure item.
                invalidState.any { it } -> {
                    refreshGraphCard(cardIndex)
                    hideCardLoading(cardIndex)
                }
                else -> {
                    // The date bar update is triggered for every card except the first index.
                    showLoadingOnCheapestCards(triggerDateBarUpdate = !cardStates.isFirstIndex(cardIndex))
                    (parent as FlexibleSearchPresenter).updateSearchEnabled(false)
                    // The subscription is registered through addDisposable, so its lifetime is
                    // tied to this fragment's disposables.
                    addDisposable(FareManager.fetchFares(cheapestCardAreaType).subscribe(
                        { updateGraphScreenForContent() }, { error -> handleError(error) }
                    ))
                    hideCardLoading(cardIndex)
                }
            }
        }
    }

    override val cardItems: List<FlexibleSearchCheapestCardGraphUIModel>
        get() =
        DalraToState.getTitles()
            .mapIndexed { index, value ->
                val isDeparture = cardStates.isFirstIndex(index)
                // Each leg reads its own selected-month fare. With no fare, or a fare that carries
                // a flightUnavailabilityCode, the card gets an empty legend.
                val dailyModel = cardStates.findSelectedMonthFare(isDeparture)
                val hasFlight = dailyModel != null && dailyModel.flightUnavailabilityCode == null

                FlexibleSearchCheapestCardGraphUIModel(
                    isDeparture,
                    value,
                    vellaLixData = dailyModel,
                    barChartFlightBarModelList = dailyModel?.getCheapestDays(),
                    selectedDate = DalraToState.getDate(isDeparture)?.let { DateFormatter.toDate(it) },
                    legendUIModelList = if (hasFlight) cardStates.getLegendItems(isDeparture) else emptyList(),
                    graphLowerBound = cardStates.getDefaultDate(isDeparture),
                    graphUpperBound = cardStates.getDefaultDateStart(isDeparture)
                )
            }
}
