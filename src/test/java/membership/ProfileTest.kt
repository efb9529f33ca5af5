package membership

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.model.ProfileMenuItemType
import checkin.tap
import app.session.SessionManager2
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signed-in member's profile dashboard: its header, the profile and membership details, and logging out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun theProfileDetailsShowTheMembersNameAndContacts() {
        val member = Member.signIn(app)
        val dashboard = openProfile(app)
        assertEquals("Ada Lovelace", dashboard.requireView().findViewById<TextView>(R.id.list_item_profile_profile_textview_name).text.toString())

        // the header row's detail area, laid out where it can be tapped
        val detail = dashboard.row(ProfileMenuItemType.PROFILE).findViewById<View>(R.id.list_item_profile_profile_layout_detail)
        assertTrue(detail.height > 0)
        detail.tap()
        val details = openNext(app)
        // The member check ends: its loading closes and the details show.
        assertTrue(checkin.awaitThat { !loadingShown(details) && details.findViewById<android.view.View>(R.id.profile_details_layout_container)!!.isShown })
        details.findViewById<android.view.View>(R.id.profile_details_layout_profile_info_item).tap()
        idle()
        val membership = details.supportFragmentManager.fragments.filterIsInstance<MembershipDetailsFragment>().single()
        val shown = texts(membership.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lovelace", member.email, "90 532 1234567")))
    }

    @Test
    fun theHomeBannerShowsTheMemberAndOpensTheProfileAndTheNotifications() {
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        // The login screen over the home screen, which shows again once the login has closed.
        Member.signIn(app)
        idle()
        assertTrue(home.findViewById<TextView>(R.id.layoutHomePageTopBannerName).text.contains("Ada"))
        assertTrue(home.findViewById<TextView>(R.id.layoutHomePageTopBannerPoint).text.startsWith("100.00"))
        home.findViewById<View>(R.id.layoutHomePageTopBannerProfileIcon).tap()
        assertEquals(ProfileActivity::class.java.name, nextScreen(app))
        home.findViewById<View>(R.id.layoutHomePageTopBannerRelativeLayoutNotification).tap()
        assertEquals(NotificationActivity::class.java.name, nextScreen(app))
    }

    @Test
    fun aSessionTheStandInNoLongerKnowsIsRefusedByTheMemberCheck() {
        Member.signIn(app)
        val dashboard = openProfile(app)
        Backend.server.state.sessions.clear()
        dashboard.onEditProfile()
        val details = openNext(app)
        // The refusal ends the check's loading in the session error's dialog.
        assertTrue(checkin.awaitThat { !loadingShown(details) && fragmentsOn(details).any { it is GeneralDialogFragment } })
    }

    @Test
    fun loggingOutEndsTheSessionAndGoesHome() {
        Member.signIn(app)
        val token = SessionManager2.getToken()
        openProfile(app).onLogoutClicked()
        idle()
        assertFalse(SessionManager2.isLoggedIn())
        assertEquals(HomePageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(Backend.requests().contains("POST /member/logout"))
        assertFalse(Backend.server.state.sessions.containsKey(token))
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
