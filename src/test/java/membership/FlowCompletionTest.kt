package membership

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionActivity
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flow completion page: a member who changes the name on the membership details gets the code
 * step, and after too many wrong codes the presenter opens the completion page with the block.
 */
@RunWith(RobolectricTestRunner::class)
class FlowCompletionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun wrongCodesForANameChangeEndOnTheBlockedCompletionPage() {
        Member.signIn(app)
        openProfile(app).onEditProfile()
        val details = openNext(app)
        details.findViewById<View>(R.id.profile_details_layout_profile_info_item).performClick()
        idle()
        val membership = details.supportFragmentManager.fragments.filterIsInstance<MembershipDetailsFragment>().single()
        membership.fullNameLabel.imageViewRightCompound.performClick()

        // The edit modal (PgsContentModalActivity) returns the new name to the details screen.
        returnTo(details) { modal ->
            val inputs = modal.findViewById<LinearLayout>(R.id.layoutInputDialogLinearLayoutInputArea)
            (inputs.getChildAt(0) as PGSInputView).setText("Augusta")
            idle()
            modal.findViewById<View>(R.id.layoutInputDialogButtonUpdate).performClick()
        }
        assertTrue(Backend.requests().toString(), "POST /otp/send-code" in Backend.requests())

        // Wrong codes on the OTP screen until the stand-in blocks the code.
        returnTo(details) { otp ->
            val fragment = otp.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
            repeat(3) {
                fragment.inputView.setText("000000")
                fragment.requireView().findViewById<View>(R.id.fragment_otp_button_submit).performClick()
                idle()
            }
        }
        val page = openNext(app)
        assertEquals(FlowCompletionActivity::class.java, page.javaClass)
        assertEquals(
            app.getString(R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_title),
            page.findViewById<TextView>(R.id.fragment_flow_completion_title).text.toString(),
        )
    }

    /** Starts the screen [host] opened, acts on it, and hands its result back to [host]. */
    private fun returnTo(host: FragmentActivity, act: (FragmentActivity) -> Unit) {
        val started = shadowOf(host).peekNextStartedActivityForResult()
        val screen = openNext(app)
        act(screen)
        assertTrue(Backend.requests().toString(), screen.isFinishing)
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }
}
