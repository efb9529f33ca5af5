// Stands in for androidx.biometric.BiometricPrompt.AuthenticationCallback, which the original build renamed to t.d_2.
package t

typealias d_2 = androidx.biometric.BiometricPrompt.AuthenticationCallback
