package terms

import mvp2.BackNavigationWarningHost

/**
 * The terms and conditions screen: it closes with the member's answer.
 */
interface TermsConditionsView : BackNavigationWarningHost {
    fun finishWithResult(result: Boolean)
}
