package membership

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Editing the membership info: the name edited on the membership details is saved once the code
 * texted to the member is entered.
 */
@RunWith(RobolectricTestRunner::class)
class EditNameTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    /** Opens the screen [from] asked for with a result, lets [act] run on it, and hands its result back. */
    private fun forResult(from: FragmentActivity, turned: Boolean = false, act: (FragmentActivity) -> Unit) {
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        repeat(200) { if (request == null) { idle(1); Thread.sleep(50); request = shadowOf(from).nextStartedActivityForResult } }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(request!!.intent.component!!.className) as Class<out Activity>
        // a turned screen is built again, as a device's rotation rebuilds it
        val screen = Robolectric.buildActivity(type, request!!.intent).setup().apply { if (turned) recreate() }.get() as FragmentActivity
        idle()
        act(screen)
        repeat(100) { if (!screen.isFinishing) { idle(1); Thread.sleep(50) } }
        shadowOf(from).receiveResult(request!!.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    @Test
    fun aNewNameIsSavedWithTheTextedCode() {
        val member = Member.signIn(app)
        openProfile(app).onEditProfile()
        val details = openNext(app)
        details.findViewById<View>(R.id.profile_details_layout_profile_info_item).tap()
        idle()
        details.supportFragmentManager.fragments.filterIsInstance<MembershipDetailsFragment>().single().presenter.showPersonalInfoLoading()
        forResult(details) { edit ->
            val inputs = edit.findViewById<ViewGroup>(R.id.layoutInputDialogLinearLayoutInputArea)
            (inputs.getChildAt(0) as PGSInputView).editText.setText("Augusta")
            (inputs.getChildAt(1) as PGSInputView).editText.setText("King")
            edit.findViewById<View>(R.id.layoutInputDialogButtonUpdate).tap()
        }
        assertEquals("Ada", Backend.server.state.members[member.id]!!.name)
        forResult(details) { otp ->
            val code = otp.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
            code.inputView.setText(Backend.lastCode(member.phone.fullNumber))
            code.requireView().findViewById<View>(R.id.fragment_otp_button_submit).tapWhenEnabled()
        }
        val saved = Backend.server.state.members[member.id]!!
        assertEquals("Augusta King", "${saved.name} ${saved.surname}")
    }

    @Test
    fun theNameTypedAfterTheScreenTurnsIsTheOneSent() {
        val member = Member.signIn(app)
        openProfile(app).onEditProfile()
        val details = openNext(app)
        details.findViewById<View>(R.id.profile_details_layout_profile_info_item).tap()
        idle()
        details.supportFragmentManager.fragments.filterIsInstance<MembershipDetailsFragment>().single().presenter.showPersonalInfoLoading()
        forResult(details, turned = true) { edit ->
            val inputs = edit.findViewById<ViewGroup>(R.id.layoutInputDialogLinearLayoutInputArea)
            assertEquals(2, inputs.childCount)
            (inputs.getChildAt(0) as PGSInputView).editText.setText("Augusta")
            (inputs.getChildAt(1) as PGSInputView).editText.setText("King")
            edit.findViewById<View>(R.id.layoutInputDialogButtonUpdate).tap()
        }
        assertEquals("Augusta" to "King", Backend.server.state.members[member.id]!!.pendingName)
    }
}
