/*
 * Orders flight segments by departureDateTime, earliest first, so a sort puts them in
 * chronological order.
 */
package app.homepage2

import app.model3.FlightSegment
import kotlin.comparisons.compareValues

class PriorityComparator : kotlin.Comparator<FlightSegment> {
    override fun compare(left: FlightSegment, right: FlightSegment): Int {
        return compareValues(left.departureDateTime, right.departureDateTime)
    }
}
