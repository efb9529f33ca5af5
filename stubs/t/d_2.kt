// Stands in for androidx.biometric.BiometricPrompt.AuthenticationCallback (obfuscated as t.d_2).
package t

typealias d_2 = androidx.biometric.BiometricPrompt.AuthenticationCallback
