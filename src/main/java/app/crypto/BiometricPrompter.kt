package app.crypto

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Shows the system biometric prompt. */
class BiometricPrompter(private val context: Context) {
    private var prompt: BiometricPrompt? = null

    fun canAuthenticate(): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun authenticate(activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo, callback: BiometricPrompt.AuthenticationCallback) {
        prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).also { it.authenticate(promptInfo) }
    }

    /** Closes a prompt that is showing. */
    fun cancel() {
        prompt?.cancelAuthentication()
        prompt = null
    }
}
