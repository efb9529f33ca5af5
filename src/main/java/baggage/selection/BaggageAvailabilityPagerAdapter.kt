/*
 * Pager adapter that creates one BaggageAvailabilityFragment per page. The flow flags decide the
 * page count, and created fragments are kept by position.
 */
package baggage.selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cards.BasePagerAdapter
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.ssr.baggage.availability.BaggageAvailabilityFragment

class BaggageAvailabilityPagerAdapter(
    fragmentManager: FragmentManager,
    private val checkinFlow: Boolean,
    private val navigationFlow: Int,
    private val returnFlightExist: Boolean
) : BasePagerAdapter(fragmentManager) {
    /**
     * A later getItem call for the same position overwrites the earlier entry.
     */
    val fragments = mutableMapOf<Int, BaggageAvailabilityFragment>()

    override fun getCount(): Int {
        // Branch order decides precedence: checkinFlow true gives 1 page even when navigationFlow
        // is 5 and a return flight exists.
        return when {
            checkinFlow -> 1
            // Navigation flow 5 shows one page per flight of the reservation
            navigationFlow == 5 -> SsrFlowManager.getReservationInfo().flights?.size ?: 1
            returnFlightExist -> 2
            else -> 1
        }
    }

    override fun getItem(position: Int): Fragment {
        // Only page 0 is flagged as the first page, and the position is also passed on.
        val fragment = BaggageAvailabilityFragment.newInstance(navigationFlow, position == 0, position)
        fragments[position] = fragment
        return fragment
    }
}
