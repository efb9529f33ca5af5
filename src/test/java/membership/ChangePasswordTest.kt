package membership

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.membership.settings.changepassword.ChangePasswordActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Changing the password: the screen the settings open checks the new password against the password
 * rules as it is typed. (Saving sends both passwords encrypted with the hidden key, which the host
 * can't load.)
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    @Test
    fun theNewPasswordIsCheckedAgainstTheRules() {
        val event = ChangePasswordActivity.buildIntent()
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        val newPassword = activity.findViewById<PGSInputView>(R.id.fragmentChangePasswordInputPasswordNew)!!
        fun rule(id: Int) = activity.findViewById<View>(id)!!.contentDescription?.toString()
        newPassword.setText("abc")
        idle()
        assertEquals("false", rule(R.id.layoutPasswordRuleContainerTextviewRuleThree))
        assertFalse(activity.findViewById<View>(R.id.fragmentChangePasswordButtonSave)!!.isEnabled)
        newPassword.setText("Pegasus42")
        idle()
        assertEquals("true", rule(R.id.layoutPasswordRuleContainerTextviewRuleThree))
    }
}
