/*
 * Feeds ViewPager2 one onboarding page fragment per ui model, in list order.
 */
package com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement

import app.luggage.onboarding.LuggageMeasurementOnboardingItemUiModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LuggageMeasurementPagerAdapter(fragmentActivity: FragmentActivity, private val items: List<LuggageMeasurementOnboardingItemUiModel>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = items.size

    /**
     * Each page is built through newInstance, so its model travels in the arguments. Position runs
     * from 0 until items.size.
     */
    override fun createFragment(position: Int): Fragment = LuggageMeasurementOnboardingItemFragment.newInstance(items[position])
}
