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
import java.time.Duration

/** The best deals widget, placed on the home screen, shows a deal the backend offers. */
@RunWith(RobolectricTestRunner::class)
class BestDealsWidgetTest {

    @After
    fun stop() {
        backend.Backend.stop()
        // The widget keeps its ids and its presenter's storage for the life of the process; the
        // next test's process has no widget (Robolectric keeps the classes, and their state, between tests).
        BestDealsWidget.lastAppWidgetIds = null
        val presenter = BestDealsWidget::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(null)
        presenter.javaClass.getDeclaredField("storage").apply { isAccessible = true }.set(presenter, null)
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aPlacedWidgetShowsABestDealsPrice() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(BestDealsWidget::class.java, R.layout.widget_best_deals_small)
        fun price() = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_best_deals_text_view_price)!!.text
        repeat(40) { if (price().isNullOrBlank()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } }
        assertTrue(price().any { it.isDigit() })
    }
}
