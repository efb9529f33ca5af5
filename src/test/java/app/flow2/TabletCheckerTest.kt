package app.flow2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TabletCheckerTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    @Config(qualifiers = "sw600dp")
    fun aScreenOf600dpOrMoreIsATablet() {
        assertTrue(TabletChecker.isTablet(context))
    }

    @Test
    @Config(qualifiers = "sw599dp")
    fun aNarrowerScreenIsAPhone() {
        assertFalse(TabletChecker.isTablet(context))
    }
}
