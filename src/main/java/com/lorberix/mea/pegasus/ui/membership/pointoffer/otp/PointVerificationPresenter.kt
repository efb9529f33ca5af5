/*
 * Presenter for the point-offer verification dialog: it requests an SMS code, counts down until
 * the action may be used, and confirms the chosen offer. Responses arrive through the @Subscribe
 * handlers, which dismiss the progress dialog and navigate to the verification or payment screen.
 * The countdown runs on one java.util.Timer that ticks each second and posts every tick to the
 * main thread, because each tick touches the view. A cancelled Timer rejects new tasks, so
 * startCountdown cannot run again on the same presenter after stopCountdown or after the countdown
 * has finished.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import android.os.Handler
import android.os.Looper
import api.dto.ConfirmOfferRequest
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.SendFFVerificationCodeRequest
import api.dto.SendFFVerificationCodeResponse
import app.base.dialog.BaseDialogPresenter
import org.greenrobot.eventbus.Subscribe
import app.flow2.TimeUtils
import app.localization.LocalizedStrings
import app.model3.Offer
import app.model3.PgsReservationDetails
import app.model3.PhoneNumber
import app.network3.RetrofitProvider
import app.offer.PointOfferModel
import app.reservation.SsrFlowManager
import ra0.AndroidSchedulers
import app.session.SessionManager2
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.util4.isZero
import app.util4.orZero
import app.verification.OfferSelectionView
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.SMSApi
import com.lorberix.mea.pegasus.api.model.OfferType
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum
import com.lorberix.mea.pegasus.api.model.VerificationOperationTypeEnum
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

class PointVerificationPresenter : BaseDialogPresenter<OfferSelectionView>() {

    /**
     * Set by startCountdown and cleared when the countdown ends, so stopCountdown cancels only a
     * Timer that was started.
     */
    private var timerRunning: Boolean = false

    private val countdownTimer = Timer()
    /**
     * Timer tasks run on the Timer's own thread. This handler moves the view updates onto the main
     * looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun requestVerificationCode() {
        // The matching @Subscribe handler for SendFFVerificationCodeResponse,
        // onFFVerificationResponse, builds the next screen from this call's response.
        executeRequest(RetrofitProvider.api(SMSApi::class).sendFFVerificationCode(buildSmsRequest()))
    }

    fun stopCountdown() {
        if (timerRunning) {
            countdownTimer.cancel()
            this.timerRunning = false
        }
    }

    fun confirmOffer(selectedOffer: Offer?) {
        val campaignCode = CampaignManager.selectedCampaign?.campaignCode
        val campaignPinNumber = CampaignManager.selectedCampaign?.campaignPinNumber
        // Results are observed on the main thread so that the success and error paths can use the
        // view and the progress dialog.
        addDisposable(
            SsrFlowManager.getReservationDetailsRequest(campaignCode, campaignPinNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { confirmSelectedOffer(selectedOffer, it) },
                    { handleConfirmError(it) }
                )
        )
    }

    fun updateView() {
        // Nothing is shown until the screen holds its verification model.
        val otpModel = getView().getOtpModel() ?: return
        updateRemainingTime(otpModel)
        updateRemainingInfo(otpModel)
        startCountdown()
    }

    fun updateRemainingTime(jaldeBexVerificationModel: JaldeBexVerificationModel) {
        // A missing block or remainingTime becomes an empty string before it is parsed with ':' as
        // the separator.
        val remainingTime = jaldeBexVerificationModel.blockDetails?.remainingTime.orEmpty()
        val seconds = TimeUtils.parseHoursMinutesToSeconds(remainingTime, ":")
        getView().showRemainingTime(seconds)
    }

    fun updateRemainingInfo(jaldeBexVerificationModel: JaldeBexVerificationModel) {
        // With no pnrInfo or no optionDateTime, an empty date is put into the freeze information
        // text.
        val date: String = SsrFlowManager.reservationInfoProvider.reservationInfo.pnrInfo?.optionDateTime
            ?.let { DateFormatter.format(it) } ?: ""
        val currency = CurrencyHelper.selectedCurrency
        val information = LocalizedStrings.getString(R.string.bolPuan_membership_codeRedemptionFreezeInformation_text, date)
        val errorInformation = buildVerificationErrorMessage(
            jaldeBexVerificationModel.blockDetails?.lockCount.orZero().toInt().toString(),
            getView().getAttemptCount(),
            jaldeBexVerificationModel.blockDetails?.reason?.value.orEmpty()
        )

        getView().showCardInfo(information)
        getView().showErrorInformation(errorInformation)
        getView().showTime(TimeUtils.formatMinutesSeconds(getView().getAttemptCount()), currency)
        // The action stays disabled until a countdown tick reaches zero and enables it again.
        getView().setEnabled(false)
        getView().getPointOfferModel()?.let { updateOfferDisplay(it) }
    }

    fun applyOfferSelection(mainOfferSelected: Boolean) {
        getView().setMainOfferSelected(mainOfferSelected)
        getView().setVisible(true)
    }

    fun updateOfferDisplay(pointOfferModel: PointOfferModel) {
        // The main offer's button text is used only when the selected offer equals mainOffer;
        // every other case, including null offers, gets the additional-offer text.
        val axButtonText = if (pointOfferModel.selectedOffer == pointOfferModel.mainOffer) pointOfferModel.type.mainOffer else pointOfferModel.type.additionalOffer
        val selectedOfferTitle = pointOfferModel.selectedOffer?.fare?.label
        val additionalOfferButtonTitle = getOfferButtonTitle()
        // A null amount becomes false through orFalse, so the money offer's label is shown unless
        // the additional offer's amount is zero.
        val offerPrice = if (BooleanUtils.orFalse(pointOfferModel.additionalOffer?.fare?.amount?.isZero())) {
            pointOfferModel.additionalOffer?.fare?.label
        } else {
            pointOfferModel.moneyOffer?.fare?.label
        }

        getView().showOffers(axButtonText, additionalOfferButtonTitle, selectedOfferTitle.orEmpty(), offerPrice.orEmpty())
    }

    fun startCountdown() {
        val currency = CurrencyHelper.selectedCurrency
        timerRunning = true
        // Delay 0 and period 1000 ms put the first tick right away, so the first value shown is
        // one below getAttemptCount. Each tick reads getAttemptCount again, so the display moves
        // on only as far as that getter does; for example, a reading of 1 gives 0 and ends the
        // countdown.
        countdownTimer.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    var remainingSeconds = getView().getAttemptCount()
                    remainingSeconds--
                    val formatMinutesSeconds = TimeUtils.formatMinutesSeconds(remainingSeconds)
                    getView().showTime(formatMinutesSeconds, currency)
                    getView().showRemainingTime(remainingSeconds)
                    // The countdown ends once the decremented value reaches 0 or below. That is
                    // when the action is re-enabled and the Timer is cancelled.
                    if (remainingSeconds <= 0) {
                        timerRunning = false
                        getView().setEnabled(true)
                        countdownTimer.cancel()
                    }
                }
            }
        }, 0, 1000)
    }

    override fun onBackPressed(): Boolean {
        // The countdown is stopped before leaving so that no queued tick reaches a closed view.
        stopCountdown()

        return super.onBackPressed()
    }

    @Subscribe
    fun onFFVerificationResponse(response: SendFFVerificationCodeResponse) {
        // The dialog is dismissed before the null checks, so it closes even when a missing model
        // skips navigation.
        progressDialog.dismiss()
        val pointOfferModel = getView().getPointOfferModel() ?: return
        val paymentModel = getView().getPaymentModel() ?: return
        getView().onNavigationEvent(
            JaldeBexVerificationActivity.buildLaunchParams(
                JaldeBexVerificationModel.fromFFVerificationResponse(response),
                pointOfferModel,
                paymentModel
            )
        )
    }

    @Subscribe
    fun onResponseConfirmOffer(response: ReservationDetailsResponse) {
        progressDialog.dismiss()
        // The reservation details are stored even when a missing payment model stops the
        // navigation.
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response))
        val paymentModel = getView().getPaymentModel() ?: return
        getView().onNavigationEvent(
            PaymentActivity.newIntentFor(paymentModel).let {
                it.finishCurrentActivity = true
                it
            }
        )
    }

    fun sendOfferConfirmation(selectedOffer: Offer?, paramJsonBody: ReservationDetailsRequest) {
        executeRequest(
            RetrofitProvider.api(OfferApi::class).confirmOffer(
                ConfirmOfferRequest(
                    offerId = selectedOffer?.offerId.orEmpty(),
                    offerType = selectedOffer?.offerType ?: OfferType.MONEY_OFFER,
                    reservationDetailsRequest = paramJsonBody
                )
            )
        )
    }

    private fun buildSmsRequest(): SendFFVerificationCodeRequest {
        val verificationOperationType = resolveOperationType()
        val pnrNo: String = SsrFlowManager.reservationInfoProvider.reservationInfo.pnrInfo?.pnrNo.orEmpty()
        // With no selected fare, the amount is 0.0, and with no member phone, an empty PhoneNumber
        // model is sent.
        val amount = getView().getPointOfferModel()?.selectedOffer?.fare?.amount?.toDouble() ?: 0.0
        val phoneNumber = SessionManager2.memberContact?.phone?.toModel() ?: PhoneNumber().toModel()
        val email = SessionManager2.memberDocuments?.getEmail()

        return SendFFVerificationCodeRequest(verificationOperationType, pnrNo, amount, phoneNumber, email)
    }

    private fun resolveOperationType(): VerificationOperationTypeEnum {
        val pnrModificationServiceId = SsrFlowManager.reservationInfoProvider.reservationInfo.flowType
        // Flow type 1 maps to BOOKING, 6 to CHECKIN, and every other value to SSR.
        val operationTypeEnum = when (pnrModificationServiceId) {
            1 -> VerificationOperationTypeEnum.BOOKING
            6 -> VerificationOperationTypeEnum.CHECKIN
            else -> VerificationOperationTypeEnum.SSR
        }

        return operationTypeEnum

    }

    private fun confirmSelectedOffer(
        selectedOffer: Offer?,
        paramJsonBody: ReservationDetailsRequest
    ) {
        sendOfferConfirmation(selectedOffer, paramJsonBody)
    }

    private fun handleConfirmError(it: Throwable?) {
        progressDialog.dismiss()
        getView()?.generalDialogBuilder?.showGenericErrorDialog()
    }

    /**
     * The offer type's own text is returned only when the additional offer's amount is zero; a
     * null model or any other amount gives the missing-points button text.
     */
    fun getOfferButtonTitle(): String = getView().getPointOfferModel().let { pointOfferModel ->
        if (pointOfferModel?.additionalOffer?.fare?.amount?.isZero() == true) {
            pointOfferModel.type.additionalOffer
        } else LocalizedStrings.getString(R.string.bolPuan_offer_offerScreen_missingPoints_additionalOffer_button)
    }

    fun buildVerificationErrorMessage(errorCount: String, second: Int, blockReason: String): String {
        // The seconds are rounded up with TimeUtils before being turned into the minute count
        // shown in the message.
        val minute = TimeUtils.roundUpToMinute(second)
        val time: Int = TimeUtils.toMinutes(minute)

        // Only CODE_SEND_LIMIT_REACHED selects the send-limit text, which takes the time alone;
        // any other reason, including an empty one, gets the invalid-code text with the error
        // count and time.
        return if (blockReason == VerificationBlockReasonEnum.CODE_SEND_LIMIT_REACHED.value) {
            LocalizedStrings.getString(R.string.bolPuan_membership_sentCodeLimitErrorInformation_text, time)
        } else {
            LocalizedStrings.getString(R.string.bolPuan_membership_invalidCodeErrorInformation_text, errorCount, time)
        }
    }
}
