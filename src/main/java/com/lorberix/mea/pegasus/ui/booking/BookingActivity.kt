/*
 * Runs the flight-availability step of booking: it takes a presenter by the flow type in the
 * launch extras, opens a departure or return availability fragment, and lays a bundle-selection
 * fragment over it on the back stack. A total-amount bar is kept in step through
 * TotalAmountController and TotalAmountContainerDefaults. Selections live in shared stores rather
 * than in the activity: the TicketInfoStore session holds the chosen flights, bundles and prices,
 * DailyFlightStore holds the per-date lists, and FlightSearchState holds tags, sorting, titles and
 * the price response. Clearing a selection also nulls the matching AnalyticsComponent fields and
 * resets CounterState. Back presses are handled in a fixed order of checks.
 */
package com.lorberix.mea.pegasus.ui.booking

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsComponent
import app.booking.availability.AvailabilityBundleUIModel
import app.booking.availability.FlightSelectionListener
import app.booking.BookingBaseActivity
import app.booking.BookingFlightSelectionFragment
import app.booking.FlightSearchState
import app.booking.BookingFlightSelectionSecondaryFragment
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityFragment
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityReturnFragment
import com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingStore
import com.renbefen.pegasus.R
import app.state.CounterState
import currency2.CurrencyHelper
import app.ui.binding.ActivityBookingBinding
import app.ui.binding.BookingTotalAmountBinding
import availability2.AvailabilityDateUIModel
import app.ssr.fare.TotalAmountContainer.TotalAmountContainerDefaults
import app.ssr.fare.TotalAmountUiModel
import currency.CurrencyUIModel
import app.flights.DailyFlightStore
import app.localization.LocalizedStrings
import app.model3.CreateEasyPnrResponse
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.isNonZeroAmount
import app.navigation5.ActivityNavigationEvent
import app.navigation5.MvpFragmentNavigationEvent
import lb0.b_2 as EventSubject
import availability3.AvailabilityFlightUIModel
import availability3.SelectedFlightUiModel
import app.settings.AppSettings
import ticketinfo.presenter.TicketInfoStore
import app.util4.orFalse
import animation.setVisible
import animation.setViewEnabled

/**
 * Serves as the view for the presenter and as the listener that fragments call when a flight and
 * bundle are picked.
 */
