package app.lifecycle2

import android.os.Looper
import android.view.View
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebouncedItemClickListenerTest {

    private val clicks = mutableListOf<Int>()

    private fun listener() = object : DebouncedItemClickListener() {
        override fun onDebouncedClick(v: View, position: Int) {
            clicks.add(position)
        }
    }

    @Test
    fun furtherClicksInAnyListWaitUntilTheMainThreadHasRun() {
        // An attached view, so the reset it posts runs on the main thread.
        val view = Robolectric.buildActivity(Activity::class.java).setup().get().findViewById<View>(android.R.id.content)
        val first = listener()
        val other = listener()

        first.onItemClick(view, 1)
        first.onItemClick(view, 2)
        other.onItemClick(view, 3)
        shadowOf(Looper.getMainLooper()).idle()
        other.onItemClick(view, 4)

        assertEquals(listOf(1, 4), clicks)
        // The gate is shared by every list: its reset runs before the next test's taps.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
