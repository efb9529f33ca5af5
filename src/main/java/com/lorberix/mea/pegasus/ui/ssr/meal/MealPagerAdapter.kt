/*
 * Supplies a fixed number of pages, each a MealFragment created for the leg index equal to its
 * page position.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cards.BasePagerAdapter

class MealPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragmentCount: Int,
) : BasePagerAdapter(fragmentManager) {

    override fun getCount() = fragmentCount

    override fun getItem(position: Int): Fragment = MealFragment.create(position)
}
