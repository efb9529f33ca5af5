package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.dto.PhoneNumber
import app.model3.PhoneNumber as FormPhoneNumber
import api.dto.RegisterRequest2
import backend.Backend
import backend.appApi
import checkin.tap
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Forgot password: the screen opened with the member's phone asks the stand-in for a reset code, which the member enters to set a new password. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    @Test
    fun aMemberAsksForAResetCodeAndConfirmsIt() {
        val phone = PhoneNumber("90", "535", "7778899")
        appApi(app, MembershipRegistrationApi::class.java)
            .register(RegisterRequest2("Edsger", "Dijkstra", phone, "ed@example.org", null, null, null, null, null, null)).execute()
        val signUpCode = Backend.lastCode("905357778899")
        val event = ForgotPasswordActivity.createIntent(FormPhoneNumber(phone))
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()
        idle()
        activity.findViewById<android.view.View>(R.id.fragment_forgot_password_button_continue)!!.tap()
        idle()
        assertTrue(Backend.requests().toString(), Backend.requests().any { it.endsWith("/registration/send-reset-code") })
        assertNotEquals(signUpCode, Backend.lastCode("905357778899"))
        val otp = activity.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
        otp.inputView.setText(Backend.lastCode("905357778899"))
        otp.requireView().findViewById<android.view.View>(R.id.fragment_otp_button_submit)!!.tapWhenEnabled()
        idle()
        // The stand-in accepts the reset code, and the member goes on to choose a new password.
        assertTrue(Backend.requests().toString(), Backend.requests().any { it == "POST /registration/verify-code" })
        assertTrue(activity.supportFragmentManager.fragments.any { it is SetPasswordFragment })
    }
}
