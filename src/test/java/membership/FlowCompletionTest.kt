package membership

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import checkin.tap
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
 * A member who changes the name on the membership details gets the code step: too many wrong codes
 * open the flow completion page with the block (EditNameTest enters the right one).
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
        // Wrong codes on the OTP screen until the stand-in blocks the code.
        changeName("Augusta") { List(3) { "000000" } }
        val page = openNext(app)
        assertEquals(FlowCompletionActivity::class.java, page.javaClass)
        assertEquals(
            app.getString(R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_title),
            page.findViewById<TextView>(R.id.fragment_flow_completion_title).text.toString(),
        )
        // The stand-in's block reason picks the message: too many wrong codes.
        assertEquals(
            app.getString(R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_invalidCode_informationText),
            page.findViewById<TextView>(R.id.fragment_flow_completion_first_message).text.toString(),
        )
    }

    /**
     * Opens the membership details, changes the name in its edit modal (PgsContentModalActivity) and
     * enters [codes] (asked once the code was sent) on the OTP screen the change opens.
     */
    private fun changeName(name: String, codes: () -> List<String>): FragmentActivity {
        openProfile(app).onEditProfile()
        val details = openNext(app)
        details.findViewById<View>(R.id.profile_details_layout_profile_info_item).tap()
        idle()
        val membership = details.supportFragmentManager.fragments.filterIsInstance<MembershipDetailsFragment>().single()
        membership.fullNameLabel.imageViewRightCompound.tap()
        returnTo(details) { modal ->
            val inputs = modal.findViewById<LinearLayout>(R.id.layoutInputDialogLinearLayoutInputArea)
            (inputs.getChildAt(0) as PGSInputView).setText(name)
            idle()
            modal.findViewById<View>(R.id.layoutInputDialogButtonUpdate).tap()
        }
        assertTrue(Backend.requests().toString(), "POST /otp/send-code" in Backend.requests())
        returnTo(details) { otp ->
            val fragment = otp.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
            for (code in codes()) {
                fragment.inputView.setText(code)
                fragment.requireView().findViewById<View>(R.id.fragment_otp_button_submit).tapWhenEnabled()
                idle()
            }
        }
        return details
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
