package home

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedStrings
import checkin.awaitThat
import checkin.intent
import checkin.open
import checkin.tap
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The more menu's general information and contact pages: their rows open their addresses (about us, the user guide, contact us). */
@RunWith(RobolectricTestRunner::class)
class MoreInformationLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    /** Taps the row titled [titleRes] of the list [listId] shown on [home]. */
    private fun tapRow(home: HomePageActivity, listId: Int, titleRes: Int) {
        awaitThat { home.findViewById<RecyclerView>(listId) != null }
        val list = home.findViewById<RecyclerView>(listId)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        val title = LocalizedStrings.getString(titleRes)
        list.allViews.filterIsInstance<TextView>().first { it.text == title }.tap()
    }

    private fun opened(): String? {
        var url: String? = null
        awaitThat { url = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString; url != null }
        return url
    }

    @Test
    fun theInformationAndContactRowsOpenTheirAddresses() {
        val home = open<HomePageActivity>(HomePageActivity.createIntent().intent(app))
        val more = home.findViewById<View>(R.id.navigationMoreOptionsTab)
        more.tap()
        tapRow(home, R.id.fragmentHomePageMoreOptionsRecyclerView, R.string.general_moreOptions_generalInformation_title)
        tapRow(home, R.id.fragmentMoreOptionsGeneralInformationRecyclerView, R.string.general_aboutUs_label)
        assertEquals("https://renbefen.example/about-us", opened())
        tapRow(home, R.id.fragmentMoreOptionsGeneralInformationRecyclerView, R.string.general_userGuide_label)
        assertEquals("https://renbefen.example/user-guide", opened())
        more.tap()
        tapRow(home, R.id.fragmentHomePageMoreOptionsRecyclerView, R.string.general_moreOptions_contactArea_title)
        tapRow(home, R.id.fragmentMoreOptionsContactUsRecyclerView, R.string.general_moreOptions_contactPage_contactUs_button)
        assertEquals("https://renbefen.example/contact-us", opened())
    }
}
