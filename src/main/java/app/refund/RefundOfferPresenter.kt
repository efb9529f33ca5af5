/*
 * Drives a refund-offer dialog: the host sets the flow model, selectedIndex holds the default or
 * user-picked offer, and confirmRefundOffer sends that offer to the refund API. The @Subscribe
 * handlers are EventBus subscribers, chosen by their parameter type. A confirmed offer stores a
 * fare-enriched copy of the model. When the server asks for a charge, the presenter fetches
 * payment options and opens the payment screen. Otherwise it shows an approve dialog that sends
 * the refund and opens the success screen. An invoice picked on the invoice screen is held in
 * LiveData and attached to the payment model.
 */
package app.refund

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.dto.AllPaymentOptionsResponse
import api.dto.ConfirmRefundOfferRequest
import api.dto.RefundCalculateFareResponse
import api.dto.RefundRequest
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import org.greenrobot.eventbus.Subscribe
import app.invoice.InvoiceInfoUiModel
import app.localization.getString
import app.model3.FareAmount
import app.model3.PaymentOption as PgsPaymentOption
import app.model3.TotalPaidFare as PgsTotalPaidFare
import app.model3.Fare as PgsFare
import app.navigation5.NavigationEventListener
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.refund.flow.RefundFlowModel
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import ir.TaggedValue
import mvp2.BackNavigationWarningHost
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.RefundApi
import com.lorberix.mea.pegasus.api.model.AnchorReason
import com.lorberix.mea.pegasus.api.model.RefundOfferTypeEnum
import com.lorberix.mea.pegasus.ui.managebooking.refund.success.RefundSuccessActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R

class RefundOfferPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {
    /**
     * Set only through setModel. It is read for the title and the refund request, and copied when
     * an offer is confirmed.
     */
    private var refundModel: RefundFlowModel? = null
    /**
     * Copy of refundModel that carries the confirmed fares; it stays null when refundModel was
     * null at confirmation.
     */
    private var confirmedRefundModel: RefundFlowModel? = null
    private val invoiceLiveData: MutableLiveData<InvoiceInfoUiModel> = MutableLiveData()

    init {
        // The first offer is the selected one until another is picked.
        selectedIndex = 0
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, intent: Intent?) {
        // Result of the invoice screen
        if (requestCode == 65528 && intent != null) {
            val invoiceInfo: InvoiceInfoUiModel = InvoiceFragment.parseInvoiceInfo(intent)
            AnalyticsTracker.logEvent(eventName = "add_payment_info", bundle = AnalyticsSession.getCommonBundle())
            // Read later in onResponsePaymentOptions, so an invoice chosen before the payment
            // options arrive goes into the PaymentModel.
            invoiceLiveData.setValue(invoiceInfo)
        }
    }

    @Subscribe
    fun onConfirmRefundOfferResponse(response: RefundCalculateFareResponse) {
        loadingScreenDisplayer.dismiss()
        // The elvaTix flag picks the amount: with it, the refund fare; otherwise, the total fare.
        // The result becomes the reservation's refund amount and the ticket session's payment card
        // value.
        val amount = if (response.elvaTix.orFalse()) {
            response.refundFare?.amount
        } else {
            response.totalFare?.fare
        }
        val fareAmount = FareAmount(amount)
        SsrFlowManager.getReservationInfo().refundAmount = fareAmount
        TicketSession.setPaymentCard(fareAmount)
        var pgsRefundModel = refundModel
        // This is a safe-call copy: with no refundModel, confirmedRefundModel becomes null and
        // onResponseRefund later skips navigation.
        pgsRefundModel = pgsRefundModel?.copy(
            elvaTix = response.elvaTix,
            totalPaidFare = response.totalFare?.let { PgsTotalPaidFare(it) },
            refundFare = response.refundFare?.let { PgsFare(it) },
        )
        confirmedRefundModel = pgsRefundModel
        // Only a CHARGE anchor reason leads to payment; any other reason goes to an approve dialog
        // whose button runs requestRefund.
        if (response.anchorReason == AnchorReason.CHARGE) {
            val paymentApi =
                RetrofitProvider.getApi(PaymentApi::class)
            executeRequest(
                paymentApi.getPaymentOptionList(
                    PaymentRequestFactory
                        .createPaymentRequest(
                            currency = SsrFlowManager.getReservationInfo().refundAmount?.currencyCode ?: ""
                        )
                )
            )
        } else {
            view.generalDialogBuilder.showRefundConfirmDialog {
                setPrimaryActionButtonDetails(
                    ActionButtonDetails(text = getString(R.string.general_approve_button), onAction = ::requestRefund)
                )
            }
        }
    }

