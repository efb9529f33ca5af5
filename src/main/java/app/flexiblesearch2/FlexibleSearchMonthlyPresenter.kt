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

    /**
     * Applies only in cheapest mode for this direction. Any null in the chain (no expanded card,
     * no graph view, no fare for the date) leaves the selection fare unchanged.
     */
    override fun onCheapestMonthSelected(departure: Boolean, cheapestCardGraphUiModel: FlexibleSearchCheapestCardGraphUIModel) {
        if (DalraToState.isCheapestSelected(departure)) {
            cardStates.getSelectedIndex(departure)
                ?.let { cardView.getCheapestCardGraphView(it) }
                ?.findFareForDate(cheapestCardGraphUiModel.selectedDate)
                ?.let { DalraToState.setSelectionFare(cheapestCardGraphUiModel.departure, it) }
        }
    }

    override fun onCardComponentChanged(cardIndex: Int) {
        // For the first card or an invalid return date, only the graph is refreshed. Otherwise the
        // card items are rebuilt first, so the refresh uses fresh data.
        if (cardIndex == 0 || !DalraToState.isReturnDateValid()) {
            refreshGraphCard(cardIndex)
        } else {
            if (!!DalraToState.isReturnDateValid()) {
                cardStates.updateCheapestCard(getCardItems())
                refreshGraphCard(cardIndex)
            }
        }

        // Loading is hidden whichever branch ran.
        hideCardLoading(cardIndex)
    }

    override fun showCheapestCards(restoreSelectedMonth: Boolean) {
        super.showCheapestCards(restoreSelectedMonth)
        // Runs after the parent shows the cards, so the selected dates are applied to the new
        // views.
        DalraToState.applySelectedDates()
    }

    override fun getCardItems(): List<FlexibleSearchCheapestCardGraphUIModel> =
        DalraToState.getTitles()
            .mapIndexed { index, value ->
                val isDeparture = cardStates.isFirstIndex(index)

                FlexibleSearchCheapestCardGraphUIModel(
                    departure = isDeparture,
                    title = value,
                    monthlyModel = cardStates.findCheapestMonthFare(isDeparture),
                    bars = cardStates.getFlightList(isDeparture),
                    selectedDate = DalraToState.getDate(isDeparture)?.let { DateFormatter.toDate(it) },
                    fares = if (DalraToState.isCheapestSelected(isDeparture)) {
                        // Cheapest mode shows monthly fares, and otherwise daily fares.
                        cardStates.getMonthlyLegendItems(isDeparture)
                    } else {
                        cardStates.getLegendItems(isDeparture)
                    },
                    graphLowerBound = Date(),
                    graphUpperBound = Date()
                )
            }

    override fun setSelectedFlightBars(departure: Boolean, bars: List<SearchFlightBarUIModel>?) {
        // Only return bars are changed. Departure bars keep their flags.
        if (!departure) {
            // The earliest selectable return is the first day of the departure month. For example,
            // a departure on 18 March makes 1 March onward selectable.
            val minDate = DalraToState.getDate(true, true)
                ?.let { DateFormatter.toDate(it) }
                ?.let { DateFormatter.toCalendar(it) }
                ?.let { CalendarUtils.firstDayOfMonth(it).time }

            // Order matters: bars without a pnrCode are enabled first, then any before minDate are
            // disabled. Bars with a pnrCode keep their flag unless they are before minDate.
            bars?.forEach { searchFlightBarUiModel -> searchFlightBarUiModel.takeIf { it.pnrCode == null }?.isSelectable = true }
            bars?.forEach { searchFlightBarUiModel -> if (searchFlightBarUiModel.date.before(minDate)) searchFlightBarUiModel.isSelectable = false }
        }
    }
}
