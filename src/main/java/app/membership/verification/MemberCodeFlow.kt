/*
 * Drives the OTP screen for sign-up and sign-up/login. A submitted code is checked against the
 * member's phone or email, and a new code can be requested. Requests go out through
 * executeRequest, and the results come back to the @Subscribe handlers, which match on the
 * response type or on the tag sent with the request. After the code is accepted, the member goes
 * to the set-password screen or, inside the sign-up/login modal, to its password state. Accepting
 * terms updates consent, reloads the profile and opens home; declining logs out, then opens home.
 */
package app.membership.verification

import android.content.Intent
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.ConsentType
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalViewModel
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginState
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment
import com.renbefen.pegasus.R
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import app.analytics6.AnalyticsTracker as Analytics6Tracker
import app.session.SessionManager2
import app.setpassword.SetPasswordModel
import app.setpassword.SetPasswordFlow
import app.util4.maskEmail
import app.util4.maskMiddle
import app.network3.RetrofitProvider
import app.model3.PgsMemberProfile
import booking.signup.RouteLabelHelper
import ir.TaggedValue
import otp.OtpFlowType
import otp.OtpModel
import otp.SmsOtpPresenter
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import api.dto.ContactInfo
import api.dto.SendValidationCodeRequest
import api.dto.SendValidationCodeResponse
import api.dto.LogoutRequest
import api.dto.MemberOverallProfileResponse
import api.dto.UpdateMemberConsentRequest
import api.dto.ValidateMemberCodeRequest
import app.navigation5.MvpFragmentNavigationEvent
import org.greenrobot.eventbus.Subscribe

/**
 * The sign-up/sign-in OTP verification flow: validates the member code or sends a fresh OTP,
 * resolves the post-sign-in destination (set password / signup modal, terms consent, or home),
 * and handles the terms and conditions dialog result.
 */
class MemberCodeFlow : SmsOtpPresenter() {

