/*
 * Shows the campaign list or an empty-state card and forwards user actions to
 * CampaignListPresenter. After the view is bound, the RecyclerView gets an adapter whose click
 * callback sends the tapped item to the presenter, plus spacing and a scroll listener. On every
 * start, the fragment tracks the page as shown, flushes analytics, clears the campaign cache and
 * asks for a fresh load. The presenter then answers through showCampaigns or showEmptyState, and
 * each of these sets the toolbar title and toggles the list and empty card.
 */
package com.lorberix.mea.pegasus.ui.home.campaigns.list

import app.analytics6.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.isVisible
import animation.setVisible
import app.campaign.list.CampaignListAdapter
import app.campaign.list.CampaignListItemUIModel
import app.campaign.list.CampaignListPresenter
import app.campaign.list.CampaignListView
import app.cards.UiModelRenderer
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CampaignsFragmentBinding
import app.checkin.share.ShareInfoSpaceDecoration
import javax.inject.Inject
import app.localization.LocalizedStrings
import viewbase.ParcelableViewState

@AndroidEntryPoint
class CampaignsFragment : Hilt_CampaignsFragment<CampaignListView, CampaignListPresenter, CampaignsFragmentBinding>(),
    CampaignListView {

    @Inject
    lateinit var injectedPresenter: CampaignListPresenter

    override fun getLayoutResId() = R.layout.fragment_campaings

    override fun createPresenter() = injectedPresenter

    override fun createViewState() = ParcelableViewState<CampaignListView>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CampaignsFragmentBinding.inflate(inflater, container, false)

    override fun onViewBound() {
        super.onViewBound()
        // The title is set again in both show methods, because showEmptyState replaces it with a
        // different one.
        toolbarHost.setTitle(R.string.mainMenu_campaignList_title)

        binding.campaignsList.apply {
            // Only the item is passed on; the adapter's first callback argument is ignored.
            adapter = CampaignListAdapter { _, item -> presenter.onCampaignClick(item) }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_medium))
            setOnScrollChangeListener(CampaignsFragment.ScrollListener(this, this@CampaignsFragment))
        }
    }

    override fun showCampaigns(uiModelList: List<CampaignListItemUIModel>) {
        toolbarHost.setTitle(R.string.mainMenu_campaignList_title)
        binding.emptyStateCard.setVisible(false)
        binding.campaignsList.setVisible(true)
        // Items reach the adapter only when it implements UiModelRenderer; with any other adapter,
        // the list is made visible but nothing is rendered.
        with(binding.campaignsList.adapter) {
            when (this) {
                is UiModelRenderer<*> -> @Suppress("UNCHECKED_CAST") (this as UiModelRenderer<CampaignListItemUIModel>).render(uiModelList)
            }
        }
    }

    override fun showEmptyState() {
        toolbarHost.setTitle(R.string.campaign_campaignListEmptyScreen_title)
        binding.campaignsList.setVisible(false)
        // The empty-state texts are read on each call, so they follow the current localization.
        binding.emptyStateTitle.text = LocalizedStrings.getString(R.string.campaign_campaignListEmptyScreen_text1)
        binding.emptyStateSubtitle.text = LocalizedStrings.getString(R.string.campaign_campaignListEmptyScreen_text2)
        binding.emptyStateCard.setVisible(true)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackCampaignPage(true)
        presenter.flushAnalytics()
        // The cache is cleared before loading, so each return to the screen fetches the list again
        // instead of reusing old results.
        presenter.resetCampaignCache()
        // The current visibility of the list is passed in: false on the first start, when the list
        // has not been shown yet, and true when the screen comes back after campaigns were
        // displayed.
        presenter.loadCampaigns(binding.campaignsList.isVisible())
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the true call in onStart, so analytics sees the page as hidden while the
        // fragment is stopped.
        AnalyticsTracker.trackCampaignPage(false)
    }

    // Notifies the presenter once the list has been scrolled down to its end
    private class ScrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: CampaignsFragment
    ) : View.OnScrollChangeListener {
        override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // canScrollVertically(-1) means the list is not at its top, and
            // !canScrollVertically(1) means it cannot move further down. A list too short to
            // scroll therefore never reports; a scrolled list reports on every scroll event that
            // ends at the bottom.
            if (recyclerView.canScrollVertically(-1) &&
                !recyclerView.canScrollVertically(1)
            )
                fragment.presenter.trackPageEndScroll()
        }
    }

    companion object {
        fun create() = CampaignsFragment()
    }
}
