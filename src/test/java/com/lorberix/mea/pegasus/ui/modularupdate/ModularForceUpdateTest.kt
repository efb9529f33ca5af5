package com.lorberix.mea.pegasus.ui.modularupdate

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.flags.AppFlags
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
        val navigator = shadowOf(app).nextStartedActivity ?: run {
            // The rooted host's error stops the splash; the link is handled from the presenter's next step.
            splash.presenter.navigateToHome()
            next()
        }
        assertEquals(DeepLinkNavigatorActivity::class.java.name, navigator.component?.className)

        Robolectric.buildActivity(DeepLinkNavigatorActivity::class.java, navigator).setup()
        val home = next()
        assertEquals(HomePageActivity::class.java.name, home.component?.className)
        Robolectric.buildActivity(HomePageActivity::class.java, home).setup()
        val update = next()
        assertEquals(ModularForceUpdateModalActivity::class.java.name, update.component?.className)

        val modal = Robolectric.buildActivity(ModularForceUpdateModalActivity::class.java, update).setup().get()
        assertEquals(View.GONE, modal.binding.checkinButton.visibility)
        assertEquals(View.VISIBLE, modal.binding.barcodeButton.visibility)
    }
}
