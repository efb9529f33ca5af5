/*
 * Drives an offer confirmation dialog. refreshOfferDisplay pushes the anchor money offer's fare to
 * the view. subscribeToOffers builds a reservation details request and hands a confirm request for
 * that offer to executeRequest. onResponseConfirmOffer, an EventBus subscriber, stores the
 * reservation details and opens payment through paymentRouter. If anchorOffer is null, no amount
 * is shown and an empty offer id is sent; if paymentRouter is null, no navigation happens.
 */
package app.offer

import api.dto.ConfirmOfferRequest
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import app.base.dialog.BaseDialogPresenter
import org.greenrobot.eventbus.Subscribe
import app.model3.Offer
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.model.OfferType
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class OfferConfirmPresenter :
    BaseDialogPresenter<OfferConfirmView>() {

    var anchorOffer: AnchorPointOfferModel? = null
    var paymentRouter: PaymentModel? = null

    val anchorMoneyOffer: Offer?
        get() = anchorOffer?.moneyOffer

    private fun confirmOffer(request: ReservationDetailsRequest) {
        val offerApi = RetrofitProvider.getApi(OfferApi::class)
        // With no anchor offer, the request carries an empty id and the MONEY_OFFER type.
        val moneyOfferId = anchorMoneyOffer?.offerId ?: ""
        val moneyOfferType = anchorMoneyOffer?.offerType ?: OfferType.MONEY_OFFER
        val confirmOfferRequest = ConfirmOfferRequest(moneyOfferId, moneyOfferType, request)
        executeRequest(offerApi.confirmOffer(confirmOfferRequest))
    }

    /**
     * Called only from subscribeToOffers, when the reservation request stream fails.
     */
    private fun onConfirmOfferError(error: Throwable) {
        progressDialog.dismiss()
        getView()?.generalDialogBuilder?.showGenericErrorDialog()
    }

    fun showAmount() {
        anchorMoneyOffer?.fare?.apply {
            // Example: an amount whose toString is 120.5 with code EUR gives the text "120.5 EUR";
            // with no fare nothing is set.
            getView().setAmountText("${amount.toString()} $currencyCode")
        }
    }

    fun showCurrency() {
        val currency = anchorMoneyOffer?.fare?.currencyCode
        getView().setCurrency(currency)
    }

    fun showSecondaryCurrency() {
        val currency = anchorMoneyOffer?.fare?.currencyCode
        getView().setSecondaryCurrency(currency)
    }

    fun showPrimaryCurrency() {
        val currency = anchorMoneyOffer?.fare?.currencyCode
        getView().setPrimaryCurrency(currency)
    }


    /**
     * Parent handling wins. Otherwise the press is consumed with a warning only when the anchor
     * offer's shouldGoHomeOnBack is true, and false is returned in every other case.
     */
    override fun onBackPressed(): Boolean =
        super.onBackPressed() || (
            anchorOffer?.shouldGoHomeOnBack.orFalse().takeIf { it }?.let {
                getView().showBackNavigationWarning()
                true
            } ?: false
        )

    /**
     * Up follows the same warning rule as back whenever the parent does not consume it.
     */
    override fun onUpPressed(): Boolean = super.onUpPressed() || onBackPressed()

    /**
     * The reservation info is updated before the payment intent is built, and the intent is marked
     * to finish the current activity.
     */
    @Subscribe
    fun onResponseConfirmOffer(response: ReservationDetailsResponse) {
        progressDialog.dismiss()
        AppSettings.setEnabled(false)
        SsrFlowManager.updateReservationInfo(PgsReservationDetails(response))
        paymentRouter?.apply {
            selectedOffer = anchorMoneyOffer
            getView().onNavigationEvent(PaymentActivity.newIntentFor(this).also {
                it.finishCurrentActivity = true
            })
        }
    }

    fun refreshOfferDisplay() {
        showSecondaryCurrency()
        showCurrency()
        showAmount()
        showPrimaryCurrency()
    }

    /**
     * Campaign code and pin are read separately from the selected campaign and may each be null.
     * Results are observed on the main thread, and the subscription is registered with
     * addDisposable.
     */
    fun subscribeToOffers() {
        val campaignCode = CampaignManager.getSelectedCampaign()?.campaignCode
        val campaignPinNumber = CampaignManager.getSelectedCampaign()?.campaignPinNumber
        val disposable = SsrFlowManager.reservationDetailsRequest(
            campaignCode,
            campaignPinNumber
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reservationRequest: ReservationDetailsRequest -> confirmOffer(reservationRequest) }
            ) { throwable: Throwable ->
                onConfirmOfferError(throwable)
            }
        addDisposable(disposable)
    }
}
