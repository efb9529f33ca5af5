/*
 * Runs the check-in continue flow, where each event-bus handler starts the next request.
 * continueCheckin validates the selected passengers, and obteMex asks for the reservation filtered
 * for check-in. onReservationDetailsResponse resets SsrFlowManager and calls
 * retrieveSelectedFlight. That tagged response reaches onCheckinFlightResponse, which rebuilds the
 * passengers in CheckinSsrManager and then shows missing SSRs, fetches the APIS type list, or
 * navigates to seats or the summary. State is shared through CheckinSsrManager, SsrFlowManager and
 * SeatSuggestionState plus the showSummary flag, and the continue button is disabled once
 * validation passes.
 */
package checkin

import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.DocumentsApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.CheckinPassengerInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R

import api.dto.CheckinFlight
import api.dto.CheckinFlightSearchRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse

import analytics3.Analytics
import app.base.dialog.BaseDialogPresenter
import animation.enqueueWithTag
import app.checkin.CheckinSsrManager
import app.galrovex.SeatSuggestionState
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import kotlinx.coroutines.launch
import app.dialog.PassengerMissingSsrInfo
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.isUnflaggedChain
import app.network3.RetrofitProvider
import app.network3.TypedTag
import country.CountryManager
import app.reservation.SsrFlowManager
import app.localization.getString
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.connect.FlightAttributes.getRouteAttributes
import app.util4.CollectionUtils.isEmpty
import app.util4.BooleanUtils.isTrue

/**
 * Presenter for the check-in screen.
 *
 * Handles the multi-step flow:
 * - Validates check-in requirements before continuing
 * - Fetches the APIS type list for APIS or Timatic flights
 * - Retrieves selected flight details
 * - Navigates to seat selection or the check-in summary
 */
open class CheckinPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseDialogPresenter<CheckinView>() {

    /**
     * Tag attached to the selected-flight request; onCheckinFlightResponse acts only on responses
     * carrying it.
     */
    companion object {
        private const val TAG_CHECKIN_SELECTED_FLIGHT = "TAG_CHECKIN_SELECTED_FLIGHT"
    }

    /**
     * While false, onCheckinFlightResponse skips the missing-SSR dialog even when the response
     * lists missing SSRs; skipSummaryAndContinue and setShowSummary change it.
     */
    private var showSummary = true

    /**
     * Where the check-in was started from; the summary screen is opened with it.
     */
    var navigationSource: Int = -1

    /**
     * Reads the flow type already stored in SsrFlowManager; any value other than 13 gives the
     * generic continue label.
     */
    val checkinButtonText: String
        get() = if (SsrFlowManager.reservationInfo.flowType == 13) {
            getString(R.string.checkin_completeCheckin_button)
        } else {
            getString(R.string.general_continue_button)
        }

    /**
     * Adds one entry per SSR type, segment and passenger for passengers found in the view, then
     * groups by type. Entries without an SSR type are skipped, and a passenger missing the same
     * SSR on two segments appears twice. Example: SSR A missing for p1 and p2 and SSR B for p1
     * gives {A: [p1, p2], B: [p1]}.
     */
    fun groupMissingSsrPassengers(checkinFlight: CheckinFlight): Map<SsrType, List<PassengerMissingSsrInfo>> {
        val missingSsrPassengerList = mutableListOf<PassengerMissingSsrInfo>()

        checkinFlight.missingSsrList?.forEach { missing ->
            val ssrType = missing.ssrType ?: return@forEach

            missing.ssrSelectionSegmentList?.forEach { segment ->
                segment.ssrSelectionPassengerList?.forEach { selectionPassenger ->
                    val passengerId = selectionPassenger.passengerId
                    val passengerRef = view.passengers.firstOrNull { it.passengerId == passengerId }
                    // Passengers listed in the response but not selected in the view are dropped;
                    // pnrNo always comes from the first view passenger.
                    if (view.passengers.any { it.passengerId == passengerId }) {
                        missingSsrPassengerList.add(
                            PassengerMissingSsrInfo(
                                id = passengerId,
                                name = passengerRef?.name,
                                surname = passengerRef?.surname,
                                pnrNo = view.passengers.firstOrNull()?.checkinData?.pnrNo,
                                ssrType = ssrType,
                            )
                        )
                    }
                }
            }
        }

        return missingSsrPassengerList.groupBy { it.ssrType }
    }

