/*
 * Hosts the baggage selection step for the booking, main-menu and check-in flows. The intent's
 * flow number, when present, overwrites the flow type stored in SsrFlowManager. That stored value
 * then picks the presenter from the injected map, the pager adapter's check-in mode and the screen
 * name sent to AppConnect tracking. The flight indicator strip and the non-swipeable pager are
 * kept in step through the presenter: indicator taps go to it, and it calls back to select pages,
 * refresh the adapter or read the active indicator.
 */
package com.lorberix.mea.pegasus.ui.ssr.baggage

import android.os.Bundle
import androidx.core.os.bundleOf
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import app.connect.AppConnectManager
import app.connect.ActivityType
import app.ssr.fare.TotalAmountUiModel
import app.homepage2.HomePageUiModel
import app.ui.binding.ActivityBaggageBinding
import app.ui.binding.BookingTotalAmountBinding
import app.reservation.SsrFlowManager
import app.baggage2.CabinBaggageSelectionStore
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import remoteconfig.RemoteConfigProvider
import remoteconfig.OnboardingKey
import viewbase.ViewStateHolder
import animation.getParcelableExtraCompat
import animation.setVisible
import baggage.selection.BaggageAvailabilityPagerAdapter
import baggage.selection.BaggageAvailabilityView
import baggage.selection.BaggageBaseActivity
import baggage.selection.BaggageTotalModel
import ssr.baggage.BaseSsrPresenter
import ssr.baggage.BookingBaggagePresenter
import misano.MisaNoItemModel

class BaggageActivity : BaggageBaseActivity<BaggageAvailabilityView, BaseSsrPresenter, ActivityBaggageBinding>(), BaggageAvailabilityView {

