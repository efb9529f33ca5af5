package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.membership2.MembershipActivityConfig
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.common.PGSLoginView
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Logging in: the membership screen's login form checks the password before anything is sent. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    private fun openLogin(): MembershipActivity {
        val event = MembershipActivity.createIntent(true, MembershipActivityConfig())
        val intent = Intent(app, event.clazz).putExtras(event.bundle!!)
        return Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun fill(activity: MembershipActivity, area: String, number: String, password: String) {
        val form = activity.findViewById<PGSLoginView>(R.id.loginView)!!
        form.findViewById<EditText>(R.id.v2_layout_phone_number_view_edit_text_area_code)!!.setText(area)
        form.findViewById<EditText>(R.id.v2_layout_phone_number_view_edit_text_phone_number)!!.setText(number)
        form.findViewById<android.view.View>(R.id.layoutLoginExpandableInputPassword)!!
            .let { it as com.lorberix.mea.pegasus.ui.common.PGSInputView }.setText(password)
        form.findViewById<android.view.View>(R.id.layoutLoginExpandableButtonLogin)!!.tap()
        idle()
    }

    @Test
    fun anEmptyPasswordIsRefusedByTheForm() {
        val activity = openLogin()
        fill(activity, "532", "1112244", "")
        assertEquals(listOf<String>(), Backend.requests().filter { it.endsWith("/member/login") })
        val password = activity.findViewById<com.lorberix.mea.pegasus.ui.common.PGSInputView>(R.id.layoutLoginExpandableInputPassword)!!
        assertTrue(!password.textInputLayout.error.isNullOrEmpty())
    }
}
