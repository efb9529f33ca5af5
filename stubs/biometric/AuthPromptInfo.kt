// Stands in for androidx.biometric.BiometricPrompt.PromptInfo, which the original build renamed to biometric.AuthPromptInfo.
package biometric

typealias AuthPromptInfo = androidx.biometric.BiometricPrompt.PromptInfo
