/*
 * Shows flight availability for one booking leg: a horizontally snapping strip of dates above a
 * vertical list of flight rows, both driven by an AvailabilityPresenter through the
 * FlightSelectionView callbacks. Subclasses supply the views and onRetryClicked, and onViewBound
 * wires both lists. After that the presenter pushes dates through updateDates, and rows through
 * showLoadingState, showEmptyFlightState and updateFlights, which all go through submitItems into
 * one adapter. In return flow a FreeCancelSwitchModel row is added, and a scroll listener reports
 * whether it is on screen back to the presenter, whose visibleFlow can insert it again. A skeleton
 * state requested while not resumed is applied again in onResume, and the flight-list scroll
 * listeners are removed in onDestroyView.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.base

import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.analytics2.EventTracker
import javax.inject.Inject
import animation.collectInViewLifecycle
import animation.isPositionVisible
import animation.setViewEnabled
import animation.setVisible
import availability.AvailabilityPresenter
import availability.FlightSelectionPresenter
import availability.FlightSelectionView
import availability2.AvailabilityDateAdapter
import availability2.AvailabilityDateUIModel
import app.cards.AdLoadCallback
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.cards.SnapPreferenceScroller
import com.google.android.material.snackbar.Snackbar
import com.lorberix.mea.pegasus.core.mvp.fragment.MvpBindingFragment
import com.lorberix.mea.pegasus.ui.booking.AvailabilityView
import availability3.AvailabilityAdapter
import availability3.AvailabilityFlightUIModel
import availability3.AvailabilityHeaderUIModel
import availability3.FreeCancelSwitchModel
import availability3.AvailabilityLegendUIModel
import availability3.AvailabilityNoFlightUIModel
import availability3.AvailabilitySubtitleUIModel
import availability3.EmptyAvailabilityItem
import availability3.PlaceholderAvailabilityItem
import availability3.SelectedFlightUiModel
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import app.ssr.fare.TotalAmountContainer
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView
import com.renbefen.pegasus.R
import app.flights.DailyFlightStore
import app.flow2.ResourceUtils
import app.flow2.FeatureFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle2.DebouncedItemClickListener
import app.lifecycle2.SnapScrollListener
import app.localization.LocalizedStrings
import redirection.RedirectionViewUIModel
import app.session.SessionManager2
import dc.SkeletonLoader
import dc.SkeletonScreen
import app.flights.departure.SnackbarHelper
import ticketinfo.presenter.TicketInfoStore
import nb0.Tooltip
import app.util4.isNegative
import app.util4.isPositive
import app.util4.isZero
import app.util4.orZero
import java.lang.ref.WeakReference

abstract class AvailabilityFragment<T : androidx.viewbinding.ViewBinding> : MvpBindingFragment<FlightSelectionView, AvailabilityPresenter, T>(), FlightSelectionView,
    AdLoadCallback {

    abstract val datesCard: CardView
    abstract val recyclerView: RecyclerView
    abstract val flightsRecyclerView: RecyclerView
    protected abstract val skeletonContainer: View
    protected abstract val campaignView: SasCampaignView
    protected abstract val defaultRouteTitle: String
    protected abstract val flexibleSearchView: PGSRedirectionView

    /**
     * Created on the first visible request and dropped on hide, so the next visible request builds
     * a fresh skeleton.
     */
    private var skeletonHandle: SkeletonScreen? = null
    /**
     * The last value requested through setDatesVisible; lastLoadingVisible is the last value
     * actually applied, and onResume compares the two to apply a request that arrived while not
     * resumed.
     */
    private var loadingVisible = false
    private var lastLoadingVisible = false
    private var elevationListener: RecyclerView.OnScrollListener? = null
    private var returnVisibilityListener: RecyclerView.OnScrollListener? = null
    @Inject
    lateinit var sendBookingFunnelGAEventUseCase: EventTracker

    protected var layoutManager: LinearLayoutManager? = null
    protected var dateSelectionHelper: SnapScrollListener? = null
    protected var flexibleSearchHandle: SkeletonScreen? = null
    /**
     * Held weakly so this fragment does not keep a dismissed snackbar alive; dismissSnackbar
     * clears it.
     */
    private var snackbarRef: WeakReference<Snackbar>? = null

    private val dateAdapter by lazy { AvailabilityDateAdapter() }

    /**
     * Lazy, so presenter is first read when the adapter is built during setup rather than at
     * construction.
     */
    protected val flightAdapter by lazy {
        AvailabilityAdapter(
            presenter::onClearFiltersClicked,
            presenter::onNextDateClicked,
            this::onRetryClicked,
            onFlightClicked = presenter::onFlightClick,
            onBPSwitchChange = presenter::onBPSwitchChange
        )
    }

    /**
     * Yields null, not an exception, when the stored view state is of another type.
     */
    override fun getViewState(): FlightSelectionPresenter? = super.getViewState() as? FlightSelectionPresenter

    protected abstract fun onRetryClicked()
    protected open fun onSelectedFlight(model: SelectedFlightUiModel) {/* noop */}

    protected open fun showFlexibleSearchTooltip() {
        if (view == null) return
        val icon = flexibleSearchView.icon
        val text = LocalizedStrings.getString(R.string.flexibleSearch_onboarding_flexibleSearchButtonTooltip_text)
        TooltipHelper.showTooltip(icon, text, R.style.PGSTooltip_Gray, Tooltip.Gravity.BOTTOM)
        FeatureFlags.putBoolean("KEY_TOOLTIP_AVAILABILITY_FLEXIBLE_SEARCH", true)
    }

    /**
     * Returns the adapter itself, so setupDatesRecyclerView can assign it directly; taps on a
     * position that is gone or a date the presenter reports unavailable are ignored, and the rest
     * are handed to dateSelectionHelper instead of selecting the date here.
     */
    protected fun setupDateAdapter() = dateAdapter.apply {
        setDebouncedClickListener(object : DebouncedItemClickListener() {
            override fun onDebouncedClick(v: View, position: Int) {
                if (position != RecyclerView.NO_POSITION) {
                    if(presenter.isDateAvailable(dateAdapter.items[position].date)){
                        dateSelectionHelper?.dispatchSnap(position)
                    }
                }
            }
        })
    }

    /**
     * The layout manager is assigned first because SnapScrollListener needs both it and the
     * attached PagerSnapHelper; if the layout manager were null, no date snap listener would be
     * added.
     */
    protected fun setupDatesRecyclerView() {
        recyclerView.apply {
            adapter = setupDateAdapter()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                .also { this@AvailabilityFragment.layoutManager = it }

            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)

            this@AvailabilityFragment.layoutManager?.let { dateSelectionHelper = SnapScrollListener(snapHelper, it) }
            dateSelectionHelper?.let { scrollListener -> addOnScrollListener(scrollListener) }

            // A second listener that hides the toolbar action switcher while the date strip
            // scrolls sideways.
            addOnScrollListener(createScrollListener())
        }
    }

    /**
     * Both scroll listeners are kept in fields so onDestroyView can detach them; the return-row
     * visibility listener is attached only in return flow.
     */
    protected fun setupFlightsRecyclerView() {
        flightsRecyclerView.apply {
            adapter = flightAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createDividerDecoration())

            val layoutManager = layoutManager as LinearLayoutManager

            createElevationListener(layoutManager)
                .also {
                    elevationListener = it
                    addOnScrollListener(it)
                }

            if (isReturnFlow()) {
                createReturnVisibilityListener(layoutManager).also {
                    addOnScrollListener(it)
                    returnVisibilityListener = it
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewShown()
    }
    override fun onStop() {
        super.onStop()
        presenter.onViewHidden()
    }

    override fun onResume() {
        super.onResume()
        // Flights are reloaded on each resume, and the activity must implement
        // TotalAmountContainer or the cast throws.
        presenter.loadFlights()
        addFilterAction()
        (activity as TotalAmountContainer).apply {
            setDisplayShadow(false)
            setPointViewVisible(presenter.isReturnSearch)
            // The amount is shown only in booking flow and when the activity's uiModel allows it.
            setAmountVisible(presenter.isBookingFlow() && uiModel.totalAmountVisible)
            showSelectedCurrency()
        }

        // setDatesVisible does nothing while not resumed, so a change requested then is applied
        // here.
        if (loadingVisible != lastLoadingVisible) {
            setDatesVisible(loadingVisible)
        }
    }

    override fun onPause() {
        // Tooltips are dismissed before pausing so none stays anchored to a hidden view.
        dismissTooltip()
        super.onPause()
    }

    override fun onDestroyView() {
        // Listeners are detached and the fields cleared so a new view does not inherit listeners
        // bound to the old layout manager.
        elevationListener?.let { flightsRecyclerView.removeOnScrollListener(it) }
        elevationListener = null

        returnVisibilityListener?.let { flightsRecyclerView.removeOnScrollListener(it) }
        returnVisibilityListener = null

        super.onDestroyView()
    }

    fun setHeaderEnabled(enabled: Boolean) {
        toolbarHost.setActionsEnabled(enabled)

    }

    override fun onViewBound() {
        super.onViewBound()
        // The campaign view reports its ad outcome back through onAdLoadResult on this fragment.
        campaignView.initialize(this, "pegasus-spot-availability", "pegasusAvailabilityOpen")
        setupDatesRecyclerView()
        setupFlightsRecyclerView()

        sendBookingFunnelGAEventUseCase.trackEvent("booking_availability")

        // In return flow, each time the presenter's visibility value is false, insertReturnPrompt
        // is asked to add the return row.
        if (isReturnFlow()) {
            collectInViewLifecycle(presenter.visibleFlow) {
                insertReturnPrompt(!it)
            }
        }
    }

    /**
     * The list becomes just the subtitle and the loading item, and it scrolls back to the top so
     * that item is seen.
     */
    override fun showLoadingState(subtitle: AvailabilitySubtitleUIModel, selectedFlight: SelectedFlightUiModel?, loadingUiModel: EmptyAvailabilityItem) {
        val list = mutableListOf<Any>()
        selectedFlight?.let { onSelectedFlight(it) }
        list.add(subtitle)
        list.add(loadingUiModel)

        submitItems(list)

        flightsRecyclerView.scrollToPosition(0)
    }

    override fun clearFlights() {
        submitItems(emptyList())
    }

    override fun hideLoadingState() {
        (activity as TotalAmountContainer).clearAmount()
    }

    /**
     * Like the loading state, except the subtitle is optional and the list ends in the no-flight
     * item.
     */
    override fun showEmptyFlightState(
        subtitle: AvailabilitySubtitleUIModel?,
        selectedFlight: SelectedFlightUiModel?,
        emptyFlightUIModel: AvailabilityNoFlightUIModel
    ) {
        val list = mutableListOf<Any>()
        selectedFlight?.let { onSelectedFlight(it) }
        subtitle?.let { list.add(it) }
        list.add(emptyFlightUIModel)

        submitItems(list)

        flightsRecyclerView.scrollToPosition(0)
    }

    override fun getScreenTitle(isDepartureScreen: Boolean) = buildRouteTitle(isDepartureScreen)
    override fun showFlightList() {
        (flightAdapter.items).forEachIndexed { index, item ->
            if (item is FreeCancelSwitchModel) {
                flightAdapter.notifyItemChanged(index)
            }
        }
    }
    override fun hideFlightList() {
        // Posted to the date list's queue so the snap callback is set after pending work on that
        // view; a snap then selects a date only if the fragment is not being removed and the date
        // is available.
        recyclerView.post {
            dateSelectionHelper?.onSnapListener = { position ->
                if (!isRemoving && presenter.isDateAvailable(dateAdapter.items[position].date)) {
                    presenter.onDateSelected(dateAdapter.items, position)
                }
            }
        }
    }
    override fun showSnackBar(
        message: String, firstActionText: String, seconActionText: String?,
        firstAction: () -> Unit, secondAction: (() -> Unit)?
    ) {
        // The !! throws if the fragment has no activity; the snackbar goes on the content root.
        activity?.findViewById<View>(android.R.id.content)!!.let {
            val snackBar = SnackbarHelper.createSnackbar(it, message, firstActionText, seconActionText, firstAction, secondAction)
            snackbarRef = WeakReference(snackBar)
            snackbarRef?.get()?.show()
        }
    }

    private fun dismissSnackbar() {
        snackbarRef?.get()?.dismiss()
        snackbarRef?.clear()
        snackbarRef = null
    }

    fun isFlightsEmpty(): Boolean {
        // The return-flight offer is shown only for a round-trip search, when the activity is an
        // AvailabilityView and no campaign is selected; stored daily flights are cleared and any
        // snackbar dismissed, and false is returned in every case.
        if (TicketInfoStore.load().fareOptions.roundTrip && activity is AvailabilityView && !CampaignManager.hasSelectedCampaign()) {
            (activity as AvailabilityView).showReturnFlightOffer()
        }
        DailyFlightStore.clearAll()
        dismissSnackbar()
        return false
    }

    override fun setSearchEnabled(enable: Boolean) {
        // True lays a skeleton over the flexible search view; false hides it and drops the handle.
        if (enable) {
            flexibleSearchHandle = SkeletonLoader.on(flexibleSearchView)
                .layout(R.layout.skeleton_flexible_search_redirection_view)
                .build()
        } else {
            flexibleSearchHandle?.hide()
            flexibleSearchHandle = null
        }
    }

    override fun setContinueEnabled(enable: Boolean) {
        toolbarHost.setActionSwitcherVisible(enable)
    }

    override fun setSubtitleVisible(visible: Boolean) {
        flexibleSearchView.setVisible(visible)
    }

    /**
     * A null list leaves the dates untouched; the filtered list is also written to
     * DailyFlightStore before the adapter gets it.
     */
    override fun updateDates(dateList: ArrayList<AvailabilityDateUIModel>?, smoothScroll: String) {
        dateList ?: return

        presenter.filterDates(dateList).let {
            DailyFlightStore.currentFlights = it
            dateAdapter.items = it

            val selectedIndex = it.indexOfFirst { item -> item.selected }
            // Half the number of dates per screen, rounded down; if the resource were 7 this is 3,
            // so a selected index of 0 to 2 causes no scroll.
            val perScreen = resources.getInteger(R.integer.availability_date_per_screen) / 2


            // Not scrolled if it is at the beginning
            if (selectedIndex < perScreen) return@let

            // Posted so the scroll runs after the adapter has taken the new items.
            recyclerView.post{ scrollToDate(smoothScroll, selectedIndex, perScreen) }
        }
    }

    /**
     * With perScreen 3 and selected index 5, "none" jumps to position 8 so the selection sits
     * mid-screen, "smooth" scrolls toward position 2, and "fast" jumps to 8 first and then
     * smooth-scrolls; any other mode does nothing.
     */
    private fun scrollToDate(mode: String, selectedIndex: Int, perScreen: Int) {
        when (mode) {
            "smooth" -> layoutManager?.startSmoothScroll(createSmoothScroller(selectedIndex, perScreen))
            "fast" -> {
                layoutManager?.scrollToPosition(selectedIndex + perScreen)
                layoutManager?.startSmoothScroll(createSmoothScroller(selectedIndex, perScreen))
            }
            "none" -> layoutManager?.scrollToPosition(selectedIndex + perScreen)
        }
    }

    /**
     * Splits rows into two headed groups only when both kinds exist: for rows A and C with
     * isRoundTrip true and B without, the result is direct header, B, connected header, A, C;
     * otherwise rows keep their order with no headers.
     */
    fun buildFlightItems(flightList: List<AvailabilityFlightUIModel>): List<Any> {
        val list = mutableListOf<Any>()
        if (hasDirectAndConnectedFlights(flightList)) {
            val directHeader = AvailabilityHeaderUIModel(getSortingSubtitle(true))
            val connectedHeader = AvailabilityHeaderUIModel(getSortingSubtitle(false))
            list.add(directHeader)
            list.addAll(flightList.filter { !it.isRoundTrip() })
            list.add(connectedHeader)
            list.addAll(flightList.filter { it.isRoundTrip() })
        } else {
            list.addAll(flightList)
        }
        return list
    }

    fun hasDirectAndConnectedFlights(flightList: List<AvailabilityFlightUIModel>): Boolean {
        return flightList.any { it.isRoundTrip() } && flightList.any { !it.isRoundTrip() }
    }

    /**
     * Each text is null when its flag is false, so the legend model carries only the lines that
     * apply.
     */
    protected fun buildFlightTitles(isCancelVisible: Boolean, isPromotionVisible: Boolean, isLastSeatVisible: Boolean): AvailabilityLegendUIModel {
        val cancelText = LocalizedStrings.getString(R.string.flightDetails_allFreeRefund_message)
            .takeIf { isCancelVisible }
        val promotionText = LocalizedStrings.getString(R.string.flexibleSearch_general_vellaLix_text)
            .takeIf { isPromotionVisible }
        val lastSeatText = LocalizedStrings.getString(R.string.lastSeatDisplay_button)
            .takeIf { isLastSeatVisible }
        return AvailabilityLegendUIModel(cancelText, promotionText, lastSeatText)
    }

    override fun updateFlights(
        subtitle: AvailabilitySubtitleUIModel,
        selectedFlight: SelectedFlightUiModel?,
        flightList: ArrayList<AvailabilityFlightUIModel>,
        resetState: Boolean,
        isDoublePointsAreaVisible: Boolean
    ) {
        // Row order is: optional placeholder, subtitle, return row in return flow, flight rows
        // with any group headers, and finally the legend.
        val list = mutableListOf<Any>()
        selectedFlight?.let { onSelectedFlight(it) }

        if (isDoublePointsAreaVisible) {
            list.add(PlaceholderAvailabilityItem())
        }

        list.add(subtitle)
        createReturnItem()?.let { list.add(it) }
        list.addAll(buildFlightItems(flightList))

        // all() is true for an empty list, so an empty flightList still adds a legend with the
        // refund text.
        val isAllFlagsExists = flightList.all { it.flight.refundFree }
        val isLastSeatsExists = flightList.any { it.isFullyAvailable() }
        val isSureShoppingExists = flightList.any { it.hasAvailableLegs() }
        val isLastItemNeedsToShow = (isAllFlagsExists || isLastSeatsExists || isSureShoppingExists)

        if(isLastItemNeedsToShow){
            list.add(buildFlightTitles(isAllFlagsExists, isLastSeatsExists, isSureShoppingExists))
        }

        submitItems(list)

        // Without resetState the list keeps its scroll position when rows are replaced.
        if (resetState) {
            flightsRecyclerView.scrollToPosition(0)
        }
    }



    override fun setFlightListVisible(visible: Boolean) {
        toolbarHost.setBadgeVisible(visible)
    }

    override fun setProgressVisible(visible: Boolean) {
        recyclerView.setVisible(visible)
    }
    fun showSnackBarUnused() {
        campaignView.loadAd()
    }
    override fun setDatesVisible(visible: Boolean) {
        // Stored before the resumed check so onResume can apply it later; the header is disabled
        // while the skeleton shows.
        loadingVisible = visible

        if (!isResumed) return

        setHeaderEnabled(!visible)
        if (visible) {
            if (skeletonHandle == null) {
                skeletonHandle = SkeletonLoader.on(skeletonContainer)
                    .layout(R.layout.skeleton_flight_availability)
                    .build()
            } else {
                skeletonHandle?.show()
            }
        } else {
            skeletonHandle?.hide()
            skeletonHandle = null
        }
        lastLoadingVisible = loadingVisible
    }

    /**
     * The flexible search entry is rebound with a subtitle chosen by enable, its parts are greyed
     * accordingly, and only when enabled does it get a click handler and a scheduled first-time
     * tooltip.
     */
    override fun setBackEnabled(enable: Boolean) {
        LocalizedStrings.getString(
            if (enable)
                R.string.flexibleSearch_availability_calendarGraph_button
            else
                R.string.flexibleSearch_availability_flexibleSearchDisable_button
        ).let {
            flexibleSearchView.bind(
                RedirectionViewUIModel(
                    R.drawable.ic_calendar_graph,
                    LocalizedStrings.getString(R.string.flexibleSearch_availability_flexibleSearch_button),
                    it,
                )
            )
        }

        flexibleSearchView.apply {
            icon.setViewEnabled(enable)
            title.setViewEnabled(enable)
            redirectionArrow.setViewEnabled(enable)
        }

        if (enable) {
            flexibleSearchView.setOnClickListener { onFlexibleSearchClicked() }
            scheduleFlexibleSearchTooltip()
        } else {
            flexibleSearchView.setOnClickListener(null)
        }
    }

    override fun createViewState(): FlightSelectionPresenter = FlightSelectionPresenter()

    /**
     * Skipped once the flag is set, which showFlexibleSearchTooltip does; the one-second wait runs
     * in lifecycleScope and is cancelled with the fragment's lifecycle.
     */
    private fun scheduleFlexibleSearchTooltip() {
        if (FeatureFlags.getBoolean("KEY_TOOLTIP_AVAILABILITY_FLEXIBLE_SEARCH")) return
        lifecycleScope.launch {
            delay(1000L)
            showFlexibleSearchTooltip()
        }
    }

    /**
     * Return flow here means the presenter already has a departure flight selected.
     */
    protected open fun isReturnFlow(): Boolean = presenter.isDepartureSelected

    protected fun isFilterEnabled(): Boolean{
        return if(presenter.isDateSelecting()){
            false
        }else{
            true
        }

    }

    /**
     * requireContext throws if the fragment is detached.
     */
    protected fun dismissTooltip() {
        TooltipHelper.dismissAll(requireContext())
    }

    /**
     * Tooltips are cleared because their anchor rows may be replaced; the copy is mutable so
     * insertReturnPrompt can add to the adapter's list in place.
     */
    private fun submitItems(data: List<Any>) {
        dismissTooltip()
        flightAdapter.items = data.toMutableList()

    }

    protected fun getSortingSubtitle(isDirectFlight: Boolean): String {
        return LocalizedStrings.getString(
            if (isDirectFlight) {
                R.string.connectedFlightSorting_direct_subtitle
            } else {
                R.string.connectedFlightSorting_connected_subtitle
            }
        )
    }

    /**
     * Goes on only when the list holds exactly one return row and at least one flight row; the new
     * row is placed right after the last flight row and the adapter is told about that single
     * insert.
     */
    protected fun insertReturnPrompt(shouldShow: Boolean) {
        if (!shouldShow || !isReturnFlow()) return

        val flightList = flightAdapter.items

        val isAlreadyExist = flightList.count { it is FreeCancelSwitchModel }

        if(isAlreadyExist != 1) return

        val lastFlightIndex = flightList.indexOfLast { it is AvailabilityFlightUIModel }
        createReturnItem()?.let {
            if (lastFlightIndex.isNegative()) return
            val positionToInsert = lastFlightIndex + 1
            flightList.add(positionToInsert, it)
            flightAdapter.notifyItemInserted(positionToInsert)
        }
    }

    /**
     * Points come from the member card, using 0 when the card or its total is missing; without a
     * member profile the text is empty, and outside return flow no row is made.
     */
    protected fun createReturnItem(): FreeCancelSwitchModel? {
        return if (isReturnFlow()) {
            SessionManager2.run {
                FreeCancelSwitchModel(
                    if (hasMemberProfile())
                        (memberCardDetail?.totalPoints?.toLong() ?: 0L).toString()
                    else ""
                )
            }
        } else null
    }

    /**
     * Both port codes are needed; the return screen swaps their order in the title, and if either
     * is missing the subclass's defaultRouteTitle is used.
     */
    fun buildRouteTitle(onDepartureScreen: Boolean): String {
        val departureCode = TicketInfoStore.load().fareOptions.departurePort?.portCode
        val arrivalCode = TicketInfoStore.load().fareOptions.returnPort?.portCode
        if (departureCode != null && arrivalCode != null) {
            return if (onDepartureScreen) {
                LocalizedStrings.getString(R.string.flightDetails_fromTo_title, departureCode, arrivalCode)
            } else {
                LocalizedStrings.getString(R.string.flightDetails_fromTo_title, arrivalCode, departureCode)
            }
        }
        return defaultRouteTitle
    }

    /**
     * Called on each resume, so the title and filter action reflect the presenter's current state.
     */
    private fun addFilterAction() {
        toolbarHost.setTitle2(presenter.getAvailabilityTitle())
            .setImageAction(R.drawable.ic_filter) {
                presenter.openFilter()
            }.setToolbarVisibleState(true)

    }

    /**
     * Five divider configs go to SectionDividerDecoration; only the second also has an inset,
     * taken from the medium spacing dimension.
     */
    private fun createDividerDecoration(): SectionDividerDecoration {
        val res = ResourceUtils
        val configs = arrayOf(
            DividerConfig(6, res.getDrawable(R.drawable.divider_16dp_00000000_horizontal)),
            DividerConfig(0, res.getDrawable(R.drawable.divider_8dp_00000000_horizontal), resources.getDimensionPixelSize(R.dimen.space_medium)),
            DividerConfig(2, res.getDrawable(R.drawable.divider_16dp_00000000_horizontal)),
            DividerConfig(3, res.getDrawable(R.drawable.divider_16dp_00000000_horizontal)),
            DividerConfig(4, res.getDrawable(R.drawable.divider_16dp_00000000_horizontal)),
        )

        return SectionDividerDecoration(configs)


    }

    /**
     * The dates card is raised only when the first fully visible flight row has a positive
     * position, meaning the list is scrolled; at the top or with no fully visible row, elevation
     * is zero.
     */
    private fun createElevationListener(layoutManager: LinearLayoutManager) = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = datesCard.setCardElevation(
            when {
                layoutManager.findFirstCompletelyVisibleItemPosition().isPositive() -> ResourceUtils.getDimension(R.dimen.availability_dates_elevation)
                else -> 0F
            }
        )
    }

    /**
     * Calls with no movement are ignored; with no return row the presenter is told it is hidden,
     * and otherwise it counts as visible only while its view holder is bound and partly or wholly
     * on screen.
     */
    private fun createReturnVisibilityListener(layoutManager: LinearLayoutManager) = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx.isZero() && dy.isZero()) return
            val returnIndex = flightAdapter.items.indexOfFirst { item -> item is FreeCancelSwitchModel }
            if (returnIndex.isNegative()) {
                presenter.setVisible(false)
                return
            }

            val view = recyclerView.findViewHolderForAdapterPosition(returnIndex)

            val isVisible = view?.let {
                layoutManager.isViewPartiallyVisible(it.itemView, false, false) or layoutManager.isPositionVisible(returnIndex)
            } ?: false

            presenter.setVisible(isVisible)
        }
    }

    /**
     * Sideways scrolling of the date strip hides the action switcher; when scrolling stops it
     * comes back unless the presenter is mid date selection.
     */
    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isFilterEnabled()) {
                    toolbarHost.setActionSwitcherVisible(true)
                }
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
            if (dx == 0) return

            toolbarHost.setActionSwitcherVisible(false)
        }
    }

    private fun onFlexibleSearchClicked() {
        presenter.openFlexibleSearch()
    }

    /**
     * The target sits datesBeforeCenter positions before the selected date, as in the scrollToDate
     * example.
     */
    private fun createSmoothScroller(targetIndex: Int, datesBeforeCenter: Int) = SnapPreferenceScroller(requireContext(), -1).apply {
        targetPosition = targetIndex - datesBeforeCenter
    }

    /**
     * Visibility is changed only while resumed; a result arriving otherwise leaves the campaign
     * view as it was.
     */
    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        if (isResumed) campaignView.setVisible(loaded)
    }
}
