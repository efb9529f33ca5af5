package animation

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewPagerExtensionsTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun pages(count: Int) = object : PagerAdapter() {
        override fun getCount() = count
        override fun isViewFromObject(view: View, item: Any) = view === item
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(context).also { container.addView(it) }
    }

    @Test
    fun thePageChangeListenerHearsTheSelectedPage() {
        val pager = ViewPager(context).apply { adapter = pages(3) }
        val selected = mutableListOf<Int>()
        pager.setPageChangeListener { selected += it }

        pager.currentItem = 2

        assertEquals(listOf(2), selected)
    }
}