    /**
     * Flight attributes are set only when a flight is stored, but pending events are sent either
     * way if a lifecycle scope exists.
     */
    fun sendCheckinAnalytics() {
        CheckinSsrManager.checkinInfo.flight?.let { flight ->
            Analytics.setUnflaggedChain(flight.isUnflaggedChain())
            // Missing port codes and city names go out as empty strings, missing times as null
            // dates.
            Analytics.setDepartureAirport(flight.departureLocation?.portCode.orEmpty())
            Analytics.setArrivalAirport(flight.arrivalLocation?.portCode.orEmpty())
            Analytics.setCheckinAvailable(true)
            Analytics.setDepartureDate(flight.departureDateTime?.toLocalDate())
            Analytics.setArrivalDate(flight.arrivalDateTime?.toLocalDate())
            Analytics.setDepartureCity(flight.departureLocation?.cityName.orEmpty())
            Analytics.setArrivalCity(flight.arrivalLocation?.cityName.orEmpty())
        }
        lifecycleScope?.launch { Analytics.sendPendingEvents() }
    }

    /**
     * Replaces the stored flight and passengers from the response, adding one passenger per view
     * passenger in view order or throwing.
     */
    fun updatePassengersFromResponse(response: CheckinFlight) {
        CheckinSsrManager.checkinInfo.flight = PgsFlight(response)
        CheckinSsrManager.checkinInfo.passengers.clear()

        view.passengers.forEach {
            // Each infant is matched on its adult's id (parentId) and rebuilt from that entry's
            // infantPassenger. The !! throws if no entry matches or the field is null.
            if (it.isInfant()) {
                CheckinSsrManager.checkinInfo.passengers.add(
                    Passenger(
                        response.checkinPassengerList?.firstOrNull { checkinPassenger ->
                            checkinPassenger.passengerId == it.parentId
                        }?.infantPassenger!!
                    ),
                )
            } else if (!it.parentId.isNullOrEmpty()) {
                // A non-infant that has a parentId is rebuilt from its parent entry's
                // extraSeatPassenger; the !! throws as in the infant case.
                CheckinSsrManager.checkinInfo.passengers.add(
                    Passenger(
                        response.checkinPassengerList?.firstOrNull { checkinPassenger ->
                            checkinPassenger.passengerId == it.parentId
                        }?.extraSeatPassenger!!
                    ),
                )
            } else {
                // Unlike the two branches above, this one matches the response entry on the
                // passenger's own id rather than its parent's.
                CheckinSsrManager.checkinInfo.passengers.add(
                    Passenger(
                        response.checkinPassengerList?.firstOrNull { checkinPassenger ->
                            checkinPassenger.passengerId == it.passengerId
                        }!!
                    ),
                )
            }
        }

        // Copied only after the list is complete, so later edits to passengers leave the snapshot
        // unchanged.
        CheckinSsrManager.checkinInfo.passengerSnapshot = CheckinSsrManager.checkinInfo.passengers.toList()
        sendCheckinAnalytics()
    }

    /**
     * Collects the ids of adults already checked in on the flight, plus the adults selected now.
     * Every selected infant must have its adult (parentId) in that list. Returns true when no
     * infant is selected.
     */
    fun hasNoPendingSsrs(): Boolean {
        // Example: adult A1 checked in on the flight list, adult A2 selected, infants I1 (parent
        // A1) and I2 (parent A3) selected; the ids are [A1, A2], I2 fails, so the result is false.
        val checkinCompletedFlightsPassengerIds = ArrayList(
            view.flights.filter { it.passenger.isAdult() && isTrue(it.passenger.checkinData?.checkinCompleted) }
                .map { it.passenger.passengerId },
        ).apply {
            addAll(view.passengers.filter { it.isAdult() }.map { it.passengerId })
        }
        return view.passengers
            .filter { it.isInfant() }
            .all { checkinCompletedFlightsPassengerIds.contains(it.parentId) }
    }

