/*
 * View contract that receives the chosen campaign and PIN once validation finishes.
 */
package app.campaign4

import mvp2.BackNavigationWarningHost

interface CampaignPinView : BackNavigationWarningHost {

    fun confirmCampaignWithPin(
        selectedCampaign: PaymentCampaignItemModel?,
        pin: String?
    )
}
