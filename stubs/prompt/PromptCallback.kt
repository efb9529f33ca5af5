// Stands in for androidx.biometric.BiometricPrompt.AuthenticationCallback, which the original build renamed to prompt.PromptCallback.
package prompt

typealias PromptCallback = androidx.biometric.BiometricPrompt.AuthenticationCallback
