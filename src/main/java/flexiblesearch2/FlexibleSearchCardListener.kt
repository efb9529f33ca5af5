/*
 * Callbacks for selecting or clicking a calendar-style cheapest card, each told which leg it is
 * through the departure flag.
 */
package flexiblesearch2

import app.flight.calendar.FlexibleSearchCheapestCardCalendarUIModel

interface FlexibleSearchCardListener {

    fun onCardSelected(departure: Boolean, model: FlexibleSearchCheapestCardCalendarUIModel)

    fun onCardClicked(departure: Boolean, model: FlexibleSearchCheapestCardCalendarUIModel)
}
