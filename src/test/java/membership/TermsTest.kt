package membership

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.dto.LoginRequest2
import app.flow2.LoginRequestFactory
import app.membership2.MembershipActivityConfig
import app.network3.RetrofitProvider
import app.session.SessionManager2
import backend.Backend
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.login.LoginFragment
import com.lorberix.mea.pegasus.ui.termsconditions.TermsConditionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A member signing in after the airline published new terms is shown them first; accepting them goes on to the session. */
@RunWith(RobolectricTestRunner::class)
class TermsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    @Test
    fun newTermsAreAcceptedBeforeTheMemberIsSignedIn() {
        val account = Member.signIn(app)
        Member.signOut()
        Backend.publishTerms()
        val event = MembershipActivity.createIntent(true, MembershipActivityConfig())
        val membership = Robolectric.buildActivity(MembershipActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        // The login form's step just behind the password's encryption (as Member.signIn goes on).
        membership.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().presenter.executeRequest(
            RetrofitProvider.getApi(MemberApi::class).login(
                LoginRequest2(account.phone.toModel(), account.password, LoginRequestFactory.createRequest(LoginOption.PEGASUS))
            ),
            "requestTagLogin"
        )
        idle()
        val terms = shadowOf(membership).nextStartedActivityForResult
        assertEquals(TermsConditionsActivity::class.java.name, terms.intent.component?.className)
        val screen = Robolectric.buildActivity(TermsConditionsActivity::class.java, terms.intent).setup().get()
        screen.onClickApprove()
        shadowOf(membership).receiveResult(terms.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        repeat(30) { if (!SessionManager2.isLoggedIn()) { idle(); Thread.sleep(100) } }
        assertTrue(SessionManager2.isLoggedIn())
        assertTrue("POST /member/consent/update" in Backend.requests())
    }
}
