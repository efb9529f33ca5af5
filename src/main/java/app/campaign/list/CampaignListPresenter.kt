/*
 * Loads campaigns for the campaigns screen, turns them into list models and routes taps to the
 * detail screen. Without a member profile, only the visible CMS campaigns are shown, sorted so
 * that the first one gets the popular badge. With a profile, member campaigns, all marked special,
 * are joined with those CMS campaigns through appendAll. loadCampaigns drives the loading screen
 * and tells the view to show either the list or the empty state, while onCampaignClick looks the
 * tapped id up again before navigating.
 */
package app.campaign.list

import app.campaign.CampaignRepository
import app.campaign.details.CampaignDetailUIModel
import app.campaign2.Campaign
import app.base.dialog.BaseDialogPresenter
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.session.SessionManager2
import app.util4.BooleanUtils
import analytics3.ScreenName
import com.valranix.appconnect.sdk.core.event.Attributes
import com.lorberix.mea.pegasus.ui.home.campaigns.detail.CampaignDetailActivity
import insider.InsiderAnalyticsRepository
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.comparisons.compareValues
import kotlin.comparisons.nullsLast
import kotlin.math.abs
import oa0.l_2

class CampaignListPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<CampaignListView>() {

    override fun getSessionData(): Any? = ScreenName.CAMPAIGNS

    private fun appendAll(allItems: ArrayList<CampaignListItemUIModel>, cmsItems: List<CampaignListItemUIModel>) =
        allItems.addAll(cmsItems)

    fun fetchCampaignUIModels() =
        fetchCampaigns().o { campaignList -> sortAndMapCampaigns(campaignList) }

    fun fetchCampaigns() =
        CampaignRepository.cmsCampaignsSingle().o { campaignList -> filterVisibleCampaigns(campaignList) }

    private fun filterVisibleCampaigns(campaignList: ArrayList<Campaign>) =
        campaignList.filter { campaign ->
            BooleanUtils.isTrue(campaign.isShowInCampaignArea) && BooleanUtils.isTrue(campaign.isCampaign)
        }

    // Sorted by order, then by closeness of the online date to now, then by offline date (nulls last);
    // only the first item shows the badge.
    private fun sortAndMapCampaigns(campaignList: List<Campaign>) =
        campaignList
            .sortedWith(CampaignOrderComparator()
                .let { CampaignTimeDistanceComparator(it) }
                .let { chain -> CampaignComparatorChain(chain, nullsLast()) }
            )
            .mapIndexedTo(ArrayList()) { index, campaign ->
                CampaignListItemUIModel.fromCampaign(campaign, special = false, badgeVisible = index == 0)
            }

    fun fetchAllCampaignUIModels() =
        fetchAllCampaigns().o { campaignList -> mapAllCampaigns(campaignList) }

    /**
     * Every member campaign is built with special and badgeVisible both true, so each one shows
     * the orange special badge.
     */
    private fun mapAllCampaigns(campaignList: ArrayList<Campaign>) =
        campaignList.map { campaign -> CampaignListItemUIModel.fromCampaign(campaign, special = true, badgeVisible = true) }

    fun fetchAllCampaigns() = CampaignRepository.memberCampaignsSingle()

    /**
     * appendAll adds cmsItems to the end of allItems, so whatever is already in allItems keeps its
     * place in front.
     */
    fun getCampaignsSingle(): l_2<ArrayList<CampaignListItemUIModel>> =
        if (!SessionManager2.hasMemberProfile()) {
            fetchCampaignUIModels()
        } else {
            fetchAllCampaignUIModels().g(fetchCampaignUIModels())
                .d(arrayListOf(), { allItems, cmsItems -> appendAll(allItems, cmsItems) })
        }

    /**
     * The tapped model carries only an id, so the campaign list is fetched again to find the
     * matching Campaign. A missing or incomplete campaign, or a failed fetch, leaves the user on
     * this screen with no message.
     */
    fun onCampaignClick(item: CampaignListItemUIModel) {
        addDisposable(
            CampaignRepository.getCampaigns()
                .s({ campaignList ->
                    openCampaignDetailIfFound(item, campaignList)
                }, { error ->
                    ignoreError(error)
                })
        )
    }

