/*
 * Runs code entry for the account-settings verification flows, choosing requests and reactions by
 * whether the view's OTP model is in its first or second step. tryAutoSubmit asks the server to
 * send a code, and setCode checks the one the user typed; both post through executeRequest.
 * Replies arrive as EventBus events at the @Subscribe handlers. Each handler dismisses the loading
 * screen first, then either resets the entry UI or reports an outcome to the parent OtpPresenter
 * through showBlockDetails or sendBlockTime.
 */
package app.membership.profile

import api.dto.ContactInfo
import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import api.dto.SendValidationCodeRequest
import api.dto.SendValidationCodeResponse
import api.dto.ValidateMemberCodeRequest
import api.dto.ValidateMemberOtpRequest
import api.dto.ValidateMemberOtpResponse
import app.model3.VerificationBlockDetails
import app.network3.RetrofitProvider
import app.session.SessionManager
import app.util4.maskEmail
import app.util4.maskMiddle
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import com.renbefen.pegasus.R
import ir.TaggedValue
import org.greenrobot.eventbus.Subscribe
import otp.OtpFlowType
import otp.OtpModel
import otp.OtpPresenter
import otp.OtpResultStatus
import otp.SmsOtpPresenter
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class OtpVerificationFragment : SmsOtpPresenter() {

    /**
     * The second-step check runs first, so a model matching both steps goes to
     * validateMemberCode2. A model matching neither step sends nothing.
     */
    override fun setCode(code: String) {
        when {
            view.otpModel.isAccountSettingsSecondStep() -> {
                validateMemberCode2(code = code)
            }

            view.otpModel.isAccountSettingsFirstStep() -> {
                validateMemberOtp(code = code)
            }
        }
    }

    fun showBlockDetails(blockDetails: VerificationBlockDetails) {
        otpPresenter.onOtpResult(
            otpType = view.otpModel.type,
            otpResultStatus = OtpResultStatus.ErrorResult(blockDetails)
        )
    }

    /**
     * Reports success to the parent presenter. timeInMinutes stays null for a plain validation and
     * carries the server timer for ACTIVATION.
     */
    fun sendBlockTime(timeInMinutes: Int? = null) {
        otpPresenter.onOtpResult(
            otpType = view.otpModel.type,
            otpResultStatus = OtpResultStatus.SuccessResult(timeInMinutes)
        )
    }

    /**
     * Read on every access. The parent presenter must be an OtpPresenter, or the cast throws.
     */
    val otpPresenter: OtpPresenter
        get() = parentPresenter as OtpPresenter

    fun handleValidateMemberResponse(response: ValidateMemberOtpResponse) {
        when (response.nextStep) {
            // VERIFICATION keeps the user on this screen with the input cleared and reports
            // nothing upward.
            VerificationNextStepEnum.VERIFICATION -> view.clearInput()

            VerificationNextStepEnum.BLOCK -> showBlockDetails(blockDetails = VerificationBlockDetails(response.blockDetails))

            VerificationNextStepEnum.VALIDATED -> sendBlockTime()

            // ACTIVATION also counts as success but passes response.timer along. Any next step not
            // listed here is ignored.
            VerificationNextStepEnum.ACTIVATION -> sendBlockTime(timeInMinutes = response.timer)

            else -> Unit
        }
    }

    /**
     * First-step validation sends only the code, with no contact in the request.
     */
    fun validateMemberOtp(code: String) {
        executeRequest(
            RetrofitProvider.instance.getApi(OTPApi::class)
                .validateMemberOtpCode(ValidateMemberOtpRequest(code))
        )
    }

    fun validateMemberCode2(code: String) {
        val contactInfo = when (view.otpModel.type) {
            OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_2,
            OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_2_DIRECTLY_NAVIGATED,
            OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2,
            OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2_DIRECTLY_NAVIGATED -> {
                // The phone number is sent only for country code 90; otherwise the member's e-mail is sent.
                otpConfig.phoneNumber
                    .takeIf { phone -> phone?.countryCode == "90" }
                    .let { phone ->
                        ContactInfo(
                            phoneNumber = phone,
                            email = SessionManager.instance.getMemberDocuments().takeIf {
                                // The e-mail is looked up only when the phone was dropped, so
                                // ContactInfo carries at most one of the two. For example, a phone
                                // with country code 44 gives phoneNumber null and the session
                                // e-mail. It gives neither if the session has no documents.
                                phone == null
                            }?.getEmail()
                        )
                    }
            }

            // Mail flows send the configured e-mail with no phone. Every other flow type sends
            // otpConfig unchanged.
            OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2,
            OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED -> ContactInfo(email = otpConfig.email, phoneNumber = null)
            else -> otpConfig
        }
        executeRequest(
            RetrofitProvider.instance.getApi(MembershipRegistrationApi::class)
                .validateMemberCode(ValidateMemberCodeRequest(code = code, contactInfo = contactInfo))
        )
    }

    @Subscribe
    fun onSendValidationCodeResponseStep1(response: SendMemberOtpResponse) {
        loadingScreenDisplayer.dismiss()

        when (response.nextStep) {
            // A VERIFICATION reply restarts the countdown and a BLOCK reply reports the block
            // upward. Any other reply only dismisses the loading screen.
            VerificationNextStepEnum.VERIFICATION -> view.restartTimer()

            VerificationNextStepEnum.BLOCK -> showBlockDetails(VerificationBlockDetails(response.blockDetails))

            else -> Unit
        }
    }

    @Subscribe
    fun onSendValidationCodeResponseStep2(response: SendValidationCodeResponse) {
        loadingScreenDisplayer.dismiss()

        // Restarts the timer without checking the reply or the current step.
        view.restartTimer()
    }

    @Subscribe
    fun onValidateMemberCodeResponseStep1(response: ValidateMemberOtpResponse) {
        loadingScreenDisplayer.dismiss()
        // The step check keeps a ValidateMemberOtpResponse from being acted on while the second
        // step is shown.
        if (view.otpModel.isAccountSettingsFirstStep()) {
            handleValidateMemberResponse(response)
        }
    }

    @Subscribe
    fun onValidateMemberCodeResponseStep2(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        // During the second step, any TaggedValue counts as success, and its content is never
        // read.
        if (view.otpModel.isAccountSettingsSecondStep()) {
            sendBlockTime()
        }
    }

    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        return when {
            // Second-step screens keep the parent's info text. Other screens build one from the
            // masked contacts.
            uiModel.isAccountSettingsSecondStep() -> super.createInfoModel(uiModel)

            else -> {
                val email = uiModel.contactInfo.email
                val phone = uiModel.contactInfo.phoneNumber?.localNumber
                // A null or empty address becomes an empty string rather than being masked. The
                // phone's local number below is handled the same way.
                val emailStyle = email.takeIf { !email.isNullOrEmpty() }?.maskEmail("*")
                    .orEmpty()
                val phoneStyle = phone.takeIf { !phone.isNullOrEmpty() }?.maskMiddle("*", 3, 2)
                    .orEmpty()

                val emailStyle1 = ParametricTextStylePair(
                    derivedText = emailStyle,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
                val phoneStyle1 = ParametricTextStylePair(
                    derivedText = phoneStyle,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
                ParametricLocalizedTextModel(
                    mainTextId = uiModel.type.infoText,
                    mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                    parametricPairList = when {
                        // The phone comes before the e-mail when both exist. Missing or empty
                        // contacts are left out, so the list holds zero, one or two pairs.
                        !phone.isNullOrEmpty() && !email.isNullOrEmpty() -> listOf(
                            phoneStyle1,
                            emailStyle1
                        )

                        !phone.isNullOrEmpty() -> listOf(phoneStyle1)

                        !email.isNullOrEmpty() -> listOf(emailStyle1)

                        else -> listOf()
                    }
                )
            }
        }
    }

    override fun tryAutoSubmit() {
        // The parent's auto-submit runs before the step-specific send request.
        super.tryAutoSubmit()
        when {
            view.otpModel.isAccountSettingsSecondStep() -> {
                executeRequest(
                    RetrofitProvider.instance.getApi(MembershipRegistrationApi::class)
                        .sendValidationCode(SendValidationCodeRequest(otpConfig))
                )
            }

            view.otpModel.isAccountSettingsFirstStep() -> {
                // Without a phone in the session contact, the method returns before any request,
                // so no first-step code is sent. The e-mail, by contrast, may be null.
                val memberContactNumber = SessionManager.instance.getMemberContact()?.phone
                    ?.toModel() ?: return
                val email = SessionManager.instance.getMemberDocuments()?.getEmail()

                executeRequest(
                    RetrofitProvider.instance.getApi(OTPApi::class)
                        .sendMemberOtpCode(SendMemberOtpRequest(
                            phone = memberContactNumber,
                            email = email
                        ))
                )
            }
        }
    }
}
