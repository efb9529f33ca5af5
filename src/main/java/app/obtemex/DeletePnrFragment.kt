/*
 * Runs the one-time-code step for deleting a past booking. It reads the booking id and the masked
 * contacts from the OTP model's flow parameters. tryAutoSubmit sends a delete request and setCode
 * sends the typed code for validation. EventBus handlers react to each response type: they dismiss
 * the loading screen, then block, retry or report success to the parent presenter.
 */
package app.obtemex

import animation.requireNotNullOrThrow
import api.dto.DeletePnrRequest
import api.dto.DeletePnrResponse
import api.dto.ValidateDeletePnrRequest
import api.dto.ValidateDeletePnrResponse
import app.model3.VerificationBlockDetails
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.session.SessionManager2
import app.util4.isNotNullOrEmpty
import com.lorberix.mea.pegasus.api.PnrApi
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import com.lorberix.mea.pegasus.core.exception.PnrIdNullException
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import otp.DeletePastFlightParameters
import otp.OtpModel
import otp.OtpPresenter
import otp.OtpResultStatus
import otp.SmsOtpPresenter
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class DeletePnrFragment : SmsOtpPresenter() {

    /**
     * Resolved once on first access and cached, so later changes to otpModel are not seen. It is
     * null when the parameters are missing or of another type.
     */
    private val pnrDetails by lazy { resolvePnrDetails() }

    private fun resolvePnrDetails(): DeletePastFlightParameters? =
        otpModel?.flowSpecificParameters as? DeletePastFlightParameters


    /**
     * Pairs the typed code with the booking id. The ValidateDeletePnrResponse type is handled by
     * onValidateDeletePnrResponse.
     */
    override fun setCode(code: String) {
        // Stops here when there is no PNR id.
        val pnrId = pnrDetails?.pnrId.requireNotNullOrThrow(PnrIdNullException()) ?: return
        val validateDeletePnrRequest = ValidateDeletePnrRequest(code, pnrId)
        enqueueCall(RetrofitProvider.instance.getApi(PnrApi::class).validateDeletePnr(validateDeletePnrRequest), "tagValidatePnr")
    }

    @Subscribe
    fun onDeletePnrResponse(deletePnrResponse: DeletePnrResponse) {
        loadingScreenDisplayer.dismiss()
        deletePnrResponse.nextStep?.let { verificationNextStepEnum ->
            when (verificationNextStepEnum) {
                VerificationNextStepEnum.BLOCK ->
                    getParentPresenter()?.onOtpResult(view.otpModel.type, OtpResultStatus.ErrorResult(VerificationBlockDetails(deletePnrResponse.blockDetails)))

                VerificationNextStepEnum.VERIFICATION ->
                    view.restartTimer(deletePnrResponse.verificationDetails?.timer)

                else -> {
                }
            }
        }
    }

    @Subscribe
    fun onValidateDeletePnrResponse(validateDeletePnrResponse: ValidateDeletePnrResponse) {
        loadingScreenDisplayer.dismiss()
        validateDeletePnrResponse.nextStep?.let { verificationNextStepEnum ->
            when (verificationNextStepEnum) {
                VerificationNextStepEnum.BLOCK ->
                    getParentPresenter()?.onOtpResult(view.otpModel.type, OtpResultStatus.ErrorResult(VerificationBlockDetails(validateDeletePnrResponse.blockDetails)))

                VerificationNextStepEnum.VERIFICATION ->
                    view.clearInput()

                VerificationNextStepEnum.VALIDATED ->
                    getParentPresenter()?.onOtpResult(view.otpModel.type, OtpResultStatus.SuccessResult())

                else -> {
                }
            }
        }
    }

    /**
     * Only ERR_C74 is shown inline in the OTP view; returning true marks it as handled. Every
     * other code goes to the superclass's handling.
     */
    override fun onDialogErrorReceived(serviceError: ServiceError2): Boolean {
        if (serviceError.errorCode == "ERR_C74") {
            loadingScreenDisplayer.dismiss()
            view.showError(serviceError.message)
            return true
        }
        return super.onDialogErrorReceived(serviceError)
    }

    /**
     * Returns null when the parent is not an OtpPresenter.
     */
    override fun getParentPresenter(): OtpPresenter? {
        return super.getParentPresenter() as? OtpPresenter
    }

    /**
     * Sends the booking id with the member's phone and email from the session. Either contact
     * stays null when the profile or that field is missing.
     */
    override fun tryAutoSubmit() {
        super.tryAutoSubmit()
        // Stops here when there is no PNR id.
        val pnrId = pnrDetails?.pnrId.requireNotNullOrThrow(PnrIdNullException()) ?: return
        val sessionManager = SessionManager2.instance
        val phone = sessionManager.memberProfile?.contactNumber?.phone?.toModel()
        val email = sessionManager.memberProfile?.email?.getEmail()

        val deletePnrRequest = DeletePnrRequest(pnrId, phone, email)

        enqueueCall(RetrofitProvider.instance.getApi(PnrApi::class).deletePnr(deletePnrRequest), "tagDeletePnr")
    }

    /**
     * The text depends on which masked contacts are present. Both present gives the full text,
     * with phone then email in bold. Only email gives the email text. Otherwise the phone text is
     * used, even when the phone is null or empty.
     */
    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {

        val maskedPhoneNumber = pnrDetails?.maskedPhoneNumber
        val maskedEmailAddress = pnrDetails?.maskedEmail

        val stringKeyToStyleKeys = if (maskedEmailAddress.isNotNullOrEmpty() && maskedPhoneNumber.isNotNullOrEmpty()) {
            R.string.pegasusPlus_deletePnr_otpVerificationModal_full_informationText to listOf(createBoldText(maskedPhoneNumber), createBoldText(maskedEmailAddress))
        } else if (maskedEmailAddress.isNotNullOrEmpty()) {
            R.string.pegasusPlus_deletePnr_otpVerificationModal_partial_email_informationText to listOf(createBoldText(maskedEmailAddress))
        } else {
            R.string.pegasusPlus_deletePnr_otpVerificationModal_partial_phone_informationText to listOf(createBoldText(maskedPhoneNumber))
        }

        return ParametricLocalizedTextModel(
            stringKeyToStyleKeys.first,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            stringKeyToStyleKeys.second
        )
    }

    private fun createBoldText(derivedText: String?): ParametricTextStylePair {
        return ParametricTextStylePair(
            derivedText,
            textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )
    }

}
