/*
 * Supplies the pager with one ZenvaLorFragment per BarcodeDetails entry; the page count is the
 * list size, and each page is built from the entry at its position.
 */
package com.lorberix.mea.pegasus.ui.zenvalor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import zenvalor.BarcodeDetails

class ZenvaLorPagerAdapter(
    val uiModelList: ArrayList<BarcodeDetails>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return uiModelList.size
    }

    override fun getItem(position: Int): Fragment {
        return ZenvaLorFragment.Companion.newInstance(
            uiModel = uiModelList[position]
        )
    }
}
