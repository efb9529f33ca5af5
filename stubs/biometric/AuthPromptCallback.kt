// Stands in for androidx.biometric.BiometricPrompt.AuthenticationCallback, which the original build renamed to biometric.AuthPromptCallback.
package biometric

typealias AuthPromptCallback = androidx.biometric.BiometricPrompt.AuthenticationCallback
