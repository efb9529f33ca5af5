package app.localization

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The CMS texts: the services screen opened offline runs the app's data reset once the network is
 * there; its localization call brings the stand-in's CMS texts into the database, and the screen's
 * next list reads them instead of the bundled strings.
 */
@RunWith(RobolectricTestRunner::class)
class CmsLocalizationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    private fun open(offline: Boolean): AdditionalServicesActivity {
        val event = AdditionalServicesActivity.createRequest(isOfflineMode = offline)
        return Robolectric.buildActivity(AdditionalServicesActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    }

    private fun settleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
    }

    /** The texts of the views with the given id under this one, in layout order. */
    private fun View.texts(id: Int): List<String> = when {
        this.id == id && this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    @Test
    fun theCmsTextsOfTheDataResetReplaceTheBundledStringsOnTheServicesScreen() {
        open(offline = true)
        settleUntil { LocalizedStrings.getString(R.string.mainMenu_addServices_fastTrack_label) == "Fast Track" }
        assertTrue("GET /localization" in backend.Backend.requests())

        val list = open(offline = false).recyclerView
        // Each row is laid out in turn; the external services' row holds their own list, which fills after its diff.
        val titles = (0 until list.adapter!!.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            repeat(2) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
            }
            list.texts(R.id.list_item_external_service_text_view_title)
        }.distinct()
        assertEquals("Fast Track", titles.firstOrNull())
    }
}
