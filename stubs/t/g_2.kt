// Stands in for androidx.biometric.BiometricPrompt.PromptInfo (obfuscated as t.g_2).
package t

typealias g_2 = androidx.biometric.BiometricPrompt.PromptInfo
