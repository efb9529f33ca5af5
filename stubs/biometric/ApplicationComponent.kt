// Stands in for androidx.biometric.BiometricPrompt.AuthenticationCallback, which the original build renamed to biometric.ApplicationComponent.
package biometric

typealias ApplicationComponent = androidx.biometric.BiometricPrompt.AuthenticationCallback
