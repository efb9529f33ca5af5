/*
 * Holds the measured heights of the PNR area, date row and port codes, each zero by default.
 */
package app.flightdetails.card

data class FlightDetailsCardCutOffHeight(
    val pnrAreaHeight: Int = 0,
    val dateRowHeight: Int = 0,
    val portCodeHeight: Int = 0,
) {

    fun totalHeight(isSticky: Boolean): Int {
        // When sticky, the PNR area is left out: 40 + 30 plus 50 gives 120, or 70 if sticky.
        return dateRowHeight + portCodeHeight + if (isSticky) 0 else pnrAreaHeight
    }
}
