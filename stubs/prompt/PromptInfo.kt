// Stands in for androidx.biometric.BiometricPrompt.PromptInfo, which the original build renamed to prompt.PromptInfo.
package prompt

typealias PromptInfo = androidx.biometric.BiometricPrompt.PromptInfo
