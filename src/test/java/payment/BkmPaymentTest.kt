package payment

import checkin.tap
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.model3.PaymentType
import backend.Backend
import com.lantefen.mobil.bexflowsdk.ui.activity.LoginActivity
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2
import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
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
import session.SessionManager2

/**
 * BKM Express: the payment answer's BKM token starts the BKM wallet (the SDK's sign-in) with the order's
 * ticket; the wallet's card paid with the code sent to its phone completes the order and the booking.
 */
@RunWith(RobolectricTestRunner::class)
class BkmPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aBkmPaymentRunsInTheWalletWhosePaymentEndsOnTheSuccessPage() {
        val activity = openPaymentScreen(app)
        val fragment = activity.paymentFragment
        // the stand-in offers BKM Express, which the screen shows for a total in Turkish lira
        assertTrue(fragment.isBkmEnabled())
        tapPaymentOption(activity, PaymentType.BKM)
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        idle(3)

        val wallet = nextActivity(app)!!
        assertEquals(LoginActivity::class.java.name, wallet.component!!.className)
        val order = Backend.server.state.paymentOrders.values.single()
        // the wallet's session holds the token the payment service computed from the order
        assertEquals("${order.orderId}:${order.amount} ${order.currency}", SessionManager2.getInstance().merchantId)

        // the wallet's sign-in, its card and the code sent to the wallet's phone (the stand-in's BKM service)
        val login = Robolectric.buildActivity(LoginActivity::class.java, wallet).setup().get()
        login.findViewById<EditText>(R.id.appedt_user_name).setText("5325551930")
        login.findViewById<EditText>(R.id.appedt_password).setText("123456")
        login.findViewById<View>(R.id.appbtn_login).tap()
        val cardsIntent = nextActivity(app)!!
        val cards = Robolectric.buildActivity(PaymentActivity2::class.java, cardsIntent).setup().get()
        idle(3)
        cards.findViewById<View>(R.id.appbtn_continue).tap()
        val codeIntent = nextActivity(app)!!
        val code = Robolectric.buildActivity(OtpActivity2::class.java, codeIntent).setup().get()
        code.findViewById<EditText>(R.id.appedt_otp_input).setText(Backend.lastCode("5325551930"))
        idle(3)
        assertFalse(order.completed)
        shadowOf(cards).receiveResult(codeIntent, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        shadowOf(login).receiveResult(cardsIntent, shadowOf(cards).resultCode, shadowOf(cards).resultIntent)

        // the wallet paid: the payment service completes the order and the booking ends on its success page
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)!!.component!!.className)
        assertTrue(order.completed)
    }
}
