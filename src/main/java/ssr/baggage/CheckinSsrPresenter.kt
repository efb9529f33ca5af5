/*
 * Check-in variant of the baggage step with a single leg and no indicators. Indicator handling and
 * under-seat callbacks are no-ops. The primary action sends the SSR request only when the baggage
 * selection is COMPLETED; otherwise it shows a warning dialog. Leaving through back or up clears
 * the SSR cart items first. Finishing goes to the IFE screen or the check-in summary, depending on
 * a config flag.
 */
package ssr.baggage

import app.flow2.ConfigPreferences
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.ui.ssr.baggage.util.BaggageSelectionStatus
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity
import com.renbefen.pegasus.R
import app.dialog.ActionButtonDetails
import analytics3.AncillaryProduct
import insider.InsiderAnalyticsRepository
import misano.MisaNoItemModel
import app.localization.LocalizedStrings
import app.reservation.SsrFlowManager

class CheckinSsrPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseSsrPresenter() {

    override fun getSsrFlowTitle() = ""
    override fun getSsrFlowSubtitle() = ""
    private val flowType = SsrFlowType.CHECK_IN
    override val nextButtonLabel: String
        get() = LocalizedStrings.getString(R.string.general_continue_button)

    override fun getDefaultFlowType(): SsrFlowType = flowType

    override fun onIndicatorSelected(indicatorList: List<MisaNoItemModel>, selectedIndex: Int) {
    }

    override fun isSsrEnabledForFlow(): Boolean = false

    override fun isSsrBookable(): Boolean = true

    /**
     * Null because there are no leg indicators in check-in, which is also why onIndicatorSelected
     * is empty.
     */
    override fun createIndicators(): ArrayList<MisaNoItemModel>? = null

    /**
     * Cached availability is dropped and the completion is logged before navigating. The IFE
     * screen opens when ConfigPreferences.isDisplayIfe is set, otherwise the check-in summary.
     */
    override fun onSsrFlowFinished() {
        baggagePresenter?.clearBaggageAvailabilityResponse()
        insiderAnalyticsRepository.onCheckinBaggageCompleted()
        view.onNavigationEvent(if (ConfigPreferences.isDisplayIfe)
            IFEActivity.createIntent()
        else
            CheckinSummaryActivity.createIntent()
        )
    }

    override fun onFeatureFlagChanged(ffEnabled: Boolean) {
        // The ffEnabled value is ignored; any change hides the dialog and shows an error.
        hideDialogAndShowError()
    }

    override fun onSsrSaved() {
        // empty
    }

    override fun getFilteredSsrItems(): List<AncillaryProduct> {
        return AnalyticsTracker.getSsrItems(true)
    }

    override fun onBackPressed(): Boolean {
        // Cart items are cleared before delegating, so they are discarded whatever the superclass
        // returns.
        clearSsrCartItems()
        return super.onBackPressed()
    }

    override fun onUpPressed(): Boolean {
        clearSsrCartItems()
        return super.onUpPressed()
    }

    public override fun onPause() {
        // The base onPause is empty; this override adds the Insider pause event.
        super.onPause()
        insiderAnalyticsRepository.onCheckinBaggagePaused()
    }

    override fun setUnderSeatBagSelected(completed: Boolean, departureFlight: Boolean) {
        // empty
    }

    override fun onPrimaryAction() {
        // A missing baggage presenter also counts as not completed and shows the warning dialog.
        if (baggagePresenter?.getSelectionStatus() == BaggageSelectionStatus.COMPLETED) {
            sendSsrRequestIfNeeded(getDefaultFlowType())
        } else {
            view.generalDialogBuilder.showErrorDialog { configureErrorDialog(this) }
        }
    }

    companion object {
        /**
         * Sets a title, a message and a single OK button but no dialog tag, unlike
         * configureReturnFlightDialog.
         */
        fun configureErrorDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            builder.setTitle(LocalizedStrings.getString(R.string.ssr_baggage_selection_label))
            builder.setMessage(LocalizedStrings.getString(R.string.ssr_baggage_selectBaggageWarning_message))
            return builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(text = LocalizedStrings.getString(R.string.general_ok_button))
            )
        }
    }
}
