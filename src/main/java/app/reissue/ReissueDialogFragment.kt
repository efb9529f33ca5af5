/*
 * Drives a ticket reissue: it requests a reissue quote and builds checkout requests through
 * TicketSession with the first flag set to true. It also reacts to TaggedValue events from the
 * event bus. On the reissue tag it records analytics and shows a success dialog.
 */
package app.reissue

import analytics2.AnalyticsTracker
import api.dto.ReissueRequest
import app.dialog.ActionButtonDetails
import app.localization.LocalizedStrings
import app.network3.RetrofitProvider
import app.ticket.TicketSession
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import torrenor.TorreNorRepository

class ReissueDialogFragment : ReissueBasePresenter() {
    override fun supportsBarcode() = false

    /**
     * Runs for every TaggedValue posted to the event bus. The loading screen is dismissed and
     * travel actions are refreshed whatever the tag is; only "TAG_REISSUE_CALL" goes on to
     * tracking and the dialog.
     */
    @Subscribe
    fun onEmptySuccessResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        TorreNorRepository.getTravelActions(getEventBus(), true)

        when (response.tag) {
            "TAG_REISSUE_CALL" -> {
                AnalyticsTracker.trackReissue()
                view.generalDialogBuilder.showGeneralInteractiveDialog {
                    configureReissueSuccessDialog()
                }
            }
        }
    }

    override fun getTitleRes(): Int = R.string.manageMyBooking_openTicketAmountSummaryScreen_title

    override fun requestReissueQuote(currencyCode: String) {
        // Builds the calculateReissue call from a TicketSession ticket request, with the flag true
        // and the given currency, and hands the call to executeRequest.
        executeRequest(
            RetrofitProvider.getInstance()
                .getApi(ReissueApi::class)
                .calculateReissue(TicketSession.createTicketRequest(true, currencyCode))
        )
    }

    override fun createPaymentRequest(paymentRequired: Boolean): ReissueRequest {
        return TicketSession.createCheckoutRequest(true, paymentRequired = paymentRequired)
    }

    companion object {
        /**
         * Configures the builder in place, tagged "TAG_REISSUE_SUCCESS" with a single main-menu
         * primary button. It returns the builder from setSecondaryActionButtonDetails, which is
         * passed null.
         */
        private fun GeneralDialogFragment.Builder.configureReissueSuccessDialog(): GeneralDialogFragment.Builder {
            setDialogTag(
                "TAG_REISSUE_SUCCESS"
            )
            setTitle(LocalizedStrings.getString(R.string.manageMyBooking_openTicketSuccessScreen_label))
            setMessage(LocalizedStrings.getString(R.string.manageMyBooking_openTicketsuccessScreen_reissueDetail_label))
            setMainImageResId(R.drawable.ic_success)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(-6, LocalizedStrings.getString(R.string.general_goToMainMenu_button)))
            return setSecondaryActionButtonDetails(null)
        }
    }
}
