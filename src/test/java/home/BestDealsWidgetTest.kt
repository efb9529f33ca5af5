package home

import android.app.Application
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.widgets.bestdeals.BestDealsWidget
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The best deals widget, placed on the home screen, shows a deal the backend offers. The widget keeps
 * its ids and presenter in memory for the life of the process; Robolectric keeps classes, and their
 * state, from test to test, so this test runs in a sandbox of its own (the instrumented package it
 * names holds nothing). The widget redraws all its instances at once, which Robolectric's widget manager
 * passes on only through the test's shadow (as for the travel assistant widget).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["home.widgetprocess"], shadows = [managebooking.ProviderWidgetUpdates::class])
class BestDealsWidgetTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aPlacedWidgetShowsABestDealsPrice() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(BestDealsWidget::class.java, R.layout.widget_best_deals_small)
        fun price() = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_best_deals_text_view_price)!!.text
        repeat(300) { if (price().none { it.isDigit() }) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } }
        assertTrue(price().any { it.isDigit() })
    }
}
