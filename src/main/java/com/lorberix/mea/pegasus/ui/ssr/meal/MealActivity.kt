/*
 * Hosts the meal selection step of the special-service flow: a segment indicator strip, a
 * non-swipeable pager sized by the presenter's passenger count, and a total-amount bar. Launch
 * parameters arrive as intent extras built by createNavigationEvent and are read lazily, each one
 * only once. If the navigation flow extra is present, it is written into SsrFlowManager. The
 * stored flow then picks which MealPresenter from presenterMap drives the screen. The activity
 * forwards page selection, scrolling and refreshes to that presenter or to the current page's
 * fragment.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal

import android.os.Bundle

import androidx.core.os.bundleOf

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView
import com.renbefen.pegasus.R

import javax.inject.Inject

import animation.getParcelableExtraCompat
import animation.setVisible

import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import app.ssr.fare.TotalAmountUiModel
import app.ssr.meal.MealListView
import app.ssr.meal.MealPresenter
import app.ssr.meal.MvpBindingActivity
import app.ssr.meal.ScrollListener
import paymentsummary.TotalAmountState
import app.ui.binding.ActivityMealBinding
import app.ui.binding.BookingTotalAmountBinding

import misano.MisaNoItemModel
import misano.MisaNoView2

import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider

class MealActivity : MvpBindingActivity<MealListView, MealPresenter, ActivityMealBinding>(), MealListView, ScrollListener {

    private lateinit var mealPagerAdapter: MealPagerAdapter

    @Inject
    lateinit var injectedMealPresenter: MealPresenter

    /**
     * Each of these lazy values reads its intent extra on first access only; the int extras fall
     * back to -1 when they are absent.
     */
    private val flightSegmentId: String? by lazy { readFlightSegmentId() }

    private val navigationSource: Int by lazy { readNavigationSource() }

    private val navigationFlow: Int by lazy { readNavigationFlow() }

    private val reservationDetails: PgsReservationDetails? by lazy { readReservationDetails() }

    /**
     * Resolving the presenter also writes to SsrFlowManager through applyNavigationFlow, and
     * presenterMap must already be assigned by then, or the lateinit read throws.
     */
    private val resolvedPresenter: MealPresenter by lazy { resolvePresenter() }

    private val misaNo: MisaNoView
        get() = binding.misaNo

    private val viewPager: NonSwipeableViewPager
        get() = binding.viewPager

    lateinit var presenterMap: Map<String, @JvmSuppressWildcards MealPresenter>

    override fun layoutResId() = R.layout.activity_meal

    override fun createBinding(): ActivityMealBinding = ActivityMealBinding.inflate(layoutInflater)

    override fun createViewState(): TotalAmountState = TotalAmountState(totalAmountUIModel = TotalAmountUiModel(totalAmountVisible = true))

    override fun createPresenter(): MealPresenter = resolvedPresenter.apply { selectedIndex = this@MealActivity.getSelectedTabIndex() }

    override fun totalAmountBinding(): BookingTotalAmountBinding = binding.totalAmount

    override fun getMealItemAt(index: Int): MisaNoView2 = misaNo.getItemViewAt(index)

    override val selectedFlightLabel: String?
        get() = flightSegmentId

    override fun getFlightIndex(): Int = viewPager.currentItem

    override fun getItemCount(): Int = navigationSource

    override fun getMealItems(): ArrayList<MisaNoItemModel> = misaNo.uiModelList

    /**
     * Runs when there is no saved view state. The presenter first learns the pager's current
     * segment, and the amount bar is hidden during step twenty-one. The pager then moves to the
     * presenter's selected index, which notifies the presenter again through selectPosition.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        mvpPresenter.onSegmentSelected(getFlightIndex())
        setAmountVisible(!SsrFlowManager.isStepTwentyOne)
        selectPosition(mvpPresenter.getSelectedIndex())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackReservation()
        toolbarActions.setTitle2(RemoteConfigProvider.getConfigValue(OnboardingKey.TITLE))
        // The skip action and the switcher refresh happen only when the presenter allows skipping;
        // refreshMealList then shows the switcher only if the point switch is also enabled.
        if (mvpPresenter.shouldShowSkipButton()) {
            toolbarActions.setActionButton(LocalizedStrings.getString(R.string.ssr_skip_button), mvpPresenter::onSkipOrContinue)
            refreshMealList()
        }
        setupMisaNo()
        mealPagerAdapter = MealPagerAdapter(supportFragmentManager, mvpPresenter.passengerCount)
        // Keeps every other passenger page alive off-screen; for example, three passengers give a
        // limit of 2.
        viewPager.offscreenPageLimit = mvpPresenter.passengerCount - 1
        viewPager.adapter = mealPagerAdapter
    }

    override fun inject() {
        /*Do nothing*/
    }

    override fun selectPosition(position: Int) {
        mvpPresenter.onSegmentSelected(position)
        viewPager.setCurrentItem(position, true)
    }

    override fun onMealsUpdated() {
        updateSeatTotalAmount()
    }

    override fun clearSelection() {
        misaNo.refreshItemViews()
    }

    override fun refreshMealList() {
        toolbarActions.setActionSwitcherVisible(mvpPresenter.isSsrPointSwitchEnabled() && mvpPresenter.shouldShowSkipButton())
    }

    /**
     * Fragments are looked up by list index equal to the pager position; the safe cast makes this
     * a no-op when that entry is not a MealFragment.
     */
    override fun refreshCurrentFragment() {
        (supportFragmentManager.fragments[viewPager.currentItem] as? MealFragment)?.refreshMealList()
    }

    /**
     * The meal step's info: what the free and the paid meal lists offer.
     */
    override fun showInfo() {
        generalDialogBuilder.showInfoDialog {
            setTitle(RemoteConfigProvider.getConfigValue(OnboardingKey.TITLE))
            setSubtitle(LocalizedStrings.getString(R.string.ssr_meal_freeMealList_header_info_text))
            setMessage(LocalizedStrings.getString(R.string.ssr_meal_paidMealList_header_info_text))
        }
    }

    override fun onScrolled(totalScroll: Int) {
        (supportFragmentManager.fragments[viewPager.currentItem] as? MealFragment)?.adjustListHeightOnScroll(totalScroll)
    }

    /**
     * Only a non-null reservation from the extras replaces the one held by SsrFlowManager.
     */
    private fun trackReservation() {
        reservationDetails?.let { reservation -> SsrFlowManager.setReservationDetails(reservation) }
    }

    /**
     * Overwrites the stored flow type only when the extra is not -1, then returns the stored value
     * in every case; for example, extra 21 stores and returns 21, while extra -1 returns whatever
     * flow type was already stored.
     */
    private fun applyNavigationFlow() =
        navigationFlow.takeUnless { it == -1 }
            ?.let { SsrFlowManager.reservationInfo.flowType = it }
            .let { SsrFlowManager.reservationInfo.flowType }

    private fun setupMisaNo() {
        misaNo.setModels(mvpPresenter.buildSegmentItems())
        misaNo.setIndicatorSelectListener { models, selectedIndex -> mvpPresenter.updateIndicators(models, selectedIndex) }
        // The segment strip is shown only when the presenter reports that the step can be skipped.
        misaNo.setVisible(mvpPresenter.canSkip())
    }

    private fun readFlightSegmentId() = intent.getStringExtra(KEY_FLIGHT_SEGMENT_ID)

    private fun readNavigationSource() = intent.getIntExtra(KEY_NAVIGATION_SOURCE, -1)

    private fun readNavigationFlow() = intent.getIntExtra(KEY_NAVIGATION_FLOW, -1)

    private fun readReservationDetails(): PgsReservationDetails? =
        intent.getParcelableExtraCompat(KEY_RESERVATION_DETAILS, PgsReservationDetails::class.java)

    private fun resolvePresenter(): MealPresenter {
        val navigationFlow = applyNavigationFlow()
        // Flow 6 picks the check-in key, 21 the mandatory-SSR key and any other value the booking
        // key; a key that is missing from presenterMap yields injectedMealPresenter.
        val mealType = when (navigationFlow) {
            6 -> "MEAL_TYPE_CHECKIN"
            21 -> "MEAL_TYPE_MANDATORY_SSR"
            else -> "MEAL_TYPE_BOOKING"
        }
        return presenterMap.getOrDefault(mealType, injectedMealPresenter)
    }

    companion object {

        private const val KEY_NAVIGATION_SOURCE = "keyNavigationSource"

        private const val KEY_FLIGHT_SEGMENT_ID = "KEY_FLIGHT_SEGMENT_ID"

        private const val KEY_NAVIGATION_FLOW = "KEY_NAVIGATION_FLOW"

        private const val KEY_RESERVATION_DETAILS = "KEY_RESERVATION_DETAILS"

        /**
         * A null navigationFlow is stored as a null bundle entry, which getIntExtra reads back as
         * -1, so the flow type already held by SsrFlowManager is kept.
         */
        fun createNavigationEvent(
            navigationSource: Int = -1,
            flightSegmentId: String? = null,
            navigationFlow: Int? = null,
            reservationDetails: PgsReservationDetails? = null,
        ) = ActivityNavigationEvent(
            MealActivity::class.java,
            bundleOf(
                KEY_NAVIGATION_SOURCE to navigationSource,
                KEY_FLIGHT_SEGMENT_ID to flightSegmentId,
                KEY_NAVIGATION_FLOW to navigationFlow,
                KEY_RESERVATION_DETAILS to reservationDetails
            )
        )
    }
}
