/*
 * Holds one entry of a monthly card, with mutable selection, selectability, cheapest and
 * year-visibility flags that the presenters set. As a FlightCardSource it exposes its fare and
 * unavailability code through travelers and pnrCode.
 */
package app.flexiblesearch.calendar

import app.model3.FareAmount
import app.flight.search.FlightCardSource
import java.util.Date

data class MonthlyCardItem(
    val label: String,
    val value: Double?,
    var selected: Boolean = false,
    var selectable: Boolean = true,
    var isCheapest: Boolean = false,
    override val date: Date,
    val dateLabel: String,
    val fare: FareAmount?,
    val isCampaign: Boolean = false,
    var flightUnavailabilityCode: String? = null,
    var yearVisible: Boolean = false
) : FlightCardSource {
    /**
     * Backed by fare, the same way as the graph bars.
     */
    override val travelers: FareAmount?
        get() = fare

    /**
     * Mirrors flightUnavailabilityCode.
     */
    override val pnrCode: String?
        get() = flightUnavailabilityCode
}
