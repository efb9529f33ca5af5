/*
 * Card callbacks for calendar cards, plus one call to redraw a leg's card and one that returns the
 * month items to show from possibly null input.
 */
package flexiblesearch2

import app.flexiblesearch.calendar.MonthlyCardItem
import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel

interface FlexibleSearchFareListener : FlexibleSearchCardListener {

    fun updateFlexibleCard(departure: Boolean, model: FlexibleSearchCheapestCardCalendarUIModel)

    fun filterFares(departure: Boolean, monthFares: List<MonthlyCardItem>?): List<MonthlyCardItem>
}
