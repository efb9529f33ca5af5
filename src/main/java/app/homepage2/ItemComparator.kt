/*
 * Orders campaigns by ascending bannerOrder, a primary key that TimeTieBreakComparator can wrap.
 */
package app.homepage2

import app.campaign2.Campaign
import kotlin.comparisons.compareValues

class ItemComparator : Comparator<Campaign> {
    override fun compare(
        o1: Campaign,
        o2: Campaign
    ): Int {
        return compareValues(o1.bannerOrder, o2.bannerOrder)
    }
}
