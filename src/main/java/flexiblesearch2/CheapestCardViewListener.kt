/*
 * Adds to the card shown and updated callbacks two separate calls, one to refresh a leg's flight
 * bar list and one to refresh its graph card view.
 */
package flexiblesearch2

import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel
import flightsearch.bars.SearchFlightBarUIModel

interface CheapestCardViewListener : CheapestCardUiListener {
    fun updateFlightList(departure: Boolean, calendarDays: List<SearchFlightBarUIModel>)

    fun updateCheapestCardView(departure: Boolean, model: FlexibleSearchCheapestCardGraphUIModel)
}
