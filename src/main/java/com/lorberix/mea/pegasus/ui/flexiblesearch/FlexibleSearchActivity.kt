/*
 * Hosts the flexible date search screen: it swaps a calendar fragment and a graph fragment in one
 * container and slides a flight details fragment over them as an overlay. Launch extras written by
 * createIntent supply the first selection, a navigation source string and a currency restriction
 * flag. User actions from the area selection view and the sticky flight details view arrive
 * through listener callbacks. They go to the presenter or to DalraToState and come back as
 * fragment transactions and view updates. DalraToState holds the current area and card type that
 * this activity and the no-flight view both read, and onCreate seeds it from the launch selection.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.areaselection.AreaSelectionPairModel
import app.cards.CardType2
import app.cards.AdLoadCallback
import app.cards.SwipeDirection
import app.cards.FlexibleSearchSelectionType
import app.dialog.ActionButtonDetails
import app.flexiblesearch.FlexibleSearchListener
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning
import app.flow2.TutorialOverlay
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import animation.setVisible
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.flexiblesearch.calendar.FlexibleSearchCalendarFragment
import com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails.FlexibleSearchFlightDetailsFragment
import com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails.FlexibleSearchStickyFlightDetailsView
import com.lorberix.mea.pegasus.ui.flexiblesearch.graph.FlexibleSearchGraphFragment
import com.lorberix.mea.pegasus.ui.flexiblesearch.selection.FlexibleSearchAreaSelectionView
import com.lorberix.mea.pegasus.ui.flexiblesearch.warning.FlexibleSearchWarningActivity
import com.renbefen.pegasus.R
import unnamed.ExtraDelegate
import flexiblesearch.FlexibleSearchBaseActivity
import flexiblesearch.FlexibleSearchPresenter
import flexiblesearch.FlexibleSearchScreenView
import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.DalraToState
import kotlin.reflect.KProperty

class FlexibleSearchActivity :
    FlexibleSearchBaseActivity<FlexibleSearchScreenView, FlexibleSearchPresenter>(),
    FlexibleSearchScreenView, FlexibleSearchListener, AdLoadCallback, ma0.b_2 {

    /** Its calendar, graph and flight details fragments are Hilt fragments: it hands them the app component. */
    private val componentManager by lazy { ja0.a_2(this) }

    /**
     * Delegates straight to the lazily built componentManager, so that object is created the first
     * time this is called.
     */
    override fun m9(): Any = componentManager.m9()

    /**
     * These three views are looked up by ButterKnife from the layout, and because they are
     * lateinit, touching one before binding throws an UninitializedPropertyAccessException.
     */
    @BindView(R.id.activity_flexible_search_area_selection)
    lateinit var areaSelectionView: FlexibleSearchAreaSelectionView

    @BindView(R.id.activity_flexible_search_flight_details_view)
    lateinit var flightDetailsView: FlexibleSearchStickyFlightDetailsView

    @BindView(R.id.activity_flexible_search_sas_campaign_view)
    lateinit var sasCampaignView: SasCampaignView

    // Fails with a NullPointerException when the launching intent carries no initial selection
    private val initialScreen: AreaSelectionPairModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_INITIAL_SELECTION) as AreaSelectionPairModel
    }
    /**
     * Null when the intent has no source string, and it is passed to the presenter unchanged in
     * onStart.
     */
    private val navigationSource by lazy { intent.getStringExtra(KEY_FROM_AVAILABILITY) }
    /**
     * Defaults to false when the extra is absent, and only the calendar fragment ever receives it.
     */
    private val isCurrencyRestricted by lazy { intent.getBooleanExtra(KEY_CURRENCY_RESTRICTION, false) }

    /**
     * Every fragment transaction in this class targets this container, so the calendar, graph and
     * overlay fragments share one parent view.
     */
    override val fragmentContainerId: Int
        get() = R.id.activity_flexible_search_fragment_container

    override fun getLayoutResId(): Int = R.layout.activity_flexible_search

    override fun createPresenter() = FlexibleSearchPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        toolbar.setTitle(FLEXIBLE_SEARCH_SCREEN_TITLE)
        // Hands the presenter the launch selection, not the current DalraToState view state.
        presenter.updateViewMode(initialScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the shared calendar state from the launch selection. After this, view-mode changes
        // read and overwrite DalraToState.getViewState() instead of initialScreen.
        DalraToState.initFromScreen(initialScreen)
        // Tracks the launch selection on each onCreate, so a recreated activity tracks it again.
        FlexibleSearchTracker.trackInitialScreen(initialScreen)
    }

    override fun onResume() {
        super.onResume()
        // The campaign ad is requested on resume only after a flexible search tutorial has been
        // shown.
        if (TutorialOverlay.isAnyFlexibleSearchTutorialShown()) {
            sasCampaignView.loadAd()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the selection stream, the expand listeners and this activity
        // as listener are set up again each time the activity becomes visible.
        presenter.observeSelection(oa0.h_2.adapt(areaSelectionView.areaSelectionObservable), navigationSource)
        // The method references make the sticky view's expand and collapse gestures call the
        // presenter directly.
        flightDetailsView.setExpandListeners(presenter::onShowFlightDetails, presenter::onHideFlightDetails)
        flightDetailsView.listener = this
        areaSelectionView.listener = this
        setupToolbar()
        // spotName and openEventName are read from the presenter at this moment.
        sasCampaignView.initialize(this, presenter.spotName, presenter.openEventName)
    }

    override fun createInitialFragment(): Fragment? {
        // The fragment type follows the launch area, while its argument comes from DalraToState,
        // which onCreate seeded from that same selection; CALENDAR gets the calendar fragment with
        // the currency flag, and every other area gets the graph fragment.
        return if (initialScreen.area == FlexibleSearchSelectionType.CALENDAR)
            FlexibleSearchCalendarFragment.newInstance(DalraToState.getViewState(), isCurrencyRestricted)
        else
            FlexibleSearchGraphFragment.newInstance(DalraToState.getViewState())
    }

    override fun setNavigationVisible(visible: Boolean) {
        flightDetailsView.setVisible(visible)
    }

    override fun setExpanded(expand: Boolean) {
        areaSelectionView.setExpanded(expand)
    }

    override fun setReturnContainerVisible(visible: Boolean) {
        // Shows or hides only the return leg container inside the sticky view.
        flightDetailsView.containerReturn.setVisible(visible)
    }

    override fun setFooterVisible(visible: Boolean) {
        sasCampaignView.setVisible(visible)
    }

    override fun refreshPriceBar() {
        flightDetailsView.bindData()
    }

    /**
     * Called from onStart and again after the overlay closes, so the title, the visible toolbar
     * and the hidden action switcher are restored once the overlay fragment is gone.
     */
    fun setupToolbar() {
        toolbar.apply {
            setTitle(FLEXIBLE_SEARCH_SCREEN_TITLE)
            setToolbarVisibleState(true)
            setActionSwitcherVisible(false)
        }
    }

    override fun setSearchEnabled(enable: Boolean) {
        areaSelectionView.setButtonsEnabled(enable)
    }

    override fun setViewMode(calendar: Boolean, daily: Boolean) {
        areaSelectionView.selectButton(calendar, daily)
    }

    override fun showLoadingIndicator() {
        sasCampaignView.loadAd()
    }

    override fun hideLoadingIndicator() {
        // A gone campaign view is not re-initialized; any other state sets it up again with the
        // presenter's current spot and event names.
        if (sasCampaignView.visibility == View.GONE) return
        sasCampaignView.initialize(this, presenter.spotName, presenter.openEventName)
    }

    override fun onOverlayHidden() {
        setupToolbar()
        // Pops the overlay entry by its tag, inclusively, leaving the calendar or graph fragment
        // underneath in place.
        supportFragmentManager.popBackStack(TAG_FLIGHT_DETAILS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        areaSelectionView.setVisible(true)
        flightDetailsView.setArrowStatus(false)
        // Reapplies the current shared view state rather than the launch selection, since daily
        // toggles may have changed it while the overlay was open.
        presenter.updateViewMode(DalraToState.getViewState())
        DalraToState.notifyCurrencyChanged(presenter.hasCurrencyChanged())
    }

    override fun onRetry() {
        presenter.resetSearchState()
    }

    /**
     * Visibility follows only the load result, and spotId is ignored.
     */
    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        sasCampaignView.setVisible(loaded)
    }

    override fun onCancelled() {
        // Cancelling forces the area selection back to daily.
        areaSelectionView.setDaily(true)
    }

    override fun onCloseRequested() {
        generalDialogBuilder.showGeneralInteractiveDialog {
            setTitle(LocalizedStrings.getString(R.string.flexibleSearch_monthlyView_selectMonth_title))
            setMessage(LocalizedStrings.getString(R.string.flexibleSearch_monthlyView_selectMonth_text))
            setMainImageResId(R.drawable.ic_pop_up_warning)
            setPrimaryActionButtonDetails(ActionButtonDetails(text = LocalizedStrings.getString(R.string.general_continue_button)))
            setSecondaryActionButtonDetails(null)
        }
    }

    override fun switchToMonthlyView() {
        // Behaves the same as the user turning daily off: the card type becomes MONTHLY and the
        // view swipes right.
        onDailyToggled(false)
    }

    /**
     * Example: with the graph shown and daily false, the graph button's switch updates, every
     * selection is set to monthly, the view state becomes the graph area with MONTHLY, and a new
     * graph fragment replaces the old one with a rightward swipe.
     */
    override fun onDailyToggled(daily: Boolean) {
        areaSelectionView.setDaily(daily)
        // The area is read before the view state is rewritten below, and the rewrite keeps the
        // area and changes only the type.
        if (DalraToState.getViewState().area == FlexibleSearchSelectionType.CALENDAR) {
            areaSelectionView.calendarButton.updateSwitchSelection(daily)
        } else {
            areaSelectionView.graphButton.updateSwitchSelection(daily)
        }
        val cardType = if (daily) CardType2.DAILY else CardType2.MONTHLY
        DalraToState.setAllSelectionsDaily(daily)

        // Built from the current area and the new type, so animateToSelection receives the updated
        // state.
        DalraToState.setViewState(AreaSelectionPairModel(DalraToState.getViewState().area, cardType))
        animateToSelection(DalraToState.getViewState(), if (daily) SwipeDirection.LEFT else SwipeDirection.RIGHT)
    }

    override fun onTypeSelected(type: FlexibleSearchSelectionWarning) {
        onNavigationEvent(FlexibleSearchWarningActivity.createIntent(type))
    }

    override fun animateToSelection(selection: AreaSelectionPairModel, direction: SwipeDirection) {
        // Uses replace without addToBackStack, so Back does not undo a switch between the
        // calendar, graph, daily and monthly views.
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(direction.enterAnimation(), direction.exitAnimation())
            if (selection.area == FlexibleSearchSelectionType.CALENDAR) {
                replace(fragmentContainerId, FlexibleSearchCalendarFragment.newInstance(selection, isCurrencyRestricted))
            } else {
                replace(fragmentContainerId, FlexibleSearchGraphFragment.newInstance(selection))
            }
            setReorderingAllowed(true)
            commit()
        }
    }

    override fun showSearchOverlay() {
        supportFragmentManager.beginTransaction().apply {
            // Four animations are given so the overlay also slides back down when its back stack
            // entry is popped.
            setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            // Uses add, not replace, so the calendar or graph fragment underneath stays alive
            // while the overlay covers it.
            add(fragmentContainerId, FlexibleSearchFlightDetailsFragment.newInstance(), TAG_FLIGHT_DETAILS)
            // The entry name matches the tag, which lets onOverlayHidden pop exactly this entry.
            addToBackStack(TAG_FLIGHT_DETAILS)
            commit()
        }
        areaSelectionView.setVisible(false)
        flightDetailsView.setArrowStatus(true)
    }

    override fun showInitialTutorial() {
        onNavigationEvent(FlexibleSearchWarningActivity.createIntent(FlexibleSearchSelectionWarning.CURRENCY_RESTRICTION))
    }

    override fun onBackButtonPressed(): Boolean {
        // With the overlay open, the presenter is told to hide the flight details; otherwise
        // navigation state is reset. Both branches then return the base class result.
        return if (presenter.searchOverlayShown){
            presenter.onHideFlightDetails()
            super.onBackButtonPressed()
        }
        else {
            presenter.resetNavigation()
            super.onBackButtonPressed()
        }
    }

    override fun onUpButtonPressed() =
            presenter.resetNavigation().let { super.onUpButtonPressed() }

    override fun clearCards() {
        // Only updates the sticky view's button text, to match the current card type.
        flightDetailsView.updateButtonText(DalraToState.getViewState().type)
    }

    companion object {

        /**
         * The same constants are used to write the extras in createIntent and to read them back in
         * the properties above.
         */
        private const val KEY_INITIAL_SELECTION = "KEY_INITIAL_SELECTION"
        private const val KEY_FROM_AVAILABILITY = "KEY_FROM_AVAILABILITY"
        private const val KEY_CURRENCY_RESTRICTION = "KEY_CURRENCY_RESTRICTION"
        private const val TAG_FLIGHT_DETAILS = "TAG_FLIGHT_DETAILS"
        private const val FLEXIBLE_SEARCH_SCREEN_TITLE = R.string.flexibleSearch_general_flexibleSearchScreen_title

        /**
         * Packs the three launch values into a bundle and wraps it, with this activity's class,
         * into a navigation event for the caller to dispatch.
         */
        fun createIntent(initialSelection: AreaSelectionPairModel, navigationSource: String, currencyRestrictionVisible: Boolean): ActivityNavigationEvent {
            return Bundle().apply {
                putParcelable(KEY_INITIAL_SELECTION, initialSelection)
                putString(KEY_FROM_AVAILABILITY, navigationSource)
                putBoolean(KEY_CURRENCY_RESTRICTION, currencyRestrictionVisible)
            }.run { ActivityNavigationEvent(FlexibleSearchActivity::class.java, this) }
        }
    }

}