    /**
     * True when any adult on the flight list has already completed check-in.
     */
    fun hasFlightSsrEnabled() = view.flights
        .filter { it.passenger.isAdult() }
        .any { it.passenger.checkinData?.checkinCompleted == true }

    /**
     * This and the next two checks look only at the selected passengers' types: adult, child and
     * infant in turn.
     */
    fun hasPassengerWithSsrPending() = view.passengers.any { it.isAdult() }

    fun hasPassengerWithDocumentPending() = view.passengers.any { it.isChild() }

    fun hasPassengerNeedingCheckin() = view.passengers.any { it.isInfant() }

    /**
     * True when an adult is selected or an adult on the flight list is already checked in.
     */
    fun hasBlockingRequirement() = hasPassengerWithSsrPending() || hasFlightSsrEnabled()

    /**
     * End point of the APIS branch: closes the loader, navigates and re-enables continue.
     */
    fun openPassengerInfo() {
        loadingScreenDisplayer.dismiss()
        view.onNavigationEvent(CheckinPassengerInfoActivity.navigationEvent())
        view.setContinueEnabled(true)
    }

    fun openCheckinRules() {
        view.openUrl(getString(R.string.general_checkinRules_url))
    }

    /**
     * Nothing happens unless validation passes; seat-suggestion state is cleared before the
     * reservation request starts the chain.
     */
    open fun continueCheckin() {
        if (validateCheckinRequirements()) {
            SeatSuggestionState.pnrFlowActive = false
            SeatSuggestionState.resetSelection()
            // The FilteredPnrResponse handled by onReservationDetailsResponse carries the flow on
            // from here.
            obteMex()
            // Sends the event only when checkinInfo holds a flight at this moment.
            trackCheckinStart()
        }
    }

    fun hideCheckinLoader() {
        view.clearCheckinSelection()
    }

    /**
     * Turns off the missing-SSR dialog for the next selected-flight response before handing off to
     * the view.
     */
    fun skipSummaryAndContinue() {
        showSummary = false
        view.proceedToCheckin()
    }

    open fun flushInsiderAnalytics() {
        insiderAnalyticsRepository.flushEvents()
    }

    fun trackCheckinStart() {
        CheckinSsrManager.checkinInfo.flight?.let { flight ->
            AppConnectManager.trackEvent(
                AnalyticsEvent.CHECKIN_START.eventName,
                getRouteAttributes(flight),
            )
        }
    }

    fun retrieveSelectedFlight() {
        // This holds one coupon per view passenger, with an empty string when there is none.
        // Infants whose adult is not selected get the coupon of the flight passenger who is their
        // adult.
        val selectedCoupons: MutableList<String> = view.passengers.map { it.checkinData?.couponId.orEmpty() }.toMutableList()
        // Example: selection [A1, I1 (parent A1), I2 (parent A2)] with A2 on the flight list gives
        // [cA1, cI1, cI2, cA2]; I1 adds nothing because A1 is selected, and an infant whose adult
        // is on neither list adds an empty string.
        selectedCoupons.addAll(
            view.passengers
                .filter { it.isInfant() && view.passengers.none { pax -> it.parentId == pax.passengerId } }
                .map { pax -> view.flights.find { pax.parentId == it.passenger.passengerId } }
                .map { it?.passenger?.checkinData?.couponId.orEmpty() },
        )

        // The tag lets onCheckinFlightResponse pick this response out.
        RetrofitProvider.create(CheckinApi::class)
            .retrieveCheckinSelectedFlight(CheckinFlightSearchRequest(selectedCoupons, false))
            .enqueueWithTag(eventBus, TAG_CHECKIN_SELECTED_FLIGHT)
    }

