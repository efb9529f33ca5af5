/*
 * Callback for the consent intent taken from an SMS retriever broadcast.
 */
package otp

import android.content.Intent

interface OtpConsentListener {
    fun onConsentIntent(intent: Intent)
}
