package membership

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.dto.UpdateBasicMemberProfileRequest
import app.dashboard.model.ProfileMenuItemType
import app.session.SessionManager2
import backend.Backend
import backend.appApi
import checkin.tap
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixActivity
import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixFragment
import jalmerix.ui.JalmeRixStatusUIModel
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/** Member advantages: a member young enough finds the student club on the dashboard and joins it. */
@RunWith(RobolectricTestRunner::class)
class StudentClubTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun aYoungMemberJoinsTheStudentClub() {
        val member = Member.signIn(app)
        // the member's birth date, as the profile's edit sends it
        appApi(app, MemberApi::class.java, SessionManager2.getToken()).updateBasicMemberProfile(
            UpdateBasicMemberProfileRequest(Backend.server.dto<api.dto.Member>("birthDate" to LocalDateTime.now().minusYears(20)))
        ).execute()
        openProfile(app).onItemClicked(ProfileMenuItemType.YOUNG_BOLBOL)
        val club = openNext(app)
        assertTrue(club is JalmeRixActivity)
        val join = club.findViewById<View>(R.id.fragment_student_club_button_join)
        assertTrue(join.isShown)
        join.tap()
        idle()
        assertEquals("MEMBER", Backend.server.state.members[member.id]!!.studentClub)
        // the stand-in's welcome, shown as a success
        val result = (club.supportFragmentManager.fragments.single() as JalmeRixFragment).presenter.getRegistrationResult().value
        assertTrue(result is JalmeRixStatusUIModel.SuccessStatusItem)
        assertEquals("backend_studentClub_registered_message", result!!.text!!.key)
        assertTrue(club.findViewById<View>(R.id.fragment_student_club_textview_register_message).isShown)
        assertTrue(!join.isShown)
    }
}
