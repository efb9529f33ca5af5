/*
 * Inputs that decide a flight card's action. Every field may be null except isInRestrictedState,
 * which defaults to false.
 */
package flightcard

import app.model3.PgsTravelAction
import java.time.LocalDateTime

data class FlightDetailsCardActionParams(
    val allowReissue: Boolean?,
    val flightPassed: Boolean?,
    val openFlight: Boolean?,
    val segmentStatus: String?,
    val departureTime: LocalDateTime?,
    val action: PgsTravelAction?,
    val isInRestrictedState: Boolean = false,
)
