package membership

import checkin.tap
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.settings.AppSettings
import backend.Backend
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationFragment
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.renbefen.pegasus.R
import managebooking.Bookings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import checkin.awaitThat
import android.widget.TextView
import androidx.core.view.allViews
import app.localization.LocalizedStrings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.holdReservation
import payment.idle
import payment.nextActivity
import payment.payByCard
import java.math.BigDecimal

/**
 * Paying with points: a member's booking with the point switch on asks for the point offers on the
 * payment summary; the member's points and the code texted for the reservation pay part of it, the
 * card the rest, and the booking ends on its success page.
 */
@RunWith(RobolectricTestRunner::class)
class PointPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        AppSettings.reset()
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun aMembersPointsPayPartOfTheBookingAndTheCardTheRest() {
        val account = Member.signIn(app)
        val points = Backend.pointsOf(account.id)!!
        val pnr = Bookings.holdAndName(app, token = SessionManager2.token)
        holdReservation(app, pnr)
        // As the booking flow leaves it (flow 1), with the booking screen's point switch on.
        SsrFlowManager.reservationInfo.flowType = 1
        AppSettings.setBolPuanSelected(true)
        val fare = SsrFlowManager.getPriceInfo().amount

        val event = PaymentSummaryActivity.newInstance()
        val summary = Robolectric.buildActivity(PaymentSummaryActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        summary.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        // The member's points fall short of the fare: the offer takes them all and the rest in money.
        val offerIntent = nextActivity(app)!!
        assertEquals(PointOfferActivity::class.java.name, offerIntent.component!!.className)
        val offers = Robolectric.buildActivity(PointOfferActivity::class.java, offerIntent).setup().get()
        idle(2)
        offers.findViewById<View>(R.id.fragment_point_offer_layout_main_offer)!!.tap()
        idle(1)
        offers.findViewById<View>(R.id.fragment_point_offer_button_continue)!!.tap()

        // The point payment asks for the code texted for the reservation.
        val codeIntent = nextActivity(app)!!
        assertEquals(JaldeBexVerificationActivity::class.java.name, codeIntent.component!!.className)
        val verification = Robolectric.buildActivity(JaldeBexVerificationActivity::class.java, codeIntent).setup().get()
        idle(2)
        val code = verification.supportFragmentManager.fragments.filterIsInstance<JaldeBexVerificationFragment>().single().getInputView()
        val continueButton = verification.findViewById<View>(R.id.fragment_jaldebex_verification_button_continue)!!
        // A wrong code is refused: the continue waits for another.
        code.setText("000000")
        assertTrue(awaitThat { continueButton.isEnabled })
        continueButton.tap()
        assertTrue(awaitThat { !continueButton.isEnabled })
        assertFalse(verification.isFinishing)
        // The field, tapped again, takes the right one.
        code.editText.requestFocus()
        code.setText(Backend.lastCode(pnr.pnrNo!!)!!)
        assertTrue(awaitThat { continueButton.isEnabled })
        continueButton.tap()

        // The confirmed offer took the points; the payment screen takes the rest by card.
        val paymentIntent = nextActivity(app)!!
        assertEquals(PaymentActivity::class.java.name, paymentIntent.component!!.className)
        val booking = Backend.server.state.booking(pnr.pnrId)!!
        assertEquals(0, points.compareTo(booking.pointsPaid))
        assertEquals(0, BigDecimal.ZERO.compareTo(Backend.pointsOf(account.id)))
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, paymentIntent).setup().get()
        idle()
        // The screen's bar shows the points spent and what is left to pay, as does its points line.
        assertEquals(0, (fare - booking.pointsWorth).compareTo(SsrFlowManager.getPriceInfo().amount))
        assertEquals(SsrFlowManager.getPriceInfo().formatAmount(fractionDigitCount = 0), payment.findViewById<TextView>(R.id.layoutBookingTotalAmountTextViewAmountWithPoint)!!.text.toString())
        val spent = LocalizedStrings.getString(R.string.bolPuan_payment_bolPuanAndMoney_information_label, booking.pointsPaid.toString())
        assertTrue(awaitThat { payment.window.decorView.allViews.any { it is TextView && it.isShown && it.text.startsWith(spent) } })
        Backend.approvePayments()
        payByCard(payment)
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)!!.component!!.className)
        assertEquals("TK", booking.status)
    }
}
