package app.root

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RootDetectorTest {

    private val packageManager = ApplicationProvider.getApplicationContext<Application>().packageManager

    private fun install(name: String) {
        shadowOf(packageManager).installPackage(PackageInfo().apply { packageName = name })
    }

    @Test
    fun anInstalledRootManagerOrPatcherMarksTheDeviceRooted() {
        assertFalse(RootDetector.hasRootPackage(packageManager))
        assertFalse(RootDetector.hasLuckyPatcherPackage(packageManager))

        install("com.topjohnwu.magisk")
        install("com.chelpus.luckypatcher")

        assertTrue(RootDetector.hasRootPackage(packageManager))
        assertTrue(RootDetector.hasLuckyPatcherPackage(packageManager))
        assertTrue(RootDetector.isDeviceRooted(packageManager))
    }
}
