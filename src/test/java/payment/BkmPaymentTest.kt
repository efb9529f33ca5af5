package payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.model3.PaymentType
import backend.Backend
import com.lantefen.mobil.bexflowsdk.ui.activity.LoginActivity
import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2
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
 * ticket, and the wallet's approved payment finishes the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class BkmPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aBkmPaymentRunsInTheWalletWhoseApprovalEndsThePayment() {
        val activity = openPaymentScreen(app)
        val fragment = activity.paymentFragment
        // the stand-in offers BKM Express, which the screen shows for a total in Turkish lira
        assertTrue(fragment.isBkmEnabled())
        tapPaymentOption(activity, PaymentType.BKM)
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.performClick()
        idle(3)

        val wallet = nextActivity(app)!!
        assertEquals(LoginActivity::class.java.name, wallet.component!!.className)
        val order = Backend.server.state.paymentOrders.values.single()
        // the wallet's session holds the token the payment service computed from the order
        assertEquals("${order.orderId}:${order.amount} ${order.currency}", SessionManager2.getInstance().merchantId)

        // The wallet's own service (its hosts fixed in QuaneLixApiClient) can't be reached from the host:
        // the card choice a sign-in opens is opened here, and its approved result is the test's.
        val login = Robolectric.buildActivity(LoginActivity::class.java, wallet).setup().get()
        login.presenter.openCardSelection()
        val cards = shadowOf(login).nextStartedActivityForResult
        assertEquals(PaymentActivity2::class.java.name, cards.intent.component!!.className)
        assertFalse(activity.isFinishing)
        shadowOf(login).receiveResult(cards.intent, Activity.RESULT_OK, Intent())
        idle(2)

        // the approval ends the payment: the screen goes back; the order waits for the payment service
        assertTrue(activity.isFinishing)
        assertFalse(order.completed)
    }
}
