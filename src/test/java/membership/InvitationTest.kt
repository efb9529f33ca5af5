package membership

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.model.ProfileMenuItemType
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.membership.invitation.ui.BolBolInvitationFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Invitations: the dashboard's invitation row opens the form with the member's limit; inviting gives a link. */
@RunWith(RobolectricTestRunner::class)
class InvitationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    private fun openInvitation() = openProfile(app).also { it.row(ProfileMenuItemType.BOLBOL_INVITATION).tap() }.let { openNext(app) }

    @Test
    fun aMemberInvitesAFriendAndGetsTheLink() {
        val member = Member.signIn(app)
        val screen = openInvitation()
        assertTrue(screen.supportFragmentManager.fragments.any { it is BolBolInvitationFragment })
        val invite = screen.findViewById<View>(R.id.activityBolbolInvitationInviteButton)
        assertTrue(invite.isShown)
        invite.tap()
        // the success screen, in its own modal, shows the link the stand-in made
        val link = openNext(app).findViewById<TextView>(R.id.fragmentBolBolInvitationSuccessInviteUrlTextView)
        assertEquals(1L, Backend.server.state.members[member.id]!!.invitationsSent)
        assertTrue(link.text.toString(), link.text.endsWith("/bolbol/invitation/${member.id}-1"))
    }

    @Test
    fun noInviteButtonOnceTheLimitIsUsed() {
        val member = Member.signIn(app)
        Backend.server.state.members[member.id]!!.invitationsSent = 5
        assertFalse(openInvitation().findViewById<View>(R.id.activityBolbolInvitationInviteButton).isShown)
    }
}
