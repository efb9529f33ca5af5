package app.offer

import mvp2.BackNavigationWarningHost

/**
 * Offer flow screen contract adding an eligibility flag to BackNavigationWarningHost.
 */
interface OfferFlowView : BackNavigationWarningHost {
    val isEligible: Boolean
}