    private fun ignoreError(error: Throwable) = Unit

    private fun openCampaignDetailIfFound(item: CampaignListItemUIModel, campaignList: ArrayList<Campaign>) = campaignList
        .firstOrNull { campaign -> campaign.id == item.id }
        ?.takeIf { campaign -> !campaign.isIncomplete }
        ?.also { campaign -> navigateToDetails(campaign) }

    private fun navigateToDetails(campaign: Campaign) = view.onNavigationEvent(
        CampaignDetailActivity.createForUiModel(CampaignDetailUIModel.fromCampaign(campaign))
    )

    fun resetCampaignCache() {
        CampaignRepository.resetMemberState()
        CampaignRepository.getCampaigns()
    }

    fun flushAnalytics() = insiderAnalyticsRepository.trackCampaignsScreen()

    fun trackPageEndScroll() = AppConnectManager.trackEvent(
        AnalyticsEvent.PAGE_END_SCROLL.key,
        Attributes().put(AnalyticsAttribute.PageSource.key, "CampaignScreen") as Attributes
    )

    /**
     * Reloading is skipped only when the list is already shown and both the CMS and member data
     * are marked as fetched. Otherwise the loading screen is shown and the combined list is
     * requested, and both handlers dismiss the loading screen before they update the view.
     */
    fun loadCampaigns(campaignsShown: Boolean) {
        if (campaignsShown && CampaignRepository.isCmsFetched && CampaignRepository.isMemberFetched) return

        loadingScreenDisplayer.show()
        addDisposable(
            getCampaignsSingle()
                .l { dismissLoading() }
                .s({ campaignList ->
                    onCampaignsLoaded(campaignList)
                }, { error ->
                    onLoadError(error)
                })
        )
    }

    private fun dismissLoading() = loadingScreenDisplayer.dismiss()

    private fun onCampaignsLoaded(campaignList: ArrayList<CampaignListItemUIModel>) {
        dismissLoading()
        // An empty result and a load error both end in the empty state, so the view cannot tell
        // them apart.
        if (campaignList.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showCampaigns(campaignList)
        }
    }

    private fun onLoadError(error: Throwable) {
        dismissLoading()
        view.showEmptyState()
    }

    /**
     * Last tie-breaker: when the order and time-distance comparison returns 0, offline dates are
     * compared with nullsLast, so a campaign with no offline date sorts after one that has one.
     */
    private class CampaignComparatorChain(
        private val first: Comparator<Campaign>,
        private val second: Comparator<LocalDateTime?>,
    ) : Comparator<Campaign> {
        override fun compare(campaignA: Campaign, campaignB: Campaign): Int = first
            .compare(campaignA, campaignB)
            .takeIf { it != 0 }
            ?: second.compare(campaignA.offlineDate, campaignB.offlineDate)
    }

    /**
     * compareValues puts a null order before any non-null one and otherwise sorts in ascending
     * order.
     */
    private class CampaignOrderComparator : Comparator<Campaign> {
        override fun compare(campaignA: Campaign, campaignB: Campaign): Int =
            compareValues(campaignA.order, campaignB.order)
    }

    /**
     * Breaks order ties by how far onlineDate is from now in either direction. Example: with equal
     * order, a campaign that went online 2 hours ago has a distance of 7,200,000 ms, and one going
     * online in 1 day has 86,400,000 ms, so the first sorts ahead.
     */
    private class CampaignTimeDistanceComparator(
        private val comparator: Comparator<Campaign>
    ) : Comparator<Campaign> {
        override fun compare(campaignA: Campaign, campaignB: Campaign): Int = comparator
            .compare(campaignA, campaignB)
            .takeIf { it != 0 }
            ?: timeDistance(campaignA).compareTo(timeDistance(campaignB))

        /**
         * LocalDateTime.now() is read on every call, so the distances shift slightly during a
         * single sort.
         */
        private fun timeDistance(campaign: Campaign) =
            abs(ChronoUnit.MILLIS.between(LocalDateTime.now(), campaign.onlineDate))
    }
}
