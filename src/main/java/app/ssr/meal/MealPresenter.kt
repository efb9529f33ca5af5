/*
 * Coordinates the meal step of an SSR flow. It holds the per-leg presenter that the view hands in,
 * drives the strip of leg indicators, and decides whether the primary action moves to the next
 * leg, sends the SSR request or finishes the step. Much of the branching keys on the reservation's
 * productType: type 4 ends at the payment summary and other types go on to the baggage step. Meal
 * copies in SsrCartManager feed the summary items used for analytics and the point-switch check.
 * setPresenter must run before the primary action or indicator updates, because these require an
 * active presenter.
 */
package app.ssr.meal

import android.content.Intent
import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import app.events2.EventSink
import misano.MisaNoItemModel
import app.localization.LocalizedStrings
import renvanex.RenvaNexStore
import app.model3.SsrType2 as SsrCategory
import app.model3.TranslatableString
import app.model3.isCheckinCompleted
import app.point.offer.SsrFlowPresenter
import app.reservation.SsrFlowManager
import app.util4.isTrue
import app.util4.orZeroDecimal
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.renbefen.pegasus.R
import insider.InsiderAnalyticsRepository
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import nb0.Tooltip

open class MealPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
    private val analyticsService: EventSink
) : SsrFlowPresenter<MealListView>(), MealView {

    /**
     * The per-leg presenter set through setPresenter. Most actions read it, and several throw when
     * it is null.
     */
    private var activePresenter: RenvaNexPresenter? = null
    /**
     * Returned by getDefaultFlowType, which is the fallback flow type for sending the SSR request.
     */
    private var flowType: SsrFlowType? = null
    /**
     * Read by shouldContinueToSummary, which subclasses may override.
     */
    private var continueToSummary: Boolean = false

    /**
     * The number of meal pages: one for each leg the reservation's SSRs are chosen on.
     */
    val passengerCount: Int
        get() = SsrFlowManager.getReservationInfo().flightCount

    override fun getEventTag(): String {
        return "booking_ssr_meal"
    }

    /**
     * Product type 4 uses the main-menu key and every other type uses the standard key. The
     * subtitle below follows the same rule.
     */
    override fun getSsrFlowTitle(): String {
        return if (SsrFlowManager.reservationInfo.productType == 4) {
            "pegasusMainMenuMealOpen"
        } else "pegasusMealOpen"
    }

    override fun getSsrFlowSubtitle(): String {
        return if (SsrFlowManager.reservationInfo.productType == 4) {
            "pegasus-spot-main-menu-meal"
        } else "pegasus-spot-meal"
    }

    override fun getSsrType(): SsrCategory {
        return SsrCategory.MEAL
    }

    /**
     * With exactly one view item, returns the index of the reservation flight whose segmentId
     * equals the selected flight label, or -1 when none match. For example, if the label matches
     * the second flight, the result is 1. Any other item count gives 0.
     */
    override fun getSelectedIndex(): Int {
        if (getView().getItemCount() == 1) {
            SsrFlowManager.reservationInfo.flights.forEachIndexed { i, it ->
                if (it.segmentId == getView().selectedFlightLabel) {
                    return i
                }
            }
            return -1
        }
        return 0
    }

    override fun getDefaultFlowType(): SsrFlowType? {
        return flowType
    }

    open fun getActivePresenter(): RenvaNexPresenter? {
        return activePresenter
    }

    open fun getFlightCount(): Int {
        return SsrFlowManager.reservationInfo.flightCount
    }

    /** The step goes on from the last leg that takes meals; a leg's page before it leads to the next leg's page. */
    override fun isPositionSelectable(position: Int): Boolean =
        super.isPositionSelectable(position) && (position + 1 until getFlightCount()).none { super.isPositionSelectable(it) }

    /**
     * For types other than 4, an active presenter whose isRenvaNexSkipped is false only hides
     * progress and stops. Otherwise the current leg's completed flag is refreshed and the
     * add-to-cart event is tracked. On the last selectable leg the step either finishes or sends
     * the SSR request; on earlier legs the next indicator is selected.
     */
    override fun onPrimaryAction() {
        requireNotNull(getActivePresenter()) { "Active presenter should not be null" }
        if (SsrFlowManager.reservationInfo.productType != 4) {
            val skipped = getActivePresenter()!!.isRenvaNexSkipped

            if (!skipped) {
                view.hideProgress()
                return
            }
        }

        updateSelectedIndicator(getView().getMealItems(), getActivePresenter()!!.currentFlightIndex)
        trackPaymentEvent()
        if (isPositionSelectable(getView().getFlightIndex())) {

            if (shouldContinueToSummary()) {
                onSsrFlowFinished()
            } else {
                val activePresenter = getActivePresenter()
                // A CateringAvailabilityPresenter sends a null flow type and any other presenter
                // sends BOOKING. The getDefaultFlowType branch applies only when there is no
                // presenter.
                sendSsrRequestIfNeeded(
                    if (activePresenter !is CateringAvailabilityPresenter) {
                        if (activePresenter != null) SsrFlowType.BOOKING else getDefaultFlowType()
                    } else null
                )
            }

        } else {
            showNextIndicator()
        }
    }

    /**
     * Targets the leg after the active presenter's current index. That index must exist in the
     * meal item list, because updateIndicators indexes it directly.
     */
    fun showNextIndicator() {
        updateIndicators(
            getView().getMealItems(),
            getActivePresenter()!!.currentFlightIndex + 1
        )
    }

    fun updateIndicators(
        indicatorList: List<MisaNoItemModel>,
        selectedIndex: Int
    ) {
        if (getActivePresenter() == null) {
            throw IllegalArgumentException("Active presenter should not be null")
        }

        // For types other than 4, when the active presenter's isRenvaNexSkipped is false, this
        // shows the presenter's selection warning as a tooltip on the current leg's item and
        // leaves every state unchanged.
        if (
            SsrFlowManager.reservationInfo.productType != 4 &&
            !getActivePresenter()!!.isRenvaNexSkipped
        ) {
            val indicator = view.getMealItemAt(view.getFlightIndex())
            TooltipHelper.showTooltip(
                indicator,
                getActivePresenter()!!.selectionWarningMessage,
                R.style.PGSTooltip_Gray,
                Tooltip.TooltipPosition.BOTTOM
            )
            return
        } else if (indicatorList[selectedIndex].state == 1) {
            return
        }

        // This runs before the states are rewritten so that the leg being left gets its completed
        // flag, and with it state 2.
        updateSelectedIndicator(indicatorList, view.getFlightIndex())
        // Indicator states: 1 selected, 2 completed, 0 none
        indicatorList.forEachIndexed { index, model ->
            if (index == selectedIndex) {
                model.state = 1
            } else {
                // Example: with target 2, item 0 completed and item 1 not, the states become 2, 0,
                // 1.
                model.state =
                    if (model.completed) 2 else 0
            }
        }

        selectMealAt(selectedIndex)
        view.clearSelection()
    }

    fun updateSelectedIndicator(
        indicatorList: List<MisaNoItemModel>,
        currentFlightPosition: Int
    ) {
        // completed copies the presenter's isPassengerEligible, so it can turn false again as well
        // as true.
        indicatorList[currentFlightPosition].completed = getActivePresenter()!!.isPassengerEligible
    }

    /**
     * Without an active presenter this shows the generic error dialog and returns false. Otherwise
     * it clears the presenter's meal UI model before selecting the page.
     */
    private fun selectMealAt(position: Int): Boolean {
        if (getActivePresenter() == null) {
            view.generalDialogBuilder.showGenericErrorDialog()
            return false
        }
        getActivePresenter()!!.clearMealUiModel()
        view.selectPosition(position)
        return true
    }

    override fun isSsrEnabledForFlow(): Boolean {
        return true
    }

    /**
     * Bookable only for product type 4.
     */
    override fun isSsrBookable(): Boolean {
        return SsrFlowManager.reservationInfo.productType == 4
    }

    override fun isSsrSelectionRequired(): Boolean {
        return isAllSegmentsReady()
    }

    /**
     * Types 1 and 2 allow the switch only when no leg is eligible, type 6 always allows it and
     * other types never do. In every case the cart must hold no meal copies.
     */
    override fun isSsrPointSwitchEnabled(): Boolean {
        return when (SsrFlowManager.reservationInfo.productType) {
            1, 2 -> {
                !hasEligibleSegment()
            }

            6 -> true
            else -> false
        } && SsrCartManager.filterCartCopiesByType(SsrCategory.MEAL).isEmpty()
    }

    open fun canSkip(): Boolean {
        return true
    }

    /**
     * Clears the meal UI and aims for the first leg. updateIndicators may instead show the warning
     * tooltip, or do nothing if leg 0 is already selected.
     */
    override fun onSsrSkipped() {
        getActivePresenter()?.clearMealUiModel()
        updateIndicators(getView().getMealItems(), 0)
    }

    /**
     * Type 4 goes to the payment summary and other types to the baggage step. The insider
     * completion event is tracked only in booking navigation.
     */
    override fun onSsrFlowFinished() {
        getActivePresenter()?.clearMealUiModel()
        val isSpotTriggered = SsrFlowManager.reservationInfo.productType == 4

        if (SsrFlowManager.isNavigationFlowBooking()) {
            insiderAnalyticsRepository.trackSsrCompleted()
        }

        view.onNavigationEvent(
            if (isSpotTriggered)
                PaymentSummaryActivity.newInstance()
            else BaggageActivity.createNavigation()
        )
    }

    /**
     * When isSegmentSelectable holds for the new flag and the active passenger, only the point
     * warning dialog is shown and the base handling is not called. Otherwise the base handles the
     * change and the active presenter reloads its meal data; this throws if there is no active
     * presenter.
     */
    override fun onFeatureFlagChanged(ffEnabled: Boolean) {
        if (isSegmentSelectable(ffEnabled, getActivePresenter()?.passengerId.orEmpty())) {
            showPointWarningDialog(
                R.string.ssr_meal_selection_label,
                R.string.ssr_renvaNexBolBolWarning_message
            )
        } else {
            super.onFeatureFlagChanged(ffEnabled)
            requireNotNull(getActivePresenter()) { "Active presenter should not be null" }.refreshMealData()
        }
    }

    override fun onPointWarningPopupContinueClick() {
        // Every RenvaNexStore entry is cleared before the base continue handling runs.
        RenvaNexStore.clearAll()
        super.onPointWarningPopupContinueClick()
    }

    override fun showLoading() {
        // Loading is reported as an SSR state update, as on the baggage step.
        updateSsrState()
    }

    override fun onSsrSaved() {
        refreshIfNeeded()
    }

    fun onSsrCartChanged() {
        view.showTotalAmount(getCartState())
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // The base handles the result first, then the active presenter if there is one.
        super.onActivityResultReceived(requestCode, resultCode, data)
        getActivePresenter()?.onActivityResultReceived(requestCode, resultCode, data)
    }

    override fun setPresenter(presenter: RenvaNexPresenter?) {
        this.activePresenter = presenter
    }

    override fun disableFeatureAndRefresh() {
        super.disableFeatureAndRefresh()
        // Meal data is reloaded only when the view is on the first leg.
        if (view.getFlightIndex() == 0) {
            getActivePresenter()?.refreshMealData()
        }
    }

    override fun onSegmentSelected(position: Int) {
        // For type 4, a position that passes isPositionSelectable with no SSR items refreshes the
        // offer. Every other case updates the button text for that position.
        if (SsrFlowManager.reservationInfo.productType == 4 && isPositionSelectable(position) && !hasSsrItems()) {
            view.refreshOffer()
        } else {
            view.showText(getSkipButtonText(position))
        }
    }

    override fun onSsrDisabled(disableReason: TranslatableString) {
        showPointSwitchDisabled(disableReason)
        // Every meal item is disabled and the view's selection is cleared.
        getView().getMealItems().forEach {
            it.enabled = false
        }
        getView().clearSelection()
    }

    override fun enableSsr(resendRequestWithPoint: Boolean) {
        super.enableSsr(resendRequestWithPoint)
        getView().getMealItems().forEach {
            it.enabled = true
        }
        getView().clearSelection()
        // When the request is resent with points, the meal UI model is cleared with true before
        // the data reload, and that reload runs in every case.
        if (resendRequestWithPoint) {
            getActivePresenter()?.clearMealUiModel(true)
        }

        getActivePresenter()?.refreshMealData()
    }

    fun buildSummaryItems(): List<AncillaryItem> {
        // One entry per segment and code, using the first item's price and name and the group
        // size as quantity. Three "A" and two "B" meals on one segment give quantities 3 and 2. A
        // missing price becomes zero.
        return SsrCartManager.filterCartCopiesByType(SsrCategory.MEAL) { isActiveItem(it) }
            .groupBy { it.segmentId }
            .mapValues { categoryMap ->
                categoryMap.value.groupBy { it.code }
            }.flatMap { mapEntry ->
                mapEntry.value.map {
                    // A null segmentId becomes an empty string, and the price is the first item's
                    // amount interpolated into a string.
                    AncillaryItem.Meal(
                        mapEntry.key.orEmpty(),
                        "${it.value.firstOrNull()?.fare?.amount.orZeroDecimal()}",
                        it.value.firstOrNull()?.name ?: "",
                        it.value.firstOrNull()?.code ?: "",
                        it.value.size
                    )
                }
            }
    }

    /**
     * Sends an add-to-cart event with both flights, the total fare, the PNR info, the SELLPNR
     * operation and the current meal summary items.
     */
    fun trackPaymentEvent() {
        analyticsService.onItemEvent(
            SsrAnalyticsEvent.SsrItemAddToCartEvent(
                SsrFlowManager.reservationInfo.departureFlight,
                SsrFlowManager.reservationInfo.returnFlight,
                SsrFlowManager.reservationInfo.totalFare,
                SsrFlowManager.reservationInfo.pnrInfo,
                PaymentOperationType.SELLPNR, buildSummaryItems()
            )
        )
    }

    open fun shouldContinueToSummary(): Boolean {
        return continueToSummary
    }

    /**
     * Every leg from 0 to flightCount minus 1 must be ineligible or fully assigned for meals. With
     * zero flights the result is true.
     */
    fun isAllSegmentsReady(): Boolean {
        return (0 until SsrFlowManager.reservationInfo.flightCount).all {
            // Segments that are not eligible don't block going forward
            !isEligibleSegment(it) || isPositionFullyAssigned(it, SsrCategory.MEAL)
        }
    }

    /**
     * On a position that passes isPositionSelectable, type 4 gets the payment-summary label and
     * other types get the remote-config continue label. Earlier positions get the next label.
     */
    open fun getSkipButtonText(position: Int): String {
        return if (isPositionSelectable(position)) {
            if (SsrFlowManager.reservationInfo.productType == 4) {
                LocalizedStrings.getString(R.string.ssr_meal_skipToPaymentSummary_button)
            } else {
                RemoteConfigProvider.getConfigValue(OnboardingKey.CONTINUE_BUTTON)
            }
        } else {
            RemoteConfigProvider.getConfigValue(OnboardingKey.NEXT_BUTTON)
        }
    }

    fun onInfoClicked() {
        getView().showInfo()
    }

    override fun reloadMeals() {
        getView().onMealsUpdated()
    }

    /**
     * A leg counts only for product types 1 and 2, and only when getFlight returns a flight whose
     * check-in is completed.
     */
    fun isEligibleSegment(index: Int): Boolean {
        return (SsrFlowManager.reservationInfo.productType == 1 ||
                SsrFlowManager.reservationInfo.productType == 2) &&
                SsrFlowManager.reservationInfo.getFlight(index)?.isCheckinCompleted().isTrue()
    }

    fun hasEligibleSegment(): Boolean {
        // False when there are zero flights.
        return (0 until SsrFlowManager.reservationInfo.flightCount).any {
            isEligibleSegment(it)
        }
    }

    companion object {
        /**
         * Cart items with status REMOVE are left out of the summary items.
         */
        private fun isActiveItem(it: SSRCartItem): Boolean =
            it.status != SSRCartItem.Status.REMOVE
    }
}