    companion object BaggageNavigationFactory {

        /**
         * Every argument has a default. A null navigationFlow is stored as a null extra, which
         * getIntExtra reads back as -1, so the stored flow type is left alone.
         */
        fun createNavigation(
            navigationSource: Int = -1,
            flightSegmentId: String? = null,
            navigationFlow: Int? = null,
            reservationDetails: PgsReservationDetails? = null
        ): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                clazz = BaggageActivity::class.java,
                bundle = bundleOf(
                    "keyNavigationSource" to navigationSource,
                    "KEY_FLIGHT_SEGMENT_ID" to flightSegmentId,
                    "KEY_NAVIGATION_FLOW" to navigationFlow,
                    "KEY_RESERVATION_DETAILS" to reservationDetails
                )
            )
        }
    }

    lateinit var presenterMap: Map<String, BaseSsrPresenter>
    lateinit var injectedBaggageBookingPresenter: BookingBaggagePresenter

    private val navigationFlow by lazy { intent.getIntExtra("KEY_NAVIGATION_FLOW", -1) }
    private val reservationDetails: PgsReservationDetails? by lazy { intent.getParcelableExtraCompat("KEY_RESERVATION_DETAILS", PgsReservationDetails::class.java) }
    val selectedPresenter: BaseSsrPresenter by lazy {
        // Example: flow 5 looks up BAGGAGE_TYPE_MAIN_MENU, 6 looks up BAGGAGE_TYPE_CHECKIN and any
        // other value looks up BAGGAGE_TYPE_BOOKING. A key missing from the map falls back to the
        // injected booking presenter.
        val baggageType = when (resolveNavigationFlow()) {
            5 -> "BAGGAGE_TYPE_MAIN_MENU"
            6 -> "BAGGAGE_TYPE_CHECKIN"
            else -> "BAGGAGE_TYPE_BOOKING"
        }
        presenterMap.getOrDefault(baggageType, injectedBaggageBookingPresenter).apply {
            selectedIndex = this@BaggageActivity.getSelectedTabIndex()
        }
    }
    /**
     * createActivityType reads the stored flow type as it stands, so the intent's flow counts here
     * only if resolveNavigationFlow has already run, as it does when the presenter or adapter is
     * first built.
     */
    val activityType: ActivityType by lazy { createActivityType() }
    private val flightSegmentId: String? by lazy { intent.getStringExtra("KEY_FLIGHT_SEGMENT_ID") }
    val navigationSource by lazy { intent.getIntExtra("keyNavigationSource", -1) }

    /**
     * Built on first use, after the intent flow has been applied to the stored flow type; 6
     * marks the check-in flow.
     */
    private val pagerAdapter: BaggageAvailabilityPagerAdapter by lazy {
        resolveNavigationFlow()
        SsrFlowManager.getReservationInfo().run {
            BaggageAvailabilityPagerAdapter(
                supportFragmentManager,
                flowType == 6,
                flowType,
                hasReturnSegments()
            )
        }
    }

    private val misaNoView: MisaNoView get() = binding.activityBaggageMisaNoView
    private val viewPager: NonSwipeableViewPager get() = binding.activityBaggageViewPager
    override fun getTotalAmountBinding(): BookingTotalAmountBinding = binding.activitySsrLayoutTotalAmount
    override fun getLayoutResId(): Int = R.layout.activity_baggage

    // A navigation flow passed in the intent overrides the stored SSR flow.
    private fun resolveNavigationFlow(): Int {
        if (navigationFlow != -1) {
            // This writes into shared reservation state, so any other reader of SsrFlowManager
            // also sees the intent's flow from now on.
            SsrFlowManager.getReservationInfo().flowType = navigationFlow
        }
        return SsrFlowManager.getReservationInfo().flowType
    }

    override fun createViewStateHolder(): ViewStateHolder<BaggageAvailabilityView> {
        // The total-amount area is visible from the start.
        return BaggageTotalModel(
            TotalAmountUiModel(
                totalAmountVisible = true
            )
        )
    }


    fun showSsrRequiredPopUp() {
        // Always throws IllegalStateException, so this view never shows a required-SSR pop-up.
        throw IllegalStateException("Ssr required pop-up is not possible in baggage flow")
    }

    override fun setContentVisible(visible: Boolean) {
        // The skip action shows only while content is visible and the presenter allows skipping,
        // so hiding the content always hides it too.
        toolbar.setActionSwitcherVisible(visible && presenter.shouldShowSkipButton())
    }

    override fun getFlights(): List<MisaNoItemModel> {
        return misaNoView.uiModelList
    }

    override fun setTitle(text: String) {
        misaNoView.getActiveIndicatorItemView()?.run {
            TooltipHelper.showSimpleTooltip(this, text, R.style.PGSTooltip_Gray)
        }
    }

    override fun getSubtitle(): String {
        // A missing segment id yields an empty subtitle.
        return flightSegmentId.orEmpty()
    }

    override fun getTabCount(): Int {
        // The navigation source, not the pager's size: MainMenuBaggagePresenter.getSelectedIndex
        // reads 1 (a trip's flight opened the step) as its cue to pick that flight's page.
        return navigationSource
    }

    override fun selectTab(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    override fun getSelectedIndex(): Int {
        // When there is no active indicator, or the active one has no model, page 0 is reported.
        return misaNoView.getActiveIndicatorItemView()?.uiModel?.index ?: 0
    }

    override fun hideCampaignView() {
    }

    override fun setAutomaticSearch(automaticSearch: Boolean) {
        // The flag's value is not read: every call leaves for the home page with a search
        // retrigger requested.
        onNavigationEvent(HomePageActivity.createIntent(HomePageUiModel(retriggerSearch = true)))
    }

    override fun createBinding(): ActivityBaggageBinding = ActivityBaggageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so reservation details from the intent are
        // reopened each time. The indicator setup and cabin-baggage reset below run only on a
        // first creation, so a configuration change skips that reset.
        openReservationDetails()
        if (savedInstanceState == null) {
            restoreIndicators()
            CabinBaggageSelectionStore.reset(true)
        }
    }

    fun createActivityType(): ActivityType {
        return when (SsrFlowManager.getReservationInfo().flowType) {
            5 -> ActivityType.SSRBaggageActivity
            6 -> ActivityType.CheckinBaggageActivity
            else -> ActivityType.BookingBaggageActivity
        }
    }

    override fun onStart() {
        super.onStart()
        // Automatic activity tracking is switched off while this screen is started, and the screen
        // is reported manually under its flow-specific name, for example CheckinBaggageActivity
        // for flow 6. onStop reverses both steps in the opposite order.
        AppConnectManager.setActivityTrackingEnabled(false)
        AppConnectManager.connect?.screenTracker?.viewStarted(this, activityType.name)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        AppConnectManager.connect?.screenTracker?.viewStopped(this, activityType.name)
        AppConnectManager.setActivityTrackingEnabled(true)
    }

    override fun createPresenter(): BaseSsrPresenter {
        return selectedPresenter.apply {
            // Sets the tab index each time a presenter is requested, not only when the lazy
            // property is first built.
            selectedIndex = this@BaggageActivity.getSelectedTabIndex()
        }
    }

    override fun clearSelection() {
        misaNoView.refreshItemViews()
    }

    override fun refresh() {
        pagerAdapter.notifyDataSetChanged()
    }

    fun openReservationDetails() {
        reservationDetails?.let {
            SsrFlowManager.openReservationDetails(it)
        }
    }

    fun restoreIndicators() {
        // A null indicator list hides the strip instead of showing an empty one.
        presenter.createIndicators()?.let { setIndicatorItems(it) } ?: setVisible(misaNoView, false)
    }

    fun setIndicatorItems(indicatorItems: ArrayList<MisaNoItemModel>) {
        misaNoView.setModels(indicatorItems)
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        // The lazy pager adapter is first read here, once the binding exists.
        viewPager.adapter = pagerAdapter

        misaNoView.setIndicatorSelectListener { list: List<MisaNoItemModel>, index: Int ->
            presenter.onIndicatorSelected(list, index)
        }
        toolbar.setTitle2(RemoteConfigProvider.getConfigValue(OnboardingKey.BAGGAGE_TITLE))
        // The skip button is added only when the presenter allows it. Its label is localised and
        // it calls the presenter's onSkipOrContinue.
        if (presenter.shouldShowSkipButton()) {
            toolbar.setActionButton(LocalizedStrings.getString(R.string.ssr_skip_button), presenter::onSkipOrContinue, false)
        }
    }

    override fun onRetry() {
        super.onRetry()
        // Data is refreshed first, then the pager moves, with animation, to the index the
        // presenter reports.
        presenter.onResumeRefresh()
        selectTab(presenter.getSelectedIndex())
    }
}
