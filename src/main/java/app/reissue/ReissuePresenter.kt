/*
 * Completes the reissue flow. Quotes go through calculateReissue with a non-open ticket request,
 * and the reissue request is built by TicketSession. After the tagged reissue call succeeds, the
 * reservation's segments are confirmed through the injected ZenvaLorService, whose callback shows
 * a success dialog worded by whether any barcode was deleted.
 */
package app.reissue

import analytics2.AnalyticsTracker
import api.dto.ReissueRequest
import app.dialog.ActionButtonDetails
import app.localization.getString
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import app.barcode.ZenvaLorService
import com.lorberix.mea.pegasus.api.ReissueApi
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import torrenor.TorreNorRepository

class ReissuePresenter(private val zenvaLorDataProvider: ZenvaLorService) :
    ReissueBasePresenter() {

    override fun getTitleRes(): Int = R.string.manageMyBooking_reissueAmountSummaryScreen_title

    override fun supportsBarcode(): Boolean = true

    /**
     * Travel actions are reloaded for every TaggedValue received, before the tag is checked. Only
     * the reissue call goes on to confirm segments, using segment ids and PNR number from the
     * reservation info, both empty when missing.
     */
    @Subscribe
    fun onEmptySuccessResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        TorreNorRepository.getTravelActions(getEventBus(), true)
        when (response.tag) {
            "TAG_REISSUE_CALL" -> {
                val segmentIdList = SsrFlowManager.getReservationInfo().segmentIds.orEmpty()
                val orderNumber = SsrFlowManager.getReservationInfo().paymentDetails?.pnrNo.orEmpty()
                zenvaLorDataProvider.confirmSegments(segmentIdList, orderNumber, ::onBarcodeDelete)
            }
        }
    }

    /**
     * Delegates to TicketSession; the REFUND and FREE path passes paymentRequired = false.
     */
    override fun createPaymentRequest(paymentRequired: Boolean): ReissueRequest? {
        return TicketSession.createCheckoutRequest(paymentRequired = paymentRequired)
    }

    override fun requestReissueQuote(currencyCode: String) {
        executeRequest(
            call = RetrofitProvider.getApi(ReissueApi::class)
                .calculateReissue(
                    TicketSession.createTicketRequest(openTicket = false, currencyCode = currencyCode)
                )
        )
    }

    /**
     * With a deleted barcode the first message line is the detail label, a space and the deletion
     * text; without one it is the label alone. The cabin baggage warning always follows on a new
     * line. Button id -6 is the one onDialogButtonClick in the base presenter sends to the home
     * page, and there is no secondary button.
     */
    private fun onBarcodeDelete(isAnyBarcodeDeleted: Boolean) {
        val reissueDetailLabel = getString(R.string.manageMyBooking_successScreen_reissueDetail_label)
        val barcodeDeletionText =
            getString(R.string.manageMyBooking_successScreen_reissueDetail_barcodeDeletion_text)
        val successDialogMessageList = listOf(
            listOfNotNull(
                reissueDetailLabel,
                if (isAnyBarcodeDeleted) barcodeDeletionText
                else null
            ).joinToString(separator = " "),
            getString(R.string.manageMyBooking_successScreen_cabinBaggageWarning_text)
        )
        AnalyticsTracker.trackReissue()
        view.generalDialogBuilder.showGeneralInteractiveDialog {
            setDialogTag(
                "TAG_REISSUE_SUCCESS"
            )
            setTitle(
                getString(R.string.manageMyBooking_successScreenReissue_label)
            )
            setMessage(
                successDialogMessageList.joinToString("\n")
            )
            setMainImageResId(
                R.drawable.ic_success
            )
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -6,
                    getString(R.string.general_goToMainMenu_button)
                )
            )
            setSecondaryActionButtonDetails(
                null
            )
        }
    }
}
