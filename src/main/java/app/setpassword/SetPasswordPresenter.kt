/*
 * Drives the set-password screen for the flows named by the model's successType, among them
 * sign-up, forgot password and the modal sign-up login. Submitting either sets the password
 * directly or, in the modal flow, logs in with the phone number. Replies arrive through EventBus
 * subscribers that branch on request tags, and the modal flow then goes on to terms or member
 * details. Back presses, dialog buttons and service errors branch on the same flow checks. Modal
 * outcomes are reported by setting state on the parent presenter when it is a
 * SignupLoginFlowModalViewModel.
 */
package app.setpassword

import android.content.DialogInterface
import android.os.Build
import androidx.fragment.app.DialogFragment
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import analytics4.Analytics
import analytics4.AnalyticsConfig
import analytics4.AnalyticsEvent
import app.analytics.events.EventActionSource
import app.connect.AppConnectManager
import app.connect.AppScope
import app.flow2.LoginRequestFactory
import app.fingerprint.FingerprintPreferences
import app.homepage2.HomePageUiModel
import app.membership2.MembershipActivityConfig
import app.membership2.MembershipActivityView
import app.model3.orEmpty
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.session.SessionManager2
import text.validation.ValidationRule
import signup.SignUpCache
import app.util4.BooleanUtils
import animation.enqueueWithTag
import api.dto.LogoutHistory
import api.dto.LogoutRequest
import api.dto.MemberOverallProfileResponse
import api.dto.SetMemberPasswordRequest
import api.dto.SetPasswordLoginRequest
import api.dto.LoginResponse2
import api.dto.UpdateMemberConsentRequest
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.ConsentType
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalViewModel
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginState
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.login.BaseLoginFragment
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import insider.InsiderAnalyticsRepository
import oa0.h_2
import booking.signup.RouteLabelHelper

