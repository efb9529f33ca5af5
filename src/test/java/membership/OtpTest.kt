package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.membership2.MembershipActivityConfig
import app.model3.Country
import app.model3.PhoneNumber
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment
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
import signup.SignUpUIModel
import java.time.Duration

/**
 * The one-time code: after signing up, the code the stand-in texted is entered on the OTP screen and
 * confirmed; the new member then chooses a password under the password rules.
 */
@RunWith(RobolectricTestRunner::class)
class OtpTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    private fun signUpAndConfirm(): MembershipActivity {
        val model = SignUpUIModel("Ada", "Lovelace", PhoneNumber(Country.DEFAULT, "534", "1112233"), "ada@example.org", smsSelected = true, emailSelected = true)
        val event = MembershipActivity.createIntent(false, MembershipActivityConfig(signUpUIModel = model))
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        val form = activity.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().single()
        listOf(R.id.fragment_signup_checkbox_terms_and_conditions, R.id.fragmentSignupContactPreferencesCheckboxEmail).forEach {
            form.requireView().findViewById<CompoundButton>(it)!!.isChecked = true
        }
        form.presenter.onRefresh()
        idle()
        val otp = activity.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
        // the code screen says how many minutes the code lasts, in the text's place
        val lasts = otp.requireView().findViewById<TextView>(R.id.fragment_otp_textview_timer_info)!!.text.toString()
        assertTrue(lasts, lasts.matches(Regex("Sign up otp information text \\d+")))
        otp.inputView.setText(Backend.lastCode("905341112233"))
        otp.requireView().findViewById<View>(R.id.fragment_otp_button_submit)!!.tapWhenEnabled()
        idle()
        return activity
    }

    @Test
    fun theTextedCodeConfirmsTheNewMember() {
        val activity = signUpAndConfirm()
        assertTrue(Backend.requests().toString(), Backend.requests().any { it == "POST /registration/validate-member-code" })
        // The confirmed member goes on to choose a password.
        assertTrue(activity.supportFragmentManager.fragments.any { it is SetPasswordFragment })
    }

    @Test
    fun theNewPasswordMustKeepThePasswordRules() {
        val screen = signUpAndConfirm().supportFragmentManager.fragments.filterIsInstance<SetPasswordFragment>().single().requireView()
        val input = screen.findViewById<PGSInputView>(R.id.fragmentSetPasswordInputPassword)!!
        val save = screen.findViewById<View>(R.id.fragmentSetPasswordButtonSave)!!
        fun type(password: String) { input.setText(password); idle() }
        fun rule(id: Int) = screen.findViewById<View>(id)!!.contentDescription?.toString()

        // "abc" breaks the rules: save stays off, and nothing is sent.
        input.editText.requestFocus()
        type("abc")
        assertFalse(save.isEnabled)
        assertTrue(Backend.requests().toString(), Backend.requests().none { it == "POST /registration/password" })
        // No other save a user could tap stands on the screen.
        assertTrue(screen.touchables.none { it is PGSButton })
        assertEquals("false", rule(R.id.layoutPasswordRuleContainerTextviewRuleThree)) // no digit
        type("Pegasus42")
        assertEquals("true", rule(R.id.layoutPasswordRuleContainerTextviewRuleThree))
        assertEquals("true", rule(R.id.layoutPasswordRuleContainerTextviewRuleTwo)) // upper and lower case
        assertTrue(save.isEnabled)
    }
}
