package flexiblesearch2

import norvotia.graph.CheapestCardGraphUiModel
import flightsearch.bars.SearchFlightBarUiModel

/**
 * Adds a fare update that carries both the day bars and the graph model.
 */
interface CheapestCardListener : CheapestCardUiListener {
    fun updateCheapestCardFares(
        departure: Boolean,
        calendarDays: List<SearchFlightBarUiModel>,
        model: CheapestCardGraphUiModel,
    )
}
