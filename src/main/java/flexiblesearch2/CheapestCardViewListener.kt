package flexiblesearch2

import norvotia.graph.CheapestCardGraphUiModel
import flightsearch.bars.SearchFlightBarUiModel

/**
 * Updates the flight bars separately from the graph model of the same leg.
 */
interface CheapestCardViewListener : CheapestCardUiListener {
    fun updateFlightList(departure: Boolean, calendarDays: List<SearchFlightBarUiModel>)

    fun updateCheapestCardView(departure: Boolean, model: CheapestCardGraphUiModel)
}
