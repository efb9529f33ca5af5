/*
 * Extends BackNavigationWarningHost with the button-label setters that OnboardingPresenter calls.
 */
package onboarding

import mvp2.BackNavigationWarningHost

interface OnboardingView : BackNavigationWarningHost {
    fun setPreviousButtonText(text: String)
    fun setNextButtonText(text: String)
}
