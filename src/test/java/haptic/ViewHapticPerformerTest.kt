package haptic

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewHapticPerformerTest {

    private val performed = mutableListOf<Int>()

    private val view = object : View(ApplicationProvider.getApplicationContext()) {
        override fun performHapticFeedback(feedbackConstant: Int): Boolean {
            performed += feedbackConstant
            return true
        }
    }

    @Test
    fun primaryIsALongPressAndSecondaryATextHandleMove() {
        val performer = ViewHapticPerformer(view)

        performer.perform(HapticFeedbackType.getPrimaryType())
        performer.perform(HapticFeedbackType.getSecondaryType())

        assertEquals(listOf(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.TEXT_HANDLE_MOVE), performed)
    }

    @Test
    fun anyOtherKindPerformsNothing() {
        ViewHapticPerformer(view).perform(HapticFeedbackType(HapticFeedbackConstants.KEYBOARD_TAP))

        assertEquals(emptyList<Int>(), performed)
    }
}
