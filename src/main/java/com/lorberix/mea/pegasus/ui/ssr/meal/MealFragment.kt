/*
 * Shows the meal selection for one flight leg, whose index comes from the fragment arguments set
 * by create. A presenter chosen by reservation flow type drives the screen through
 * displayMealModel and showErrorView, which switch between the list container and the error
 * container. Each time the fragment becomes visible, the presenter initializes the screen, the
 * titles are refreshed and the title row height is captured so that adjustListHeightOnScroll can
 * shrink it. The selected category page is kept in SelectedCategoryState and restored when a new
 * model is displayed.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewpager.widget.ViewPager
import animation.setVisible
import app.flow2.SpannableTextHelper
import app.localization.LocalizedStrings
import app.model3.SsrType2
import app.model3.TranslatableString
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.ssr.meal.RenvaNexPresenter
import app.ssr.meal.RenvaNexView
import app.ssr.meal.MealUiModel
import app.ssr.meal.SelectedCategoryState
import app.ui.binding.LayoutPrivoNexAdvantageBinding
import app.ui.binding.MealBinding
import app.util4.orZero
import com.google.android.material.tabs.TabLayout
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListFragment
import com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListPagerAdapter
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingStore
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import renvanex.RenvaNexStore

@AndroidEntryPoint
class MealFragment : Hilt_MealFragment<RenvaNexView, RenvaNexPresenter, MealBinding>(), RenvaNexView {

    /**
     * Assigned only in displayMealModel, so onActivityResult relies on a model having been
     * displayed first.
     */
    private lateinit var pagerAdapter: MealListPagerAdapter

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards RenvaNexPresenter>

    /**
     * Leg index from the arguments; used as the flight index and for the departure check.
     */
    private var position: Int = 0

    @Inject
    lateinit var injectedMealUIPresenter: RenvaNexPresenter

    private val titleLayout: LinearLayout
        get() = binding.titleLayout
    private val listContainer: LinearLayout
        get() = binding.listContainer
    private val tabLayout: TabLayout
        get() = binding.tabLayout
    private val portTitle: PGSTextView
        get() = binding.portTitle
    private val wayTitle: PGSTextView
        get() = binding.wayTitle
    private val errorContainer: ScrollView
        get() = binding.errorContainer
    private val errorView: PGSErrorView
        get() = binding.errorView
    private val viewPager: ViewPager
        get() = binding.viewPager
    private val upgradeRecommendationBundle: LayoutPrivoNexAdvantageBinding
        get() = binding.upgradeRecommendation
    /**
     * Stays null until the title row has been measured, and until then adjustListHeightOnScroll
     * does nothing.
     */
    private var listHeight: Int? = null

    override fun getLayoutResId() = R.layout.fragment_meal

    override fun onViewBound() {
        // Keeps two category pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        // Throws IllegalStateException when no arguments were set; a Bundle without the key yields
        // 0.
        position = checkNotNull(arguments) { "position is required" }.getInt("KEY_POSITION")
        // Clears the shared cache in RenvaNexStore each time the view is bound.
        RenvaNexStore.stateCache.clear()
        updateCateringInfo()
    }

    override fun createPresenter() = lazyPresenter

    // Picks the presenter registered for the current reservation step, falling back to the injected one
    private val lazyPresenter by lazy {
        // For example, flowType 6 selects the "MEAL_TYPE_CHECKIN" entry; if the map has no entry
        // for the key, the injected presenter is used.
        val presenterType = when (SsrFlowManager.getReservationInfo().flowType) {
            4 -> "MEAL_TYPE_MAIN_MENU"
            6 -> "MEAL_TYPE_CHECKIN"
            21 -> "MEAL_TYPE_MANDATORY_SSR"
            else -> "MEAL_TYPE_BOOKING"
        }
        presenterMap.getOrDefault(presenterType, injectedMealUIPresenter)
    }

    override fun createViewState() = SelectedCategoryState()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = MealBinding.inflate(inflater, container, false)

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            // Runs on every change to visible, not only the first one.
            presenter.initializeMealScreen()
            updateTitles()
            updateListHeight()
        }
    }

    override fun getViewState(): SelectedCategoryState? = super.getViewState() as? SelectedCategoryState

    override fun getFlightIndex() = position

    /**
     * A leg counts as departure when getFlightLeg returns 0 for this position.
     */
    override fun isDepartureFlight() = SsrFlowManager.getReservationInfo().getFlightLeg(position) == 0

    private fun updateCateringInfo() {
        upgradeRecommendationBundle.advantageMessage.text = LocalizedStrings.getString(R.string.ssr_adpPrivoNex_cateringInfo_text)
        // The current flight's pnrLegId, or an empty string when null, must be among the CATERING
        // SSR values.
        val isCurrentFlight = SeatBookingStore.getSsrValuesByType("CATERING").contains(presenter.getCurrentFlight().pnrLegId.orEmpty())
        val bookingData = SeatBookingStore.bookingData
        // The banner shows only when the offer was accepted with a bundle upgrade, meal SSRs are
        // selected, and this flight has catering.
        upgradeRecommendationBundle.root.setVisible(
            bookingData.offerAcceptedAndBundleUpgraded &&
                bookingData.selectedSsrTypes.contains(SsrType2.MEAL) &&
                isCurrentFlight
        )
    }

    override fun clearMealView() {
        // Does nothing unless the host activity is a MealActivity.
        if (activity is MealActivity) (activity as MealActivity).refreshOffer()
    }

    override fun refreshOffer() {
        (activity as? MealActivity)?.refreshOffer()
    }

    override fun refreshMealScreen() {
        // Saves the current page so displayMealModel can restore it later.
        getViewState()?.selectedCategoryPosition = viewPager.currentItem
    }

    override fun getSelectedCategoryIndex() = viewPager.currentItem

    private fun updateTitles() {
        // The title row is shown only when the presenter allows skipping the selection.
        titleLayout.setVisible(presenter.canSkipSelection())
        val origin = presenter.getCurrentFlight().departureLocation?.getDisplayPortName().orEmpty()
        val destination = presenter.getCurrentFlight().arrivalLocation?.getDisplayPortName().orEmpty()
        val title = LocalizedStrings.getString(R.string.ssr_fromTo_label, origin, destination)
        // Flow type 21 is the same value the presenter lookup maps to "MEAL_TYPE_MANDATORY_SSR".
        val isStepTwentyOne = SsrFlowManager.getReservationInfo().flowType == 21
        wayTitle.text = presenter.getFlightLabel()
        wayTitle.setVisible(!isStepTwentyOne)
        // In flow 21 the title is styled, and a leading "(" and trailing ")" are removed only when
        // both are present.
        portTitle.text = if (isStepTwentyOne) SpannableTextHelper.styleSubstrings(
            context = portTitle.context,
            mainText = title.removeSurrounding("(", ")"),
            mainTextStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        ) else title
    }

    fun refreshMealList() {
        (childFragmentManager
            .fragments
            .firstOrNull() as? MealListFragment)
            ?.scrollToTop()
    }

    private fun updateTabLayoutVisibility(freeMealMessage: TranslatableString?) {
        // Tabs are hidden when catering is available and there is either a free meal message or
        // the flow is step twenty-one.
        listOf(
            (freeMealMessage != null || SsrFlowManager.isStepTwentyOne()) && presenter.isCateringAvailable()
        ).forEach { isVisible ->
            tabLayout.setVisible(!isVisible)
        }
    }

    override fun showErrorView(error: ServiceError2, retryEnable: Boolean, navigateHomeEnable: Boolean) {
        listContainer.setVisible(false)
        errorContainer.setVisible(true)
        errorView.setVisible(true)
        errorView.uiModel = errorView.uiModel.copy(
            message = error.getStyledMessage(
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase40
            ).toString(),
            buttonText = if (navigateHomeEnable) LocalizedStrings.getString(R.string.general_goToMainMenu_button) else LocalizedStrings.getString(R.string.general_tryAgain_button)
        )
        // The main-menu button opens the home page; the try-again button runs refreshRenvaNex.
        if (retryEnable || navigateHomeEnable) errorView.setActionButtonClickListener {
            if (navigateHomeEnable) onNavigationEvent(HomePageActivity.createIntent()) else presenter.refreshRenvaNex()
        }
        else errorView.hideActionButton()
    }

    override fun displayMealModel(mealUIModel: MealUiModel) {
        // Drops the error button listener so an old retry or home action cannot fire while the
        // list is shown.
        errorView.setActionButtonClickListener(null as View.OnClickListener?)
        errorContainer.setVisible(false)
        errorView.setVisible(false)
        listContainer.setVisible(true)
        updateTabLayoutVisibility(mealUIModel.freeMealMessage)
        // A new adapter is built for every model, which replaces the pages of the previous one.
        pagerAdapter = MealListPagerAdapter(childFragmentManager, mealUIModel).also {
            viewPager.adapter = it
        }
        // Clearing first stops listeners from piling up across repeated displayMealModel calls.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The parent call switches the pager page, and the presenter is then told which
                // category index was chosen.
                presenter.onCategorySelected(tab.position)
            }
        })
        // Restores the saved category, or 0 when no view state or position exists.
        viewPager.currentItem = getViewState()?.selectedCategoryPosition.orZero()
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun updateListHeight() {
        fun setListHeight(height: Int) {
            listHeight = height
        }
        // If the row is already laid out with no pending layout, its height is read now; otherwise
        // it is read after the next layout pass.
        if (titleLayout.isLaidOut && !titleLayout.isLayoutRequested) setListHeight(titleLayout.height)
        else titleLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removes itself so the height is captured only once.
                v.removeOnLayoutChangeListener(this)
                setListHeight(titleLayout.height)
            }
        })
    }

    fun adjustListHeightOnScroll(totalScroll: Int) {
        // With listHeight 200, a scroll of 50 gives 150; a scroll of 300 is capped at 200 and
        // gives 0, so the height never goes negative.
        listHeight?.let { setTitleLayoutHeight(it - totalScroll.coerceAtMost(it)) }
    }

    private fun setTitleLayoutHeight(height: Int) {
        titleLayout.layoutParams.height = height
        titleLayout.requestLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the fragment that the adapter returns for the current page.
        pagerAdapter.getItem(viewPager.currentItem).onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        fun create(position: Int) = MealFragment().apply {
            // Stores the leg index under the key that onViewBound reads.
            arguments = Bundle()
            arguments?.putInt("KEY_POSITION", position)
        }
    }
}
