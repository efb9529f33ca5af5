package membership

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.dto.CreateMemberContactRequest
import api.dto.MemberContact
import app.dashboard.model.ProfileMenuItemType
import app.session.SessionManager2
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.membership.settings.SettingsActivity
import com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.SavedAccountsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import deeplink.DeepLinkHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/** Account settings: the dashboard's settings row opens them; a consent switch and the saved accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    private fun openSettings(): SettingsFragment {
        openProfile(app).onItemClicked(ProfileMenuItemType.SETTINGS)
        return openNext(app).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun theEmailSwitchUpdatesTheMembersConsent() {
        val member = Member.signIn(app)
        val settings = openSettings()
        settings.emailSwitch.performClick()
        idle()
        assertEquals(true, Backend.server.state.members[member.id]!!.consents["LOYALTY_CAMPAIGNS_EMAIL"])
        assertEquals(true, SessionManager2.memberProfile!!.memberConsent!!.loyaltyCampaignsEmail)
    }

    @Test
    fun theSavedAccountsListTheMembersSavedPassengers() {
        Member.signIn(app)
        appApi(app, MemberApi::class.java, SessionManager2.getToken()).createMemberContact(CreateMemberContactRequest(
            MemberContact(null, null, "Charles", "Babbage", Gender.M, LocalDateTime.of(1991, 12, 26, 0, 0), null, null, null, null, null, null, null)
        )).execute()
        openSettings().savedCard.performClick()
        idle()
        val accounts = openNext(app)
        assertTrue(accounts is SavedAccountsActivity)
        assertTrue(checkin.awaitThat { !loadingShown(accounts) })
        // the saved passenger as the member's profile from the stand-in holds it
        val shown = texts(accounts.window.decorView)
        assertTrue(shown.toString(), shown.contains("Charles Babbage"))
    }

    @Test
    fun theCommunicationPreferencesLinkOpensTheSettings() {
        Member.signIn(app)
        val event = DeepLinkHandler.handleDeeplink(Uri.parse("https://www.example.org/communication-preferences"))!!
        Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup()
        assertEquals(SettingsActivity::class.java.name, nextScreen(app))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
