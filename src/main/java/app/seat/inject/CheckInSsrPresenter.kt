/*
 * Drives seat selection during check-in on top of the shared seat-selection base: it supplies the
 * single check-in flight, picks the next screen and reports the flow's start and end to the
 * Insider analytics repository. Leaving the seat step goes to the meal screen when the check-in
 * meal config is on, otherwise to baggage, and the bottom button label follows the same switch.
 * Before leaving, a warning screen can interrupt once; its result returns through
 * onActivityResultReceived and either skips the seat step or finishes the flow again. The cached
 * passenger list is restored from its snapshot on each view start and stop.
 */
package app.seat.inject

import app.core.DialogListener

import analytics2.AnalyticsTracker
import android.content.Intent
import androidx.annotation.StringRes
import app.checkin.CheckInSsrState
import app.checkin.CheckinSsrManager
import app.galrovex.SeatSuggestionState
import app.galrovex.WarningType
import app.flow2.ConfigPreferences
import app.localization.LocalizedStrings.getString
import app.model3.SsrType2 as SsrType
import app.util4.orZeroDecimal
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.renbefen.pegasus.R
import insider.InsiderAnalyticsRepository
import java.math.BigDecimal

class CheckInSsrPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseSeatSelectionPresenter() {

    override fun getSsrFlowTitle(): String = ""

    override fun showSeatSelection() {
        // The label names the next step, so it uses the same meal-config check as
        // openMealOrBaggage and onSsrCleared.
        @StringRes val textRes = if (ConfigPreferences.isDisplayCheckinMeal) {
            R.string.ssr_skipToRenvaNex_button
        } else {
            R.string.ssr_skipToBaggageSelection_button
        }

        view.showText(getString(textRes))
    }

    override fun getSsrFlowSubtitle(): String = ""

    override fun getDefaultFlowType() = SsrFlowType.CHECK_IN

    override fun onSsrSaved() {
        refreshIfNeeded()
    }

    fun openMealOrBaggage() {
        view.onNavigationEvent(
            if (ConfigPreferences.isDisplayCheckinMeal) {
                MealActivity.createNavigationEvent()
            } else {
                BaggageActivity.createNavigation()
            },
        )
    }

    override fun attachView(view: SeatSelectionView, parent: DialogListener?) {
        // The base attach runs first so the view and parent are in place before the seat-sell
        // check and the flow-start event.
        super.attachView(view, parent)
        trackInsiderState()
        insiderAnalyticsRepository.trackFlowStarted()
    }

    private fun trackInsiderState() {
        // Skipped once a seat suggestion is confirmed; otherwise checks seat sale for the check-in
        // flight's segment, or for an empty list when no flight is set.
        if (SeatSuggestionState.seatSuggestionConfirmed) return
        val flight =
            CheckinSsrManager.checkinInfo.flight
        checkSeatSellAllowance(flight?.let { listOf(it.segmentId) } ?: emptyList())
    }

    override fun onSsrFlowStarted() {
        super.onSsrFlowStarted()
        // Seats are reset on every start, but new seats are requested only while the first flight
        // is active.
        activePresenter.resetPassengerSeats()
        if (activePresenter.currentFlightIndex == 0) {
            activePresenter.requestSeats()
        }
    }

    /**
     * True only when every passenger's seat was purchased before; an empty passenger list also
     * gives true.
     */
    fun allPassengersHaveSeats() = activePresenter.passengers.all { it.purchasedBefore }

    /**
     * Check-in has exactly one flight here; the !! throws NullPointerException when checkinInfo
     * holds no flight.
     */
    override fun getFlightList(flightSegmentId: String?, navigationSource: Int) = arrayListOf(CheckinSsrManager.checkinInfo.flight!!)

    override fun isSsrBookable() = true

    override fun isSsrSelectionRequired() = true

    override fun getFilteredSsrItems() = AnalyticsTracker.getSsrItems(true)

    /**
     * True when any paid cart item has a fare above zero in the chosen column, amount when
     * pointAmount is true and ffAmount otherwise, with a missing fare counted as zero. E.g. one
     * paid item with amount 0 and ffAmount 150 gives false for true and true for false.
     */
    override fun isSegmentSelectable(pointAmount: Boolean, segmentId: String): Boolean = SsrCartManager
        .filterCartCopies { it.isPaidItem }
        .any { (if (pointAmount) it.fare?.amount else it.fare?.ffAmount).orZeroDecimal() > BigDecimal.ZERO }

    override fun isSsrPointSwitchEnabled() = true

    override fun onSsrFlowFinished() {
        super.onSsrFlowFinished()
        // True means the warning screen was opened, so the finish event and navigation wait for
        // its result.
        if (showWarningIfNeeded()) return

        insiderAnalyticsRepository.trackFlowFinished()
        openMealOrBaggage()
    }

