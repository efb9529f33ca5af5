/*
 * Handles the OTP step of resetting a password. The entered code is verified against
 * otpPhoneNumber, and a new reset code can be requested. The reply decides whether the member sets
 * a password at once or first passes a name check. For verified members, a full-name inquiry
 * returns a next step: open the SolraNia screen for letter verification, open it as a locked-user
 * notice, or go to set password. Both SolraNia routes carry the set-password model so that screen
 * can continue. Input is checked with a minimum-length rule, and timeouts on resend get their own
 * error dialog.
 */
package app.membership.verification

import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.NameSurnameCheckNextStepEnum
import com.lorberix.mea.pegasus.ui.membership.solraNia.SolraNiaFragment
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment
import app.validation.InputValidation
import api.dto.InquireFullNameRequest
import api.dto.InquireFullNameResponse
import api.dto.SendResetCodeRequest
import api.dto.SendResetCodeResponse
import api.dto.VerifyResetPasswordCodeRequest
import text.validation.MinLengthRule
import app.network3.ServiceError2
import app.network3.RetrofitProvider
import app.setpassword.SetPasswordModel
import app.setpassword.SetPasswordFlow
import app.util4.orFalse
import app.util4.orZero
import app.util4.longOrZero
import callback.ThrowableInfo
import solrania.SolraNiaUiModel
import solrania.BlockDetailsModel
import otp.SmsOtpPresenter
import app.navigation5.MvpFragmentNavigationEvent
import login.validation.FormValidator
import ir.TaggedValue
import org.greenrobot.eventbus.Subscribe
import java.net.SocketTimeoutException

/**
 * Forgot / reset-password OTP verification flow: sends a reset-password code, validates it,
 * and routes the member to the set-password screen when no additional security is required.
 */
class ResetPasswordFlow : SmsOtpPresenter() {

    /**
     * Created once on first use and returned by validationRules, so the rules added below stay on
     * one instance.
     */
    private val viewModel: FormValidator by lazy {
        createViewModel()
    }

    override val validationRules: FormValidator
        get() = viewModel

    override fun onSmsListenerStarted() {
        // Clearing first stops repeated starts from stacking validators. The only rule is the OTP
        // model's inputFieldMinLength.
        validationRules.clearAll()
        validationRules.addValidator(
            InputValidation(view.inputView)
                .addRule(
                    MinLengthRule(minLength = view.otpModel.inputFieldMinLength)
                )
        )
    }

    override fun setCode(code: String) {
        val serviceRequest = RetrofitProvider.create(MembershipRegistrationApi::class).verifyResetPasswordCode(
            VerifyResetPasswordCodeRequest(
                code = code,
                flyerId = otpPhoneNumber
            )
        )

        // Sent without a tag; the response is handled by onVerifyResetPasswordCodeResponse.
        executeRequest(serviceRequest)
    }

    private fun createViewModel(): FormValidator {
        return FormValidator()
    }

    @Subscribe
    fun oSendResetCodeResponse(response: SendResetCodeResponse) {
        loadingScreenDisplayer.dismiss()
        // Handles a resend by restarting the countdown.
        view.restartTimer()
    }

