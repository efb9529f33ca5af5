/*
 * Feeds PartnerInfo entries into FendeToViewHolder rows, passing the navigateToUrl callback to
 * every bind.
 */
package app.fendeto

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter

internal class PartnerInfoAdapter(
    val navigateToUrl: (String) -> Unit
) : DiffListAdapter<PartnerInfo, FendeToViewHolder>(
    PartnerInfoDiffCallback()
) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FendeToViewHolder {
        return FendeToViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: FendeToViewHolder, position: Int) {
        viewHolder.bind(get(position), navigateToUrl)
    }

    /**
     * Rows are matched by partnerCode and redrawn when any field differs. So a renamed partner
     * with the same code updates in place rather than being removed and reinserted.
     */
    class PartnerInfoDiffCallback : DiffUtil.ItemCallback<PartnerInfo>() {
        override fun areContentsTheSame(oldItem: PartnerInfo, newItem: PartnerInfo): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: PartnerInfo, newItem: PartnerInfo): Boolean {
            return oldItem.partnerCode == newItem.partnerCode
        }
    }
}
