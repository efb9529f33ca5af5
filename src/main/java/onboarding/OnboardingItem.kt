/*
 * Sealed root type for onboarding pages, each of which declares its OnboardingType.
 */
package onboarding

sealed interface OnboardingItem {

    val type: OnboardingType
}