    override fun createInfoModel(uiModel: OtpModel): ParametricLocalizedTextModel {
        // The bold value depends on the flow. Sign-up shows the code lifetime, so timeInMinutes 3
        // gives "3". Sign-up/login by SMS shows the local phone number masked with maskMiddle("*",
        // 3, 2). Every other flow shows the email masked with "*". The value is null when the
        // chosen phone number or email is missing.
        val derivedText: String? =
            if (uiModel.isSignUp()) uiModel.timeInMinutes.toString() else if (uiModel.isSignupLoginSms()) uiModel.contactInfo.phoneNumber?.localNumber?.maskMiddle(
                "*",
                3,
                2
            ) else uiModel.contactInfo.email?.maskEmail("*")

        // The main text comes from the flow type's infoText resource, and only the derived value
        // gets the bold style.
        return ParametricLocalizedTextModel(
            mainTextId = uiModel.type.infoText,
            mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    derivedText = derivedText,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            )
        )
    }

    override fun tryAutoSubmit() {
        super.tryAutoSubmit()
        // After the base auto-submit step, a new validation code is requested for otpConfig. When
        // the response arrives, onSendValidationCodeResponse restarts the timer.
        val serviceRequest = RetrofitProvider.create(MembershipRegistrationApi::class).sendValidationCode(
            SendValidationCodeRequest(otpConfig)
        )
        executeRequest(serviceRequest)
        // Recorded as a resend, but only when the parent is the sign-up/login modal (see
        // trackRegisterOtpEvent).
        trackRegisterOtpEvent(action = "Send Code Again")
    }

    // Signup Login
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Only request code 65517 is handled. A null data intent is ignored, and a missing extra
        // counts as declined.
        when (requestCode) {
            // Result of the terms and conditions screen
            65517 -> {
                data?.let {
                    val status = it.getBooleanExtra("keyTermsConditionsStatus", false)
                    handleTermsResult(status)
                }
            }
        }
    }

    /**
     * Accepting starts a chain: consent update, then profile reload, then home. Declining logs the
     * member out.
     */
    private fun handleTermsResult(status: Boolean) {
        if (status) {
            updateTermsConsent()
        } else {
            logout()
        }
    }

    private fun updateTermsConsent() {
        val serviceRequest = RetrofitProvider.create(MemberApi::class).updateMemberConsent(
            UpdateMemberConsentRequest(ConsentType.ASTERMS_AND_CONDITIONS, true)
        )
        // The tag lets onResponseEmptySuccess recognise the empty success, which then triggers
        // fetchMemberProfile.
        executeRequest(serviceRequest, "REQUEST_TAG_UPDATE_MEMBER_CONSENT")
    }

    private fun logout() {
        val sessionManager2 = SessionManager2.instance
        val tokenRefresh = sessionManager2.tokenRefresh
        // A null refresh token is sent as an empty string.
        val service = RetrofitProvider.create(MemberApi::class).logout(LogoutRequest(tokenRefresh.orEmpty()))
        // Sent without the loading screen. The session is cleared straight after the request is
        // dispatched, and the REQUEST_TAG_LOGOUT success then navigates home.
        executeRequest(service, "REQUEST_TAG_LOGOUT", showLoading = false)
        sessionManager2.clearSession()
        Analytics6Tracker.trackLogout()
    }
    // Signup Login


    override fun setCode(code: String) {
        // Sign-up and sign-up/login send only the channel the code went to: SMS types carry just
        // the phone number, and mail types just the email. Any other type sends otpConfig as it
        // is.
        val contactInfo = when(view.otpModel.type) {
            OtpFlowType.SIGNUP_LOGIN_SMS, OtpFlowType.SIGN_UP_SMS -> {
                ContactInfo(email = null, phoneNumber = otpConfig.phoneNumber)
            }
            OtpFlowType.SIGNUP_LOGIN_MAIL, OtpFlowType.SIGN_UP_MAIL -> {
                ContactInfo(email = otpConfig.email, phoneNumber = null)
            }
            else -> otpConfig
        }
        val serviceRequest =
            RetrofitProvider.create(MembershipRegistrationApi::class).validateMemberCode(
                ValidateMemberCodeRequest(
                    code = code,
                    contactInfo = contactInfo
                )
            )
        // The tag lets onResponseEmptySuccess recognise the result and continue in
        // onMemberCodeValidated.
        executeRequest(serviceRequest, "REQUEST_TAG_VALIDATE_MEMBER_CODE")
        trackRegisterOtpEvent(action = "Continue")
    }

    private fun trackRegisterOtpEvent(action: String) {
        val viewModel = parentPresenter
        // Events are sent only when the OTP screen sits inside the sign-up/login modal. The label
        // records whether RouteLabelHelper.enabled was set.
        if (viewModel is SignupLoginFlowModalViewModel) {
            val label: String = if (RouteLabelHelper.enabled) {
                "Filled Register Form - Filled Form by Previous Step - OTP Screen"
            } else {
                "Filled Register Form - Not Filled Form by Previous Step - OTP Screen"
            }
            AnalyticsTracker.instance.trackLoginRedesign(
                action = action,
                label = label
            )
        }
    }

    fun onMemberCodeValidated() {
        loadingScreenDisplayer.dismiss()
        // Inside the sign-up/login flow, the modal switches to its password state. Otherwise the
        // set-password fragment is pushed.
        if (view.otpModel.isSignupLogin()) {
            showLoginSignUpModal()
        } else {
            openSignUpPassword()
        }
    }

    fun openSignUpPassword() {
        // Both routes build a SetPasswordModel from otpPhoneNumber and the OTP model's phone
        // number. Only the flow differs: SIGN_UP here, LOGIN_SIGN_UP in showLoginSignUpModal.
        view.onNavigationEvent(
            MvpFragmentNavigationEvent(
                SetPasswordFragment.newInstance(
                    SetPasswordModel(
                        SetPasswordFlow.SIGN_UP,
                        otpPhoneNumber,
                        view.otpModel.contactInfo.phoneNumber
                    )
                )
            )
        )
    }

    /**
     * Does nothing when the parent presenter is not a SignupLoginFlowModalViewModel.
     */
    fun showLoginSignUpModal() {
        (parentPresenter as? SignupLoginFlowModalViewModel)?.setState(
            SignupLoginState.PasswordSetLogin(
                SetPasswordModel(
                    SetPasswordFlow.LOGIN_SIGN_UP,
                    otpPhoneNumber,
                    view.otpModel.contactInfo.phoneNumber
                )
            ))
    }

    fun fetchMemberProfile() {
        val serviceRequest = RetrofitProvider.create(MemberApi::class).getOverallMemberProfile()
        // Loaded without the loading screen; the result arrives in onMemberOverallResponse.
        executeRequest(serviceRequest, showLoading = false)
    }

    @Subscribe
    fun onSendValidationCodeResponse(response: SendValidationCodeResponse) {
        loadingScreenDisplayer.dismiss()
        // Handles a resend by restarting the countdown for the new code.
        view.restartTimer()
    }

    @Subscribe
    fun onResponseEmptySuccess(response: TaggedValue) {
        // Empty successes are told apart only by their tag, and tags not listed here are ignored.
        when (response.tag) {
            "REQUEST_TAG_VALIDATE_MEMBER_CODE" -> {
                onMemberCodeValidated()
            }

            // Signup Login
            "REQUEST_TAG_UPDATE_MEMBER_CONSENT" -> {
                fetchMemberProfile()
            }
            "REQUEST_TAG_LOGOUT" -> {
                loadingScreenDisplayer.dismiss()
                view.onNavigationEvent(HomePageActivity.createIntent())
            }
            // Signup Login
        }
    }

    @Subscribe
    fun onMemberOverallResponse(response: MemberOverallProfileResponse) {
        loadingScreenDisplayer.dismiss()
        AnalyticsTracker.instance.trackScreenView(ScreenName.MY_PEGASUS_REGISTER_SUCCESS)
        // The profile is stored only when the response carries one; home opens either way.
        response.memberProfileResponse?.let {
            SessionManager2.instance.setMemberProfile(PgsMemberProfile(it))
        }
        view.onNavigationEvent(HomePageActivity.createIntent())
    }
}
