/*
 * Handles SMS Retriever broadcasts and, when the status is success, forwards the user-consent
 * intent to the listener. Other actions, missing extras, non-success statuses and a missing
 * consent intent are all ignored without any callback.
 */
package otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver(
    private val otpBroadcastReceiverListener: OtpConsentListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return

        intent.extras?.let { bundle ->
            val status = bundle.get(SmsRetriever.EXTRA_STATUS) as? Status
            // A status extra that is absent or is not a Status gives a null code, which matches no
            // branch.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent: Intent? = bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)

                    consentIntent?.let {
                        otpBroadcastReceiverListener.onConsentIntent(it)
                    }
                }
            }
        }
    }
}
