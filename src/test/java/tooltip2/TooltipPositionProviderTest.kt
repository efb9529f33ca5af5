package tooltip2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class TooltipPositionProviderTest {

    private fun provider(): PopupPositionProvider {
        lateinit var provider: PopupPositionProvider
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            provider = rememberTooltipPositionProvider(spacing = 4.dp, windowHeightDivisor = 3)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return provider
    }

    @Test
    fun anAnchorInTheTopThirdGetsTheTooltipCentredBelowIt() {
        val position = provider().calculatePosition(
            IntRect(10, 100, 50, 140), IntSize(400, 900), LayoutDirection.Ltr, IntSize(100, 30)
        )
        assertEquals(IntOffset(-20, 144), position)
    }

    @Test
    fun anAnchorLowerDownGetsTheTooltipAboveIt() {
        val position = provider().calculatePosition(
            IntRect(10, 600, 50, 640), IntSize(400, 900), LayoutDirection.Ltr, IntSize(100, 30)
        )
        assertEquals(IntOffset(-20, 566), position)
    }
}
