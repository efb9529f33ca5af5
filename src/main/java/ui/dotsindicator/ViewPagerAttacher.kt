/*
 * Plugs ViewPager with PagerAdapter into PagerAttacher. Adapter changes arrive through a
 * DataSetObserver, and the pager is wrapped in ViewPagerWrapper, whose a, b, c and count read or
 * drive the ViewPager directly. Page events reach a PageSelectionTracker through
 * PageChangeForwarder, which passes on only scroll progress.
 */
package ui.dotsindicator

import android.database.DataSetObserver
import androidx.viewpager.widget.ViewPager
import app.resources3.PageSelectionTracker
import app.resources3.viewPagerHasItems
import com.tbuonomo.viewpagerdotsindicator.a_2
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAttacher : PagerAttacher<ViewPager, PagerAdapter>() {
    override fun createPager(attachable: ViewPager, adapter: PagerAdapter): a_2.b_2 {
        return ViewPagerWrapper(attachable)
    }

    override fun getAdapter(attachable: ViewPager): PagerAdapter? {
        return attachable.adapter
    }

    override fun observeAdapter(attachable: ViewPager, adapter: PagerAdapter, onChanged: () -> Unit) {
        // Each call registers a new observer; none is unregistered here.
        adapter.registerDataSetObserver(AdapterChangeObserver(onChanged))
    }

    /**
     * a sets the current page, b returns it, c delegates to viewPagerHasItems, and d and e remove
     * and add the page listener.
     */
    private class ViewPagerWrapper(private val pager: ViewPager) : a_2.b_2 {
        /**
         * Keeps the listener most recently added by e so that d can remove that same instance.
         */
        private var pageChangeListener: ViewPager.OnPageChangeListener? = null

        override fun a(item: Int, smoothScroll: Boolean) {
            pager.setCurrentItem(item, smoothScroll)
        }

        override fun b(): Int {
            return pager.currentItem
        }

        override fun c(): Boolean {
            return viewPagerHasItems(pager)
        }

        /**
         * Reads the adapter on each access and falls back to 0 when the pager has none.
         */
        override val count: Int
            get() = pager.adapter?.count ?: 0

        override fun d() {
            // Does nothing if e has not yet added a listener.
            pageChangeListener?.let(pager::removeOnPageChangeListener)
        }

        override fun e(onPageChangeListenerHelper: PageSelectionTracker) {
            pageChangeListener = PageChangeForwarder(onPageChangeListenerHelper).also(pager::addOnPageChangeListener)
        }
    }

    private class PageChangeForwarder(private val tracker: PageSelectionTracker) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Only position and fractional offset are forwarded; pixel offset, selection and
            // scroll-state events are dropped.
            tracker.onPageScrolled(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    private class AdapterChangeObserver(private val onAdapterChanged: () -> Unit) : DataSetObserver() {
        override fun onChanged() {
            // Keeps the base DataSetObserver handling before running the attach callback.
            super.onChanged()
            onAdapterChanged.invoke()
        }
    }
}
