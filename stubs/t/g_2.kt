// Stands in for androidx.biometric.BiometricPrompt.PromptInfo, which the original build renamed to t.g_2.
package t

typealias g_2 = androidx.biometric.BiometricPrompt.PromptInfo
