/*
 * Runs the SMS confirmation-code step of a point transfer: it sends the entered code for
 * validation, can request a fresh code, and turns each server reply into the next screen. Outgoing
 * calls go through executeRequest, and the two @Subscribe handlers take the matching response
 * types and switch on nextStep. A BLOCK reply builds a failure completion page, and a VALIDATED
 * reply builds a success page from the flow's CalneZoParameters. Both pages are handed to the
 * parent CalneZoViewModel as a FlowCompletionPageInitial state. Input is checked by a lazily built
 * FormValidator, and the info text masks the member's phone and email.
 */
package membership.calnezo

import com.lorberix.mea.pegasus.api.OTPApi
import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import api.dto.ValidateMemberOtpRequest
import api.dto.ValidateMemberOtpResponse
import api.dto.VerificationBlockDetails
import app.calnezo.CalneZoViewModel
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoState
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import app.cards.ImageUIModel as ImageUiModel
import app.cards.TextUIModel
import app.flow.ui.FlowActionButtonUIModel
import app.flow.ui.FlowCompletionSource
import app.flow.ui.FlowCompletionUIModel
import app.flow2.TimeUtils
import app.localization.LocalizedStrings
import app.model3.VerificationBlockDetails as VerificationBlockDetailsModel
import app.network3.RetrofitProvider
import app.session.SessionManager2
import app.util4.maskEmail
import app.util4.maskMiddle
import app.validation.InputValidation
import org.greenrobot.eventbus.Subscribe
import login.validation.FormValidator
import otp.BlockReasonMessageFactory
import otp.OtpFlowType
import otp.OtpModel
import otp.CalneZoParameters
import otp.SmsOtpPresenter
import text.validation.ConditionalValidationRule
import text.validation.MinLengthRule
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import com.renbefen.pegasus.R

internal class CalneZoOtpFragment : SmsOtpPresenter() {

    companion object

    /**
     * Only reset to false in the shown code, so the expiry rule passes unless something sets it to
     * true.
     */
    private var otpExpired = false
    private val otpValidated = true
    /**
     * Lazy, so the factory is created on the first blocked reply and then reused.
     */
    private val blockBuilder by lazy { createBlockBuilder() }
    /**
     * Built on first access; the builder reads view.inputView and view.otpModel, so both
     * must exist by then.
     */
    override val validationRules: FormValidator by lazy { createValidationController() }

    private fun createBlockBuilder() = BlockReasonMessageFactory()

    /**
     * Wraps buildValidationController in the FormValidator construction block, so the rules are
     * attached once when validationRules is first read.
     */
    private fun createValidationController(): FormValidator {
        return FormValidator { buildValidationController(this) }
    }

    /**
     * Rules are added in a fixed order: time-up, invalid code, then minimum length from the OTP
     * model. Each error string is tied to its own rule.
     */
    private fun buildValidationController(validationController: FormValidator): FormValidator {
        return validationController.addValidator(
            InputValidation(view.inputView)
                .addRule(ConditionalValidationRule(R.string.bolPuan_membership_smsOtpScreen_timeUpError_message, ::getOtpNotExpiredStatus))
                .addRule(ConditionalValidationRule(R.string.bolPuan_membership_smsOtpScreen_invalidCodeError_message, ::getOtpValidationStatus))
                .addRule(MinLengthRule(R.string.bolPuan_membership_smsOtpScreen_incorrectFormatError_message, view.otpModel.inputFieldMinLength))
        )
    }

    override fun setCode(code: String) {
        // Sends the entered code for validation; the reply type ValidateMemberOtpResponse is the
        // one onValidateOtpResponse handles.
        executeRequest(RetrofitProvider.getApi(OTPApi::class).validateMemberOtpCode(ValidateMemberOtpRequest(code)))
    }

    override fun getSessionData(): Any {
        // Supplies the point-transfer confirmation-code screen name as this screen's session data
        // object.
        return ScreenName.POINT_TRANSFER_CONFIRMATION_CODE
    }

