/*
 * Holds an ad campaign view: resetCampaignView starts an ad load, and the load result shows the
 * view only when the ad loaded.
 */
package app.seat.map

import android.view.ViewGroup
import animation.setVisible
import app.cards.AdLoadCallback
import app.cards.BindingViewHolder
import app.ui.binding.ListItemSsrSasCampaignBinding
import com.lorberix.mea.pegasus.ui.common.SasCampaignView

class SasCampaignViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListItemSsrSasCampaignBinding>(parent, ListItemSsrSasCampaignBinding::inflate), AdLoadCallback {

    private val sasCampaignView: SasCampaignView
        get() = binding.listItemSsrSasCampaignView

    fun resetCampaignView() {
        sasCampaignView.loadAd()
    }

    /**
     * spotId is ignored, and a failed load hides the view.
     */
    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        sasCampaignView.setVisible(loaded)
    }
}
