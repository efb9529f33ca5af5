/*
 * View contract from which the campaign presenter reads the PIN or chosen campaign, and through
 * which it toggles the action button.
 */
package app.campaign4

import mvp2.BackNavigationWarningHost

interface AvailableCampaignsView : BackNavigationWarningHost {
    fun isPinRequired(): Boolean
    fun getPinCode(): String?
    fun getSelectedCampaign(): PaymentCampaignItemModel?
    fun setButtonEnabled(isEnabled: Boolean)
}
