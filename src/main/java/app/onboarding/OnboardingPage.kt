package app.onboarding

/**
 * One page of the flight details onboarding sheet: its title and text and the image asset shown
 * under them.
 */
data class OnboardingPage(
    val title: String,
    val subtitle: String,
    val assetUrl: String,
)
