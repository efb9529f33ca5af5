/*
 * Wraps another campaign comparator and, only when it reports a tie, puts first the campaign whose
 * onlineDate is nearer to now, whether past or future.
 */
package app.homepage2

import app.campaign2.Campaign
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.comparisons.compareValues
import kotlin.math.abs

class TimeTieBreakComparator(private val comparator: Comparator<Campaign>) : Comparator<Campaign> {
    override fun compare(o1: Campaign, o2: Campaign): Int {
        val result = comparator.compare(o1, o2)
        if (result == 0) {
            // The distance is absolute, so a date 2 hours ago (7,200,000 ms) ranks after one 1
            // hour ahead (3,600,000 ms).
            return compareValues(
                abs(
                    ChronoUnit.MILLIS.between(
                        LocalDateTime.now(),
                        o1.onlineDate
                    )
                ),
                abs(
                    ChronoUnit.MILLIS.between(
                        LocalDateTime.now(),
                        o2.onlineDate
                    )
                )
            )
        }
        return result
    }
}
