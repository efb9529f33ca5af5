package flightsearch.bars

import app.flight.search.FlightCardSource
import app.model3.FareAmount
import bar.ValueHolder
import java.util.Date

/**
 * UI Model of the SearchFlightBarViewHolder.
 */
data class SearchFlightBarUIModel(
    override val value: Double?,

    /**
     * Represents the label of the list item
     */
    val label: String,

    var selected: Boolean = false,
    var selectable: Boolean = true,
    /**
     * Represents the date of the flight
     */
    override val date: Date,

    /**
     * Represents the label of the date
     */
    val dateLabel: String,

    /**
     * Represents the fare of flights on that date
     */
    val fare: FareAmount?,

    /**
     * Indicates if the item belongs to a campaign
     */
    val isCampaign: Boolean = false,

    /**
     * Indicates if the label should be displayed
     */
    var labelVisible: Boolean = true,

    /**
     * Represents the code of the reason why the flight is unavailable
     */
    var flightUnavailabilityCode: String? = null

) : ValueHolder, FlightCardSource {
    /**
     * Backed by fare, so travelers and fare always return the same object.
     */
    override val travelers: FareAmount?
        get() = fare

    /**
     * Mirrors flightUnavailabilityCode, so it stays null unless an unavailability code was set.
     */
    override val pnrCode: String?
        get() = flightUnavailabilityCode

    /**
     * Enabling or disabling only flips the selectable flag; selected is left untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        selectable = enabled
    }
}
