/*
 * Drives the main-menu seat flow, where seats that were already paid can be released and booked
 * again. reloadSeatSelection leads to handleSeatFlow, which either submits a reissue or switches
 * paid seats into ADD status to start an add flow. Submitting stores SeatReissue items in
 * SeatReissueStore and then either deletes the paid seat SSRs through the API or finishes at once.
 * The presenter shares state with SeatReissueCart (addedByCart, removedFromCart, its items) and
 * with the PAID/ADD/REMOVE statuses in SsrCartManager. A successful delete tagged
 * TAG_DELETE_SSR_FOR_REISSUE turns ADD items back to PAID and opens the payment summary.
 */
package app.seat.inject

import api.dto.DeleteSsrRequest
import api.dto.SeatReissue
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.SsrType2 as SsrType
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.util4.isTrue
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem.Status
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider

internal class SeatMainMenuPresenter : BaseSeatSelectionPresenter() {

    var ssrFlowType: SsrFlowType? = null

    /**
     * The reissue list is stored before either branch runs. With no PAID seat copies, ADD items go
     * back to PAID and the flow ends. Otherwise, setting addedByCart to false loads
     * SeatReissueCart when removedFromCart is false, so it must come before submitSsrDelete, which
     * reads that cart.
     */
    fun handleSeatSubmit() {
        SeatReissueStore.setReissueList(buildReissueItems())
        val seatSelections = SsrCartManager.filterCartCopiesByType(getSsrType()) { it.status == Status.PAID }
        if (seatSelections.isEmpty()) {
            revertToPaid()
            onSsrFlowFinished()
        } else {
            SeatReissueCart.addedByCart = false
            submitSsrDelete()
        }
    }

    /**
     * If the cart is already in add mode, only the request is resent. Clearing removedFromCart
     * afterwards lets a later addedByCart = false reload the cart.
     */
    fun handleAddedFromCart() {
        if (SeatReissueCart.addedByCart) {
            sendSsrRequestIfNeeded(getDefaultFlowType())
        } else {
            startSeatAddFlow()
        }
        SeatReissueCart.setRemovedFromCart(false)
    }

    /**
     * Walks from the flight to the passenger's SSR detail to its checkinCompleted flag; a missing
     * flight, detail or flag yields null before isTrue is applied.
     */
    fun isPassengerAllowed(passengerId: String, segmentId: String) = SsrFlowManager.getReservationInfo()
        .findFlight(segmentId)
        ?.passengerSsrDetailList
        ?.firstOrNull { it.passengerId == passengerId }
        ?.checkinCompleted
        .isTrue()

    /**
     * Keeps PAID items of the given type whose passenger and segment both match a list entry.
     * Example: a list holding (P1,S1) against PAID seats for (P1,S1) and (P1,S2) gives one id. A
     * null pnrSsrId becomes an empty string, and no match returns null so no call is sent.
     */
    fun buildSsrDeleteRequest(
        passengerIdList: List<SeatReissueCartItem>,
        ssrType: SsrType = SsrType.SEAT
    ) = SsrCartManager
        .filterCartCopies { item ->
            (
                item.ssrType == ssrType
                    && item.status == Status.PAID
                    && passengerIdList.any { it.passengerId == item.passengerId && it.segmentId == item.segmentId }
            )
        }
        .map { it.pnrSsrId.orEmpty() }
        .run { if (isEmpty()) null else DeleteSsrRequest(this) }

    /**
     * Returns a copy and then empties the cart, so a second call right after gets an empty list.
     */
    fun takeReissueSelections() = SeatReissueCart.getCartItems().also { SeatReissueCart.clearCart() }

    override fun getSsrFlowTitle() = "pegasusMainMenuSeatOpen"

    override fun getSsrFlowSubtitle() = "pegasus-spot-main-menu-seat"

    override fun isSsrBookable() = true

