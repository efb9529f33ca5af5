package app.points.dashboard

import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import app.model3.DashboardCategory
import app.model3.TranslatableString
import com.lorberix.mea.pegasus.api.model.DashboardCategoryType
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Where the points dashboard draws the plane: between the last category the member can already use
 * and the first one still out of reach.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardItemMapperTest {

    private val resources: Resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources
    private val itemWidth = resources.getDimension(R.dimen.point_info_dashboard_item_width)
    private val planeSize = resources.getDimension(R.dimen.point_info_dashboard_plane_size)

    private fun item(points: Long, usable: Boolean) = DashboardItem(
        DashboardCategory("C$points", DashboardCategoryType.SEAT, TranslatableString("c"), points, usable, true)
    )

    @Test
    fun planeSitsHalfwayBetweenTheLastUsableAndTheFirstUnusableCategory() {
        val items = DashboardItemMapper.layoutItems(resources, listOf(item(100, true), item(300, false)), 0)

        assertEquals(itemWidth - planeSize / 2, items[0].planeTranslationX!!, 0.01f)
        assertEquals(-planeSize / 2, items[1].planeTranslationX!!, 0.01f)
    }

    @Test
    fun withEveryCategoryUsableThePlaneEndsTheLastOne() {
        val items = DashboardItemMapper.layoutItems(resources, listOf(item(100, true), item(300, true)), 0)

        assertNull(items[0].planeTranslationX)
        assertEquals(itemWidth - planeSize, items[1].planeTranslationX!!, 0.01f)
    }

    @Test
    fun withNoCategoryUsableThePlaneStartsTheFirstOne() {
        val items = DashboardItemMapper.layoutItems(resources, listOf(item(100, false), item(300, false)), 0)

        assertEquals(0f, items[0].planeTranslationX!!, 0f)
        assertNull(items[1].planeTranslationX)
    }
}
