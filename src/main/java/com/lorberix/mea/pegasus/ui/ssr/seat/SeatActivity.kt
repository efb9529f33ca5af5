/*
 * Seat selection screen that pages through flight legs in a non-swipeable pager. Its presenter is
 * picked from an injected map according to the flow type. createIntent packs the navigation
 * source, segment id, passenger ids, flow and reservation details. resolveNavigationFlow writes a
 * passed flow into SsrFlowManager's shared reservation info and then reads it back, so the flow
 * type is global state. A SeatReissueState view-state holder keeps the IFE-availability, exit-seat
 * and flex-modal flags that several view members read and write. onCreate syncs details and
 * attaches pages, onPostCreate loads segment models, and onRetry resets the stores and reloads.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import android.os.Bundle
import androidx.core.os.bundleOf
import animation.getParcelableExtraCompat
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager
import com.renbefen.pegasus.R
import app.ui.binding.ActivitySeatBinding
import app.ui.binding.BookingTotalAmountBinding
import app.dialog.ActionButtonDetails
import app.ssr.fare.TotalAmountUiModel
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import app.seat.inject.BaseSeatSelectionPresenter
import app.seat.inject.InjectingSeatActivity
import app.seat.inject.SeatReissueCart
import app.seat.inject.SeatReissueState
import app.seat.inject.SeatReissueStore
import app.seat.inject.SeatSelectionView
import app.util4.orFalse
import viewbase.ViewStateHolder
import javax.inject.Inject

class SeatActivity : InjectingSeatActivity<SeatSelectionView, BaseSeatSelectionPresenter, ActivitySeatBinding>(),
    SeatSelectionView {

    // region - Lazy Properties
    private val viewPager: NonSwipeableViewPager get() = binding.viewPager

    /**
     * Null when the launch bundle has no segment id.
     */
    private val flightSegmentId by lazy { intent.getStringExtra(KEY_FLIGHT_SEGMENT_ID) }

    /**
     * Defaults to -1, the same value createIntent uses when no source is given.
     */
    private val navigationSource by lazy { intent.getIntExtra(KEY_NAVIGATION_SOURCE, -1) }

    /**
     * A null flow from createIntent is stored as a null value, which Bundle reads back as the -1
     * default. resolveNavigationFlow then leaves the shared flow type untouched.
     */
    private val navigationFlow by lazy { intent.getIntExtra(KEY_NAVIGATION_FLOW, -1) }

    /**
     * Null when not passed; syncReservationDetails then does nothing.
     */
    private val reservationDetails by lazy {
        intent.getParcelableExtraCompat(KEY_RESERVATION_DETAILS, PgsReservationDetails::class.java)
    }

    /**
     * Built the first time onCreate touches it, and asks the presenter for the flight list using
     * the segment id and source.
     */
    val pagerAdapter by lazy {
        SeatFlightPagerAdapter(supportFragmentManager, presenter.getFlightList(flightSegmentId, navigationSource))
    }

    private val selectedPassengerIds by lazy { intent.getStringArrayListExtra(KEY_SELECTED_PASSENGER_ID_LIST) }

    /**
     * Has a side effect: it may overwrite the shared flow type before choosing. Example: a passed
     * flow of 20 stores 20 and selects "SEAT_TYPE_REISSUE". With no flow passed and a stored type
     * of 0, it selects "SEAT_TYPE_BOOKING".
     */
    val seatPresenter by lazy {
        val navigationFlowCheck = resolveNavigationFlow()
        val seatType = when (navigationFlowCheck) {
            20 -> "SEAT_TYPE_REISSUE"
            21 -> "SEAT_TYPE_MANDATORY_SSR"
            2 -> "SEAT_TYPE_BOOKING_EXTENDED"
            3 -> "SEAT_TYPE_MAIN_MENU"
            6 -> "SEAT_TYPE_CHECKIN"
            else -> "SEAT_TYPE_BOOKING"
        }
        // Fails with a NullPointerException if the injected map has no entry for the key. The
        // chosen presenter gets the current tab index and passenger ids before it is used.
        presenterMap[seatType]!!.apply {
            this.selectedIndex = this@SeatActivity.getSelectedTabIndex()
            passengerIds = selectedPassengerIds
        }
    }

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards BaseSeatSelectionPresenter>

    // endregion

    override fun createViewStateHolder(): ViewStateHolder<SeatSelectionView> {
        // The total amount is hidden when SsrFlowManager reports step twenty-one.
        return SeatReissueState(TotalAmountUiModel(totalAmountVisible = !SsrFlowManager.isStepTwentyOne()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reservation details reach SsrFlowManager before the adapter is built and asks the
        // presenter for flights.
        syncReservationDetails()
        viewPager.adapter = pagerAdapter
        toolbar.setTitle2(LocalizedStrings.getString(R.string.ssr_seatSelection_title))
        // The skip action is offered from the start when the presenter allows skipping.
        setBottomVisible(true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The legs' indicator and the continue button, once the total amount's state is set and
        // before the pages read the legs.
        presenter.loadSegmentModels()
    }

    private fun syncReservationDetails() {
        reservationDetails?.let {
            SsrFlowManager.syncWithReservationDetails(it)
        }
    }

    /**
     * Writes the same flag that isLoading reads.
     */
    override fun setChecked(checked: Boolean) {
        pointSwitchPresenter?.ifeAvailabilityChecked = checked
    }

    /**
     * -1 when no source was passed.
     */
    override val flowCount: Int
        get() = navigationSource

    override fun setBottomVisible(visible: Boolean) {
        // Both conditions are required; otherwise the action switcher is hidden.
        if (visible && presenter.shouldShowSkipButton()) {
            toolbar.setActionSwitcherVisible(true)
            toolbar.setActionButton(
                LocalizedStrings.getString(R.string.ssr_skip_button),
                presenter::onSkipOrContinue
            )
        } else {
            toolbar.setActionSwitcherVisible(false)
        }
    }

    /**
     * False when the holder is not a SeatReissueState.
     */
    override val isLoading: Boolean
        get() = pointSwitchPresenter?.ifeAvailabilityChecked.orFalse()

    /**
     * True once the exit-seat regulation was shown (refresh marks it).
     */
    override val isPrimaryActionEnabled: Boolean
        get() = pointSwitchPresenter?.exitSeatRegulationShown.orFalse()

    override fun refresh() {
        pointSwitchPresenter?.exitSeatRegulationShown = true
    }

    override fun createBinding(): ActivitySeatBinding {
        return ActivitySeatBinding.inflate(layoutInflater)
    }

    override fun getTotalAmountBinding(): BookingTotalAmountBinding {
        return binding.totalAmount
    }

    override fun bindTotalAmountCard(): Unit = Unit

    /**
     * The first call resolves the flow and picks the presenter through the lazy property.
     */
    override fun createPresenter(): BaseSeatSelectionPresenter = seatPresenter

    /**
     * Shows the presenter's error message, or an empty message when there is no error info.
     */
    override fun hideProgress() {
        generalDialogBuilder.showErrorDialog {
            setTitle(LocalizedStrings.getString(R.string.ssr_seatSelection_title))
            setMessage(presenter.getErrorInfo()?.message.orEmpty())
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.general_okModal_button)
                )
            )
        }
    }

    fun selectDefaultPage() {
        setSelectedIndex(presenter.getFirstSelectedIndex())
    }

    /**
     * Order matters. The seat view state saved in SeatBookingStore is restored before the booking
     * is cleared. After that the presenter reloads and the first selected page is shown, and only
     * then are the reissue store and cart reset.
     */
    override fun onRetry() {
        super.onRetry()
        SeatBookingStore.run {
            bookingData.seatViewState?.let { this@SeatActivity.viewState = it }
            clearBookingKeepingSeatView()
        }
        if (SsrFlowManager.isStepTwentyOne()) {
            setAmountVisible(false)
        }
        presenter.reloadSeatSelection()
        selectDefaultPage()
        SeatReissueStore.reset()
        SeatReissueCart.enable()
    }

    /**
     * The second argument makes the pager scroll to the page smoothly.
     */
    override fun setSelectedIndex(selectedIndex: Int) {
        viewPager.setCurrentItem(selectedIndex, true)
    }

    override val displayText: String
        get() = flightSegmentId.orEmpty()

    /**
     * Null when the base holder is another type. In that case every flag getter reports false and
     * every setter does nothing.
     */
    override val pointSwitchPresenter: SeatReissueState?
        get() = super.pointSwitchPresenter as? SeatReissueState

    /**
     * Marks the flex modal entry for this flow as shown. Nothing happens when no entry matches.
     */
    override fun openFlow(flowNo: Int) {
        pointSwitchPresenter?.flexSeatModalShownList?.find { it.flow == flowNo }?.shown =
            true
    }

    /**
     * False when the list is missing or has no entry for the flow.
     */
    override fun isFlowSelectable(flowNo: Int): Boolean {
        return pointSwitchPresenter?.flexSeatModalShownList?.find { it.flow == flowNo }?.shown.orFalse()
    }

    override fun hideCampaignView() {
    }

    /**
     * The base class is asked first, then the presenter. Returning true means the back press was
     * consumed.
     */
    override fun shouldInterceptBack(): Boolean {
        if (super.shouldInterceptBack()) return true
        if (presenter.onBackPressed()) return true
        return false
    }

    private fun resolveNavigationFlow(): Int {
        if (navigationFlow != -1) SsrFlowManager.reservationInfo.flowType = navigationFlow
        return SsrFlowManager.reservationInfo.flowType
    }

    companion object {
        private const val KEY_FLIGHT_SEGMENT_ID = "KEY_FLIGHT_SEGMENT_ID"

        private const val KEY_NAVIGATION_SOURCE = "keyNavigationSource"

        private const val KEY_NAVIGATION_FLOW = "KEY_NAVIGATION_FLOW"

        private const val KEY_RESERVATION_DETAILS = "KEY_RESERVATION_DETAILS"

        private const val KEY_SELECTED_PASSENGER_ID_LIST = "KEY_SELECTED_PASSENGER_ID_LIST"

        /**
         * Every argument is optional. Absent values are stored as nulls, so readers fall back to
         * -1 for the ints and null for the rest.
         */
        fun createIntent(
            navigationSource: Int = -1,
            flightSegmentId: String? = null,
            selectedPassengerIdList: ArrayList<String>? = null,
            navigationFlow: Int? = null,
            reservationDetails: PgsReservationDetails? = null,
        ): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                SeatActivity::class.java,
                bundleOf(
                    KEY_NAVIGATION_SOURCE to navigationSource,
                    KEY_FLIGHT_SEGMENT_ID to flightSegmentId,
                    KEY_SELECTED_PASSENGER_ID_LIST to selectedPassengerIdList,
                    KEY_NAVIGATION_FLOW to navigationFlow,
                    KEY_RESERVATION_DETAILS to reservationDetails
                )
            )
        }
    }
}
