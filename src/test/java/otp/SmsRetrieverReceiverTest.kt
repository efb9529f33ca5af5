package otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The OTP screen's SMS path: the retriever's broadcast hands the user-consent intent to the screen
 * only when the message arrived.
 */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverReceiverTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private val received = mutableListOf<Intent>()

    private val receiver = SmsRetrieverReceiver(object : OtpConsentListener {
        override fun onConsentIntent(intent: Intent) {
            received += intent
        }
    })

    private fun broadcast(action: String, statusCode: Int?, consent: Intent?) = Intent(action).apply {
        putExtras(Bundle().apply {
            statusCode?.let { putParcelable(SmsRetriever.EXTRA_STATUS, Status(it)) }
            consent?.let { putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, it) }
        })
    }

    @Test
    fun aRetrievedMessageHandsTheConsentIntentToTheScreen() {
        val consent = Intent("consent")

        receiver.onReceive(context, broadcast(SmsRetriever.SMS_RETRIEVED_ACTION, CommonStatusCodes.SUCCESS, consent))

        assertEquals(listOf("consent"), received.map { it.action })
    }

    @Test
    fun aTimeoutAMissingStatusOrAnotherActionHandsNothing() {
        val consent = Intent("consent")

        receiver.onReceive(context, broadcast(SmsRetriever.SMS_RETRIEVED_ACTION, CommonStatusCodes.TIMEOUT, consent))
        receiver.onReceive(context, broadcast(SmsRetriever.SMS_RETRIEVED_ACTION, null, consent))
        receiver.onReceive(context, broadcast("other.action", CommonStatusCodes.SUCCESS, consent))
        receiver.onReceive(context, broadcast(SmsRetriever.SMS_RETRIEVED_ACTION, CommonStatusCodes.SUCCESS, null))

        assertTrue(received.isEmpty())
    }
}
