package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import app.membership2.MembershipActivityConfig
import backend.Backend
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signup.SignUpUIModel
import app.model3.Country
import app.model3.PhoneNumber
import java.time.Duration

/** Registering: the sign-up form, prefilled as the app's callers pass it, sent to the stand-in, which texts a one-time code. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    private fun openSignUp(model: SignUpUIModel): SignUpFragment {
        val event = MembershipActivity.createIntent(false, MembershipActivityConfig(signUpUIModel = model))
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().single()
    }

    @Test
    fun aNewMemberSignsUpAndIsSentACode() {
        val phone = PhoneNumber(Country.DEFAULT, "533", "4445566")
        val form = openSignUp(SignUpUIModel("Alan", "Turing", phone, "alan@example.org", smsSelected = true, emailSelected = true))
        listOf(R.id.fragment_signup_checkbox_terms_and_conditions, R.id.fragmentSignupContactPreferencesCheckboxEmail).forEach {
            form.requireView().findViewById<CompoundButton>(it)!!.isChecked = true
        }
        form.presenter.onRefresh()
        idle()
        assertTrue(Backend.requests().toString(), Backend.requests().any { it.startsWith("POST") && it.endsWith("/registration") })
        assertNotNull(Backend.lastCode("905334445566"))
    }

    @Test
    fun withoutAcceptingTheTermsNothingIsSent() {
        val phone = PhoneNumber(Country.DEFAULT, "533", "4445577")
        val form = openSignUp(SignUpUIModel("Alan", "Turing", phone, "alan@example.org", smsSelected = true, emailSelected = true))
        form.requireView().findViewById<CompoundButton>(R.id.fragmentSignupContactPreferencesCheckboxEmail)!!.isChecked = true
        form.presenter.onRefresh()
        idle()
        assertFalse(Backend.requests().toString(), Backend.requests().any { it.endsWith("/registration") })
        assertNull(Backend.lastCode("905334445577"))
    }
}