    private fun getOtpNotExpiredStatus() = !otpExpired

    /**
     * Returns null when the flow parameters are not CalneZoParameters, leaving the success
     * body with no text.
     */
    private fun buildSuccessInformation(): ParametricLocalizedTextModel? {
        // The safe cast plus elvis returns early both when otpModel is null and when its
        // parameters have another type.
        val parameters = otpModel?.flowSpecificParameters as? CalneZoParameters
            ?: return null
        val recipientPhoneNumber = parameters.recipientPhoneNumber
        val pointAmount = parameters.pointAmount

        val recipientText = ParametricTextStylePair(
            derivedText = recipientPhoneNumber,
            textStyle = R.style.PGSTextAppearance_RobotoRegular_14_GreyBase
        )
        val pointAmountText = ParametricTextStylePair(
            derivedText = pointAmount,
            textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
        )
        val jaldeBexText = ParametricTextStylePair(
            textId = R.string.pegasusPlus_calneZo_successModal_jaldebex_text,
            textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
        )
        // Pair order matters: recipient (regular), point amount (bold), then the localized suffix
        // (bold) fill the main text's placeholders in that sequence.
        return ParametricLocalizedTextModel(
            mainTextId = R.string.pegasusPlus_calneZo_successModal_informationText,
            parametricPairList = listOf(recipientText, pointAmountText, jaldeBexText)
        )
    }

    private fun getOtpValidationStatus() = otpValidated

    /**
     * Throws ClassCastException if the parent presenter is not a CalneZoPresenter.
     */
    override fun getParentPresenter(): CalneZoViewModel {
        return super.getParentPresenter() as CalneZoViewModel
    }

    private fun showOtpVerificationError(blockDetails: VerificationBlockDetails?) {
        // Chooses between the invalid-code and limit-reached texts from the block details; a null
        // blockDetails is still wrapped into a model before the factory sees it.
        val errorMessage = blockBuilder.createBlockReasonMessage(
            blockDetails = VerificationBlockDetailsModel(blockDetails),
            reasonInvalidCodeResId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_invalidCode_informationText,
            reasonLimitReachedResId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_sendCodeLimitReached_informationText
        )

        val firstMessage = TextUIModel(localizedTextModel = errorMessage)

        val failureCompletionModel = FlowCompletionUIModel(
            image = ImageUiModel(R.drawable.v2_ic_detailed_x_large_warning),
            screenTitle = TextUIModel(resId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_screen_title),
            title = TextUIModel(resId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_title),
            firstMessage = firstMessage,
            secondMessage = TextUIModel(resId = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_retryTransfer_informationText),
            primaryActionButtonDetails = FlowActionButtonUIModel(
                text = LocalizedStrings.getString(R.string.pegasusPlus_calneZo_otpVerificationErrorModal_returnToPointDetails_button)
            ),
            remainingTimeInSeconds = TimeUtils.parseHoursMinutesToSeconds(blockDetails?.remainingTime.orEmpty(), ":"),
            flowCompletionSource = FlowCompletionSource.POINT_TRANSFER
        )
        // The failure page replaces this screen through the parent state, which is why
        // getParentPresenter must resolve to CalneZoViewModel.
        getParentPresenter().setState(CalneZoState.FlowCompletionPageInitial(failureCompletionModel))
    }

    private fun showCalneZoSuccess() {
        // Unlike the failure page, no second message or countdown is set; the body text comes from
        // buildSuccessInformation and may be empty.
        val successCompletionModel = FlowCompletionUIModel(
            image = ImageUiModel(R.drawable.v2_ic_detailed_x_large_checkmark),
            screenTitle = TextUIModel(resId = R.string.pegasusPlus_calneZo_successModal_screen_title),
            title = TextUIModel(resId = R.string.pegasusPlus_calneZo_successModal_title),
            firstMessage = TextUIModel(localizedTextModel = buildSuccessInformation()),
            primaryActionButtonDetails = FlowActionButtonUIModel(
                text = LocalizedStrings.getString(R.string.pegasusPlus_calneZo_successModal_returnToPointDetails_button)
            ),
            flowCompletionSource = FlowCompletionSource.POINT_TRANSFER
        )
        getParentPresenter().setState(CalneZoState.FlowCompletionPageInitial(successCompletionModel))
    }

