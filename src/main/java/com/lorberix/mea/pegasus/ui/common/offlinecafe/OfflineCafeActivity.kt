/*
 * Hosts the offline cafe menus as tabs over a non-swipeable view pager. onCreateContent sets the
 * toolbar title, gives the pager its lazily built adapter, registers the activity as the
 * page-change listener and binds the tab layout to the pager. getScreenConfig gives the navigation
 * config that opens this activity. The pages come from the adapter rather than from
 * createFragment.
 */
package com.lorberix.mea.pegasus.ui.common.offlinecafe

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager
import com.renbefen.pegasus.R
import app.mvp3.BaseActivity
import pl.OfflineCafeActivityPresenter
import ql.OfflineCafeActivityView
import app.navigation5.ActivityNavigationEvent as ActivityConfig

class OfflineCafeActivity :
    BaseActivity<OfflineCafeActivityView, OfflineCafeActivityPresenter>(),
    ViewPager.OnPageChangeListener {

    companion object {

        fun getScreenConfig(): ActivityConfig {
            return ActivityConfig(OfflineCafeActivity::class.java)
        }
    }

    @BindView(R.id.activity_pegasus_cafe_tablayout_menu_type)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.activity_pegasus_cafe_viewtapager_menu_type)
    lateinit var viewPager: NonSwipeableViewPager

    /**
     * The lazy delegate reads supportFragmentManager only on first use in onCreateContent, after
     * the activity exists.
     */
    private val pagerAdapter by lazy {
        OfflineCafePagerAdapter(supportFragmentManager)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // When a page is selected, its position is set again with smooth scrolling.
        viewPager.setCurrentItem(position, true)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        toolbar.setTitle(R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_native_screen_title)
        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // the adapter's pages.
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(this)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_pegasus_cafe
    }

    /**
     * Returns null because there is no single content fragment; the pager adapter supplies the
     * pages.
     */
    override fun createFragment(): Nothing? {
        return null
    }

    override fun createPresenter():  OfflineCafeActivityPresenter {
        return OfflineCafeActivityPresenter()
    }
}
