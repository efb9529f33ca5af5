/*
 * Drives a home-page flight search card: port, date and passenger rows, a round-trip/one-way
 * switch built in Compose, a search button, an optional trip-finder card and a horizontal list of
 * saved searches. Destination data arrives through getPortMatrix, which collects on ioDispatcher
 * and hands each result to the onPortMatrix handlers on mainDispatcher. On success, a pending
 * SearchFlightModel is pushed to the HomePagePresenterCallbacks listener and then dropped, and the
 * saved-search list is filtered against the destinations and written back to storage. Row taps
 * clear the saved-search highlight before calling the caller's lambda. The card's notched
 * background is rebuilt on every global layout of the dash line.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import animation.getStringRes
import animation.setViewEnabled
import animation.setVisible
import app.context.AppContextProvider
import cards.BaseCardView
import app.cards.HomeActionCardUiModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lorberix.mea.pegasus.ui.booking.search.lastsearched.LastSearchedFlightStorageManager
import com.renbefen.pegasus.R
import app.remoteconfig.RemoteConfig2
import app.ui.binding.HomeSearchFlightBinding
import flight.search.ui.FlightDateSelectionUiModel
import app.destination.Destination
import app.destination.DestinationRepository
import flightsearch.SearchFlightModel
import app.homepage.HomePageComponentFlags
import app.homepage2.EdgeCutoutTreatment
import app.homepage2.EdgePosition
import app.homepage2.HomePagePresenterCallbacks
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lastsearched.LastSearchedFlightAdapter
import app.lastsearched.LastSearchedFlightListener
import app.lastsearched.LastSearchedFlightModel
import app.lastsearched.LastSearchedFlightTracker
import app.lastsearched.LastSearchedFlightUiModel
import app.model3.PassengerCount
import app.passenger.formatPassengerCounts
import app.port.model.PortContentUIModel
import app.config.RemoteConfigManager2
import app.reservation.SsrFlowManager
import app.common.result.ViewState
import app.flow2.TextSpans
import textswitch.PgsTextSwitch
import textswitch.PgsTextSwitchOptions
import textswitch.TextSwitchInnerOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import ticketinfo.presenter.TicketInfoStore
import analytics3.Analytics
import app.util4.isNotNullOrEmpty
import app.util4.orFalse
import ui.animation.AnimationHelper2
import java.util.Date

/**
 * Acts as its own LastSearchedFlightListener, so the saved-search adapter reports row selection
 * and removal back through onSelect and onRemove.
 */
class PGSSearchFlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr), LastSearchedFlightListener {

    /**
     * Both dispatchers must be assigned before getPortMatrix is called; reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Set by onSelect and cleared by clearSelection; refreshLastSearched reads it to keep the
     * highlight on the matching saved search after the list is rebuilt.
     */
    var selectedLastSearchedFlight: LastSearchedFlightUiModel? = null
        private set

    /**
     * Departure is applied before return; a null or empty departure tag leaves the departure row
     * as it was, while the return row is always rewritten.
     */
    fun setDepartureAndReturn(departureTag: String?, returnTag: String?, isRoundTrip: Boolean) {
        setDepartureDate(departureTag)
        setReturnDateState(returnTag, isRoundTrip)
    }

    /**
     * Holds a search that is waiting for destination data; applySearchModel consumes it once and
     * sets it back to null.
     */
    private var searchFlightModel: SearchFlightModel? = null

    /**
     * Every notification below goes through a safe call, so nothing is reported while no listener
     * is set.
     */
    private var searchFlightListener: HomePagePresenterCallbacks? = null

    fun setSearchFlightModel(searchFlightModel: SearchFlightModel?) {
        this.searchFlightModel = searchFlightModel
    }

    fun setSearchFlightListener(listener: HomePagePresenterCallbacks) {
        searchFlightListener = listener
    }

