/*
 * Confirms a selected point offer. requestVerification either confirms directly, when the booking
 * is payable and the offer's ffAmount is zero, or asks SMSApi to send a verification code.
 * Confirming first fetches reservation details from SsrFlowManager with the selected campaign's
 * code and pin, then posts the offer to OfferApi. Event bus responses then route the user: a
 * verification response opens the verification screen, and a confirm response stores the
 * reservation details and opens payment, each closing the current screen.
 */
package app.offer

import app.network3.RetrofitProvider
import api.dto.ConfirmOfferRequest
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.SendFFVerificationCodeRequest
import api.dto.SendFFVerificationCodeResponse
import app.base.dialog.BaseDialogPresenter
import org.greenrobot.eventbus.Subscribe
import app.model3.Offer
import app.model3.PgsReservationDetails
import app.model3.PhoneNumber
import app.navigation5.NavigationEventListener
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.util4.PriceUtils
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.SMSApi
import com.lorberix.mea.pegasus.api.model.VerificationOperationTypeEnum
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationActivity
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationModel
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal

class OfferConfirmPresenter2 : BaseDialogPresenter<PointOfferView>() {

    fun requestVerification() {
        val ffAmount = view.getBookingInfo()?.selectedOffer?.fare?.ffAmount
        // compareTo ignores scale, so 0.00 counts as zero, while a null ffAmount yields null and
        // falls to the SMS branch; for example, a payable booking with 0.00 confirms at once and
        // one with 150 sends a code.
        if (view.isPayable && ffAmount?.compareTo(BigDecimal.ZERO) == 0)
            // With no selected offer nothing is sent.
            view.getSelectedOfferHolder().selectedOffer?.let { confirmOfferSelection(it) }
        else
            executeRequest(RetrofitProvider.api(SMSApi::class).sendFFVerificationCode(buildSendVerificationCodeRequest()))
    }

    @Subscribe
    fun onFFVerificationResponse(sendFFVerificationCodeResponse: SendFFVerificationCodeResponse) {
        loadingScreenDisplayer.dismiss()
        // Without booking info no navigation happens, and the view must also implement
        // NavigationEventListener or the cast throws.
        view.getBookingInfo()?.let {
            val navigationEvent = JaldeBexVerificationActivity.buildLaunchParams(JaldeBexVerificationModel.fromFFVerificationResponse(sendFFVerificationCodeResponse), view.getSelectedOfferHolder(), it)
            navigationEvent.finishCurrentActivity = true
            (view as NavigationEventListener).onNavigationEvent(navigationEvent)
        }
    }

    @Subscribe
    fun onResponseConfirmOffer(response: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        // Reservation details are stored in SsrFlowManager before the payment screen opens.
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response))
        view.getBookingInfo()?.let {
            val navigationEvent = PaymentActivity.newIntentFor(it)
            navigationEvent.finishCurrentActivity = true
            (view as NavigationEventListener).onNavigationEvent(navigationEvent)
        }
    }

    fun buildSendVerificationCodeRequest(): SendFFVerificationCodeRequest {
        val verificationOperationTypeEnum = resolveOperationType()
        // A missing PNR number is sent as an empty string and a missing amount as zero. The
        // phone falls back to a default PhoneNumber, and email may be null.
        val ticketNumber = SsrFlowManager.getReservationInfo().paymentDetails?.pnrNo ?: ""
        val ffAmount = PriceUtils.orZero(view.getSelectedOfferHolder().selectedOffer?.fare?.ffAmount?.toDouble())
        val phone = SessionManager2.memberContact?.phone?.toModel()
                ?: PhoneNumber().toModel()
        val email = SessionManager2.memberDocuments?.getEmail()
        return SendFFVerificationCodeRequest(verificationOperationTypeEnum, ticketNumber, ffAmount, phone, email)
    }

    fun resolveOperationType(): VerificationOperationTypeEnum {
        val operationType: Int = SsrFlowManager.getReservationInfo().flowType
        // Flow type 1 maps to BOOKING and 6 to CHECKIN, and any other value, such as 3, becomes
        // SSR.
        return when (operationType) {
            1 -> VerificationOperationTypeEnum.BOOKING
            6 -> VerificationOperationTypeEnum.CHECKIN
            else -> VerificationOperationTypeEnum.SSR
        }
    }

    fun confirmOfferSelection(selectedOffer: Offer) {
        // Switching to the main thread puts both callbacks on the UI thread; with no selected
        // campaign, the code and pin are sent as null.
        addDisposable(
                SsrFlowManager
                        .reservationDetailsRequest(CampaignManager.selectedCampaign?.campaignCode, CampaignManager.selectedCampaign?.campaignPinNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            confirmSelectedOffer(selectedOffer, this, it)
                        }, {
                            this.onConfirmError(it)
                        })
        )
    }

    private fun onConfirmError(it: Throwable) {
        // Any failure while fetching reservation details ends here: loading is dismissed and a
        // generic error dialog is shown if the view exists.
        loadingScreenDisplayer.dismiss()
        view?.generalDialogBuilder?.showGenericErrorDialog()
    }

    companion object {

        private fun confirmSelectedOffer(selectedOffer: Offer, presenter: OfferConfirmPresenter2, reservationDetails: ReservationDetailsRequest?) {
            // An offer without offerType sends nothing, a missing offerId is sent as an empty
            // string and a null reservationDetails throws.
            selectedOffer.offerType?.let {
                val confirmOfferObservable = RetrofitProvider.api(OfferApi::class).confirmOffer(ConfirmOfferRequest(selectedOffer.offerId
                        ?: "", it, reservationDetails!!))
                presenter.executeRequest(confirmOfferObservable)
            }

        }
    }
}
