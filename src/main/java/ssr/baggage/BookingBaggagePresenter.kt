/*
 * Booking-flow baggage presenter that moves the passenger through at most two legs. A leg advances
 * only when the BaggagePresenter reports COMPLETED. The indicator models hold each leg's state
 * (selected, completed, default) and are redrawn whenever the selection or completion changes. On
 * the last leg the primary action sends the SSR request and records an add-to-cart event built
 * from the cart's baggage and equipment items. Finishing the flow navigates either to the
 * other-SSR screen or to the payment summary.
 */
package ssr.baggage

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import com.lorberix.mea.pegasus.ui.ssr.baggage.util.BaggageSelectionStatus
import cart.SsrCartManager
import app.checkout.ui.RegionAllowlist
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.renbefen.pegasus.R
import app.events2.EventSink
import app.catering2.isPreorderFlowEnabled
import insider.InsiderAnalyticsRepository
import misano.MisaNoItemModel
import app.localization.LocalizedStrings
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import app.reservation.SsrFlowManager
import app.model3.SsrType2 as SSRTypeCode
import app.util4.orZeroDecimal

open class BookingBaggagePresenter(
    val insiderAnalyticsRepository: InsiderAnalyticsRepository,
    private val analyticsService: EventSink
) : BaseSsrPresenter() {

    override fun getSsrFlowTitle() = "pegasusBaggageOpen"
    override fun getSsrFlowSubtitle() = "pegasus-spot-baggage"
    private val flowType = SsrFlowType.BOOKING
    override fun getEventTag(): String = "booking_ssr_baggage"
    /**
     * Read once when the presenter is built. isPaymentFlowEnabled returns this cached value, and
     * subclasses may override it.
     */
    private val featureEnabled = isPreorderFlowEnabled()

    override fun createIndicators(): ArrayList<MisaNoItemModel> {
        // The first leg starts selected (state 1). A second, disabled leg is added only for a
        // connected flight or a return flight (the pager's second page), so there are at most two indicators.
        return arrayListOf(MisaNoItemModel(0, departure = true, state = 1, enabled = true)).apply {
            if (SsrFlowManager.getReservationInfo().departureFlight?.hasConnectedFlight == true) {
                add(MisaNoItemModel(1, departure = true, state = 0, enabled = false))
            } else if (SsrFlowManager.getReservationInfo().hasReturnSegments()) {
                add(MisaNoItemModel(1, departure = false, state = 0, enabled = false))
            }
        }
    }

    override fun getDefaultFlowType(): SsrFlowType? {
        return flowType
    }

    override fun onIndicatorSelected(indicatorList: List<MisaNoItemModel>, selectedIndex: Int) {
        // Tapping the leg that is already selected (state 1) does nothing.
        if (indicatorList[selectedIndex].state == 1) return

        // When canSelectIndicator fails the selection warning is shown; otherwise it has already
        // switched the tab and only the indicator states are redrawn.
        if (!canSelectIndicator(selectedIndex)) {
            view.setTitle(LocalizedStrings.getString(R.string.ssr_baggage_selectBaggageWarning_message))
        } else {
            updateIndicators(indicatorList, selectedIndex)
        }
    }

    override fun onPrimaryAction() {
        val isLastLeg = view?.getSelectedIndex() == view?.getFlights()?.lastIndex
        val state = baggagePresenter?.getSelectionStatus()
        // A null status, meaning there is no baggage presenter, does not count as disabled. Only a
        // status other than COMPLETED blocks the action.
        val isButtonDisabled = state != null && state != BaggageSelectionStatus.COMPLETED
        if (isLastLeg) {
            if (isButtonDisabled) {
                view.generalDialogBuilder.showStateErrorDialog(state)
            } else {
                // Order on the last leg: drop cached availability, send the SSR request for the
                // default flow type, then record the add-to-cart event.
                baggagePresenter?.clearBaggageAvailabilityResponse()
                sendSsrRequestIfNeeded(getDefaultFlowType())
                submitSellPnr()
            }

        } else if (!canSelectIndicator(view.getSelectedIndex() + 1) &&
            isButtonDisabled
        ) {
            view.generalDialogBuilder.showStateErrorDialog(state)
        } else {
            submitSellPnr()
        }
    }

    override fun showCabinBaggageLimitPopup() {
        // With reservation flow type 5 on the last leg, the offer is refreshed only the first
        // time. After that, and in every other case, the base button-text behaviour applies.
        if (SsrFlowManager.getReservationInfo().flowType == 5
            && view?.getSelectedIndex() == view?.getFlights()?.lastIndex && !isOfferDisplayed()
        ) {
            offerDisplayed = true
            view?.refreshOffer()
        } else {
            super.showCabinBaggageLimitPopup()
        }
    }

    /** Set once the offer has been refreshed on the last leg, so it is shown only once. */
    private var offerDisplayed = false

    private fun isOfferDisplayed(): Boolean = offerDisplayed

    override fun setUnderSeatBagSelected(completed: Boolean, departureFlight: Boolean) {
        val currentView = view
        if (currentView != null) {
            // Departure maps to index 0 and return maps to index 1, so a second indicator must
            // exist when departureFlight is false. The redraw then marks completed legs with state
            // 2.
            currentView.getFlights()[if (departureFlight) 0 else 1].completed = completed
            updateIndicators(currentView.getFlights(), view.getSelectedIndex())
        }
    }

    override fun onSsrFlowFinished() {
        baggagePresenter?.clearBaggageAvailabilityResponse()
        AnalyticsTracker.trackEcommerce("Checkout step 1", "Step 1", "begin_checkout", AnalyticsSession.getInstance())
        insiderAnalyticsRepository.onBookingBaggageCompleted()

        // After cache clearing and analytics, the other-SSR screen opens when the payment flow is
        // enabled or the SSR flag is set. Otherwise the payment summary opens.
        if (isPaymentFlowEnabled() || SsrFlowManager.isSsrFlag()) {
            view.onNavigationEvent(OtherSsrActivity.createIntent())
        } else {
            view.onNavigationEvent(PaymentSummaryActivity.newInstance())
        }
    }

    /**
     * Has side effects. A missing presenter shows a generic error and returns false. A COMPLETED
     * status redraws the indicators with index selected, drops cached availability, selects that
     * tab, re-runs the popup hook and returns true. Any other status returns false and changes
     * nothing.
     */
    fun canSelectIndicator(index: Int): Boolean {
        when {
            baggagePresenter == null -> {
                view.generalDialogBuilder.showGenericErrorDialog()
                return false
            }

            baggagePresenter?.getSelectionStatus() == BaggageSelectionStatus.COMPLETED -> {
                updateIndicators(view?.getFlights() ?: emptyList(), index)
                baggagePresenter?.clearBaggageAvailabilityResponse()
                view.selectTab(index)
                showCabinBaggageLimitPopup()
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Example: three legs, selectedIndex 1, and only leg 0 completed give states 2, 1, 0.
     */
    private fun updateIndicators(indicatorList: List<MisaNoItemModel>, selectedIndex: Int) {
        // Indicator states: 1 selected, 2 completed, 0 default
        indicatorList.forEachIndexed { i, indicator ->
            indicator.state =
                if (i == selectedIndex) 1
                else if (indicator.completed) 2
                else 0
        }
        view.clearSelection()
    }

    override val nextButtonLabel: String
        get() {
            // The last leg shows proceedLabel. Earlier legs use the remote-config next-flight
            // text.
            return if (view?.getSelectedIndex() == view?.getFlights()?.lastIndex) {
                proceedLabel
            } else {
                RemoteConfigProvider.getConfigValue(OnboardingKey.NEXT_FLIGHT_BUTTON)
            }
        }

    override fun onSsrSaved() {
        // empty
    }

    /**
     * Booking returns false, while the check-in and main-menu presenters return true.
     */
    override fun isSsrBookable(): Boolean = false

    open fun isPaymentFlowEnabled(): Boolean {
        return featureEnabled
    }

    fun submitSellPnr() {
        // Builds the event from the current reservation info with the SELLPNR operation and the
        // grouped cart items. It only emits an analytics state event.
        analyticsService.onStateEvent(
            SsrAnalyticsEvent.SsrItemAddToCartEvent(
                SsrFlowManager.getReservationInfo().departureFlight,
                SsrFlowManager.getReservationInfo().returnFlight,
                SsrFlowManager.getReservationInfo().totalFare,
                SsrFlowManager.getReservationInfo().pnrInfo,
                PaymentOperationType.SELLPNR,
                groupBaggageItems()
            )
        )
    }

    fun groupBaggageItems(): List<AncillaryItem> {
        // Items marked REMOVE are excluded. Example: segment A has two items of code X and one
        // of code Y, giving two entries with counts 2 and 1.
        val items = SsrCartManager.filterCartCopies { isBaggageOrEquipment(it) }
        val groupedBySegment = items.groupBy { it.segmentId }
        val ancillaryItems = groupedBySegment.mapValues { entry ->
            entry.value.groupBy { it.code }
        }.flatMap { (segment, flightMap) ->
            flightMap.map { (_, baggageItems) ->
                val firstItem = baggageItems.firstOrNull()
                AncillaryItem.Baggage(
                    segment.orEmpty(),
                    firstItem?.fare?.amount.orZeroDecimal().toString(),
                    firstItem?.code.orEmpty(),
                    baggageItems.size
                )
            }
        }
        return ancillaryItems
    }

    companion object {
        fun isBaggageOrEquipment(item: SSRCartItem): Boolean {
            // Both baggage and equipment items count, unless they are marked REMOVE.
            return item.type in listOf(SSRTypeCode.BAGGAGE, SSRTypeCode.EQUIPMENT) && item.status != SSRCartItem.Status.REMOVE
        }
    }

    val proceedLabel: String
        get() {
            // The first matching condition wins, in this order: payment flow, SSR flag, region
            // allowlist, then the payment-summary fallback.
            return when {
                isPaymentFlowEnabled() -> LocalizedStrings.getString(R.string.proceed_other_ssr_button)
                SsrFlowManager.isSsrFlag() -> LocalizedStrings.getString(R.string.ife_goToOtherSsr_button)
                RegionAllowlist.isAllowed() -> LocalizedStrings.getString(R.string.ssr_baggage_continuePayment_button)
                else -> LocalizedStrings.getString(R.string.ssr_baggage_skipToPaymentSummary_button)
            }
        }

}