    @Subscribe
    fun onResponsePaymentOptions(response: AllPaymentOptionsResponse) {
        loadingScreenDisplayer.dismiss()
        // A null option list leaves the dialog open, with only the loader dismissed.
        response.paymentOptionList?.let { paymentOptionList ->
            view.onNavigationEvent(PaymentActivity.newIntentFor(
                PaymentModel(ArrayList(paymentOptionList.map(::PgsPaymentOption)), response.referenceId, invoiceLiveData.value?.toPgsInvoiceInfo(),
                    refundFlowModel = confirmedRefundModel)))
        }
    }

    @Subscribe
    fun onResponseRefund(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        // The refund is tracked before the success screen is.
        AnalyticsTracker.trackReissue()
        AnalyticsTracker.trackScreenView(ScreenName.REFUND_SUCCESS)
        // The analytics calls above still fire when there is no confirmed model; only the success
        // screen is skipped.
        val model = confirmedRefundModel ?: return
        view.onNavigationEvent(RefundSuccessActivity.createIntent(model))
    }

    fun setModel(refundFlowModel: RefundFlowModel?) {
        refundModel = refundFlowModel
    }

    fun openInvoice() {
        // Passes the invoice screen's launch request to the host as a navigation event; its result
        // comes back in onActivityResultReceived.
        val activityInfo: NavigationEventListener = view
        activityInfo.onNavigationEvent(InvoiceFragment.buildLaunchRequest())
    }

    fun getInvoiceLiveData(): LiveData<InvoiceInfoUiModel> {
        return invoiceLiveData
    }

    fun confirmRefundOffer(refundFlowModel: RefundFlowModel) {
        // Each ?: return stops without a request when the offer list, the PNR info or an enum
        // value matching the offer's raw type is missing.
        val offer = refundFlowModel.refundOfferList?.get(selectedIndex) ?: return
        val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo?.toPnrInfo() ?: return
        val offerType = RefundOfferTypeEnum.values().firstOrNull { it.value == offer.offerType } ?: return
        val journeys = SsrFlowManager.getReservationInfo().segments?.map { it.toLegDto() }
        val api = RetrofitProvider.getApi(RefundApi::class)
        val confirmRefundOfferRequest = ConfirmRefundOfferRequest(
            pnrInfo,
            refundFlowModel.segmentIdList,
            refundFlowModel.cancelAllPnr,
            offer.offerId ?: "",
            offerType,
            journeys,
        )

        executeRequest(
            api.confirmRefundOffer(confirmRefundOfferRequest)
        )
    }

    /**
     * With more than one offer, picks the first NETTING_OFFER. For offers [A, netting B], the
     * index is 1. When none match, index 0 is used, as it is when offers is null. Returns true only
     * if the chosen offer has an amount.
     */
    fun selectDefaultOffer(refundFlowModel: RefundFlowModel?): Boolean {
        var hasAmount = false

        // Determine index of default offer
        if (refundFlowModel?.refundOfferList?.size == 1) {
            selectedIndex = 0
        } else {
            val offers = refundFlowModel?.refundOfferList

            // An empty list also ends up here: indexOfFirst returns -1, which is raised to 0.
            selectedIndex = offers?.let { list ->
                list.indexOfFirst {
                    it.offerType == RefundOfferTypeEnum.NETTING_OFFER.value
                }.coerceAtLeast(0)
            } ?: 0
        }

        // Check if selected offer has an amount
        val selectedModel = refundFlowModel?.refundOfferList?.getOrNull(selectedIndex)
        // getOrNull keeps an empty list from throwing; when there is no offer at index 0, the
        // method returns false.
        val amount = selectedModel?.payableAmount

        if (amount != null) {
            hasAmount = true
        }

        return hasAmount
    }

    fun getRefundListTitle(): String {
        val refundFlowModel = refundModel
        // A null model or a null offer list does not count as one offer, so it gets the general
        // title.
        return if ((refundFlowModel?.refundOfferList?.size) == 1) {
            getString(R.string.manageMyBooking_refundOfferListWithOneOffer_title)
        } else {
            getString(R.string.manageMyBooking_refundOfferList_title)
        }
    }

    fun setSelectedOfferIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Uses refundModel rather than the confirmed copy. A missing PNR info, segment list or
     * cancelAllPnr flag ends the call with no request. It is reached only as the approve action of
     * the dialog in onConfirmRefundOfferResponse.
     */
    private fun requestRefund() {
        val pnrInfo =
            SsrFlowManager.getReservationInfo().pnrInfo?.toPnrInfo() ?: return
        val conversationIds = refundModel?.segmentIdList ?: return
        val refundFlag = refundModel?.cancelAllPnr ?: return
        RetrofitProvider
            .getApi(RefundApi::class)
            .refund(
                RefundRequest(
                    pnrInfo,
                    conversationIds,
                    refundFlag,
                    SsrFlowManager.getReservationInfo().segments
                        ?.map { it.toLegDto() },
                    null,
                ),
            )
            .let { executeRequest(it) }
    }
}
