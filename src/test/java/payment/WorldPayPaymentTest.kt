package payment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A card whose bank checks it through WorldPay: the payment answer's WorldPay token goes to the screen's
 * WorldPay challenge, whose response token completes the order and the booking.
 */
@RunWith(RobolectricTestRunner::class)
class WorldPayPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aWorldPayCardRunsTheWorldPayChallengeToTheSuccessPage() {
        Backend.approveThreeDSecure()
        val activity = openPaymentScreen(app)
        // the stand-in's data file names this card's bank as WorldPay's
        typeCard(activity, "5100 0000 0000 0008")
        payByCard(activity, "5100000000000008")
        idle(3)

        // the challenge's response token completed the order: the booking ends on its success page, ticketed
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)!!.component!!.className)
        assertTrue(Backend.server.state.paymentOrders.values.single().completed)
        assertEquals("TK", Backend.server.state.bookings.values.single().status)
    }
}
