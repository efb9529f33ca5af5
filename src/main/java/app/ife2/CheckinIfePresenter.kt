/*
 * Adapts the shared IFE presenter to check-in: the flow type is CHECK_IN, the point switch is off
 * and the button shows a localized continue label. Back and up clear the SSR cart before the
 * parent handles them. The primary action calls continueFlow directly, so the base version's
 * purchase analytics never run here. When the SSR flow finishes, it sends the campaign payload,
 * tracks the continue and opens the check-in summary.
 */
package app.ife2

import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import app.events2.EventSink
import app.core.DialogListener
import insider.InsiderAnalyticsRepository

class CheckinIfePresenter(insiderAnalyticsRepository: InsiderAnalyticsRepository, analyticsService: EventSink) : IfeBasePresenter(insiderAnalyticsRepository, analyticsService) {

    override fun getDefaultFlowType(): SsrFlowType = SsrFlowType.CHECK_IN

    override fun setupContinueButton() {
        getView().showText(LocalizedStrings.getString(R.string.general_continue_button))
    }

    override fun isSsrEnabledForFlow(): Boolean = false

    override fun isSsrBookable(): Boolean = true

    override fun onSsrFlowFinished() {
        // If createViewModel returns null, no payload is sent, but tracking and navigation still
        // run.
        createViewModel(CheckinCampaignPresenter::class.java)?.sendPayloadWithProceed()
        insiderAnalyticsRepository.trackCheckinIfeContinue()
        getView().navigateTo(CheckinSummaryActivity.createIntent())
    }

    /**
     * Any flag change, on or off, hides the dialog and shows an error.
     */
    override fun onFeatureFlagChanged(ffEnabled: Boolean) = hideDialogAndShowError()

    override fun onBackPressed(): Boolean {
        // The cart is cleared first, so IFE picks are dropped before the back press leaves the
        // step.
        clearSsrCartItems()
        return super.onBackPressed()
    }

    override fun onUpPressed(): Boolean {
        clearSsrCartItems()
        return super.onUpPressed()
    }

    override fun attachView(view: IfeFlowView, parent: DialogListener?) {
        super.attachView(view, parent)
        insiderAnalyticsRepository.trackCheckinIfeView()
    }

    override fun onPrimaryAction() = continueFlow()
}
