/*
 * Drives a one-time-code step whose flow parameters are the AddFlightParameters carried by
 * otpModel. tryAutoSubmit asks the server to send a code by PNR number, and setCode checks the
 * entered code against the PNR id; both requests use action RETRO_CLAIM and go through
 * executeRequest under a tag. Replies come back as bus events. A SendOtpByPnrNoResponse restarts
 * the view's timer, and a TaggedValue carrying the submit tag reports SuccessResult to the parent
 * OtpPresenter. createInfoModel picks the info text from which masked contacts exist, and error
 * ERR_C74 is shown on the view instead of going to the base dialog handling.
 */
package app.dalnozo

import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import api.dto.ValidateOtpByPnrIdRequest
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.util4.isNotNullOrEmpty
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.model.OtpActionEnum
import com.renbefen.pegasus.R
import ir.TaggedValue
import org.greenrobot.eventbus.Subscribe
import otp.AddFlightParameters
import otp.OtpModel
import otp.OtpPresenter
import otp.OtpResultStatus
import otp.SmsOtpPresenter
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class DalnoZoOtpFragment : SmsOtpPresenter() {

    /**
     * Resolved once on first access and then cached; if otpModel is still null at that point,
     * flowParameters stays null for the fragment's lifetime.
     */
    val presenterLazy = lazy { findPresenter(this) }
    val flowParameters by presenterLazy

    private fun findPresenter(fragment: DalnoZoOtpFragment): AddFlightParameters? {
        // The safe cast yields null when otpModel is null or its flowSpecificParameters belong to
        // another flow, so every later use of flowParameters must handle null.
        return fragment.otpModel?.flowSpecificParameters as? AddFlightParameters
    }

    private fun showSuccessScreen() {
        // If the parent presenter is not an OtpPresenter, otpNavigator returns null and the
        // success result is silently dropped.
        otpNavigator()?.onOtpResult(view.otpModel.type, OtpResultStatus.SuccessResult())
    }

    private fun createBodyText(derivedText: String?) =
        ParametricTextStylePair(derivedText, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
    
    override fun setCode(code: String) {
        // Without a pnrId no validation request is sent and the call returns quietly, so an
        // entered code has no effect.
        val pnrId = flowParameters?.pnrId ?: return
        executeRequest(
            RetrofitProvider.createService(OTPApi::class).validateOtpByPnrId(
                ValidateOtpByPnrIdRequest(
                    code,
                    pnrId,
                    OtpActionEnum.RETRO_CLAIM
                )
            ),
            "TAG_SUBMIT_OTP"
        )
    }

    fun otpNavigator(): OtpPresenter? {
        return parentPresenter as? OtpPresenter
    }

    @Subscribe
    fun onEmptySuccessResponse(response: TaggedValue) {
        // Only the tag passed by setCode counts as a successful code check; TaggedValue events
        // with any other tag are ignored here.
        if (response.tag == "TAG_SUBMIT_OTP") showSuccessScreen()
    }

    @Subscribe
    fun onSendOtpByPnrNoResponse(response: SendOtpByPnrNoResponse) {
        loadingScreenDisplayer.dismiss()
        // The new countdown comes from the server's timer value, so every resend restarts the
        // timer from what the server allows.
        view.restartTimer(response.timer)
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // Only this error code is handled here: loading is dismissed, the message goes to the
        // view, and true keeps it out of the superclass handling; every other code falls through.
        if (error.errorCode == "ERR_C74") {
            loadingScreenDisplayer.dismiss()
            view.showError(error.message)
            return true
        }
        return super.onDialogErrorReceived(error)
    }

    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        val maskedPhone = flowParameters?.maskedPhoneNumber
        val maskedEmail = flowParameters?.maskedEmail
        val textId: Int
        val texts: List<ParametricTextStylePair?>

        // Example: phone "***12" with a null email matches the second branch and shows only the
        // phone. The else branch covers both an email-only case and the case where neither passes
        // isNotNullOrEmpty, and then createBodyText receives null or empty text.
        when {
            maskedEmail.isNotNullOrEmpty() && maskedPhone.isNotNullOrEmpty() -> {
                textId = R.string.general_authModal_fullInformation_text
                texts = listOf(createBodyText(maskedPhone), createBodyText(maskedEmail))
            }
            maskedPhone.isNotNullOrEmpty() -> {
                textId = R.string.general_authModal_partialPhoneInformation_text
                texts = listOf(createBodyText(maskedPhone))
            }
            else -> {
                textId = R.string.general_authModal_partialEmailInformation_text
                texts = listOf(createBodyText(maskedEmail))
            }
        }
        return ParametricLocalizedTextModel(
            textId,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            texts
        )
    }
    
    override fun tryAutoSubmit() {
        // The base behaviour runs first, then a code is requested; a missing surname is sent as an
        // empty string, while pnrNo and eTicketNumber may be sent as null.
        super.tryAutoSubmit()
        val pnrNo = flowParameters?.pnrNo
        val eTicketNumber = flowParameters?.eTicketNumber
        executeRequest(
            RetrofitProvider.createService(OTPApi::class).sendOtpByPnrNo(
                SendOtpByPnrNoRequest(
                    flowParameters?.surname.orEmpty(),
                    pnrNo,
                    eTicketNumber,
                    null,
                    OtpActionEnum.RETRO_CLAIM
                )
            ),
            "REQUEST_TAG_SEND_OTP_BY_PNR_NO"
        )
    }
}
