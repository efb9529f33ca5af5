/*
 * Routes the user onward to the point offer, payment summary or payment screen. openNextScreen
 * picks the route. When point offers are enabled, fetchOffer sends an offer request tagged
 * TAG_POINT_OFFER. The response reaches onResponseGetOffer through an EventBus subscription and
 * opens the anchor or regular offer screen. A failed request with that tag is caught in
 * onDialogError, which goes straight to payment. Every navigation casts the view to
 * NavigationEventListener, so the concrete view must implement it.
 */
package app.point.offer

import app.base.dialog.BaseDialogPresenter
import app.checkout.ui.RegionAllowlist
import org.greenrobot.eventbus.Subscribe
import app.model3.Offer
import app.navigation5.NavigationEventListener
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.offer.AnchorPointOfferModel
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.settings.AppSettings
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.membership.pointoffer.AnchorPointOfferActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import currency2.CurrencyHelper
import api.dto.GetOfferRequest
import api.dto.GetOfferResponse
import mvp2.BackNavigationWarningHost


abstract class PointOfferPresenter<V : BackNavigationWarningHost>: BaseDialogPresenter<V>() {

    /**
     * For errors from the offer request, this opens payment and returns true; errors with any
     * other tag go to the base dialog handling.
     */
    override fun onDialogError(error: ServiceError): Boolean {
       return if (error.responseTag == TAG_POINT_OFFER){
            openPaymentScreen()
            true
        } else {
            super.onDialogError(error)
        }
    }


    @Subscribe
    fun onResponseGetOffer(response: GetOfferResponse) {
        loadingScreenDisplayer.dismiss()
        // The flow-type check from isNewUser feeds both the offer model flag and
        // shouldGoHomeOnBack.
        val isLoggedIn = isNewUser()

        // An anchorOffer of true opens the anchor screen with only the main offer; any other value
        // builds the full offer model from the response.
        val navigationEvent = when(response.anchorOffer){
            true -> AnchorPointOfferActivity.buildLaunchRequest(
                AnchorPointOfferModel(Offer(response.mainOffer), isLoggedIn),
                PaymentModel(shouldGoHomeOnBack = isLoggedIn)
            )
            else -> PointOfferActivity.buildLaunchRequest(
                PointOfferModel.createFromResponse(response, isLoggedIn),
                PaymentModel(shouldGoHomeOnBack = isLoggedIn)
            )
        }
        (getView() as NavigationEventListener).onNavigationEvent(
            navigationEvent
        )
    }

    fun openNextScreen() {
        when {
            // The region check comes first, so a disallowed region reaches the payment summary
            // even when point offers are enabled.
            !RegionAllowlist.isAllowed() -> openPaymentSummaryScreen()
            AppSettings.isPointOfferEnabled() -> {
                fetchOffer()
            }
            else -> openPaymentScreen()
        }
    }

    /**
     * Errors come back to onDialogError under TAG_POINT_OFFER. The campaign fields are sent as
     * null when no campaign is selected.
     */
    fun fetchOffer(){
        // The session must hold member card details, because totalPoints uses !! and throws
        // without them. A missing PNR sends an empty pnrId.
        executeRequest(
            RetrofitProvider.getApi(OfferApi::class).getOffer(
                GetOfferRequest(
                    totalPoints = SessionManager2.getMemberCardDetail()?.totalPoints!!,
                    pnrId = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId ?: "",
                    currency = CurrencyHelper.instance.selectedCurrency,
                    ffRedemption = AppSettings.isFrequentFlyerRedemption(),
                    operationType = PaymentOperationType.SELLPNR,
                    campaignCode = CampaignManager.getSelectedCampaign()?.campaignCode,
                    campaignPinNumber = CampaignManager.getSelectedCampaign()?.campaignPinNumber
                )
            ),
            TAG_POINT_OFFER
        )
    }

    fun openPaymentScreen(){
        (getView() as NavigationEventListener).onNavigationEvent(
            PaymentActivity.newIntentFor(PaymentModel(shouldGoHomeOnBack = isNewUser()))
        )
    }

    fun openPaymentSummaryScreen() {
        (getView() as NavigationEventListener).onNavigationEvent(PaymentSummaryActivity.newInstance())
    }

    /**
     * True when the reservation flow type is 0; this also decides whether payment goes home on
     * back.
     */
    fun isNewUser() = SsrFlowManager.getReservationInfo().flowType == 0

    companion object {
        internal const val TAG_POINT_OFFER = "TAG_POINT_OFFER"
    }
}
