package managebooking

import android.app.Application
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager2
import com.lorberix.mea.pegasus.ui.widgets.torrenor.TorreNorWidget
import com.renbefen.pegasus.R
import membership.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import java.time.Duration

/**
 * The travel assistant widget, placed on the home screen, shows a signed-in member's next flight.
 * The widget keeps its state in memory for the life of the process, so this test runs in a sandbox
 * of its own (the instrumented package it names holds nothing). The widget repaints every placed
 * instance by its provider's name, which Robolectric's widget manager does not pass on to the
 * instances as the system does: [ProviderWidgetUpdates] does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["managebooking.widgetprocess"], shadows = [ProviderWidgetUpdates::class])
class TravelAssistantWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        backend.Backend.stop()
    }

    @Test
    fun aPlacedWidgetShowsTheMembersNextFlight() {
        Member.signIn(app)
        Bookings.ticketed(app, from = "ESB", to = "IST", token = SessionManager2.token)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(TorreNorWidget::class.java, R.layout.widget_travel_assistant_no_data)
        fun port(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view)?.text?.toString()
        for (i in 1..40) {
            if (port(R.id.widget_item_travel_assistant_textView_flight_details_departure_port_code) == "ESB") break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals("ESB", port(R.id.widget_item_travel_assistant_textView_flight_details_departure_port_code))
        assertEquals("IST", port(R.id.widget_item_travel_assistant_textView_flight_details_arrival_port_code))
    }
}

/** A provider's update goes to each of its placed widgets, as the system's widget service does. */
@Implements(AppWidgetManager::class)
class ProviderWidgetUpdates : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews?) = updateAppWidget(getAppWidgetIds(provider), views)
}
