package membership

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedStrings
import app.dashboard.model.ProfileMenuItemType
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoActivity
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.CalneZoFormFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Point transfer: the dashboard's transfer row opens the form; a code texted to the sender sends the points. */
@RunWith(RobolectricTestRunner::class)
class PointTransferTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    private fun openForm(receiver: Member.Account, points: String): Pair<CalneZoActivity, CalneZoFormFragment> {
        openProfile(app).row(ProfileMenuItemType.POINT_TRANSFER).tap()
        val screen = openNext(app) as CalneZoActivity
        val form = screen.supportFragmentManager.fragments.filterIsInstance<CalneZoFormFragment>().single()
        form.recipientInfoView.apply {
            findViewById<com.lorberix.mea.pegasus.ui.common.PGSInputViewV2>(R.id.calneZoRecipientInfoInputViewName).setText(receiver.name)
            findViewById<com.lorberix.mea.pegasus.ui.common.PGSInputViewV2>(R.id.calneZoRecipientInfoInputViewSurname).setText(receiver.surname)
            findViewById<com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2>(R.id.calneZoRecipientInfoInputViewPhoneNumber).uiModel = receiver.phone
            findViewById<com.lorberix.mea.pegasus.ui.common.PGSInputViewV2>(R.id.calneZoRecipientInfoInputViewPointAmount).setText(points)
        }
        // the form reads down the screen: the send lies under the recipient's fields, at the form's width
        val send = form.requireView().findViewById<View>(R.id.fragment_point_transfer_form_button_send)
        assertTrue(send.top >= form.recipientInfoView.bottom && send.width == form.requireView().width)
        send.tap()
        idle()
        return screen to form
    }

    @Test
    fun aMemberSendsPointsToAnotherMember() {
        val receiver = Member.signIn(app, "Grace", "Hopper", "7654321")
        Member.signOut()
        val sender = Member.signIn(app)
        val (screen, _) = openForm(receiver, "100")
        val otp = screen.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
        // the code screen says where the code went: the masked phone and e-mail in the text's places
        val where = otp.requireView().findViewById<TextView>(R.id.fragment_otp_textview_timer_info).text.toString()
        assertTrue(where, where.startsWith("Sms with mail otp information text ") && '*' in where && "{" !in where)
        otp.inputView.setText(Backend.lastCode(sender.phone.fullNumber))
        otp.requireView().findViewById<View>(R.id.fragment_otp_button_submit)!!.tapWhenEnabled()
        idle()
        // the done page spans the screen, its button reading its word
        val done = screen.findViewById<TextView>(R.id.fragment_flow_completion_button_primary)
        assertEquals(LocalizedStrings.getString(R.string.pegasusPlus_calneZo_successModal_returnToPointDetails_button), done.text.toString())
        assertEquals(screen.findViewById<View>(R.id.activity_point_transfer_scroll_view).width, screen.findViewById<View>(R.id.fragment_flow_completion_title).width)
        val members = Backend.server.state.members
        // the welcome points of one member, sent to the other
        assertEquals(0, members[sender.id]!!.points.toInt())
        assertEquals(200, members[receiver.id]!!.points.toInt())
    }

    @Test
    fun moreThanTheMembersPointsIsRefusedOnTheForm() {
        val receiver = Member.signIn(app, "Grace", "Hopper", "7654321")
        Member.signOut()
        val sender = Member.signIn(app)
        val (_, form) = openForm(receiver, "500")
        assertTrue(form.errorLayout.isShown)
        // the stand-in's reason shows on the form, and nothing waits for a code
        assertEquals(null, Backend.server.state.members[sender.id]!!.pendingTransfer)
    }
}