    /**
     * Updates or clears a port label and switch icon state.
     */
    fun setPortSelection(name: String?, code: String?, isDeparture: Boolean) {
        // A single method serves both port rows; isDeparture only picks the row and its
        // placeholder label.
        val item = if (isDeparture) departurePortItem else arrivalPortItem
        // Both name and code are needed to show a selection; if either is null the row goes back
        // to its bold placeholder with no subtitle.
        if (name != null && code != null) {
            item.title = createPortText(name)
            item.isSubtitleVisible = true
            item.subtitle = createValueText(code)
        } else {
            val labelRes = if (isDeparture) {
                R.string.searchFlights_from_label
            } else {
                R.string.searchFlights_to_label
            }
            item.title = createTitleText(item.getStringRes(labelRes))
            item.isSubtitleVisible = false
        }
        // The swap icon shows its enabled image only when both port rows currently show a
        // subtitle, that is, when both ports are set.
        portSwitchImage.setImageResource(
            if (departurePortItem.isSubtitleVisible && arrivalPortItem.isSubtitleVisible) R.drawable.ic_detailed_medium_change_route_enabled
            else R.drawable.ic_detailed_medium_change_route_disabled
        )
    }

    /**
     * Displays or clears return date value based on round-trip selection.
     */
    fun setReturnDateState(returnDateTag: String?, isRoundTrip: Boolean) {
        val item = returnDateItem
        // There are three outcomes: round trip with a date shows the label and the date; round
        // trip without a date shows the bold placeholder; one-way ignores returnDateTag and shows
        // a fixed text from resources as the value.
        if (isRoundTrip) {
            if (returnDateTag.isNotNullOrEmpty()) {
                item.title = createLabelText(
                    item.getStringRes(R.string.searchFlights_returnDate_label)
                )
                item.isSubtitleVisible = true
                item.subtitle = createValueText(returnDateTag)
            } else {
                item.title = createTitleText(
                    item.getStringRes(R.string.searchFlights_returnDate_label)
                )
                item.isSubtitleVisible = false
            }
        } else {
            item.title = createLabelText(
                item.getStringRes(R.string.searchFlights_returnDate_label)
            )
            item.isSubtitleVisible = true
            item.subtitle =
                createValueText(item.getStringRes(R.string.mainMenu_returnDateField_text))
        }
    }

    /**
     * Shows the departure date value; an empty value leaves the row unchanged.
     */
    private fun setDepartureDate(departureTag: String?) {
        // An early return keeps the previous departure value, so a departure cannot be cleared
        // through this method.
        if (departureTag.isNullOrEmpty()) return
        val item = departureDateItem
        item.isSubtitleVisible = true
        item.title = createLabelText(
            item.getStringRes(R.string.searchFlights_departureDate_label)
        )
        item.subtitle = createValueText(departureTag)
    }

    /**
     * Updates passenger row label/value using passenger count and string formatter.
     */
    fun setPassengerList(passengerCount: PassengerCount) {
        val item = passengerListItem
        item.isSubtitleVisible = true
        // A total of zero is treated as "not chosen" and shows the placeholder; for any other
        // total the formatted counts become the subtitle.
        if (passengerCount.getTotalCount() == 0) {
            item.title = createTitleText(
                item.getStringRes(R.string.searchFlights_passengers_label)
            )
            item.isSubtitleVisible = false
        } else {
            item.title = createLabelText(
                item.getStringRes(R.string.searchFlights_passengers_label)
            )
            item.isSubtitleVisible = true
            item.subtitle = createValueText(passengerCount.formatPassengerCounts())
        }
    }

    /**
     * Tints the search button grey when offline, otherwise with the remote config color.
     */
    private fun setSearchFlightButtonBackgroundTintList(isOffline: Boolean) {
        buttonSearch.backgroundTintList = ColorStateList.valueOf(
            if (isOffline) {
                ContextCompat.getColor(context, R.color.grey400)
            } else {
                // The remote-config colour is used when present; a null result falls back to
                // R.color.base.
                RemoteConfigManager2.getColor("remoteConfigMainMenuSearchFlightButtonColor")
                    ?: ContextCompat.getColor(context, R.color.base)
            }
        )
    }

    /**
     * Updates the selected trip type of the switch.
     */
    fun setRoundTrip(isRoundTrip: Boolean) {
        // Index 0 is round trip and 1 is one-way, matching the order of the labels given to the
        // switch in initTripTypeSwitch; writing the state recomposes the switch.
        tripState.intValue = if (isRoundTrip) 0 else 1
    }