    /**
     * Navigation source 4 or 1, or a segment not found, gives every flight in reservation order;
     * any other source with a found flight gives only that flight.
     */
    override fun getFlightList(
        flightSegmentId: String?,
        navigationSource: Int
    ): List<PgsFlight> {
        val selectedFlight = SsrFlowManager.getReservationInfo().findFlight(flightSegmentId)
        return if (
            navigationSource == 4
            || navigationSource == 1
            || selectedFlight == null
        ) {
            (0 until SsrFlowManager.getReservationInfo().flightCount).map {
                SsrFlowManager.getReservationInfo().getFlight(it)
            }
        } else {
            listOf(selectedFlight)
        }
    }

    /**
     * The checks are ordered. The all-seated warning wins, then the point warning for a selectable
     * segment. Only otherwise does the base handling run, followed by navigation to the seat menu.
     */
    override fun onFeatureFlagChanged(ffEnabled: Boolean) {
        if (ffEnabled && activePresenter.areAllPassengersSeated()) {
            showInteractiveDialogWithTag("TAG_MAIN_MENU_SSR_CHECK_WARNING")
        } else if (isSegmentSelectable(ffEnabled, activePresenter.currentFlight.segmentId)) {
            showPointWarningDialog(
                title = R.string.ssr_seat_selection_label,
                message = R.string.ssr_seatSelectionBolBolWarning_message
            )
        } else {
            super.onFeatureFlagChanged(ffEnabled)
            activePresenter.navigateToSeatMenu()
        }
    }

    /**
     * With exactly one flow, returns the index of the flight whose segmentId equals
     * view.displayText, or -1 when none matches; for example, flights S1,S2,S3 and text S2 give 1.
     * Any other flow count gives 0.
     */
    override fun getSelectedIndex(): Int {
        return if (view.flowCount == 1) {
            val list = SsrFlowManager.getReservationInfo().flights
            var i = 0
            var segmentIndex = -1

            for (flight in list) {
                if (flight.segmentId == view.displayText) {
                    segmentIndex = i
                    break
                }
                i++
            }

            segmentIndex
        } else {
            0
        }
    }

    override fun isSegmentSeatRequired(position: Int) = false

    /**
     * The first matching branch wins, so seat changes on a selectable position show the
     * skip-to-payment text rather than refreshing the offer.
     */
    override fun showSeatSelection() {
        when {
            hasSeatChanges() && isPositionSelectable(getFirstSelectedIndex()) -> {
                view.showText(LocalizedStrings.getString(R.string.ssr_seat_skipToPaymentSummary_button))
            }

            isPositionSelectable(getFirstSelectedIndex()) -> view.refreshOffer()
            else -> view.showText(RemoteConfigProvider.getConfigValue(OnboardingKey.SSR_SEAT_RICH_APOLLO))
        }
    }

    override fun isSsrPointSwitchEnabled() = false

    override fun getDefaultFlowType() = ssrFlowType

    /**
     * Base handling runs first, then the payment summary is opened with the current selectedIndex.
     */
    override fun onSsrFlowFinished() {
        super.onSsrFlowFinished()
        view.onNavigationEvent(PaymentSummaryActivity.newInstance(selectedIndex))
    }

    override fun onPrimaryAction() {
        if (hasSeatsInCart()) {
            verifySeats()
        } else {
            reloadSeatSelection()
        }
    }

    /**
     * Skips selections bought before and keeps those whose seat changed or was unassigned. Each
     * kept selection becomes a SeatReissue carrying the isPassengerAllowed result and the bundle
     * id of its segment's flight, which is null when that flight is not found.
     */
    private fun buildReissueItems() = with(SeatReissueStore.getSelections()) {
        filterNot { it.purchasedBefore }.filter { it.isSeatChanged || it.isSeatUnassigned }.mapTo(ArrayList<SeatReissue>()) {
            SeatReissue(
                it.passengerId,
                it.segmentId,
                it.selectedSeatName,
                isPassengerAllowed(it.passengerId, it.segmentId),
                bundleId = SsrFlowManager.getReservationInfo().findFlight(it.segmentId)?.bundleId,
                fareId = it.selectedSeatFareName
            )
        }
    }

