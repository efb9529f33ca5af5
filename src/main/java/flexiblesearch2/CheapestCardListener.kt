/*
 * Extends the card shown and updated callbacks with one call that passes a leg's calendar days
 * together with its graph model.
 */
package flexiblesearch2

import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flightsearch.bars.SearchFlightBarUIModel

interface CheapestCardListener : CheapestCardUiListener {
    fun updateCheapestCardFares(
        departure: Boolean,
        calendarDays: List<SearchFlightBarUIModel>,
        model: FlexibleSearchCheapestCardGraphUIModel,
    )
}
