/*
 * Holds one segment's title and seat and meal lines for a summary card.
 */
package app.ssr2

data class MandatorySsrSummaryFlightUIModel(
    val segmentId: String,
    val title: String,
    val seatList: List<String>,
    val mealList: List<String>
)
