/*
 * Shows a reservation's flights so the user can pick segments in a refund, reissue or open-ticket
 * flow. The flow type decides which injected presenter drives the screen, and adapter callbacks
 * forward to that presenter. onCreateViewSetup copies intent data into shared session state and
 * wires up the list. onPostCreate then builds the UI models, stores them in the view state and
 * selects the first segment. presenterMap must be injected before the presenter is created, and
 * onDestroy clears the selection.
 */
package com.lorberix.mea.pegasus.ui.managebooking.flightlist

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import animation.getParcelableExtraCompat
import app.ui.binding.TicketOperationsFlightListBinding
import com.renbefen.pegasus.R
import app.managebooking.flightselect.BaseFlightSelectionPresenter
import app.managebooking.flightselect.FlightListActivityBase
import app.managebooking.flightselect.FlightListState
import app.managebooking.flightselect.FlightSelectionView
import app.localization.LocalizedStrings
import managebooking.ui.ManageBookingAdapter
import managebooking.ui.ManageBookingUIModel
import app.model3.PgsReservationDetails
import app.model3.TranslatableString
import app.navigation5.ActivityNavigationEvent
import app.refund.flow.RefundFlowFragment
import app.reservation.SsrFlowManager
import app.checkin.share.ShareInfoSpaceDecoration
import app.ticket.TicketSession
import app.util4.orDefault
import javax.inject.Inject

