package sdk.devicesecurity

import app.device.DeviceDataSender
import app.payment2.PaymentPresenter
import com.belnevio.InMobileException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device-security client as the app drives it: the Application starts it (DeviceDataSender.start
 * through MMEWrapper and the SDK's own Koin modules), and the payment screen sends the device data
 * before it pays. The client's start needs the key of the code-protection runtime, which stays
 * hidden: the start fails with the SDK's own exception, and the payment goes on with no device
 * transaction id.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceDataJobsTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun withoutTheRuntimeKeyTheClientDoesNotStartAndThePaymentSendsNoDeviceData() = runBlocking {
        val start = DeviceDataSender.start()
        assertTrue(start.exceptionOrNull() is InMobileException)

        PaymentPresenter().waitForDelay()

        assertNull(DeviceDataSender.deviceTransactionId)
    }
}
