package kp

import app.model3.MonthlyCheapest
import java.util.Date

/**
 * The cheapest-fare calendar of one direction as the fare calendar's cache keeps it: the months
 * with their daily fares, and the days with no flight.
 */
data class VellaLixResponse(
    val monthlyCheapestFares: List<MonthlyCheapest>?,
    val disabledDates: List<Date>?
)