@Suppress("TooManyFunctions")
class FlightListActivity : FlightListActivityBase<FlightSelectionView, BaseFlightSelectionPresenter, TicketOperationsFlightListBinding>(),
    FlightSelectionView {

    /**
     * Presenters keyed by the flow-type strings that resolvePresenter chooses from.
     */
    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards BaseFlightSelectionPresenter>

    // region Views
    private val actionButton get() = binding.actionButton
    private val recyclerView get() = binding.recyclerView
    // endregion

    // region Adapter
    val adapter = ManageBookingAdapter(
        switchListener = ::onCancelAllFlightsSwitchChecked,
        checkStatusUpdateListener = ::onFlightCheckStatusChanged,
        informationAreaRedirectionListener = ::onInformationRedirectionNeeded,
        onInfoUrlClicked = ::onInfoUrlClicked
    )
    // endregion

    val selectedSegmentId by lazy {
        // Stays null when the extra is absent; onPostCreate passes it to selectFlightSegment as
        // the segment to select first.
        intent.getStringExtra("KEY_SELECTED_SEGMENT_ID")
    }

    val reservationDetails by lazy {
        intent.getParcelableExtraCompat("KEY_RESERVATION_DETAILS", PgsReservationDetails::class.java)
    }

    val navigationFlow by lazy {
        // -1 means no flow was passed; buildDestination writes -1 whenever its navigationFlow
        // argument is null.
        intent.getIntExtra("KEY_NAVIGATION_FLOW", -1)
    }

    val bundleName by lazy {
        // Null when absent, in which case trackBookingDetails leaves TicketSession unchanged.
        intent.getParcelableExtra<TranslatableString>("KEY_BUNDLE_NAME")
    }

    /**
     * Creating the presenter reads the intent and presenterMap, so presenterMap must be set before
     * the activity is created.
     */
    override fun createPresenter(): BaseFlightSelectionPresenter = resolvePresenter()

    private fun onCancelAllFlightsSwitchChecked(checked: Boolean) {
        presenter.setSelectionMode(checked)
    }

    private fun onFlightCheckStatusChanged() {
        presenter.onFlightCheckStatusChanged()
    }

    private fun onInfoUrlClicked(url: String) {
        openUrl(url)
    }

    /**
     * Example: if the intent carries 10, resolveFlowType returns 10 and the reissue presenter is
     * looked up. With -1 in the intent, the flow already stored in SsrFlowManager decides instead.
     */
    private fun resolvePresenter(): BaseFlightSelectionPresenter {
        // Flow type 9 is a refund, 10 a reissue; anything else is handled as an open ticket
        val key = when (resolveFlowType()) {
            9 -> "FLIGHT_LIST_TYPE_REFUND"
            10 -> "FLIGHT_LIST_TYPE_REISSUE"
            else -> "FLIGHT_LIST_TYPE_OPEN_TICKET"
        }
        return presenterMap[key] ?: RefundFlowFragment()
    }

    /**
     * Writes the intent's flow into the shared SsrFlowManager.reservationInfo so later readers see
     * the same value. When the flow is -1, the shared value is left alone and returned.
     */
    private fun resolveFlowType(): Int {
        if (navigationFlow != -1) {
            SsrFlowManager.reservationInfo.flowType = navigationFlow
        }
        return SsrFlowManager.reservationInfo.flowType
    }

    override fun setContinueEnabled(enabled: Boolean) {
        actionButton.isEnabled = enabled
    }

    override fun resetSelections() {
        adapter.refresh()
    }

    override fun createViewStateHolder() = FlightListState()

    override fun getScreenData(): Void? = null

    override fun createBinding(): TicketOperationsFlightListBinding {
        return TicketOperationsFlightListBinding.inflate(layoutInflater)
    }

    /**
     * Null until a FlightListState exists.
     */
    override val uiModels: List<ManageBookingUIModel>?
        get() = getViewState()?.getUiModelList()

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        // Set title
        toolbar.setTitle(presenter.getItemCount())

        // Runs before the list is set up, so the shared reservation state is updated before
        // onPostCreate builds the models.
        trackBookingDetails()

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@FlightListActivity)
            adapter = this@FlightListActivity.adapter
            addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_medium, true))
        }

        // The action button only triggers presenter.refresh; setContinueEnabled controls whether
        // it can be pressed.
        actionButton.setOnClickListener {
            presenter.refresh()
        }
    }

    /**
     * Each extra is pushed only when present, so a missing extra keeps whatever the shared
     * singletons already hold.
     */
    fun trackBookingDetails() {
        reservationDetails?.let {
            SsrFlowManager.updateReservationDetails(it)
        }
        bundleName?.let {
            TicketSession.setReservation(it)
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy while the presenter is still reachable, so selections in
        // shared state are cleared when the screen goes away.
        presenter.onSelectionReset()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Passes in any models already held by the view state so that restored state is reused; on
        // a fresh start the argument is null.
        val uiModels = presenter.buildUiModels(getViewState()?.getUiModelList())

        adapter.setItems(uiModels)

        // Writing the built list back keeps the uiModels getter in step with what the adapter
        // shows.
        getViewState()?.replaceUiModels(uiModels)

        // Selecting initial flight segment
        presenter.selectFlightSegment(selectedSegmentId, uiModels)
    }

    override fun getViewState(): FlightListState? {
        // Returns null if the base view state is not a FlightListState.
        return super.getViewState() as? FlightListState
    }

    private fun onInformationRedirectionNeeded() {
        openUrl(LocalizedStrings.getString(R.string.manageMyBooking_flightCard_ReissueRefundRulesTooltip_url))
    }

    companion object {
        /**
         * Any null argument is stored as a null extra, except navigationFlow, which becomes the -1
         * value that resolveFlowType ignores.
         */
        fun buildDestination(
            selectedFlightSegmentId: String? = null,
            reservationDetails: PgsReservationDetails? = null,
            navigationFlow: Int? = null,
            bundleName: TranslatableString? = null
        ): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                FlightListActivity::class.java,
                bundleOf(
                    "KEY_SELECTED_SEGMENT_ID" to selectedFlightSegmentId,
                    "KEY_RESERVATION_DETAILS" to reservationDetails,
                    "KEY_NAVIGATION_FLOW" to navigationFlow.orDefault(-1),
                    "KEY_BUNDLE_NAME" to bundleName
                )
            )
        }
    }
}
