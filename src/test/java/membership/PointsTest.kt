package membership

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.model.ProfileMenuItemType
import app.date.DateWrapper
import app.localization.LocalizedStrings
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.membership.fendeto.FendeToActivity
import com.lorberix.mea.pegasus.ui.membership.pointhistory.PointHistoryActivity
import com.lorberix.mea.pegasus.ui.membership.pointstatus.PointStatusFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Point status and history: the dashboard's points open the status, whose range search lists the points earned in it. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun theStatusSearchListsThePointsEarnedInTheRange() {
        Member.signIn(app)
        // the point card, scrolled into view
        openProfile(app).row(ProfileMenuItemType.POINT_DETAIL).findViewById<View>(R.id.bpStatusPointDetailsButton).tap()
        val status = openNext(app).supportFragmentManager.fragments.filterIsInstance<PointStatusFragment>().single()
        status.historySearchView.applyStartDate(DateWrapper(LocalDate.now().minusDays(7)))
        status.historySearchView.applyEndDate(DateWrapper(LocalDate.now()))
        status.historySearchView.buttonUpdate.tap()
        idle()

        val history = openNext(app)
        assertTrue(history is PointHistoryActivity)
        val list = history.findViewById<RecyclerView>(R.id.fragment_point_history_recyclerview)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val shown = texts(list)
        // the welcome points, under the additional awards with their total
        assertEquals(listOf(LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_additionalPegasusAwards_label)), shown.take(1))
        assertTrue(shown.toString(), shown[1].startsWith("100.00"))
        assertTrue(history.findViewById<TextView>(R.id.layout_point_history_search_textview_total_points).text.startsWith("100.00"))
    }

    @Test
    fun thePartnersRowListsThePartners() {
        Member.signIn(app)
        openProfile(app).row(ProfileMenuItemType.PARTNER_POINT).tap()
        val partners = openNext(app)
        assertTrue(partners is FendeToActivity)
        assertEquals(1, partners.findViewById<RecyclerView>(R.id.activityFendeToRecyclerView).adapter!!.itemCount)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
