/*
 * Setters the confirmation presenter uses to show currency codes and amount text.
 */
package app.offer

import mvp2.BackNavigationWarningHost

interface OfferConfirmView :
    BackNavigationWarningHost {
    fun setPrimaryCurrency(currency: String?)
    fun setSecondaryCurrency(currency: String?)
    fun setCurrency(currency: String?)
    fun setAmountText(amount: String?)
}
