/*
 * Drives the IFE selection screen on top of IfeBasePresenter. When the feature flag changes and
 * any reservation segment would be selectable in the requested state, it shows a warning dialog
 * instead of passing the change on. Otherwise, and after disabling, it asks the fragment's view
 * model to refresh. Finishing the flow sends the payload with proceed, then navigates to the
 * payment summary.
 */
package app.ife2

import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.renbefen.pegasus.R
import app.base.dialog.BaseDialogPresenter
import app.events2.EventSink
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.reservation.SsrFlowManager

class IfeSelectionPresenter(insiderAnalyticsRepository: InsiderAnalyticsRepository,
                            analyticsService: EventSink) : IfeBasePresenter(insiderAnalyticsRepository, analyticsService) {

    override fun getDefaultFlowType(): SsrFlowType? {
        return ssrFlowType
    }

    override fun onFeatureFlagChanged(newFlag: Boolean) {
        // When a segment matches, super.onFeatureFlagChanged is skipped and only the dialog
        // appears.
        if (hasMatchingPoint(newFlag)) {
            showPointWarningDialog(R.string.ssr_ife_selection_label, R.string.ssr_ifeSelectionBolBolWarning_message)
        } else {
            super.onFeatureFlagChanged(newFlag)
            // createViewModel may return null; the refresh is then skipped.
            createViewModel(IfeSelectionFragment::class.java)?.apply { refreshPresenter() }
        }
    }

    override fun disableFeatureAndRefresh() {
        super.disableFeatureAndRefresh()
        createViewModel(IfeSelectionFragment::class.java)?.apply { refreshPresenter() }
    }

    /**
     * With SSR items present, the button offers skipping to payment summary; otherwise the offer
     * view is refreshed.
     */
    fun updateActionButton() {
        if (hasSsrItems()) {
            getView().showText(LocalizedStrings.getString(R.string.ssr_ife_skipToPaymentSummary_button))
        } else {
            getView().refreshOffer()
        }
    }

    override fun isSsrPointSwitchEnabled(): Boolean {
        return false
    }

    fun hasMatchingPoint(targetState: Boolean): Boolean {
        // A null flights list gives false, and any stops at the first selectable segment.
        return SsrFlowManager.getReservationInfo().flights?.any { pgsFlight -> isSegmentSelectable(targetState, pgsFlight.segmentId) } ?: false
    }

    override fun onSsrFlowFinished() {
        createViewModel(IfeSelectionFragment::class.java)?.apply { sendPayloadWithProceed() }
        // Navigation happens even if createViewModel returned null and no payload was sent.
        getView().onNavigationEvent(PaymentSummaryActivity.newInstance())
    }

    override fun onPrimaryAction() {
        continueFlow()
    }

    override fun onSsrSaved() {
        refreshIfNeeded()
    }

    override fun isSsrBookable(): Boolean {
        return true
    }
}