    /**
     * Finds the departure and arrival ports of the search model in the destination list.
     */
    fun findSelectedPorts(
        original: SearchFlightModel?, destinations: List<Destination>
    ): Pair<PortContentUIModel, PortContentUIModel>? {
        // Returns null when no destination has the model's departure code.
        val departingDestination =
            destinations.find { it.departurePortCode == original?.departurePortCode } ?: return null
        // The arrival is looked up only in the matched departure's own arrival list, so a valid
        // arrival under some other departure gives null.
        val arrivalPort =
            departingDestination.arrivalList.find { it.portCode == original?.arrivalPortCode } ?: return null
        return PortContentUIModel(departingDestination.toEntity()) to PortContentUIModel(
            arrivalPort.toLocationEntity()
        )
    }

    /**
     * Shows or hides the trip-finder card according to network state and config flags.
     */
    fun updateTripFinder(isNetworkAvailable: Boolean) {
        val tripFinderView = this.tripFinderView
        // The trip finder belongs only to home page components 1, 4 and 5
        val shouldShow = RemoteConfig2.isSearchByBudgetConfig
                && isNetworkAvailable && tripFinderEnabled
                && HomePageComponentFlags.homepageComponent in listOf(1, 4, 5)
        // setVisible runs first, so the visibility check below reflects the decision that was just
        // made.
        tripFinderView.setVisible(shouldShow)
        // The click listener and content are only set while visible; hiding the card leaves any
        // listener set earlier in place.
        if (tripFinderView.visibility == View.VISIBLE) {
            tripFinderView.setOnClickListener {
                searchFlightListener?.onSearchCleared()
            }
            // Component 1 shows the card with the content it already has; only components 4 and 5
            // get the budget-search title, message and badge bound here.
            if (HomePageComponentFlags.homepageComponent == 4 || HomePageComponentFlags.homepageComponent == 5) {
                tripFinderView.bindUiModel(
                    HomeActionCardUiModel(
                        title = tripFinderView.getStringRes(R.string.searchByBudget_searchByBudget_app_title_text),
                        message = tripFinderView.getStringRes(R.string.searchByBudget_searchByBudget_app_subtitle_text),
                        badgeText = tripFinderView.getStringRes(R.string.searchByBudget_searchByBudget_app_area_badge_label),
                        showBadge = true
                    ))
            }
        }
    }

    /**
     * Passes the pending search model to the listener and clears it.
     */
    fun applySearchModel(destinations: List<Destination>) {
        // Nothing happens without a pending model, so repeated successful port-matrix results
        // apply a model only once.
        val model = searchFlightModel ?: return
        // A flexible search marks the stored ticket info as not modified before the listener is
        // notified.
        if (model.flexibleSearch) {
            TicketInfoStore.load().createTicketInfo().setModified(false)
        }
        // Ports are reported only when both the departure and the arrival are found in the
        // destinations; otherwise the listener receives no port change.
        findSelectedPorts(searchFlightModel, destinations)?.let {
            searchFlightListener?.onPortsChanged(it)
        }
        // Dates need a departure date; isRoundTrip is true exactly when a return date exists, so a
        // model with only a departure is reported as one-way.
        model.departureDate?.also {
            searchFlightListener?.onDatesChanged(
                dates = it to searchFlightModel?.returnDate, isRoundTrip = searchFlightModel?.returnDate != null
            )
        }
        searchFlightModel?.passengerCount?.also { searchFlightListener?.onPassengerCountChanged(it) }
        // orFalse turns a null flag into false, so the flexible callback fires only when the flag
        // is true.
        if (searchFlightModel?.flexibleSearch.orFalse()) {
            searchFlightListener?.onFlexibleSearchChanged(
                isFlexibleSearch = true,
                forceConsume = searchFlightModel?.forceConsume.orFalse()
            )
        }
        // Clearing the model also stops the onPortMatrix handlers from showing or hiding loading
        // on later emissions.
        searchFlightModel = null
    }

    /**
     * Applies the default search button tint.
     */
    fun resetButtonTint() {
        setSearchFlightButtonBackgroundTintList(false)
    }

    /**
     * Creates date picker labels for return/departure selection.
     */
    fun initDateItems() {
        val departureItem = departureDateItem
        departureItem.title = createTitleText(
            departureItem.getStringRes(R.string.searchFlights_departureDate_label)
        )
        departureItem.isSubtitleVisible = false
        val returnItem = returnDateItem
        // Only the return date row gets the divider, which separates it from the departure row.
        returnItem.showDivider()
        returnItem.title = createTitleText(
            returnItem.getStringRes(R.string.searchFlights_returnDate_label)
        )
        returnItem.isSubtitleVisible = false
    }

