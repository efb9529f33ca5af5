/*
 * Supplies one seat page per flight to a view pager, building each page from that flight's segment
 * id and its position in the list.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import app.cards.BasePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model3.PgsFlight

class SeatFlightPagerAdapter(fragmentManager: FragmentManager, val flightList: List<PgsFlight>) : BasePagerAdapter(fragmentManager) {

    override fun getCount() = flightList.size

    override fun getItem(position: Int): Fragment {
        return SeatFragment.newInstance(flightList[position].segmentId, position)
    }
}
