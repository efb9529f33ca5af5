/*
 * Drives the pre-filled sign-up step of the sign-up/login modal: it validates and submits the
 * registration and moves the parent flow on. The model and the validation controller are set from
 * outside and must be in place before the handlers run. The register request carries the tag
 * REQUEST_TAG_REGISTER, and a device-limit failure with that tag is published through
 * errorResIdFlow. onRegisterResponse, an event-bus subscriber, caches the user's data and switches
 * the parent to the password OTP state. Navigation happens only when the parent presenter is a
 * SignupLoginFlowModalViewModel.
 */
package app.signup.prefilled

import analytics2.AnalyticsTracker
import android.view.View
import api.dto.RegisterRequest2
import api.dto.RegisterResponse2
import app.base.dialog.BaseDialogPresenter
import app.flow2.ConfigPreferences
import app.model3.ContactInfo2
import app.model3.RegisterResult
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.util4.BooleanUtils
import app.util4.orZero
import booking.signup.ViewCallback
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.ActivationTypeEnum
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalViewModel
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginState
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.validation.FormValidator
import mvp2.BackNavigationWarningHost
import otp.OtpFlowType
import otp.OtpModel
import signup.SignUpCache
import signup.SignUpUIModel

class PreFilledRegisterPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<BackNavigationWarningHost>(),
    ViewCallback {

    /**
     * Holds the string resource of the error to show; null means no error, and onRefresh resets it
     * before each submit.
     */
    private val errorResIdState = MutableStateFlow<Int?>(null)
    val errorResIdFlow: StateFlow<Int?> = errorResIdState.asStateFlow()
    /**
     * Read from ConfigPreferences on first access and then cached.
     */
    private val marketingFeatureEnabled: Boolean by lazy {
        evaluateMarketingFeature()
    }
    /**
     * Must be assigned before getMarketingPreferenceLabel, onChangeClick, submitRegistration or a
     * register response; otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var model: SignUpUIModel
    private lateinit var validationController: FormValidator
    val isMarketingFeatureOn: Boolean
        get() = marketingFeatureEnabled

    /**
     * Picks one of four labels from the email and SMS flags; for example, email only gives the
     * email label and neither flag gives the none label.
     */
    fun getMarketingPreferenceLabel(): Int {
        return when {
            model.emailSelected && model.smsSelected -> {
                R.string.bookingSignUpLogin_preFilledSignUpModal_marketingPreferences_emailSMS_label
            }

            model.emailSelected && !model.smsSelected -> {
                R.string.bookingSignUpLogin_preFilledSignUpModal_marketingPreferences_email_label
            }

            !model.emailSelected && model.smsSelected -> {
                R.string.bookingSignUpLogin_preFilledSignUpModal_marketingPreferences_SMS_label
            }

            else -> {
                R.string.bookingSignUpLogin_preFilledSignUpModal_marketingPreferences_none_label
            }
        }
    }

    /**
     * Handles only error code 20561 on the register request: it dismisses the loading screen,
     * publishes the error and returns true. A null code becomes empty and falls through to the
     * base handler.
     */
    override fun onDialogError(error: ServiceError): Boolean {
        val errorCode = error.errorCode ?: ""
        when {
            error.responseTag == "REQUEST_TAG_REGISTER" && errorCode == "20561" -> {
                loadingScreenDisplayer.dismiss()
                errorResIdState.value = R.string.lastSignupDevice_error_messsage_20561
                return true
            }

            else -> return super.onDialogError(error)
        }
    }

    @Subscribe
    fun onRegisterResponse(registerResponse: RegisterResponse2) {
        // Names are trimmed on both ends here but only at the end in the request, so " Name " is
        // cached as "Name" but sent as " Name".
        SignUpCache.name = model.name.trim()
        SignUpCache.surname = model.surname.trim()
        SignUpCache.phoneNumber = model.phoneNumber.fullNumber
        insiderAnalyticsRepository.trackRegistration()
        loadingScreenDisplayer.dismiss()
        SignUpFragment.isShowing = BooleanUtils.orFalse(registerResponse.lastSignupFromDevice)
        showSignUpResult(RegisterResult(registerResponse))
    }

    fun onChangeClick() {
        AnalyticsTracker.trackLoginRedesign(
            "Change",
            "Filled Register Form"
        )
        // Without a SignupLoginFlowModalViewModel parent the click is only tracked; otherwise the
        // flow returns to the editable form with the current model.
        val flowModalViewModel =
            parentPresenter as? SignupLoginFlowModalViewModel ?: return
        flowModalViewModel.setState(SignupLoginState.EditableSignup(model))
    }

    override fun onRefresh() {
        AnalyticsTracker.trackLoginRedesign(
            "Register Button",
            "Filled Register Form"
        )
        // If validation fails, nothing else happens; if it passes, the old error is cleared and
        // SignUpFragment.isShowing is reset before the request goes out.
        if (validationController.isValid(true)) {
            errorResIdState.value = null
            SignUpFragment.isShowing = false
            submitRegistration()
        }
    }

    override fun onViewBound(view: View) {
        AnalyticsTracker.trackLoginRedesign(
            "Continue without Login",
            "Filled Register Form"
        )
        (parentPresenter as? SignupLoginFlowModalViewModel)?.requestCancel()
    }

    private fun evaluateMarketingFeature(): Boolean {
        return ConfigPreferences.isHideSignupModalButtons
    }

    private fun showSignUpResult(registerResponse: RegisterResult) {
        // Any activation type other than the SMS value leads to the mail OTP flow.
        val otpFlowType = if (registerResponse.activationType ==
            ActivationTypeEnum.SMS.value
        ) {
            OtpFlowType.SIGNUP_LOGIN_SMS
        } else {
            OtpFlowType.SIGNUP_LOGIN_MAIL
        }
        (parentPresenter as? SignupLoginFlowModalViewModel)?.setState(
            SignupLoginState.PasswordOtp(
                data = OtpModel(
                    timeInMinutes = registerResponse.timer.orZero(),
                    type = otpFlowType,
                    contactInfo = createContactInfo(),
                    memberId = registerResponse.memberId,
                )
            ),
        )
    }

    private fun createContactInfo(): ContactInfo2 {
        val phone = model.phoneNumber
        val email = model.email
        return ContactInfo2(
            email = email,
            phoneNumber = phone
        )
    }

    /**
     * Hides the parent's toolbar when the marketing flag is on; it does not touch the loading
     * screen.
     */
    private fun stopLoading() {
        if (isMarketingFeatureOn) {
            (parentPresenter as? SignupLoginFlowModalViewModel)?.setToolbarVisible(
                false
            )
        }
    }

    /**
     * The three trailing nulls fill the next request parameters by position, and the request tag
     * must match the one onDialogError checks.
     */
    fun submitRegistration() {
        val request = RegisterRequest2(
            name = model.name.trimEnd(),
            surname = model.surname.trimEnd(),
            phone = model.phoneNumber.toModel(),
            email = model.email,
            smsSelected = model.smsSelected,
            emailSelected = model.emailSelected,
            sourceCode = "ANDBOOK",
            null,
            null,
            null,
        )
        executeRequest(
            RetrofitProvider.instance.getApi(
                MembershipRegistrationApi::class
            ).register(request),
            "REQUEST_TAG_REGISTER",
        )
    }

    /**
     * Also runs the toolbar check, so this setter is where the toolbar gets hidden.
     */
    fun setValidationController(validationController: FormValidator) {
        this.validationController = validationController
        stopLoading()
    }

}
