package com.lorberix.mea.pegasus.ui.common

import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NonSwipeableViewPagerTest {

    @Test
    fun aSwipeIsNeitherInterceptedNorHandled() {
        val pager = NonSwipeableViewPager(ApplicationProvider.getApplicationContext())
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertFalse(pager.onInterceptTouchEvent(down))
        assertFalse(pager.onTouchEvent(down))
        down.recycle()
    }
}