    @Subscribe
    fun onSendOtpCodeResponse(response: SendMemberOtpResponse) {
        // The loading overlay is dismissed before any branch, so it closes even when nextStep
        // matches no case.
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.BLOCK -> {
                showOtpVerificationError(response.blockDetails)
            }
            VerificationNextStepEnum.VERIFICATION -> {
                // A VERIFICATION reply to a send request means a new code went out, so the
                // countdown restarts with the server's timer value, which may be null.
                view.restartTimer(response.verificationDetails?.timer)
            }
            else -> Unit
        }
    }

    @Subscribe
    fun onValidateOtpResponse(response: ValidateMemberOtpResponse) {
        loadingScreenDisplayer.dismiss()
        // Every branch except the ignored else tracks an analytics outcome, and only VALIDATED
        // counts as Success.
        when (response.nextStep) {
            VerificationNextStepEnum.BLOCK -> {
                showOtpVerificationError(response.blockDetails)
                AnalyticsTracker.trackCalneZo("BolPoints Transfer", "Failure")
            }
            VerificationNextStepEnum.VALIDATED -> {
                showCalneZoSuccess()

                AnalyticsTracker.trackCalneZo("BolPoints Transfer", "Success")
            }
            VerificationNextStepEnum.VERIFICATION -> {
                // A VERIFICATION reply here leaves the user on the screen with an emptied input to
                // try again, but it is still tracked as a Failure.
                view.clearInput()
                AnalyticsTracker.trackCalneZo("BolPoints Transfer", "Failure")
            }
            else -> Unit
        }
    }

    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        val email = uiModel.contactInfo.email
        val phone = uiModel.contactInfo.phoneNumber?.localNumber

        // Null or empty contact values become empty strings without calling the mask helpers;
        // phone uses its local number, masked with "*" while keeping 3 leading and 2 trailing
        // characters.
        val maskedEmail = if (email.isNullOrEmpty()) "" else email.maskEmail("*")
        val maskedPhone = if (phone.isNullOrEmpty()) "" else phone.maskMiddle("*", 3, 2)

        val phoneText = ParametricTextStylePair(
            derivedText = maskedPhone,
            textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )
        val emailText = ParametricTextStylePair(
            derivedText = maskedEmail,
            textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )
        val textResId = uiModel.type.infoText
        // The pair list must match the placeholders in the type's infoText: the SMS-with-mail type
        // gets phone then email, the SMS-only type gets phone alone, and any other type gets no
        // substitutions.
        val parametricPairList = when (uiModel.type) {
            OtpFlowType.POINT_TRANSFER_SMS_WITH_MAIL -> listOf(phoneText, emailText)
            OtpFlowType.POINT_TRANSFER_SMS_ONLY -> listOf(phoneText)
            else -> emptyList()
        }
        return ParametricLocalizedTextModel(
            mainTextId = textResId,
            mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricPairList = parametricPairList
        )
    }

    override fun tryAutoSubmit() {
        // Calls the base behaviour first, then records a resend click and requests a new code.
        super.tryAutoSubmit()
        AnalyticsTracker.trackCalneZo("Click", "Resend confirmation code")
        val sessionManager = SessionManager2
        sessionManager.run {
            // If the member has no contact or no phone, return@run leaves the block and no send
            // request is made; the email may stay null and is passed as is.
            val memberContact = memberContact ?: return@run
            val phone = memberContact.phone?.toModel() ?: return@run
            val email = memberDocuments?.getEmail()
            // The reply to this call is handled by onSendOtpCodeResponse.
            executeRequest(RetrofitProvider.getApi(OTPApi::class).sendMemberOtpCode(SendMemberOtpRequest(phone, email)))
        }
    }
}