class SetPasswordPresenter(
        val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseLoginFragment<SetPasswordView>() {

    /**
     * Keeps the dialog shown on sign-up success so that onSignupSuccessConfirmed can pass the same
     * instance to stopDialogScreen; other flows leave it unset.
     */
    var successDialog: DialogFragment? = null

    override fun onLoginSuccess(response: MemberOverallProfileResponse) {
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.LOGIN)
        AnalyticsTracker.trackScreenView(ScreenName.MY_PEGASUS_REGISTER_SUCCESS)
        insiderAnalyticsRepository.trackRegistrationSuccess()
        // In the modal sign-up login flow only the analytics above run, and there is no navigation
        // to the home page.
        if (isSignupLoginFlow()) return
        view.onNavigationEvent(
                HomePageActivity.createIntent(
                        HomePageUiModel(
                                sendSignupEvent = true
                        )
                )
        )
    }

    override fun requestMemberConsentUpdate() {
        // The reply carries the tag TAG_REQUEST_MEMBER_CONSENT_SIGNUP_LOGIN, which
        // onSetPasswordResponse answers by requesting member details.
        executeRequest(
                RetrofitProvider.getApi(MemberApi::class)
                        .updateMemberConsent(
                                UpdateMemberConsentRequest(
                                        consentName = ConsentType.ASTERMS_AND_CONDITIONS,
                                        consentValue = true
                                )
                        ),
                "TAG_REQUEST_MEMBER_CONSENT_SIGNUP_LOGIN"
        )
    }

    fun submitMemberPassword() {
        // This request is enqueued straight onto the event bus with TAG_REQUEST_SET_PASSWORD, so
        // onSetPasswordResponse handles its success. A null password is encrypted as an empty
        // string, and device info is attached only in the forgot-password flow.
        RetrofitProvider.getApi(MembershipRegistrationApi::class)
                .setMemberPassword(
                        SetMemberPasswordRequest(
                                memberId = view.model.memberId,
                                password = encrypt(view.model.password ?: ""),
                                logoutHistory = buildDeviceInfoRequest()
                        )
                )
                .enqueueWithTag(getEventBus(), "TAG_REQUEST_SET_PASSWORD")
    }

    fun submitPasswordLogin() {
        // Without a phone number the method returns without sending any request.
        val phoneNumber = view.model.phoneNumber ?: return
        executeRequest(
                RetrofitProvider.getApi(MemberApi::class).setPasswordLogin(
                        SetPasswordLoginRequest(
                                memberId = view.model.memberId,
                                password = encrypt(view.model.password ?: ""),
                                phoneNumber = phoneNumber.toModel(),
                                loginHistoryType = LoginRequestFactory.createRequest(LoginOption.PEGASUS, "1105")
                        )
                )
        )
    }

    fun isForgotPasswordFlow(): Boolean =
            view.model.successType == SetPasswordFlow.FORGOT_PASSWORD

    fun isSignupLoginFlow(): Boolean =
            view.model.successType == SetPasswordFlow.LOGIN_SIGN_UP

    fun buildDeviceInfoRequest(): LogoutHistory? {
        // Only the forgot-password flow reports device details, and the member id comes from the
        // current session, so it may be null.
        if (!isForgotPasswordFlow()) return null
        return LogoutHistory(
                "1096",
                Build.BRAND,
                SessionManager2.getMember()?.memberId,
                Build.MODEL
        )
    }

    fun logoutMember() {
        // The refresh token is read while this request is built, before clearSession below wipes
        // it. The session is then cleared locally without waiting for the logout reply.
        executeRequest(
                RetrofitProvider.getApi(MemberApi::class).logout(
                        LogoutRequest(SessionManager2.getTokenRefresh() ?: "")
                ),
                "requestTagLogout",
                false
        )
        SessionManager2.clearSession()
        AppConnectManager.clearUser()
        app.analytics6.AnalyticsTracker.trackLogout()
    }

    fun handleBackNavigation() {
        // Home flows just go back. The other flows branch below, and because of the parent casts
        // nothing happens when the host is of another type.
        if (view.model.successType.isHomeFlow()) {
            view.navigateBack()
            return
        }
        when {
            isSignupLoginFlow() -> {
                SessionManager2.clearSession()
                AppConnectManager.clearUser()
                app.analytics6.AnalyticsTracker.trackLogout()
                (parentPresenter as? SignupLoginFlowModalViewModel)?.setState(SignupLoginState.EmptyState)
            }
            view.model.successType.isMembershipFlow() -> {
                (parentPresenter as? MembershipActivityView)?.openSignUp()
            }
            else -> {
                // For any remaining flow, the membership screen opens with the SET_PASSWORD source
                // and the current activity is finished.
                val navigationEvent = MembershipActivity.createIntent(
                        true,
                        MembershipActivityConfig(eventActionSource = EventActionSource.SET_PASSWORD)
                )
                navigationEvent.finishCurrentActivity = true
                view.onNavigationEvent(navigationEvent)
            }
        }
    }

    fun onBackWarningConfirmed() {
        // Confirming the back warning during sign-up always goes to the home page. Other flows let
        // a membership host finish its flow, and go home otherwise.
        if (view.model.successType == SetPasswordFlow.SIGN_UP) {
            val navigationEvent = HomePageActivity.createIntent()
            navigationEvent.finishCurrentActivity = true
            view.onNavigationEvent(navigationEvent)
            return
        }

        val host = parentPresenter
        if (host is MembershipActivityView) host.finishFlow()
        else {
            val navigationEvent = HomePageActivity.createIntent()
            navigationEvent.finishCurrentActivity = true
            view.onNavigationEvent(navigationEvent)
        }
    }

    fun submitPassword() {
        // The modal flow logs in with the phone number and password, while every other flow calls
        // the set-password endpoint.
        if (isSignupLoginFlow()) {
            submitPasswordLogin()
            trackSavePasswordScreen()
            insiderAnalyticsRepository.trackSignupLoginPasswordSaved()
        } else {
            submitMemberPassword()
        }
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        val sourceTag = error.responseTag
        // Returns true only for the two tags handled here. A failed post-signup login still runs
        // onLoginTagCompleted and so reaches the home page, and a failed member-details fetch logs
        // out and empties the modal. Any other error returns false.
        when (sourceTag) {
            "TAG_REQUEST_LOGIN_SET_PASSWORD" -> onLoginTagCompleted()
            "TAG_REQUEST_MEMBER_DETAILS_SIGNUP_LOGIN" -> {
                logoutMember()
                (parentPresenter as? SignupLoginFlowModalViewModel)
                        ?.setState(SignupLoginState.EmptyState)
            }
            else -> return false
        }
        return true
    }

    fun onSignupSuccessConfirmed() {
        // Activity tracking was turned off while the success dialog was showing (see
        // onSetPasswordResponse), so it is turned back on before logging in. The login uses the
        // model's phone number and password, with a tag that onDialogError routes.
        if (view.model.successType == SetPasswordFlow.SIGN_UP) {
            AnalyticsConfig.partnerId = "1051"
            AppConnectManager.stopDialogScreen(successDialog, AppScope.SignupSuccess)
            AppConnectManager.setActivityTrackingEnabled(true)

            requestLogin(
                    phone = view.model.phoneNumber.orEmpty,
                    password = view.model.password ?: "",
                    loginOption = LoginOption.PEGASUS,
                    tag = "TAG_REQUEST_LOGIN_SET_PASSWORD"
            )
        } else {
            handleBackNavigation()
        }
    }

    fun trackSavePasswordScreen() {
        // The label sent depends only on RouteLabelHelper.enabled.
        val routeType = if (RouteLabelHelper.enabled) {
            "Filled Register Form - Filled Form by Previous Step - Activation Screen"
        } else {
            "Filled Register Form - Not Filled Form by Previous Step - Activation Screen"
        }
        AnalyticsTracker.trackLoginRedesign("Save Password", routeType)
    }

    fun observeValidationChanges(validationChangeObservable: h_2<Boolean>) {
        // From this callback the submit button's state follows validateInput(false), and the
        // returned handle is passed to addDisposable.
        addDisposable(
                validationChangeObservable.A { _ ->
                    view.setSubmitEnabled(view.validateInput(false))
                }
        )
    }

    fun applyValidationRules(validationRules: List<Pair<ValidationRule, Boolean>>) {
        // Each rule is forwarded to the view together with its pass flag.
        for ((rule, isValid) in validationRules) view.setValidationRule(rule, isValid)
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base class gets the first chance. The success dialog is handled for any button,
        // while the back warning acts only on the negative button.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) return true
        return when {
            dialogTag == "TAG_MEMBERSHIP_SUCCESS" -> {
                onSignupSuccessConfirmed()
                true
            }
            dialogTag == "TAG_SET_PASSWORD_BACK_WARNING" &&
                    buttonTag == DialogInterface.BUTTON_NEGATIVE -> {
                onBackWarningConfirmed()
                true
            }
            else -> false
        }
    }

    override fun onBackPressed(): Boolean {
        // Always returns true. The modal flow hands the press to the modal's close handler, which
        // is skipped if the host is another type. Otherwise, when the base class does not consume
        // the press, errors are cleared and the press is still consumed.
        if (isSignupLoginFlow()) {
            (parentPresenter as? SignupLoginFlowModalViewModel)?.onCloseButtonClick()
            return true
        }
        if (super.onBackPressed()) return true
        view.clearErrors()
        return true
    }

    @Subscribe
    override fun onLoginResponse(response: LoginResponse2) {
        // The loader is dismissed for every response. In the modal flow an empty ffToken resets
        // the modal; otherwise both tokens are stored before handleLoginResponse runs.
        loadingScreenDisplayer.dismiss()
        if (!isSignupLoginFlow()) {
            super.onLoginResponse(response)
            return
        }
        if (response.ffToken.isEmpty()) {
            (parentPresenter as? SignupLoginFlowModalViewModel)
                    ?.setState(SignupLoginState.EmptyState)
        } else {
            SessionManager2.setToken(response.ffToken)
            SessionManager2.setTokenRefresh(response.refreshToken)
            handleLoginResponse(response)
        }
    }

    @Subscribe
    fun onSetPasswordResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        // Tags other than these two are ignored here.
        when (response.tag) {
            "TAG_REQUEST_SET_PASSWORD" -> {
                Analytics.trackEvent(AnalyticsEvent.BookingEventType.MEMBERSHIP)
                AnalyticsTracker.trackFunctionEvent("Membership Actions", "Signup")
                // The new password is stored in FingerprintPreferences before any dialog is shown.
                FingerprintPreferences.updatePassword(view.model.password ?: "")
                if (view.model.successType == SetPasswordFlow.SIGN_UP) {
                    // User identification reads SignUpCache, so it must run before
                    // SignUpCache.clear(). Activity tracking is paused while the dialog is up, and
                    // the dialog is kept in successDialog for the later stopDialogScreen call.
                    AppConnectManager.identifyUser(SignUpCache.email)
                    AppConnectManager.identifyUserWithAttributes(
                            SignUpCache.name,
                            SignUpCache.surname,
                            SignUpCache.email
                    )
                    SignUpCache.clear()

                    AppConnectManager.setActivityTrackingEnabled(false)
                    successDialog = view.showSuccessDialog()
                    AppConnectManager.startDialogScreen(successDialog, AppScope.SignupSuccess)
                } else {
                    view.showSuccessDialog()
                }
            }
            "TAG_REQUEST_MEMBER_CONSENT_SIGNUP_LOGIN" ->
                requestMemberDetails("TAG_REQUEST_MEMBER_DETAILS_SIGNUP_LOGIN", true)
        }
    }

    override fun onLoggedOut() {
        // After logout the screen leaves through the same flow-dependent back navigation.
        insiderAnalyticsRepository.trackLoggedOut()
        handleBackNavigation()
    }

    override fun storeMemberSession(response: MemberOverallProfileResponse, tag: String) {
        super.storeMemberSession(response, tag)
        // In the modal flow, storing the session also resets the modal to EmptyState.
        if (isSignupLoginFlow()) {
            (parentPresenter as? SignupLoginFlowModalViewModel)
                    ?.setState(SignupLoginState.EmptyState)
        }
    }

    override fun onLoginTagCompleted() {
        super.onLoginTagCompleted()
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    override fun handleLoginResponse(response: LoginResponse2) {
        if (!isSignupLoginFlow()) {
            super.handleLoginResponse(response)
            return
        }

        // Modal flow only: accepted terms go straight to member details, and otherwise the terms
        // screen opens.
        if (BooleanUtils.isTrue(response.termsAndConditions)) {
            requestMemberDetails("TAG_REQUEST_MEMBER_DETAILS_SIGNUP_LOGIN", true)
        } else {
            openTermsConditions()
        }
    }
}
