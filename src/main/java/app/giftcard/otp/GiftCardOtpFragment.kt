/*
 * Drives the gift card OTP screen by sending the entered code for validation against the PNR id,
 * reporting success to the parent OtpPresenter, and building the masked contact text. Both
 * requests read GiftCardParameters from otpModel and do nothing when it is absent or of another
 * type. Validation is tagged so that its empty success, received by an EventBus subscriber, can be
 * told apart. tryAutoSubmit also sends an availability search built from the reservation in
 * SsrFlowManager, and its response dismisses loading and navigates back.
 */
package app.giftcard.otp

import api.dto.SearchGiftCardOtpAvailabilityRequest
import api.dto.SearchGiftCardOtpAvailabilityResponse
import api.dto.ValidateOtpByPnrIdRequest
import org.greenrobot.eventbus.Subscribe
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.reservation.SsrFlowManager
import app.util4.maskEmail
import app.util4.maskMiddle
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.api.OTPApi
import com.renbefen.pegasus.R
import ir.TaggedValue
import otp.GiftCardParameters
import otp.OtpFlowType
import otp.OtpModel
import otp.OtpPresenter
import otp.OtpResultStatus
import otp.SmsOtpPresenter
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class GiftCardOtpFragment : SmsOtpPresenter() {

    /**
     * The as cast throws if parentPresenter is null or not an OtpPresenter, and resendOtp depends
     * on it.
     */
    val otpPresenter: OtpPresenter
        get() = parentPresenter as OtpPresenter

    override fun setCode(code: String) {
        // Without an otpModel holding GiftCardParameters, the entered code is ignored and no
        // request is sent.
        val gcModel = otpModel?.flowSpecificParameters as? GiftCardParameters
            ?: return
        val request = ValidateOtpByPnrIdRequest(
            authCode = code,
            pnrId = gcModel.pnrId,
            action = gcModel.giftCardOtpFlow.action
        )

        val api = RetrofitProvider.getApi(OTPApi::class)
        val call = api.validateOtpByPnrId(request)

        // The tag lets onEmptySuccessResponse pick out this call's empty success from other tagged
        // results.
        executeRequest(call, TAG_SUBMIT_OTP)
    }

    @Subscribe
    fun onEmptySuccessResponse(response: TaggedValue) {
        when (response.tag) {
            // Only the submit tag is acted on, and any other tag is ignored.
            TAG_SUBMIT_OTP -> resendOtp()
        }
    }

    /** Handles the gift card OTP availability response: dismisses the loading dialog and closes the view. */
    @Subscribe
    fun onSendResetCodeResponse(response: SearchGiftCardOtpAvailabilityResponse) {
        loadingScreenDisplayer.dismiss()

        view.navigateBack()
    }

    /**
     * Sends no request and reports a SuccessResult for the view's OTP type to the parent
     * presenter.
     */
    private fun resendOtp() {
        otpPresenter.onOtpResult(
            view.otpModel.type,
            OtpResultStatus.SuccessResult()
        )
    }

    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        // Loading is dismissed for every error before deciding which handler deals with it.
        loadingScreenDisplayer.dismiss()
        // This error code is shown on the view and reported as handled, and all other errors go to
        // the base class.
        if (error.errorCode == "ERR_C74") {
            view.showError(error.message)
            return true
        }
        return super.onDialogErrorReceived(error)
    }

    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        val email = uiModel.contactInfo.email
        val phoneNumber = uiModel.contactInfo.phoneNumber
        val phoneLocalNumber = phoneNumber?.localNumber

        // A null or empty email becomes an empty string, so the mail parameter still exists with
        // blank text.
        val fullMaskedEmail = if (!email.isNullOrEmpty())
            email.maskEmail("*")
        else
            ""

        // maskMiddle receives 3 and 2 as fromStart and fromEnd, and a missing or empty local
        // number gives an empty string.
        val fullMaskedPhone = if (!phoneLocalNumber.isNullOrEmpty())
            phoneLocalNumber.maskMiddle(
                maskChar = "*",
                fromStart = 3,
                fromEnd = 2
            )
        else
            ""

        // Phone and email share one bold style, while the main text uses the regular style.
        val smsTextStylePair = ParametricTextStylePair(
            derivedText = fullMaskedPhone,
            textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )
        val mailTextStylePair = ParametricTextStylePair(
            derivedText = fullMaskedEmail,
            textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )

        // For the SMS-with-mail type the phone value comes first and the email second, which is
        // the order passed to the info text; types other than these three get no parameters.
        val otpInstructionsAndMaskedParams: List<ParametricTextStylePair> = when (uiModel.type) {
            OtpFlowType.GIFT_CARD_SMS_WITH_MAIL -> listOf(
                smsTextStylePair, mailTextStylePair
            )
            OtpFlowType.GIFT_CARD_MAIL_ONLY -> listOf(
                mailTextStylePair
            )
            OtpFlowType.GIFT_CARD_SMS_ONLY -> listOf(
                smsTextStylePair
            )
            else -> emptyList()
        }

        return ParametricLocalizedTextModel(
            mainTextId = uiModel.type.infoText,
            mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricPairList = otpInstructionsAndMaskedParams
        )
    }

    override fun tryAutoSubmit() {
        // The base attempt runs first, and the availability search below is sent in addition to
        // it.
        super.tryAutoSubmit()

        val gcModel = otpModel?.flowSpecificParameters as? GiftCardParameters
            ?: return
        // A PNR number and the first passenger's surname are both required, and if either is
        // missing nothing is sent.
        val pnrNo = SsrFlowManager.reservationInfo.pnrInfo?.pnrNo
            ?: return
        val surname = SsrFlowManager.reservationInfo.passengers.firstOrNull()?.surname
            ?: return

        val request = SearchGiftCardOtpAvailabilityRequest(
            pnrNo = pnrNo,
            surname = surname,
            giftCardId = gcModel.giftCardId,
            action = gcModel.giftCardOtpFlow.availabilityAction
        )

        val api = RetrofitProvider.getApi(GiftCardApi::class)
        val call = api.searchGiftCardOtpAvailability(request)

        // Sent without a tag, and its response type is the one onSendResetCodeResponse subscribes
        // to.
        executeRequest(call)
    }

    companion object {
        private const val TAG_SUBMIT_OTP = "TAG_SUBMIT_OTP"
    }
}
