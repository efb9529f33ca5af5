/*
 * Declares the properties shared by onboarding page models; NewUserOnboardingPagerAdapter reads
 * extraInfo to choose a layout.
 */
package onboarding

interface OnboardingModel {
    val extraInfo: Boolean
    val lottieFileNameTr: String
    val lottieFileNameEng: String
}
