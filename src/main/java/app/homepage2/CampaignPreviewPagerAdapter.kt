/*
 * Pager adapter that shows one CampaignPreviewFragment per campaign preview model, in list order,
 * with one page per list entry.
 */
package app.homepage2

import androidx.fragment.app.FragmentManager
import app.cards.BasePagerAdapter
import campaigns.preview.CampaignPreviewUiModel
import com.lorberix.mea.pegasus.ui.home.campaigns.preview.CampaignPreviewFragment

internal class CampaignPreviewPagerAdapter(fragmentManager: FragmentManager, private val uiModels: List<CampaignPreviewUiModel>) : BasePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return uiModels.size
    }
    override fun getItem(position: Int): CampaignPreviewFragment {
        // Each requested position gets a new fragment built from the model at that index.
        return CampaignPreviewFragment.create(uiModels[position])
    }
}