    override fun onFeatureFlagChanged(ffEnabled: Boolean) {
        // Paid items priced in the chosen fare kind block the switch: only the point warning is
        // shown, and the base handling and seat reload are skipped.
        if (isSegmentSelectable(ffEnabled, activePresenter.currentFlight.segmentId)) {
            showPointWarningDialog(R.string.ssr_seat_selection_label, R.string.ssr_seatSelectionBolBolWarning_message)
        } else {
            super.onFeatureFlagChanged(ffEnabled)
            activePresenter.requestSeats()
        }
    }

    override fun onReservationFiltered() {
        super.onReservationFiltered()
        // After the base filtering, stores how many meal, baggage and IFE items the cart holds as
        // the check-in SSR limits.
        CheckinSsrManager.ssrLimits = CheckInSsrState(
            SsrCartManager.cartItemsOfType(SsrType.MEAL).size,
            SsrCartManager.cartItemsOfType(SsrType.BAGGAGE).size,
            SsrCartManager.cartItemsOfType(SsrType.IFE).size,
        )
    }

    override fun onSsrCleared() {
        if (ConfigPreferences.isDisplayCheckinMeal) {
            // Same destination choice as openMealOrBaggage, but with finishCurrentActivity set on
            // the navigation event.
            view.onNavigationEvent(MealActivity.createNavigationEvent().apply { finishCurrentActivity = true })
        } else {
            view.onNavigationEvent(BaggageActivity.createNavigation().apply { finishCurrentActivity = true })
        }
    }

    override fun onViewStarted() {
        // The passenger list is restored before the base start and stop run, so both see the
        // snapshot contents.
        resetCachedSsrItems()
        super.onViewStarted()
    }

    override fun onViewStopped() {
        resetCachedSsrItems()
        super.onViewStopped()
    }

    fun resetCachedSsrItems() {
        // Clears and refills the same list in place from passengerSnapshot, so code holding that
        // list sees the restored entries.
        CheckinSsrManager.checkinInfo.apply {
            passengers.clear()
            passengers += passengerSnapshot
        }
    }

    private val SSRCartItem.isPaidItem
        get() = status == SSRCartItem.Status.PAID

    override fun onActivityResultReceived(
        requestCode: Int,
        resultCode: String,
        data: Intent?,
    ) {
        // Handled only for the warning's request code with data present and result OKAY; every
        // call still reaches super afterwards.
        if (requestCode == REQUEST_CODE_SHOW_WARNING) {
            data?.let {
                if (resultCode == OKAY) {
                    when (MelteDexWarningActivity.getResultFlow(it)) {
                        // Update seat skips the seat step. Show alternative seats calls
                        // onSsrFlowFinished again; pnrFlowActive is now true, so the warning is
                        // not reopened and the flow tracks its finish and opens meal or baggage.
                        RESULT_UPDATE_SEAT_ACTION -> onSsrSkipped()
                        RESULT_SHOW_ALTERNATIVE_SEATS -> {
                            onSsrFlowFinished()
                            activePresenter.hideLoading2()
                        }
                    }
                }
            }
        }
        super.onActivityResultReceived(requestCode, resultCode, data)
    }

    fun showWarningIfNeeded(): Boolean {
        // All five must hold: the warning not yet shown in this flow, a seat offer popup shown,
        // the selection changed, some passenger without a previously purchased seat, and every
        // passenger's assigned seat equal to the selected one.
        if (!SeatSuggestionState.pnrFlowActive &&
            SeatSuggestionState.anySeatOfferPopupShown &&
            SeatSuggestionState.seatSelectionDirty &&
            !allPassengersHaveSeats() &&
            !hasUnassignedPassengers()
        ) {
            // Set before navigating so later calls return false and the warning opens at most once
            // while the flag stays set.
            SeatSuggestionState.pnrFlowActive = true
            view.onNavigationEvent(
                MelteDexWarningActivity.createNavigationEvent(
                    WarningType.WITHOUT_SEAT_CHECK_IN,
                ).apply { requestCode = REQUEST_CODE_SHOW_WARNING },
            )

            return true
        }

        return false
    }

    /**
     * True when any passenger's assigned seat code differs from the selected seat name.
     */
    private fun hasUnassignedPassengers() =
        activePresenter.passengers.any { it.assignedSeatCode != it.selectedSeatName }

    override fun onPrimaryAction() {
        // Differing picks are sent as a check-in SSR request; with none, the flow moves on at once
        // and the loading is hidden.
        if (hasUnassignedPassengers()) {
            sendSsrRequestIfNeeded(getDefaultFlowType())
        } else {
            openMealOrBaggage()
            activePresenter.hideLoading2()
        }
    }

    override fun updateBottomText(flightPosition: Int) = showSeatSelection()

    companion object {
        // Tags the warning screen's navigation so its result is recognised in
        // onActivityResultReceived.
        private const val REQUEST_CODE_SHOW_WARNING = 0xFFC6

        private const val OKAY = "OKAY"

        // Result flow values read from the warning screen's result intent.
        private const val RESULT_UPDATE_SEAT_ACTION = 3

        private const val RESULT_SHOW_ALTERNATIVE_SEATS = 5
    }
}
