/*
 * Bundles onboarding pages with callbacks for dismissing and confirming.
 */
package app.onboarding

data class OnboardingOptions(
    val itemList: List<OnboardingPage>,
    val onDismiss: () -> Unit,
    val onConfirmClick: () -> Unit
)
