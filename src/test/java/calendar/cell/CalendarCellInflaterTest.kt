package calendar.cell

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarCellInflaterTest {

    private fun cellsOf(view: View): List<CalendarCellView> = when (view) {
        is CalendarCellView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cellsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun everyDayOfTheFlexibleSearchCalendarGetsTheDateSecondLineAndBestPriceIcon() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = CalendarPickerView(activity, null)
        picker.setCustomDayView(CalendarCellInflater())
        val start = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 1) }.time
        val end = Calendar.getInstance().apply { set(2030, Calendar.APRIL, 15) }.time
        picker.init(start, end)

        // The month row is built by the picker's own adapter, which hands every cell to the
        // inflater as its day view adapter.
        val cells = cellsOf(picker.adapter.getView(0, null, picker))

        assertEquals(42, cells.size)
        cells.forEach { cell ->
            assertEquals(R.id.list_item_flexible_search_selection_days_date, cell.dayOfMonthTextView.id)
            assertEquals("—", cell.secondaryInfomationTextView.text.toString())
            assertEquals(R.id.list_item_flexible_date_selection_image_view_best_price, cell.highlightIconImageView.id)
            assertTrue(cell.secondaryInfomationTextView.isDuplicateParentStateEnabled)
        }
        assertEquals("1", cells.first { it.isCurrentMonth }.dayOfMonthTextView.text.toString())
    }
}
