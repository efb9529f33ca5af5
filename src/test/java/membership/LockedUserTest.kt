package membership

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserDialog
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.lorberix.mea.pegasus.ui.membership.solraNia.SolraNiaFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Locked user: a verified member who forgot the password names letters of the name and surname;
 * wrong too often, the member is locked out and the locked-user dialog says so.
 */
@RunWith(RobolectricTestRunner::class)
class LockedUserTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun wrongLettersTooOftenLockTheMemberOut() {
        val member = Member.signIn(app)
        Member.signOut()
        val event = ForgotPasswordActivity.createIntent(member.phone)
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        activity.findViewById<View>(R.id.fragment_forgot_password_button_continue).tap()
        idle()
        val otp = activity.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
        otp.inputView.setText(Backend.lastCode(member.phone.fullNumber))
        otp.requireView().findViewById<View>(R.id.fragment_otp_button_submit).tapWhenEnabled()
        idle()
        // the name check asks for a letter of each ("Ada Lovelace": d and e); "x" is wrong
        val check = activity.supportFragmentManager.fragments.filterIsInstance<SolraNiaFragment>().single().requireView()
        repeat(3) {
            check.findViewById<PGSInputView>(R.id.fragmentSolraNiaNameInputView).editText.setText("x")
            check.findViewById<PGSInputView>(R.id.fragmentSolraNiaSurnameInputView).editText.setText("x")
            check.findViewById<View>(R.id.fragmentSolraNiaCtaButton).tapWhenEnabled()
            idle()
        }
        assertEquals(1L, Backend.server.state.members[member.id]!!.nameCheckBlocks)
        assertTrue(all(activity.supportFragmentManager).any { it is LockedUserDialog })
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