    /**
     * Seat state for the current flight is published before the selectable check. A selectable
     * first position updates the selection and runs the seat flow; otherwise the next segment is
     * selected.
     */
    override fun reloadSeatSelection() {
        activePresenter.publishPassengerSeatState(activePresenter.currentFlightIndex)

        if (isPositionSelectable(getFirstSelectedIndex())) {
            activePresenter.updateSeatSelection()
            handleSeatFlow()
        } else {
            selectNextSegment()
        }
    }

    fun handleSeatFlow() {
        if (SsrFlowManager.hasAnyActiveEntry()) {
            handleSeatSubmit()
        } else {
            handleAddedFromCart()
        }
    }

    /**
     * Paid seats become ADD before the request is sent. Setting addedByCart to true does not load
     * the cart, since the setter loads only on false.
     */
    fun startSeatAddFlow() {
        SsrCartManager.changeStatusOfType(getSsrType(), Status.PAID, Status.ADD)
        SsrCartManager.purgeRemovedTypes(listOf(getSsrType()))
        sendSsrRequestIfNeeded(getDefaultFlowType())
        SeatReissueCart.addedByCart = true
    }

    /**
     * Setting addedByCart to false here also reloads SeatReissueCart unless removedFromCart is
     * set.
     */
    fun revertToPaid() {
        SsrCartManager.changeStatusOfType(getSsrType(), Status.ADD, Status.PAID)
        SeatReissueCart.addedByCart = false
    }

    /**
     * True when the current segment has any seat copy not in REMOVE status, or when any reissue
     * selection needs action.
     */
    fun hasSeatChanges(): Boolean {
        val hasOldCartSeats = SsrCartManager.filterCartCopiesByType(getSsrType()) {
            it.segmentId == activePresenter.currentFlight.segmentId && it.status != Status.REMOVE
        }.isNotEmpty()
        val hasDifferentStatusPassengers = SeatReissueStore.getSelections().any { it.isSeatActionRequired }
        return hasOldCartSeats || hasDifferentStatusPassengers
    }

    /**
     * Takes and clears the cart first. With a request, the delete is sent under the tag handled in
     * onEmptySuccessResponse, and removedFromCart is set so a later addedByCart = false does not
     * reload the cart. Without one, ADD returns to PAID and the flow ends at once.
     */
    fun submitSsrDelete() {
        val request = buildSsrDeleteRequest(takeReissueSelections())
        if (request != null) {
            RetrofitProvider.getApi(SSRApi::class).deleteSsr(request)
                .also { executeRequest(it, "TAG_DELETE_SSR_FOR_REISSUE") }
            SeatReissueCart.setRemovedFromCart(true)
        } else {
            SsrCartManager.changeStatusOfType(getSsrType(), Status.ADD, Status.PAID)
            SsrCartManager.purgeRemovedTypes(listOf(getSsrType()))
            onSsrFlowFinished()
        }
    }

    /**
     * The loading screen is dismissed for every tag; only the reissue delete tag is handled here,
     * and all others go to the base class.
     */
    @Subscribe
    override fun onEmptySuccessResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        when (response.tag) {
            "TAG_DELETE_SSR_FOR_REISSUE" -> {
                SsrCartManager.changeStatusOfType(getSsrType(), Status.ADD, Status.PAID)
                onSsrFlowFinished()
            }

            else -> super.onEmptySuccessResponse(response)
        }
    }

    /**
     * Passenger seats are reset after the base refresh, and navigation back to the seat menu
     * happens only on the first flight index.
     */
    override fun disableFeatureAndRefresh() {
        super.disableFeatureAndRefresh()
        activePresenter.resetPassengerSeats()
        if (activePresenter.currentFlightIndex == 0) {
            activePresenter.navigateToSeatMenu()
        }
    }

    override fun onSsrSaved() {
        refreshIfNeeded()
    }
}