    /**
     * Uses the PNR number and surname held in checkinInfo, filtered for the check-in flow.
     */
    fun obteMex() {
        executeRequest(
            RetrofitProvider.create(PnrSearchApi::class).getFilteredPnrByNo(
                CheckinSsrManager.checkinInfo.run {
                    FilteredPnrByNoRequest(
                        pnrNo = pnrNo,
                        surname = surname,
                        filter = FlowTypeEnum.CHECKIN,
                    )
                })
        )
    }

    fun validateCheckinRequirements(): Boolean {
        view.apply {
            // && binds tighter than ||, so this fails when a child is selected without a blocking
            // requirement, or an infant is selected and hasNoPendingSsrs is false. Example: one
            // child alone with no checked-in adult gives true on the left and the error dialog.
            if (hasPassengerWithDocumentPending() && !hasBlockingRequirement() ||
                hasPassengerNeedingCheckin() && !hasNoPendingSsrs()
            ) {
                generalDialogBuilder.showErrorDialog {
                    setMessage(getString(R.string.checkin_childValidation_missingAdult_errorMessage))
                }
                return false
            }
        }

        // Disabled only after validation passes, so a failed check leaves the button usable.
        view.setContinueEnabled(false)
        return true
    }

    fun setShowSummary(showSummary: Boolean) {
        this.showSummary = showSummary
    }

    @Subscribe
    fun onApisTypeListResponse(response: GetApisTypeListResponse) {
        // Stores the list in checkinInfo, then loads countries before passenger info opens.
        CheckinSsrManager.checkinInfo.apisTypeList = response
        subscribeToLoadEvents()
    }

    @Subscribe
    open fun onCheckinFlightResponse(response: TypedTag<CheckinFlight>) {
        // The loader is dismissed for every tag, including ones not handled below.
        loadingScreenDisplayer.dismiss()
        when (response.tag) {
            TAG_CHECKIN_SELECTED_FLIGHT -> {
                with(response.type) {
                    // Passengers are rebuilt before any branch, so each branch sees the updated
                    // checkinInfo.
                    updatePassengersFromResponse(this)
                    when {
                        // Branch order matters: missing SSRs take priority over APIS or Timatic,
                        // but only while showSummary is true; otherwise the document check is
                        // tried next.
                        !isEmpty(missingSsrList) && showSummary -> {
                            view.showMissingSsrPassengers(groupMissingSsrPassengers(this))
                            view.setContinueEnabled(true)
                        }
                        isTrue(apisFlight) || isTrue(timaticFlight) -> {
                            // Continue stays disabled here; the APIS list response goes on to
                            // onApisTypeListResponse.
                            executeRequest(
                                RetrofitProvider.create(DocumentsApi::class)
                                    .getApisTypeList(GetApisTypeListRequest(apisNationality.orEmpty(), segmentId))
                            )
                        }
                        else -> {
                            // Seat selection when any non-infant is selected; an infant-only
                            // selection goes straight to the summary with navigationSource.
                            if (view.passengers.any { it.isInfant().not() }) {
                                view.onNavigationEvent(SeatActivity.createIntent())
                            } else {
                                view.onNavigationEvent(CheckinSummaryActivity.createIntent(navigationSource))
                            }
                            view.setContinueEnabled(true)
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onReservationDetailsResponse(response: FilteredPnrResponse) {
        // Reset before the flow type is set, so earlier reservation state does not carry into this
        // check-in.
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.flowType = 6
        SsrFlowManager.provideReservationDetails(PgsReservationDetails(response))
        retrieveSelectedFlight()
    }

    fun subscribeToLoadEvents() {
        addDisposable(
            CountryManager.getCountriesOrFetch().s({
                openPassengerInfo()
            }, {
                loadingScreenDisplayer.dismiss()
                view.generalDialogBuilder.showGenericErrorDialog()
                view.setContinueEnabled(true)
            })
        )
    }
}
