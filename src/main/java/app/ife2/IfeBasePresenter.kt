package app.ife2

import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import cart.SsrCartManager
import app.reservation.SsrFlowManager
import app.point.offer.SsrFlowPresenter
import app.core.DialogListener
import app.model3.TranslatableString
import app.model3.SsrType2 as SsrType
import app.ancillary.AncillaryItem
import app.analytics9.SsrAnalyticsEvent
import app.events2.EventSink
import app.util4.orZeroDecimal
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import insider.InsiderAnalyticsRepository

open class IfeBasePresenter(val insiderAnalyticsRepository: InsiderAnalyticsRepository,
                            private val analyticsService: EventSink)
    : SsrFlowPresenter<IfeFlowView>(), IfeFlowContract, DialogListener {

    var ssrFlowType: SsrFlowType? = null
    val ifeProduct: SsrType = SsrType.IFE

    override fun getSsrFlowTitle(): String {
        // Only page id 18 gets a title. Every other page gets an empty string, never null.
        return if (SsrFlowManager.getReservationInfo().flowType == 18) "pegasusMainMenuIfeOpen" else ""
    }

    override fun getSsrFlowSubtitle(): String {
        return if (SsrFlowManager.getReservationInfo().flowType == 18) "pegasus-spot-main-menu-ife" else ""
    }

    fun sendPurchaseAnalytics() {
        // Only IFE cart copies not marked REMOVE are counted, one item per segment. A
        // missing price becomes zero. For example, two passengers with the same code and price
        // collapse into one item after distinct().
        val items = SsrCartManager.filterCartCopiesByType(ifeProduct) { it.status != SSRCartItem.Status.REMOVE }.map {
            AncillaryItem.IFE(it.segmentId, (it.fare?.amount).orZeroDecimal().toString())
        }.distinct()
        analyticsService.onStateEvent(SsrAnalyticsEvent.ViewSsrItemEvent(
                SsrFlowManager.getReservationInfo().departureFlight,
                SsrFlowManager.getReservationInfo().returnFlight,
                SsrFlowManager.getReservationInfo().totalFare,
                SsrFlowManager.getReservationInfo().pnrInfo,
                PaymentOperationType.SELLPNR,
                items
        ))
    }

    /**
     * Returns null until ssrFlowType is assigned.
     */
    override fun getDefaultFlowType(): SsrFlowType? = ssrFlowType

    fun refreshCartState() {
        getView().setCartEmpty(isCartEmpty())
    }

    open fun setupContinueButton() {
        getView().showText(RemoteConfigProvider.getString(OnboardingKey.IFE_BUTTON_TEXT))
    }

    override fun isSsrEnabledForFlow(): Boolean = true

    override fun getSsrType(): SsrType = ifeProduct

    /**
     * IFE is optional: continuing without a package asks the skip question.
     */
    override fun isSsrSelectionRequired(): Boolean = false

    override fun isSsrPointSwitchEnabled(): Boolean = isPointSwitchActive()

    /**
     * After the point switch reset the step starts over: the availability is dropped and loaded
     * again.
     */
    override fun onSsrSkipped() {
        createViewModel(IfeSelectionFragment::class.java)?.apply {
            clearAvailability(false)
            refreshPresenter()
        }
    }

    override fun showLoading() {
        // Loading is reported as an SSR state update, as on the baggage step.
        updateSsrState()
    }

    override fun onSsrSaved() {
        refreshIfNeeded()
    }

    override fun isSsrBookable(): Boolean = false

    fun onRetry() {
        requestReservationDetails()
    }

    fun isSsrSellable(): Boolean = true

    /**
     * Unlike sendPurchaseAnalytics, no status predicate is applied here.
     */
    fun isCartEmpty(): Boolean = SsrCartManager.filterCartCopiesByType(ifeProduct).isEmpty()

    fun onFlowCancelled() {}

    override fun onSsrFlowFinished() {
        // If no view model exists, proceed tracking is skipped but navigation still happens.
        createViewModel(IfeSelectionFragment::class.java)?.sendPayloadWithProceed()
        getView().navigateTo(PaymentSummaryActivity.newInstance())
    }

    fun onSelectionChanged() {}

    override fun enableSsr(resendrequestWithPoint: Boolean) {
        super.enableSsr(resendrequestWithPoint)
        if (resendrequestWithPoint) {
            // The point availability is dropped before refresh so the refresh loads it again. The
            // refresh runs in either case.
            createViewModel(IfeSelectionFragment::class.java)?.clearAvailability(true)
        }
        createViewModel(IfeSelectionFragment::class.java)?.refreshPresenter()
    }

    override fun onSsrDisabled(disableReason: TranslatableString) {
        showPointSwitchDisabled(disableReason)
    }

    /**
     * Sends the IFE picks that are not sent yet; with nothing to send the step finishes.
     */
    open fun continueFlow() = sendSsrRequestIfNeeded(getDefaultFlowType())

    override fun onPrimaryAction() {
        // continueFlow may complete the purchase. Purchase analytics are sent only if it did, so
        // this order matters.
        continueFlow()
        if (SsrFlowManager.isPurchaseCompleted()) {
            insiderAnalyticsRepository.trackIfePurchase()
            sendPurchaseAnalytics()
        }
    }
}
