package app.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingPrefsTest {

    private val prefs = OnboardingPrefs(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun theTravelAssistantOnboardingShowsUntilItIsClosedTwice() {
        assertTrue(prefs.shouldShowOnboarding())
        prefs.incrementCloseCount()
        assertTrue(prefs.shouldShowOnboarding())
        prefs.incrementCloseCount()
        assertFalse(prefs.shouldShowOnboarding())
    }

    @Test
    fun resettingTheCountHidesTheOnboardingAtOnce() {
        prefs.setCloseCount(0)
        prefs.resetCloseCount()
        assertFalse(prefs.shouldShowOnboarding())
    }
}
