package com.lorberix.mea.pegasus.ui.modularupdate

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.flags.AppFlags
import app.root.RootDetector
import com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import deeplink.DeepLinkKeyword
import app.gate.FlowGate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.goOnBehindTheRootCheck

/** An app older than the backend's minimum version is sent to the forced update's modal. */
@RunWith(RobolectricTestRunner::class)
class ModularForceUpdateTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        AppFlags.enabled = false
        FlowGate.suppressed = false
        backend.Backend.stop()
    }

    private fun next(): Intent {
        // The stand-in answers on its own thread: each round also gives it real time.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        error("no screen opened")
    }

    @Test
    fun aCheckInLinkOnAnOutdatedAppOpensTheForcedUpdateWithTheBoardingPassesLeft() {
        // The stand-in answers every call of a version below its data file's minimum with the forced-update code.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val link = Uri.parse(DeepLinkKeyword.CHECK_IN.url).buildUpon().appendQueryParameter("couponId", "C1").build()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The rooted host's error stops the splash; the start goes on behind it as where the check passes.
        if (RootDetector.isDeviceRooted(app.packageManager)) splash.goOnBehindTheRootCheck()
        // The link opens its navigator, and the start's own calls, answered with the forced update, put the home
        // screen above it, carrying that error.
        val started = listOf(next(), next()).associateBy { it.component?.className }
        assertEquals(setOf(DeepLinkNavigatorActivity::class.java.name, HomePageActivity::class.java.name), started.keys)
        Robolectric.buildActivity(HomePageActivity::class.java, started[HomePageActivity::class.java.name]).setup()
        val update = next()
        assertEquals(ModularForceUpdateModalActivity::class.java.name, update.component?.className)

        val modal = Robolectric.buildActivity(ModularForceUpdateModalActivity::class.java, update).setup().get()
        assertEquals(View.GONE, modal.binding.checkinButton.visibility)
        assertEquals(View.VISIBLE, modal.binding.barcodeButton.visibility)
    }
}
