package app.flight.search

import app.model3.FareAmount
import java.util.Date

/**
 * Common values any flight card source must supply: the date, the PNR code and the travelers
 * amount. A day without flights has a code and may have no amount.
 */
interface FlightCardSource {
    val date: Date
    val pnrCode: String?
    val travelers: FareAmount?
}
