/*
 * Shows campaign list models in a list: render hands the new models and the adapter's own items
 * list to submitListWithDiff, and each position is bound by a CampaignListItemViewHolder that
 * shares the adapter's click callback.
 */
package app.campaign.list

import android.view.View
import android.view.ViewGroup
import animation.submitListWithDiff
import app.cards.DelegateAdapter
import app.cards.UiModelRenderer

class CampaignListAdapter(
    private val items: MutableList<CampaignListItemUIModel> = ArrayList(),
    private val onItemClick: ((View, CampaignListItemUIModel) -> Unit)? = null
) : DelegateAdapter<CampaignListItemViewHolder>(), UiModelRenderer<CampaignListItemUIModel> {

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CampaignListItemViewHolder(parent, onItemClick)

    override fun onBindViewHolder(holder: CampaignListItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun render(uiModelList: List<CampaignListItemUIModel>) = submitListWithDiff(items, uiModelList)

    override fun getItemCount() = items.size
}
