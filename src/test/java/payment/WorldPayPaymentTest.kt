package payment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A card whose bank checks it through WorldPay: the payment answer's WorldPay token goes to the screen's
 * WorldPay challenge, whose end (the SDK's stand-in: no action, no token) finishes the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class WorldPayPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aWorldPayCardRunsTheWorldPayChallenge() {
        val activity = openPaymentScreen(app)
        // the stand-in's data file names this card's bank as WorldPay's
        typeCard(activity, "5100 0000 0000 0008")
        payByCard(activity, "5100000000000008")
        idle(3)

        // the challenge ended (no action) and the payment finished: the screen goes back
        assertTrue(activity.isFinishing)
        // the order waits for the payment service's decision: the reservation stays held
        val order = Backend.server.state.paymentOrders.values.single()
        assertFalse(order.completed)
        assertEquals("OP", Backend.server.state.bookings.values.single().status)
    }
}