    /**
     * Creates the initial departure and arrival port labels.
     */
    fun initPortItems() {
        val departureItem = departurePortItem
        departureItem.title = createTitleText(departureItem.getStringRes(R.string.searchFlights_from_label))
        departureItem.isSubtitleVisible = false
        val arrivalItem = arrivalPortItem
        // Only the arrival row gets the divider, which separates it from the departure row.
        arrivalItem.showDivider()
        arrivalItem.title = createTitleText(arrivalItem.getStringRes(R.string.searchFlights_to_label))
        arrivalItem.isSubtitleVisible = false
    }

    /**
     * Creates the initial passenger row label.
     */
    fun initPassengerItem() {
        val item = passengerListItem
        item.title = createTitleText(item.getStringRes(R.string.searchFlights_passengers_label))
        item.isSubtitleVisible = false
    }

    fun initLastSearchedList() {
        // The adapter is created lazily here on first access, with this view as its listener.
        lastSearchedFlightsRecyclerView.adapter = lastSearchedFlightListAdapter
    }

    /**
     * Sets up the round-trip / one-way switch.
     */
    fun initTripTypeSwitch(dateSelectionUIModel: FlightDateSelectionUiModel) {
        // The state is set before setContent so that the first composition already shows the right
        // trip type.
        setRoundTrip(dateSelectionUIModel.isRoundTrip)
        switchComposeView.setContent {
            // remember returns the same tripState object that setRoundTrip writes, so changes from
            // outside the composition reach the switch.
            val selectedTripType = remember { tripState }
            val tripTypes = listOf(
                getStringRes(R.string.searchFlights_dateSelection_roundTrip_button),
                getStringRes(R.string.searchFlights_dateSelection_oneWay_button)
            )
            val modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.horizontalSpacing,
                    top = Dimens.topSpacing,
                    end = Dimens.horizontalSpacing,
                    bottom = Dimens.bottomSpacing
                )
            // The selected label sits on the indicator, drawn in the indicator colour with the
            // selected text colour.
            val innerOptions = TextSwitchInnerOptions(
                textStyleSelected = AppTypography.switchSelectedText.copy(color = ColorPalette.switchSelectedTextColor),
                textStyleUnSelected = AppTypography.switchUnselectedText,
                paddingValues = PaddingValues(
                    horizontal = Dimens.smallSpacing,
                    vertical = Dimens.tinySpacing
                ),
                textBackgroundColor = ColorPalette.switchIndicatorColor
            )
            // A forced one-way search locks the trip type.
            val options = PgsTextSwitchOptions(
                items = tripTypes,
                height = Dimens.switchHeight,
                cornerRadius = Dimens.smallSpacing,
                backgroundColor = ColorPalette.switchBackgroundColor,
                switchPadding = Dimens.tinySpacing,
                enabled = !dateSelectionUIModel.forceOneWay,
                innerOptions = innerOptions
            )
            // On a tap the local state is updated first, then the one-way analytics flag, the
            // listener and the trip-type-selected flag; index 1 means one-way.
            PgsTextSwitch(selectedTripType.intValue, options, modifier) { index ->
                tripState.intValue = index
                Analytics.isOneWaySearch = index == 1
                searchFlightListener?.onTabSelected(index)
                Analytics.setTripTypeSelected(true)
            }
        }
    }

    /**
     * Styles an empty row title.
     */
    fun createTitleText(title: String?): SpannableString {
        // A null title becomes an empty string, so the row shows an empty styled text instead of
        // failing.
        return TextSpans.styleSubstrings(
            context, title.orEmpty(), R.style.PGSTextAppearance_Tagline_RobotoBold_Grey800
        )
    }

    /**
     * Styles a row label shown above a value.
     */
    fun createLabelText(label: String?): SpannableString {
        return TextSpans.styleSubstrings(
            context, label.orEmpty(), R.style.PGSTextAppearance_FootnoteText_RobotoMedium_Grey600
        )
    }

    /**
     * Builds value text used in picker rows.
     */
    fun createValueText(value: String?): SpannableString {
        return TextSpans.styleSubstrings(
            context, value.orEmpty(), R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        )
    }

    /**
     * Builds the port label display text.
     */
    fun createPortText(portName: String?): SpannableString {
        return TextSpans.styleSubstrings(
            context, portName.orEmpty(), R.style.PGSTextAppearance_FootnoteText_RobotoMedium_Grey800
        )
    }

    /**
     * Hides the search button and trip type switch and disables the passenger row.
     */
    fun disableInteraction() {
        // With interactive false, clearSelection returns early, so row taps no longer drop the
        // saved-search highlight.
        interactive = false
        buttonSearchShadowLayout.setVisible(false)
        switchComposeView.setVisible(false)
        AnimationHelper2.setViewsEnabled(false, passengerListItem)
    }

    /**
     * Clears the selected last searched flight.
     */
    fun clearSelection() {
        // Guarded by interactive, which disableInteraction switches off.
        if (interactive.not()) return
        selectedLastSearchedFlight = null
        lastSearchedFlightListAdapter.clearSelection()
    }

    /**
     * Clears the selection and notifies the listener when the departure port row is tapped.
     */
    fun setDeparturePortItemClickListener(listener: () -> Unit) {
        departurePortItem.setOnClickListener {
            // The highlight is cleared before the caller's lambda runs, so editing a field by hand
            // no longer shows a saved search as chosen; the four row setters below follow the same
            // order.
            clearSelection()
            listener.invoke()
        }
    }

    /**
     * Clears the selection and notifies the listener when the departure date row is tapped.
     */
    fun setDepartureDateItemClickListener(listener: () -> Unit) {
        departureDateItem.setOnClickListener {
            clearSelection()
            listener.invoke()
        }
    }

    /**
     * Clears the selection and notifies the listener when the return date row is tapped.
     */
    fun setReturnDateItemClickListener(listener: () -> Unit) {
        returnDateItem.setOnClickListener {
            clearSelection()
            listener.invoke()
        }
    }

    /**
     * Clears the selection and notifies the listener when the passenger row is tapped.
     */
    fun setPassengerListItemClickListener(listener: () -> Unit) {
        passengerListItem.setOnClickListener {
            clearSelection()
            listener.invoke()
        }
    }

    /**
     * Clears the selection and notifies the listener when the arrival port row is tapped.
     */
    fun setArrivalPortItemClickListener(listener: () -> Unit) {
        arrivalPortItem.setOnClickListener {
            clearSelection()
            listener.invoke()
        }
    }

    /**
     * Handles source/destination swap interaction.
     */
    fun setSwitchPortsClickListener(listener: () -> Unit) {
        // Unlike the row setters, the swap button does not clear the saved-search selection.
        portSwitchImage.setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * Triggers search execution from the active button state.
     */
    fun setSearchFlightButtonClickListener(listener: () -> Unit) {
        buttonSearch.setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * Updates text displayed at the main action button.
     */
    fun setSearchButtonText(text: CharSequence) {
        buttonSearch.text = text
    }

    /**
     * Enables or disables ports picker row interaction.
     */
    fun setPortsEnabled(enabled: Boolean) {
        // The swap icon follows the port rows, so ports cannot be swapped while they cannot be
        // picked.
        departurePortItem.setViewEnabled(enabled)
        arrivalPortItem.setViewEnabled(enabled)
        portSwitchImage.setViewEnabled(enabled)
    }

    /**
     * Enables or disables the primary search button interactivity.
     */
    private fun setButtonSearchEnabled(enabled: Boolean) {
        buttonSearch.isEnabled = enabled
        // The shadow follows the enabled state, so a disabled button is drawn flat.
        buttonSearchShadowLayout.shadowed = enabled
    }

    /**
     * Switches all rows and the search button between online and offline state.
     */
    fun updateOfflineState(isOffline: Boolean) {
        // The saved-search list is hidden offline, and online it is shown again regardless of
        // whether it has items.
        setLastSearchFlightVisibility(!isOffline)
        departurePortItem.setOfflineMode(isOffline)
        arrivalPortItem.setOfflineMode(isOffline)
        departureDateItem.setOfflineMode(isOffline)
        returnDateItem.setOfflineMode(isOffline)
        passengerListItem.setOfflineMode(isOffline)
        setButtonSearchEnabled(!isOffline)
        // The tint is applied last, so offline always ends grey, even after a remote-config colour
        // was used.
        setSearchFlightButtonBackgroundTintList(isOffline)
    }

    /**
     * Loads the port matrix for this view and handles its results on the main dispatcher.
     */
    fun getPortMatrix() {
        // Without a lifecycle owner (for example, before the view is attached) nothing is
        // launched; each call starts one more collector, which is cancelled with the owner's
        // lifecycle scope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(ioDispatcher) {
            // The view's id is the key for the destination stream; collectLatest cancels the
            // handling of an older result when a newer one arrives.
            DestinationRepository.observeDestinationsFor(id).collectLatest { result ->
                withContext(mainDispatcher) {
                    // Idle is ignored, so it neither shows nor hides loading.
                    when (result) {
                        is ViewState.Success -> onPortMatrixSuccess(result)
                        is ViewState.Error -> onPortMatrixError()
                        ViewState.Loading -> onPortMatrixLoading()
                        ViewState.Idle -> Unit
                    }
                }
            }
        }
    }

    fun onPortMatrixError() {
        // Loading is only shown or hidden while a search model is pending; with no model,
        // port-matrix results are handled silently.
        if (searchFlightModel != null) {
            searchFlightListener?.hideLoading()
        }
    }

    fun onPortMatrixLoading() {
        if (searchFlightModel != null) {
            searchFlightListener?.showLoading()
        }
    }

    fun onPortMatrixSuccess(result: ViewState.Success<List<Destination>>) {
        if (searchFlightModel != null) {
            searchFlightListener?.hideLoading()
            // The pending model is applied before the list refresh, and applySearchModel clears
            // it.
            applySearchModel(result.data)
        }
        // The saved-search list is refreshed on every success, whether or not a model was pending.
        refreshLastSearched(result.data)
    }

    /**
     * Refreshes and filters visible last searched list from route validity checks.
     */
    fun refreshLastSearched(destinations: List<Destination>) {
        // Outside the booking navigation flow the saved-search list is left untouched.
        if (SsrFlowManager.isNavigationFlowBooking().not()) return
        // Date compares to the millisecond, so a search departing earlier today at an earlier
        // clock time counts as past and is dropped.
        val currentDate = Date()
        // Keeps a search only if its departure port is some destination's departure and its return
        // port appears in any destination's arrival list; for example, three saved searches with
        // one already departed leave two.
        updateLastSearched(lastSearchedFlightStorageManager.getSearches().asSequence()
            .filterNot { it.departureDate.before(currentDate) }
            .filter { flight ->
                destinations.map { destination -> destination.departurePortCode }
                    .contains(flight.departurePort.portCode) && destinations.flatMap { it.arrivalList }
                    .map { it.portCode }.contains(flight.returnPort.portCode)
            }
            .map {
                // Matching against the current selection keeps the highlight on the same search
                // after refresh; every other item is explicitly set to unselected.
                if (selectedLastSearchedFlight?.isSameSearch(it).orFalse()) {
                    it.copy(selected = true)
                } else {
                    it.copy(selected = false)
                }
            }
            .map { it.resolveFlightPorts(destinations) }
            .toList())
    }

    /**
     * Applies port and city names from the destination list to a saved search.
     */
    fun LastSearchedFlightUiModel.resolveFlightPorts(destinations: List<Destination>): LastSearchedFlightUiModel {
        // Names come from the destination list because saved searches may hold stale or missing
        // names.
        val departureDestination = destinations.find { destination ->
            destination.departurePortCode == departurePort.portCode
        }
        // departureDetail stays null when the departure code is not found, which blanks both
        // departure names below.
        val departureDetail = departureDestination?.departure
        val returnDetail =
            departureDestination?.arrivalList?.find { it.portCode == returnPort.portCode }
        // Names that cannot be resolved become empty strings rather than null.
        return copy(
            departurePort = departurePort.copy(
                portName = departureDetail?.portName.orEmpty(),
                cityName = departureDetail?.cityName.orEmpty()
            ), returnPort = returnPort.copy(
                portName = returnDetail?.portName.orEmpty(), cityName = returnDetail?.cityName.orEmpty()
            )
        )
    }

    /**
     * Stores the list, toggles its visibility and scrolls to the first item.
     */
    fun updateLastSearched(flightList: List<LastSearchedFlightUiModel>) {
        // The filtered list replaces what is stored, so searches dropped by refreshLastSearched
        // are removed from storage for good.
        lastSearchedFlightStorageManager.saveFlightList(flightList.map { LastSearchedFlightModel(it) }.toMutableList())
        setLastSearchFlightVisibility(flightList.isNotEmpty())
        // An empty list is not submitted, so the adapter keeps its old items while the list is
        // hidden.
        flightList.takeIf { it.isNotEmpty() }?.let {
            lastSearchedFlightListAdapter.submitListWithCallback(it) {
                // The scroll runs in the submit callback, after the new list is in place.
                lastSearchedFlightsRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Stores the current search as a last searched flight.
     */
    fun restoreSelectedFlight() {
        // When fromSearchInfo returns null, nothing is stored.
        LastSearchedFlightUiModel.fromSearchInfo(TicketInfoStore.load().createTicketInfo())
            ?.also { lastSearchedFlightStorageManager.addRecentSearch(it) }
    }

    /**
     * The row is removed from the adapter and from storage before the close is tracked.
     */
    override fun onRemove(item: LastSearchedFlightUiModel) {
        lastSearchedFlightListAdapter.removeItem(item)
        lastSearchedFlightStorageManager.removeSearch(item)
        LastSearchedFlightTracker(item).trackClose()
        // Visibility is decided from storage after removal, so removing the last saved search
        // hides the list.
        setLastSearchFlightVisibility(lastSearchedFlightStorageManager.getSearches().isNotEmpty())
    }

    /**
     * Android calls this on a ViewGroup when a child is removed; it unregisters the layout
     * listener added in init before passing the call on.
     */
    override fun onViewRemoved(view: View?) {
        viewNotchDashline.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onViewRemoved(view)
    }

    /**
     * Syncs card state when a saved row is selected.
     */
    override fun onSelect(item: LastSearchedFlightUiModel) {
        // The selection is stored before the listener is notified, so a later refreshLastSearched
        // keeps this item highlighted.
        selectedLastSearchedFlight = item
        lastSearchedFlightListAdapter.selectItem(item)
        // Choosing a saved search marks the stored ticket info as not modified.
        TicketInfoStore.load().createTicketInfo().setModified(false)
        LastSearchedFlightTracker(item).trackClick()
        searchFlightListener?.onPortsChanged(
            PortContentUIModel(item.departurePort) to PortContentUIModel(item.returnPort)
        )
        searchFlightListener?.onDatesChanged(
            dates = item.departureDate to item.returnDate, isRoundTrip = item.roundTrip
        )
        searchFlightListener?.onPassengerCountChanged(passengerCount = item.passengerCounts)
        // The switch is updated directly and not through the Compose tap callback, so
        // onTabSelected and the analytics flags are not fired here.
        setRoundTrip(item.roundTrip)
    }

    /**
     * Builds one side notch whose centre lines up with the dash line; it reads measured sizes, so
     * it only gives correct results after layout.
     */
    private fun createNotchEdge(edgePosition: EdgePosition): EdgeCutoutTreatment {
        val frame = Rect()
        viewNotchDashline.getHitRect(frame)
        val radius = context.resources.getDimensionPixelSize(
            R.dimen.home_page_flight_search_notch_radius
        ).toFloat()
        val additionOffset =
            context.resources.getDimensionPixelSize(R.dimen.space_xxx_small).toFloat()
        // The distance from the bottom of the root is measured to the notch edge; for example, a
        // height of 400, a dash-line centre of 300, a radius of 12 and an extra offset of 2 give
        // 86 px.
        val actualOffset = binding.root.height - frame.centerY() - radius - additionOffset
        return EdgeCutoutTreatment(
            radius = radius,
            distanceFromBottomPx = actualOffset,
            edgePosition = edgePosition
        )
    }

    /**
     * Reads whether the trip finder may be shown from the view attributes.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        // With null attrs, tripFinderEnabled keeps its default of true.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PGSSearchFlightView)
            // Index 0 is the first attribute of the PGSSearchFlightView styleable; when it is
            // absent, the trip finder is allowed.
            tripFinderEnabled = typedArray.getBoolean(0, true)
            // The TypedArray must be recycled after reading.
            typedArray.recycle()
        }
    }

    /**
     * Inflated straight into this view; it is declared above init, so it is ready when init calls
     * the setup methods.
     */
    private val binding = HomeSearchFlightBinding.inflate(LayoutInflater.from(context), this)

    private val buttonSearch: PGSButton
        get() = binding.searchButton
    private val buttonSearchShadowLayout: ShadowLayout
        get() = binding.searchButtonShadow
    private val switchComposeView: ComposeView
        get() = binding.switchComposeView
    private val tripFinderView: PGSHomeActionCardView
        get() = binding.tripFinder

    private val departurePortItem: PGSSearchFlightItemView
        get() = binding.departurePort
    private val arrivalPortItem: PGSSearchFlightItemView
        get() = binding.arrivalPort
    private val viewNotchDashline: View
        get() = binding.notchDashline
    private val portSwitchImage: PGSImageView
        get() = binding.portSwitchImage
    private val departureDateItem: PGSSearchFlightItemView
        get() = binding.departureDate
    private val returnDateItem: PGSSearchFlightItemView
        get() = binding.returnDate
    private val passengerListItem: PGSSearchFlightItemView
        get() = binding.passengerList
    private val lastSearchedFlightsRecyclerView: RecyclerView
        get() = binding.lastSearchList

    /**
     * Every global layout pass rebuilds the background, because the notch position depends on the
     * current measured heights.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        applyShapeBackground()
    }

    private fun applyShapeBackground() {
        background = getBackgroundShapeDrawable()
    }

    /**
     * Both side edges get a notch at the same height, and all corners share the space_x_small
     * radius.
     */
    private fun getBackgroundShapeDrawable(): MaterialShapeDrawable = ShapeAppearanceModel().toBuilder().apply {
        setLeftEdge(createNotchEdge(EdgePosition.LEFT))
        setRightEdge(createNotchEdge(EdgePosition.RIGHT))
        setAllCornerSizes(
            context.resources.getDimensionPixelSize(
                R.dimen.space_x_small
            ).toFloat()
        )
    }.build().let { MaterialShapeDrawable(it) }.apply {
        setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_white)))
    }

    /**
     * Created on first use with the application context from AppContextProvider instead of the
     * view's context.
     */
    private val lastSearchedFlightStorageManager: LastSearchedFlightStorageManager by lazy {
        val applicationContext = AppContextProvider.get().applicationContext
        LastSearchedFlightStorageManager(applicationContext)
    }

    /**
     * Declared above init, so this default is set first and readAttributes can then replace it;
     * with the order reversed, the attribute value would be overwritten.
     */
    private var tripFinderEnabled = true

    /**
     * The adapter is built with this view as its listener, so row callbacks land in onSelect and
     * onRemove.
     */
    private val lastSearchedFlightListAdapter by lazy { LastSearchedFlightAdapter(this) }
    private fun setLastSearchFlightVisibility(isVisible: Boolean) {
        lastSearchedFlightsRecyclerView.setVisible(isVisible)
        // A new background with only the top corners rounded is built each time the list is shown;
        // hiding it leaves the last background in place.
        if (isVisible) lastSearchedFlightsRecyclerView.background = ShapeAppearanceModel()
            .toBuilder()
            .apply {
                val radius = context.resources.getDimensionPixelSize(
                    R.dimen.space_x_small
                ).toFloat()
                setTopLeftCornerSize(radius)
                setTopRightCornerSize(radius)
            }
            .build()
            .let { MaterialShapeDrawable(it) }
            .apply {
                setFillColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.grey200)
                    )
                )
            }
    }
    /**
     * Switched off only by disableInteraction; there is no way to switch it back on.
     */
    private var interactive = true
    /**
     * Holds the selected trip-type index (0 round trip, 1 one-way) and is shared between
     * setRoundTrip and the Compose switch.
     */
    private val tripState = mutableIntStateOf(0)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after binding, tripFinderEnabled, interactive and tripState, which it uses.
     */
    init {
        elevation = context.resources.getDimensionPixelSize(R.dimen.cardview_default_elevation).toFloat()
        readAttributes(attrs)
        initPortItems()
        initDateItems()
        initPassengerItem()
        initLastSearchedList()
        resetButtonTint()
        // The trip finder is first evaluated as if the network were available; callers update it
        // later with the real state.
        updateTripFinder(true)
        // Registered last so that the first layout pass can draw the notched background;
        // onViewRemoved unregisters it.
        viewNotchDashline.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
