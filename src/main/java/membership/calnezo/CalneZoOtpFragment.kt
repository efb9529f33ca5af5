package membership.calnezo

import com.lorberix.mea.pegasus.api.OTPApi
import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import api.dto.ValidateMemberOtpRequest
import api.dto.ValidateMemberOtpResponse
import app.model3.VerificationBlockDetails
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
import eventbus.Subscribe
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

    private var otpExpired = false
    private val otpValidated = true
    private val blockBuilder by lazy { createBlockBuilder() }
    /**
     * Built on first access; the builder reads baseView.inputView and baseView.otpModel, so both
     * must exist by then.
     */
    override val validationController: FormValidator? by lazy { createValidationController() }

    private fun createBlockBuilder() = BlockReasonMessageFactory()

    private fun createValidationController(): FormValidator? {
        return FormValidator { buildValidationController(this) }
    }

    /**
     * The conditional rules hold function references, so they read otpExpired and otpValidated
     * when validation runs, not when the controller is built.
     */
    private fun buildValidationController(validationController: FormValidator): FormValidator {
        return validationController.addValidator(
            InputValidation(baseView.inputView)
                .addRule(ConditionalValidationRule(R.string.bolPuan_membership_smsOtpScreen_timeUpError_message, ::getOtpNotExpiredStatus))
                .addRule(ConditionalValidationRule(R.string.bolPuan_membership_smsOtpScreen_invalidCodeError_message, ::getOtpValidationStatus))
                .addRule(MinLengthRule(R.string.bolPuan_membership_smsOtpScreen_incorrectFormatError_message, baseView.otpModel.inputFieldMinLength))
        )
    }

    override fun setCode(code: String) {
        executeCall(RetrofitProvider.getApi(OTPApi::class).validateMemberOtpCode(ValidateMemberOtpRequest(code)))
    }

    override fun getSessionData(): Any {
        return ScreenName.POINT_TRANSFER_CONFIRMATION_CODE
    }

    private fun getOtpNotExpiredStatus() = !otpExpired

    /**
     * Returns null when the flow parameters are not CalneZoParameters, leaving the success
     * body with no text.
     */
    private fun buildSuccessInformation(): ParametricLocalizedTextModel? {
        val parameters = otpUiModel?.flowSpecificParameters as? CalneZoParameters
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
        // The pair order (recipient, amount, point label) must match the placeholders in the
        // localized information text.
        return ParametricLocalizedTextModel(
            localizedTextResId = R.string.pegasusPlus_calneZo_successModal_informationText,
            parametricPairList = listOf(recipientText, pointAmountText, jaldeBexText)
        )
    }

    private fun getOtpValidationStatus() = otpValidated

    /**
     * Throws ClassCastException if the parent presenter is not a CalneZoPresenter.
     */
    override fun getParentPresenter(): CalneZoPresenter {
        return super.getParentPresenter() as CalneZoPresenter
    }

    private fun showOtpVerificationError(blockDetails: VerificationBlockDetails?) {
        val errorMessage = blockBuilder.createBlockReasonMessage(
            blockDetails = VerificationBlockDetailsModel(blockDetails),
            invalidCodeErrorRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_invalidCode_informationText,
            sendLimitErrorRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_sendCodeLimitReached_informationText
        )

        val firstMessage = TextUIModel(fromText = errorMessage)

        // remainingTime is passed as text split on ":"; missing block details give an empty
        // string.
        val failureCompletionModel = FlowCompletionUIModel(
            headerIconStyle = ImageUiModel(R.drawable.v2_ic_detailed_x_large_warning),
            navigationBarTitle = TextUIModel(fromRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_screen_title),
            title = TextUIModel(fromRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_title),
            bodyText1 = firstMessage,
            bodyText2 = TextUIModel(fromRes = R.string.pegasusPlus_calneZo_otpVerificationErrorModal_retryTransfer_informationText),
            primaryButton = FlowActionButtonUIModel(
                text = LocalizedStrings.getString(R.string.pegasusPlus_calneZo_otpVerificationErrorModal_returnToPointDetails_button)
            ),
            timeValueInSeconds = TimeUtils.parseHoursMinutesToSeconds(blockDetails?.remainingTime.orEmpty(), ":"),
            completionSource = FlowCompletionSource.POINT_TRANSFER
        )
        // Replaces the point transfer state with the failure completion page.
        getParentPresenter().setState(CalneZoState.FlowCompletionPageInitial(failureCompletionModel))
    }

    private fun showCalneZoSuccess() {
        val successCompletionModel = FlowCompletionUIModel(
            headerIconStyle = ImageUiModel(R.drawable.v2_ic_detailed_x_large_checkmark),
            navigationBarTitle = TextUIModel(fromRes = R.string.pegasusPlus_calneZo_successModal_screen_title),
            title = TextUIModel(fromRes = R.string.pegasusPlus_calneZo_successModal_title),
            bodyText1 = TextUIModel(fromText = buildSuccessInformation()),
            primaryButton = FlowActionButtonUIModel(
                text = LocalizedStrings.getString(R.string.pegasusPlus_calneZo_successModal_returnToPointDetails_button)
            ),
            completionSource = FlowCompletionSource.POINT_TRANSFER
        )
        getParentPresenter().setState(CalneZoState.FlowCompletionPageInitial(successCompletionModel))
    }

    @Subscribe
    fun onSendOtpCodeResponse(response: SendMemberOtpResponse) {
        loadingScreenDisplayer.dismiss()
        // Only BLOCK and VERIFICATION act here; a sent code lets the view start its code-sent
        // state, and any other step is ignored.
        when (response.nextStep) {
            VerificationNextStepEnum.BLOCK -> {
                showOtpVerificationError(response.blockDetails)
            }
            VerificationNextStepEnum.VERIFICATION -> {
                baseView.onCodeSent()
            }
            else -> Unit
        }
    }

    @Subscribe
    fun onValidateOtpResponse(response: ValidateMemberOtpResponse) {
        loadingScreenDisplayer.dismiss()
        // Every response dismisses the loading screen first. VERIFICATION keeps the user on this
        // screen with the input cleared and counts as a failed transfer. BLOCK swaps in the error
        // page. Other steps are ignored.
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
                baseView.clearInput()
                AnalyticsTracker.trackCalneZo("BolPoints Transfer", "Failure")
            }
            else -> Unit
        }
    }

    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        val email = uiModel.contactInfo.email
        val phone = uiModel.contactInfo.phone?.localNumber

        // Empty or missing contact values become empty strings, so masking only runs on real
        // values.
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
        // Pair order must match the placeholders of the flow type's info text. Other flow types
        // get no parameters.
        val parametricPairList = when (uiModel.type) {
            OtpFlowType.POINT_TRANSFER_SMS_WITH_MAIL -> listOf(phoneText, emailText)
            OtpFlowType.POINT_TRANSFER_SMS_ONLY -> listOf(phoneText)
            else -> emptyList()
        }
        return ParametricLocalizedTextModel(
            localizedTextResId = textResId,
            textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricPairList = parametricPairList
        )
    }

    /**
     * Tracks the resend click before sending. No request is made when the session has no member
     * contact or no phone; email may be null and is sent as is.
     */
    override fun tryAutoSubmit() {
        super.tryAutoSubmit()
        AnalyticsTracker.trackCalneZo("Click", "Resend confirmation code")
        val sessionManager = SessionManager2
        sessionManager.run {
            val memberContact = memberContact ?: return@run
            val phone = memberContact.phone?.toModel() ?: return@run
            val email = memberDocuments?.email
            executeCall(RetrofitProvider.getApi(OTPApi::class).sendMemberOtpCode(SendMemberOtpRequest(phone, email)))
        }
    }
}
