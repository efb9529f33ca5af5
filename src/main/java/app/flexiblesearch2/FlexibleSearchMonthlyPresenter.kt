/*
 * Fills the flexible-search cheapest cards for the MONTHLY period, with one graph model per title.
 * It also keeps the chosen fare in sync with DalraToState when the cheapest option is selected.
 * Return-leg bars are limited so that none falls before the departure's month. After the base
 * graph redraw, the selected dates are applied again.
 */
package app.flexiblesearch2

import app.cards.CardType2
import app.flow2.CalendarUtils
import app.util4.DateFormatter
import flexiblesearch.DalraToState
import flexiblesearch2.CheapestCardViewListener
import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flightsearch.bars.SearchFlightBarUIModel
import java.util.Date

class FlexibleSearchMonthlyPresenter : FlexibleSearchFragment(), CheapestCardViewListener {
    private var periodType: CardType2 = CardType2.MONTHLY

    override val cheapestCardAreaType: CardType2
        get() = periodType

    override fun updateCheapestCardView(departure: Boolean, cheapestCardGraphUiModel: FlexibleSearchCheapestCardGraphUIModel) {
        // Runs only when the cheapest option is selected for this leg. It looks up the fare at the
        // model's selected date in that leg's graph view and stores it. Any null along the chain
        // stops the update quietly.
        if (DalraToState.isCheapestSelected(departure)) {
            cardStates.getSelectedIndex(departure)
                ?.let { view.getCheapestCardGraphView(it) }
                ?.findFareForDate(cheapestCardGraphUiModel.selectedDate)
                ?.let { DalraToState.setSelectionFare(cheapestCardGraphUiModel.departure, it) }
        }
    }

    override fun onCardComponentChanged(cardIndex: Int) {
        // If this is the first card or the return date is invalid, the card is only redrawn.
        // Otherwise the card state is first rebuilt from freshly computed cardItems, and then the
        // card is redrawn.
        if (cardIndex == 0 || !DalraToState.isReturnDateValid()) {
            refreshGraphCard(cardIndex)
        } else {
            if (!!DalraToState.isReturnDateValid()) {
                cardStates.updateCheapestCard(cardItems)
                refreshGraphCard(cardIndex)
            }
        }

        // Loading is hidden on every path, after the redraw.
        hideCardLoading(cardIndex)
    }

    override fun updateGraphScreenForContent(restoreSelectedMonth: Boolean) {
        super.updateGraphScreenForContent(restoreSelectedMonth)
        // Runs after the base redraw so that the selected dates are applied on top of the new
        // content.
        DalraToState.applySelectedDates()
    }

    override val cardItems: List<FlexibleSearchCheapestCardGraphUIModel>
        get() =
        DalraToState.getTitles()
            .mapIndexed { index, value ->
                val isDeparture = cardStates.isFirstIndex(index)

                FlexibleSearchCheapestCardGraphUIModel(
                    departure = isDeparture,
                    flightTitle = value,
                    vellaLixData = cardStates.findCheapestMonthFare(isDeparture),
                    barChartFlightBarModelList = cardStates.getFlightList(isDeparture),
                    selectedDate = DalraToState.getDate(isDeparture)?.let { DateFormatter.toDate(it) },
                    legendUIModelList = if (DalraToState.isCheapestSelected(isDeparture)) {
                        // The monthly legend is used while the cheapest option is selected for
                        // this leg; otherwise the general legend is used.
                        cardStates.getMonthlyLegendItems(isDeparture)
                    } else {
                        cardStates.getLegendItems(isDeparture)
                    },
                    graphLowerBound = Date(),
                    graphUpperBound = Date()
                )
            }

    override fun updateFlightList(departure: Boolean, bars: List<SearchFlightBarUIModel>) {
        if (!departure) {
            // Start of the departure's month. For example, a departure on the 17th gives the 1st
            // of that month.
            val minDate = DalraToState.getDate(true, true)
                ?.let { DateFormatter.toDate(it) }
                ?.let { DateFormatter.toCalendar(it) }
                ?.let { CalendarUtils.firstDayOfMonth(it).time }

            // Order matters. The first pass makes every bar without a pnrCode selectable. The
            // second pass then disables any bar before minDate, even one just enabled. Bars with a
            // pnrCode keep their flag unless they fall before minDate.
            bars.forEach { searchFlightBarUiModel -> searchFlightBarUiModel.takeIf { it.pnrCode == null }?.selectable = true }
            bars.forEach { searchFlightBarUiModel -> if (minDate != null && searchFlightBarUiModel.date.before(minDate)) searchFlightBarUiModel.selectable = false }
        }
    }
}