class BookingActivity : BookingBaseActivity<AvailabilityView, BookingFlightSelectionFragment, ActivityBookingBinding>(),
    AvailabilityView,
    FlightSelectionListener {

    /**
     * Must be assigned before the presenter is first resolved, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenterMap: Map<String, BookingFlightSelectionFragment>

    /**
     * Read once on first use and never recomputed, so it always reflects the first flow type read
     * from the intent.
     */
    private val flowType: String by lazy { extractFlowType() }
    /**
     * Lazy, so every createPresenter call returns the same instance.
     */
    private val flowPresenter: BookingFlightSelectionFragment by lazy { resolvePresenter() }
    /**
     * Built on first use; building it reads uiModel, which requires viewStateHolder to exist, so
     * it must not be touched before the view state is in place.
     */
    override val totalAmountComponent: TotalAmountController by lazy { createTotalAmountComponent() }
    /**
     * The same subject is handed to TotalAmountController and returned by
     * getFlightSelectedObservable, so both sides see the same events.
     */
    private val pointSwitchSubject = EventSubject.I<Boolean>()

    private val totalAmountLayout: BookingTotalAmountBinding
        get() = binding.totalAmount

    override fun createViewStateHolder(): FlightSearchState {
        return FlightSearchState()
    }

    override fun createPresenter(): BookingFlightSelectionFragment = flowPresenter

    /**
     * Null when the base holds no state or holds another type; most callers below use safe calls,
     * and the !! ones throw in that case.
     */
    override val viewStateHolder: FlightSearchState?
        get() = super.viewStateHolder as? FlightSearchState

    /**
     * The departure date marked selected, or null when none is; the first match wins if several
     * are marked.
     */
    override fun getSelectedSortingFilter(): AvailabilityDateUIModel? =
        DailyFlightStore.departureFlights.find { it.selected }

    /**
     * A departure summary is built only when both the flight and its bundle are stored; either one
     * missing yields null.
     */
    override fun getSearchModel(): SelectedFlightUiModel? {
            val session = TicketInfoStore.load()
            val departureFlight = session.departureFlight
            var selection: SelectedFlightUiModel? = null
            if (departureFlight != null) {
                val departureBundle = session.departureBundle
                if (departureBundle != null) {
                    selection = SelectedFlightUiModel(LocalizedStrings.getString(R.string.flightDetails_departureFlight_label), AvailabilityFlightUIModel(departureFlight), AvailabilityBundleUIModel(departureBundle))
                }
            }
            return selection
    }

    /**
     * Expects returnBundle to be set whenever returnFlight is, since the !! throws otherwise; the
     * session is loaded anew for each read.
     */
    override fun getFlightSearchModel(): SelectedFlightUiModel? {
            return if (TicketInfoStore.load().returnFlight != null) {
                val label = LocalizedStrings.getString(R.string.flightDetails_returnFlight_label)
                val flight = AvailabilityFlightUIModel(TicketInfoStore.load().returnFlight!!)
                val bundle = AvailabilityBundleUIModel(TicketInfoStore.load().returnBundle!!)
                SelectedFlightUiModel(label, flight, bundle)
            } else {
                null
            }
    }

    override fun getPriceResponse(): CreateEasyPnrResponse? {
        return viewStateHolder?.createEasyPnrResponse
    }

    /**
     * Returns the return-leg tag list; throws if the view state or the list is null.
     */
    override fun getTagList(): ArrayList<FlightTagType> {
        return viewStateHolder?.selectedReturnTagList!!
    }

    /**
     * Returns the departure-leg tag list; throws if the view state or the list is null.
     */
    override fun getSelectedTags(): ArrayList<FlightTagType> {
        return viewStateHolder?.selectedDepartureTagList!!
    }

    override fun getFlightSelectedObservable(): EventSubject<Boolean> {
        return pointSwitchSubject
    }

    /**
     * Paired with getTagList: both use selectedReturnTagList.
     */
    override fun setTagList(tagList: ArrayList<FlightTagType>) {
        viewStateHolder?.selectedReturnTagList = tagList
    }

    /**
     * Paired with getSelectedTags: both use selectedDepartureTagList.
     */
    override fun setAvailableTags(tagList: ArrayList<FlightTagType>) {
        viewStateHolder?.selectedDepartureTagList = tagList
    }

    override fun setSortingType(sortingType: String) {
        viewStateHolder?.sortingType = sortingType
    }

    /**
     * Throws until setSortingType has stored a value.
     */
    override fun getSelectedSortingType(): String {
        return viewStateHolder?.sortingType!!
    }

    override fun getSelectedFilter(): AvailabilityDateUIModel? {
        return DailyFlightStore.returnFlights.find { it.selected }
    }

    /**
     * Requires returnTitle, which onRetry fills from the launch extras; a null title throws here.
     */
    override fun showEmptyState() {
        onNavigationEvent(MvpFragmentNavigationEvent(fragment = AvailabilityReturnFragment.newInstance(viewStateHolder?.returnTitle!!, "AVAILABILITY_TYPE_RETURN")))
    }

    /**
     * A copy, so callers can change the list without touching the store.
     */
    override fun getAvailableFlightFilters(): ArrayList<AvailabilityDateUIModel> {
        return ArrayList(DailyFlightStore.returnFlights)
    }

    override fun getAvailableSortingFilters(): ArrayList<AvailabilityDateUIModel> {
        return ArrayList(DailyFlightStore.departureFlights)
    }

    /**
     * KEY_DEPARTURE defaults to true, so a launch without extras opens departure. With
     * departure=false and returnFlightOffer=true the return fragment opens in offer mode; with
     * both false it opens in plain return mode. Titles may be null if the extras lack them.
     */
    override fun createFragment(): AvailabilityFragment<*> {
        return if (intent.getBooleanExtra(KEY_DEPARTURE, true)) {
            AvailabilityDepartureFragment.newInstance(intent.getStringExtra(KEY_DEPARTURE_TITLE), "AVAILABILITY_TYPE_DEPARTURE")
        } else if (intent.getBooleanExtra(KEY_RETURN_FLIGHT_OFFER, false)) {
            AvailabilityReturnFragment.newInstance(intent.getStringExtra(KEY_RETURN_TITLE), "AVAILABILITY_TYPE_FLIGHT_OFFER")
        } else {
            AvailabilityReturnFragment.newInstance(intent.getStringExtra(KEY_RETURN_TITLE), "AVAILABILITY_TYPE_RETURN")
        }
    }

    /**
     * Expanded means the total-amount fragment is attached under its tag; expandAmount and
     * collapseAmount add and remove it.
     */
    override val isExpanded: Boolean
        get() = supportFragmentManager.findFragmentByTag(TAG_TOTAL_AMOUNT_FRAGMENT) != null

    override fun showAmount(amount: FareAmount) {
        displayAmount(amount)
    }

    private fun displayAmount(fare: FareAmount?) {
        // The amount row is shown only for a non-null, non-zero amount.
        totalAmountComponent.getUiModel().update(totalAmountVisible = (fare?.isNonZeroAmount()).orFalse(), amount = fare)
        // The new values appear only after this refresh.
        totalAmountComponent.refreshView()
    }

    /**
     * The end of a loading that [showLoading] began (the summary's refresh, the passenger page's
     * requests): the action button takes taps again.
     */
    override fun hideAmount() {
        totalAmountComponent.getButton().setViewEnabled(true)
        // A null summary hides the amount row, since displayAmount treats null like zero.
        displayAmount(TicketInfoStore.load().getFinalPriceSummary())
    }

    /**
     * Throws IllegalArgumentException when called before the view state exists.
     */
    override val uiModel: TotalAmountUiModel get() {
        require(viewStateHolder != null) { "UI model can not be initialized till view hierarchy has settled." }
        return viewStateHolder!!.totalAmountUIModel
    }

    override fun showDepartureFlight(forFlight: PgsFlight, shouldNavigate: Boolean) {
        showBundleSelection(AvailabilityFlightUIModel(forFlight), false, shouldNavigate)
    }

    override fun showReturnFlight(forFlight: PgsFlight, shouldNavigate: Boolean) {
        showBundleSelection(AvailabilityFlightUIModel(forFlight), true, shouldNavigate)
    }

    /**
     * The round-trip flag is true only when return dates were loaded and the stored fare options
     * are round trip; for example, an empty return list gives false even for a round-trip fare.
     */
    override fun onFlightSelected(selectedFlight: PgsFlight, selectedBundle: AvailabilityBundleUIModel, isDepartureFlight: Boolean, shouldNavigate: Boolean) {
        presenter.selectFlight(selectedFlight, selectedBundle, isDepartureFlight, DailyFlightStore.returnFlights.isNotEmpty() && TicketInfoStore.load().fareOptions.roundTrip, shouldNavigate)
    }

    /**
     * The flight is stored before the presenter is told, so notify and refresh read the new value.
     */
    override fun showReturnFlightDetails(returnFlight: PgsFlight) {
        TicketInfoStore.load().returnFlight = returnFlight
        presenter.notifyBookingChanged()
        presenter.refreshBooking()
    }

    override fun showDepartureFlightDetails(departureFlight: PgsFlight) {
        TicketInfoStore.load().departureFlight = departureFlight
        presenter.notifyBookingChanged()
        presenter.refreshBooking()
    }

    /**
     * Removes the return leg from analytics, the session and the cached price, then redraws the
     * bar. The cache is cleared before hideAmount so the final price summary is read after the
     * change.
     */
    override fun clearReturnFlightSelection() {
        AnalyticsComponent.setReturnFlightInfo(null)
        AnalyticsComponent.setReturnBundleInfo(null)
        AnalyticsComponent.setReturnPriceInfo(null)
        AnalyticsComponent.setReturnFareInfo(null)
        val session = TicketInfoStore.load()
        // Clearing the flight clears its bundle too.
        session.returnFlight = null
        session.cachedPriceSummary = null
        presenter.refreshBooking()
        hideAmount()
        CounterState.resetThirdAndFourth()
    }

    /**
     * Toolbar visibility comes back, then the fragment that expandAmount added is removed.
     */
    override fun collapseAmount() {
        toolbar.setToolbarVisibleState(shouldShowCloseButton())
        totalAmountComponent.closeFragment(fragmentManager)
    }

    /**
     * The toolbar is hidden while the amount fragment fills the frame layout.
     */
    override fun expandAmount() {
        toolbar.setToolbarVisibleState(false)
        totalAmountComponent.showFragment(fragmentManager, getFrameLayoutId())
    }

    /**
     * Flag 1 is FragmentManager's inclusive pop, so the bundle-selection entry goes along with
     * anything above it. The total bar hidden by showBundleSelection is shown again.
     */
    override fun hideFilters() {
        supportFragmentManager.popBackStackImmediate(TAG_BUNDLE_SELECTION_FRAGMENT, 1)
        totalAmountLayout.root.setVisible(true)
        toolbar.setToolbarVisibleState(shouldShowCloseButton())
    }

    /**
     * Null when no fragment is attached; shouldShowCloseButton compares against it.
     */
    override fun getFragment(): Fragment? {
        return supportFragmentManager.fragments.firstOrNull()
    }

    override fun isFilterApplied(): Boolean {
        return supportFragmentManager.findFragmentByTag(TAG_BUNDLE_SELECTION_FRAGMENT) != null
    }

    /**
     * Checks run in this order and the first match consumes the press. For example, with the
     * amount expanded and bundle selection open, one press only collapses the amount. At LAST_STEP
     * the first checks are already false, so onBackPressed falls through to the base handler.
     */
    override fun shouldInterceptBack(): Boolean {
        return when {
            isExpanded -> {
                onTotalAmountClick()
                true
            }
            intent.getBooleanExtra(KEY_RETURN_FLIGHT_OFFER, false) -> {
                presenter.onBackPressed()
                true
            }
            isFilterApplied() -> {
                hideFilters()
                true
            }
            TicketInfoStore.load().step == LAST_STEP -> {
                onBackPressed()
                true
            }
            else -> super.shouldInterceptBack()
        }
    }

    /**
     * Unlike shouldInterceptBack, this has no return-offer or last-step case.
     */
    override fun onBackPressed() {
        when {
            isExpanded -> onTotalAmountClick()
            isFilterApplied() -> hideFilters()
            else -> super.onBackPressed()
        }
    }

    override fun showFilterDialog() {
        toolbar.setToolbarVisibleState(false)
    }

    /**
     * The selected currency result goes to handleFlowResult, which clears every selection when the
     * result is non-null.
     */
    override fun hideSortingDialog() {
        CurrencyHelper.loadSelectedCurrency { handleFlowResult(it) }
    }

    /**
     * The return leg is chosen from the offered campaign's flights.
     */
    override fun showReturnFlightOffer() {
        // Unlike showEmptyState, a null returnTitle is passed on instead of throwing.
        onNavigationEvent(MvpFragmentNavigationEvent(fragment = AvailabilityReturnFragment.newInstance(viewStateHolder?.returnTitle, "AVAILABILITY_TYPE_FLIGHT_OFFER")))
    }

    override fun showSortingDialog() {
        showCurrencySelection()
    }

    override fun showLoading() {
        TotalAmountContainerDefaults.onViewCreated(this)
    }

    override fun showActionButton(text: String?, listener: () -> Unit) {
        TotalAmountContainerDefaults.showActionText(this, text, listener)
    }

    override fun setAmountVisible(visible: Boolean) {
        TotalAmountContainerDefaults.setAmountVisibility(this, visible)
    }

    override fun setExpandableState(expandable: Boolean) {
        TotalAmountContainerDefaults.setExpandableState(this, expandable)
    }

    override fun showCurrencies(currencyList: ArrayList<CurrencyUIModel>) {
        TotalAmountContainerDefaults.showCurrencyDialog(this, currencyList)
    }

    override fun clearAmount() {
        TotalAmountContainerDefaults.onClearAmount(this)
    }

    override fun showSelectedCurrency() {
        TotalAmountContainerDefaults.onCurrencyClicked(this)
    }

    override fun hideCurrencyRow() {
    }

    override fun setPointViewVisible(visible: Boolean) {
        TotalAmountContainerDefaults.setPointViewState(this, visible)
    }

    override fun setCurrencyChecked(checked: Boolean) {
        TotalAmountContainerDefaults.setPointSwitchState(this, checked)
    }

    /**
     * Opens the currency list once the stored currencies are at hand.
     */
    override fun showCurrencySelection() {
        // Only the currency list from the callback is used; the other two arguments are ignored.
        CurrencyHelper.getCurrencies { currencies, _, _ -> showCurrencies(currencies) }
    }

    override fun setEnabled(enabled: Boolean) {
        TotalAmountContainerDefaults.setCurrencyEnabledState(this, enabled)
    }

    override fun setDisplayShadow(visible: Boolean) {
        TotalAmountContainerDefaults.setDisplayShadowState(this, visible)
    }

    /**
     * Reading this goes through uiModel, so it throws before the view state exists.
     */
    override val isCurrencySelectionEnabled: Boolean
        get() = uiModel.currencySelectionEnabled

    private fun onTotalAmountClick() {
        TotalAmountContainerDefaults.toggleExpanded(this)
    }

    /**
     * The close button is shown unless the summary fragment is the first attached fragment.
     */
    private fun shouldShowCloseButton(): Boolean {
        return getFragment() !is AvailabilitySummaryFragment
    }

    /**
     * Lays the bundle picker over the availability list. It sets the cancel icon, hides the action
     * switcher and the total bar, and slides in from the bottom and out again on pop. The tag and
     * the back-stack name match, so isFilterApplied and hideFilters can both find the entry;
     * hideFilters undoes the bar hiding.
     */
    private fun showBundleSelection(selectedFlight: AvailabilityFlightUIModel, isDepartureFlight: Boolean, shouldNavigate: Boolean) {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_cancel_dark)
        toolbar.setActionSwitcherVisible(false)
        val fragment = AvailabilityBundleSelectionFragment.newInstance(selectedFlight, isDepartureFlight, shouldNavigate)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
        totalAmountLayout.root.setVisible(false)
        transaction.replace(getFrameLayoutId(), fragment, TAG_BUNDLE_SELECTION_FRAGMENT)
        transaction.addToBackStack(TAG_BUNDLE_SELECTION_FRAGMENT)
        transaction.commit()
    }

    override val fragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * Changes to the point switch on the bar are passed straight to the presenter.
     */
    private fun onPointSwitchCheckChanged(pointChecked: Boolean) {
        presenter.updatePointsSelection(pointChecked)
    }

    override fun createBinding(): ActivityBookingBinding = ActivityBookingBinding.inflate(layoutInflater)

    /** A screen started without a saved view state takes its titles from the launch extras, as a retry does. */
    override fun onNoViewState() = onRetry()

    /**
     * Titles are read again from the launch extras and are null where the extras lack them;
     * showEmptyState needs returnTitle to be set.
     */
    override fun onRetry() {
        super.onRetry()
        showSelectedCurrency()
        viewStateHolder?.departureTitle = intent.getStringExtra(KEY_DEPARTURE_TITLE)
        viewStateHolder?.returnTitle = intent.getStringExtra(KEY_RETURN_TITLE)
    }

    /**
     * Flight actions are set up only on a fresh start, not after recreation from saved state. Seat
     * data and the transfer flag are reset on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            presenter.setupFlightActions()
        }
        clearSeatSelection()

        AppSettings.setTransferSelected(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Same resets as onCreate, but setup always runs because a new intent carries no saved state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        presenter.setupFlightActions()

        clearSeatSelection()

        AppSettings.setTransferSelected(false)
    }

    private fun clearSeatSelection() {
        SeatBookingStore.resetBookingData()
    }

    private fun extractFlowType(): String {
        return intent.getStringExtra(KEY_FLOW_TYPE) ?: FLOW_TICKET
    }

    /**
     * Falls back to a new BookingFlightSelectionSecondaryFragment when the map has no entry; for
     * example, an empty map with flow type "TICKET" gives the fallback.
     */
    private fun resolvePresenter(): BookingFlightSelectionFragment {
        val presenter = presenterMap[flowType]
        presenter?.let { return presenter }
        return BookingFlightSelectionSecondaryFragment()
    }

    /**
     * Kept in the view state so getPriceResponse can return it later.
     */
    override fun showResponse(response: CreateEasyPnrResponse) {
        viewStateHolder?.createEasyPnrResponse = response
    }

    /**
     * A null result changes nothing. Otherwise the result becomes the price breakdown and both
     * legs, the cached price, the analytics fields and the counters are cleared; the cache is
     * dropped before hideAmount redraws the bar.
     */
    private fun handleFlowResult(amount: String?) {
        amount?.let {
            val session = TicketInfoStore.load()
            session.priceBreakdown = FareAmount(it)
            // Clearing a flight clears its bundle too.
            session.departureFlight = null
            session.returnFlight = null
            session.cachedPriceSummary = null
            hideAmount()
            AnalyticsComponent.setDepartureFlightInfo(null)
            AnalyticsComponent.setDepartureBundleInfo(null)
            AnalyticsComponent.setDeparturePriceInfo(null)
            AnalyticsComponent.setDepartureFareInfo(null)
            AnalyticsComponent.setReturnFlightInfo(null)
            AnalyticsComponent.setReturnBundleInfo(null)
            AnalyticsComponent.setReturnPriceInfo(null)
            AnalyticsComponent.setReturnFareInfo(null)

            CounterState.reset()
        }
    }

    /**
     * Clicks on the bar toggle expansion, switch changes go to the presenter, and the shared
     * subject carries flight-selected events.
     */
    private fun createTotalAmountComponent(): TotalAmountController {
        return TotalAmountController(totalAmountLayout, uiModel, ::onTotalAmountClick, 0, ::onPointSwitchCheckChanged, getFlightSelectedObservable())
    }

    companion object {

        /**
         * Extra keys written by buildLaunchParams and read in createFragment, onRetry,
         * shouldInterceptBack and extractFlowType.
         */
        private const val KEY_DEPARTURE_TITLE = "KEY_DEPARTURE_TITLE"
        private const val KEY_RETURN_TITLE = "KEY_RETURN_TITLE"
        private const val KEY_DEPARTURE = "KEY_DEPARTURE"
        private const val KEY_RETURN_FLIGHT_OFFER = "KEY_RETURN_FLIGHT_OFFER"
        private const val KEY_FLOW_TYPE = "KEY_FLOW_TYPE"
        /**
         * Used when the launch extras have no flow type, both when building the launch params and
         * when extracting the flow type.
         */
        private const val FLOW_TICKET = "TICKET"
        /**
         * Used both as the fragment tag and as the back-stack name for the bundle picker.
         */
        private const val TAG_BUNDLE_SELECTION_FRAGMENT = "TAG_BUNDLE_SELECTION_FRAGMENT"
        private const val TAG_TOTAL_AMOUNT_FRAGMENT = "TAG_TOTAL_AMOUNT_FRAGMENT"

        /**
         * With the defaults, the screen opens departure availability in the ticket flow without
         * return-offer mode.
         */
        fun buildLaunchParams(departureTitle: String, returnTitle: String, departure: Boolean = true, flowType: String = FLOW_TICKET, returnFlightOffer: Boolean = false): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putString(KEY_DEPARTURE_TITLE, departureTitle)
            bundle.putString(KEY_RETURN_TITLE, returnTitle)
            bundle.putBoolean(KEY_DEPARTURE, departure)
            bundle.putBoolean(KEY_RETURN_FLIGHT_OFFER, returnFlightOffer)
            bundle.putString(KEY_FLOW_TYPE, flowType)
            // Starts the booking flow on top of a cleared task stack
            return ActivityNavigationEvent(BookingActivity::class.java, bundle, flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Compared with the session step in shouldInterceptBack to send the press through
         * onBackPressed.
         */
        private val LAST_STEP = 8
    }
}
