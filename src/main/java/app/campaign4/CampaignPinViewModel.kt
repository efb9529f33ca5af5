/*
 * Parent presenter of the campaign dialog; confirmCampaign forwards campaign and PIN to its view,
 * doing nothing when no view is attached.
 */
package app.campaign4

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

class CampaignPinViewModel : BaseDialogPresenter<CampaignPinView>(), DialogListener {

    fun confirmCampaign(selectedCampaign: PaymentCampaignItemModel?, pin: String?) {
        getView()?.confirmCampaignWithPin(
            selectedCampaign = selectedCampaign,
            pin = pin
        )
    }
}
