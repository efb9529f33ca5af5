package flexiblesearch

import app.model3.FareAmount
import app.util4.DateFormatter
import java.util.Calendar
import java.util.Date

data class FlexibleSearchFlightUIModel(
        var flightDate: Date?,
        var fare: FareAmount? = null,
        var forceUpdateNeeded: Boolean = false,
        var validSelection: Boolean = true,
        var cheapestSelection: Boolean = false
) {
    /**
     * Moves the date forward one day and keeps the fare; the three flags go back to their
     * defaults, and a null date stays null.
     */
    fun copyForNextDay(): FlexibleSearchFlightUIModel =
            FlexibleSearchFlightUIModel(
                    flightDate?.let { DateFormatter.add(it, Calendar.DAY_OF_YEAR, 1) },
                    fare
            )

    /**
     * The same selection one month later (the day kept where the month has it), with the fare;
     * the three flags go back to their defaults, and a null date stays null.
     */
    fun copyForNextMonth(): FlexibleSearchFlightUIModel =
            FlexibleSearchFlightUIModel(
                    flightDate?.let { DateFormatter.add(it, Calendar.MONTH, 1) },
                    fare
            )
}