    @Subscribe
    fun onVerifyResetPasswordCodeResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        // A null memberVerified counts as false, so such members go straight to set password.
        // Verified members first get the full-name inquiry.
        if (view.otpModel.memberVerified.orFalse()) {
            inquireFullName(otpPhoneNumber)
        } else {
            openSetPassword()
        }
    }

    @Subscribe
    fun onInquireFullNameResponse(response: InquireFullNameResponse) {
        loadingScreenDisplayer.dismiss()

        // VERIFICATION asks for the letters at the given name and surname indices, BLOCK shows the
        // locked state, and VALIDATED skips to set password.
        when (response.nextStep) {
            NameSurnameCheckNextStepEnum.VERIFICATION -> {
                // Missing verification details fall back to letter indices 1 and 2 and a time of 0.
                val securityUIModel = SolraNiaUiModel(
                    indexName = response.verificationDetails?.indexName ?: 1L,
                    indexSurname = response.verificationDetails?.indexSurname ?: 2L,
                    timeInMinutes = response.verificationDetails?.timeInMinutes.orZero(),
                    flyerId = otpPhoneNumber,
                    isPassengerInfoLoginFlow = view.otpModel.type.passengerInfoLoginFlow
                )
                openSolraNia(securityUIModel, buildSetPasswordModel())
            }

            NameSurnameCheckNextStepEnum.BLOCK -> {
                // Missing block details give an empty duration and a count of 0.
                val blockDetails = BlockDetailsModel(
                    remainingDuration = response.blockDetails?.remainingDuration.orEmpty(),
                    blockCount = response.blockDetails?.blockCount.longOrZero()
                )
                val securityUIModel = SolraNiaUiModel(
                    flyerId = otpPhoneNumber,
                    isLockedUser = true,
                    blockDetails = blockDetails,
                    isPassengerInfoLoginFlow = view.otpModel.type.passengerInfoLoginFlow
                )
                openSolraNia(securityUIModel, buildSetPasswordModel())
            }

            NameSurnameCheckNextStepEnum.VALIDATED -> {
                openSetPassword()
            }
        }
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // Only resend-code errors get special handling. A socket timeout or a TIME_OUT error type
        // dismisses loading, shows the error dialog and returns true as handled. A missing
        // retrofitError gives false through the == true check. All other errors go to the base
        // class.
        return if (error.responseTag == "TAG_RESEND_RESET_CODE") {
            val timeoutError =
                error.retrofitError?.let {
                    it.throwable is SocketTimeoutException
                            || it.type == ThrowableInfo.ErrorType.TIME_OUT
                } == true
            if (timeoutError) {
                loadingScreenDisplayer.dismiss()
                view.generalDialogBuilder.showErrorDialog(error)
                true
            } else super.onDialogErrorReceived(error)
        } else {
            super.onDialogErrorReceived(error)
        }
    }

    fun inquireFullName(flyerId: String) {
        val service = RetrofitProvider.create(MemberApi::class).inquireFullName(
            InquireFullNameRequest(flyerId)
        )

        // The result arrives in onInquireFullNameResponse.
        executeRequest(service, "TAG_INQUIRE_FULL_NAME_CODE")
    }

    fun openSolraNia(model: SolraNiaUiModel, setPasswordModel: SetPasswordModel) {
        view.onNavigationEvent(
            MvpFragmentNavigationEvent(
                SolraNiaFragment.create(model, setPasswordModel)
            )
        )
    }

    fun openSetPassword() {
        view.onNavigationEvent(MvpFragmentNavigationEvent(SetPasswordFragment.newInstance(buildSetPasswordModel())))
    }

    fun buildSetPasswordModel(): SetPasswordModel {
        val type = SetPasswordFlow.FORGOT_PASSWORD
        // The two flags are copied from the current OTP model on every call, before the flow is
        // wrapped with otpPhoneNumber.
        type.signupLogin = view.otpModel.isSignupLogin()
        type.signupLoginSms = view.otpModel.isSignupLoginSms()
        return SetPasswordModel(type, otpPhoneNumber)
    }

    override fun tryAutoSubmit() {
        super.tryAutoSubmit()
        // After the base step, a new reset code is requested for otpConfig without a captcha. On
        // success, oSendResetCodeResponse restarts the timer.
        val serviceRequest = RetrofitProvider.create(MembershipRegistrationApi::class).sendCodeToResetPinCode(
            SendResetCodeRequest(
                contactInfo = otpConfig,
                captchaResponse = null
            )
        )
        // onDialogErrorReceived checks this tag to handle timeouts on resend.
        executeRequest(serviceRequest, "TAG_RESEND_RESET_CODE")
    }
}
