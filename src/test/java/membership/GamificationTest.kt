package membership

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dashboard.model.ProfileMenuItemType
import backend.Backend
import checkin.tap
import com.brarino.gamesdk.view.GameSdkActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/** The game: the dashboard's game row asks the stand-in whether the member's next game is open. */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    private fun nextScreen(): String? {
        var next: android.content.Intent? = null
        repeat(100) { if (next == null) { idle(1); Thread.sleep(50); next = shadowOf(app).nextStartedActivity } }
        return next?.component?.className
    }

    @Test
    fun aConsentedMembersOpenGameStarts() {
        val member = Member.signIn(app)
        // the campaign e-mail consent, as the account settings' switch gives it
        Backend.server.state.members[member.id]!!.consents["LOYALTY_CAMPAIGNS_EMAIL"] = true
        openProfile(app).row(ProfileMenuItemType.GAMIFICATION).tap()
        assertEquals(GameSdkActivity::class.java.name, nextScreen())
    }

    @Test
    fun aMemberWithoutTheConsentGetsTheConsentPageOverTheDashboard() {
        Member.signIn(app)
        val dashboard = openProfile(app)
        dashboard.row(ProfileMenuItemType.GAMIFICATION).tap()
        assertEquals(PgsContentModalActivity::class.java.name, nextScreen())
        assertFalse(dashboard.requireActivity().isFinishing)
    }

    @Test
    fun theHomeGameCardOpensTheGameInformationWhileTheGameWaits() {
        val member = Member.signIn(app)
        Backend.server.state.members[member.id]!!.lastGame = LocalDateTime.now().minusHours(1)
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        home.findViewById<View>(R.id.layoutHomePageContentActionCardGame).tap()
        assertEquals(GameInfoActivity::class.java.name, nextScreen())
    }

    @Test
    fun aGamePlayedWithinTheWaitOpensTheGameInformation() {
        val member = Member.signIn(app)
        Backend.server.state.members[member.id]!!.lastGame = LocalDateTime.now().minusHours(1)
        openProfile(app).onItemClicked(ProfileMenuItemType.GAMIFICATION)
        assertEquals(GameInfoActivity::class.java.name, nextScreen())
    }
}
