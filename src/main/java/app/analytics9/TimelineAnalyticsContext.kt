/*
 * Bundles flight, booking, flight list, language and login state into one value for analytics.
 */
package app.analytics9

import app.model3.PgsFlight
import app.model3.PgsPnrInfo

data class TimelineAnalyticsContext(
    val flight: PgsFlight?,
    val pnrInfo: PgsPnrInfo?,
    val flightList: List<PgsFlight>?,
    val language: String,
    val isLogin: Boolean
)
