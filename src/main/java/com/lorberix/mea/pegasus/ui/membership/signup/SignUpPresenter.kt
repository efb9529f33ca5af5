/*
 * Runs the sign-up form: it picks a default phone country, sends a register request built from the
 * view's UI model, and routes the event-bus response to an OTP step. setupSignupFlow sets two
 * values that later steps read. signupLoginFlow decides whether a SignupLoginFlowModalViewModel
 * parent gets a PasswordOtp state or a MembershipActivityView parent opens the OTP screen. visible
 * decides whether SMS and email consent comes from the form or from setPreferences. Failures of
 * the registration request can set errorMessageRes or clear the invitation code before the base
 * error handling runs.
 */
package com.lorberix.mea.pegasus.ui.membership.signup

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsTracker
import booking.signup.ViewCallback
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.ActivationTypeEnum
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalViewModel
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginState
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.login.BaseLoginFragment
import com.renbefen.pegasus.R
import app.flow2.ConfigPreferences
import country.CountryManager
import api.dto.MemberOverallProfileResponse
import api.dto.RegisterRequest2
import api.dto.RegisterResponse2
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import app.util2.KeyboardUtils
import app.localization.LocalizedStrings
import app.membership2.MembershipActivityView
import app.model3.ContactInfo2
import app.model3.Country
import app.model3.RegisterResult
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import otp.OtpFlowType
import otp.OtpModel
import app.session.SessionManager2
import signup.SignUpCache
import signup.SignUpUIModel
import analytics3.ScreenName
import app.util4.isTrue

class SignUpPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseLoginFragment<SignUpView>(), ViewCallback {

    /**
     * Consent values sent instead of the form's checkboxes when visible is not true; only
     * setPreferences writes them.
     */
    private var smsPreferenceSelected = false
    private var emailPreferenceSelected = false

    /**
     * Read from ConfigPreferences on first use and then kept for this presenter's lifetime.
     */
    private val featureEnabled by lazy {
        ConfigPreferences.isHideSignupModalButtons
    }

    /**
     * Holds the flag given to setupSignupFlow; routeRegisterResponse uses it to choose the modal
     * OTP state or the OTP screen.
     */
    private val mutableSignupLoginFlow = MutableLiveData<Boolean>()
    val signupLoginFlow: LiveData<Boolean>
        get() = mutableSignupLoginFlow

    /**
     * Decides whether submitRegistration sends the form's own SMS and email choices or the stored
     * preferences.
     */
    private val mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean>
        get() = mutableVisible

    /**
     * String resource for an inline error: cleared to null before each submit and set for error
     * 20561 on registration.
     */
    private val mutableErrorMessageRes = MutableLiveData<Int>()
    val errorMessageRes: LiveData<Int>
        get() = mutableErrorMessageRes

    /**
     * Only a modal parent is asked to cancel, and trackFormEvent logs only for that parent type.
     */
    override fun onViewBound(view: View) {
        (parentPresenter as? SignupLoginFlowModalViewModel)?.requestCancel()
        trackFormEvent("Continue without Register")
    }

    /**
     * [com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginState.PasswordOtp] durumuna geçmek için state'e Otp datasıyla verileri alarak yazılıyor.
     */
    fun showSignupLoginModal(registerResponse: RegisterResult) {
        // Example: an activationType equal to SMS's value gives SIGNUP_LOGIN_SMS, and any other
        // value gives SIGNUP_LOGIN_MAIL.
        val otpFlow =
            if (registerResponse.activationType == ActivationTypeEnum.SMS.value) OtpFlowType.SIGNUP_LOGIN_SMS else OtpFlowType.SIGNUP_LOGIN_MAIL

        (parentPresenter as? SignupLoginFlowModalViewModel)?.setState(
            SignupLoginState.PasswordOtp(
                OtpModel(
                    registerResponse.timer,
                    otpFlow,
                    buildUserInfo(),
                    registerResponse.memberId,
                )
            )
        )
    }

    /**
     * Uses the same OTP data as the modal route but with the SIGN_UP flow types; with a parent of
     * any other type nothing happens.
     */
    fun navigateToSignUpVerification(registerResponse: RegisterResult) {
        val otpFlow =
            if (registerResponse.activationType == ActivationTypeEnum.SMS.value) OtpFlowType.SIGN_UP_SMS else OtpFlowType.SIGN_UP_MAIL
        (parentPresenter as? MembershipActivityView)?.openOtpScreen(
            OtpModel(
                registerResponse.timer,
                otpFlow,
                buildUserInfo(),
                registerResponse.memberId
            )
        )
    }

    fun routeRegisterResponse(registerResponse: RegisterResult) {
        if (mutableSignupLoginFlow.value.isTrue()) {
            showSignupLoginModal(registerResponse)
        } else {
            navigateToSignUpVerification(registerResponse)
        }
    }

    fun subscribeCountries() {
        // The callback sets a country only when the view has no code yet, so a country that is
        // already set stays.
        val disposable = CountryManager.getCountriesOrFetch().subscribe(
            { countriesApp ->
                // Default to Turkey (or the first country) when no country code is set yet
                if (view.getPhoneCountryCode().isNullOrEmpty()) {
                    view.uiModel =
                        view.uiModel.copy(
                            phoneNumber = view.uiModel.phoneNumber.copy(
                                country = countriesApp
                                    .find { it.code == "TR" } ?: countriesApp.first()
                            )
                        )
                }
            },
            { errorMessage ->
                view?.generalDialogBuilder?.showGenericErrorDialog()
            }
        )
        // The subscription is added to the presenter's disposables rather than left untracked.
        addDisposable(disposable)
    }

    /**
     * Takes a snapshot of the email and phone from the current UI model; both OTP routes pass it
     * into OtpModel.
     */
    fun buildUserInfo(): ContactInfo2 = view.uiModel.let {
        ContactInfo2(
            email = it.email,
            phoneNumber = it.phoneNumber
        )
    }

    fun isFeatureEnabled() = featureEnabled

    fun hideSignupLoginOption() {
        if (isFeatureEnabled()) {
            if (parentPresenter != null && parentPresenter is SignupLoginFlowModalViewModel) {
                (parentPresenter as? SignupLoginFlowModalViewModel)?.setToolbarVisible(
                    false
                )
            }
        }
    }

    fun openCountrySearch() {
        // The search result comes back through onActivityResultReceived under the same request
        // code.
        view.clearErrors()
        // 65533 is the request code of the country code search
        presenter.showCountryCodeList(
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
            65533
        )
    }

    fun openBolBolRules() {
        view.openUrl(LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_BolBolRules_url))
    }

    /**
     * This route works only with a MembershipActivityView parent, because the hard cast fails for
     * any other parent.
     */
    fun onCloseClick(view: View) {
        KeyboardUtils.hideSoftInput(view)
        (parentPresenter as MembershipActivityView).openLogin()
    }

    fun setupSignupFlow(isSignupLoginFlow: Boolean) {
        mutableSignupLoginFlow.value = isSignupLoginFlow
        // Outside the modal the consent options always show; inside it they show only when
        // selectedCountry is null. Example: in the modal with a country selected, visible becomes
        // false, so submitRegistration sends the setPreferences values.
        mutableVisible.value = if (!isSignupLoginFlow) true else view.selectedCountry == null
        subscribeCountries()
        hideSignupLoginOption()
    }

    fun openPrivacyPolicy() {
        view.openUrl(LocalizedStrings.getString(R.string.general_privacy_url))
    }

    /**
     * Logs only when the parent is the modal and its current state is EditableSignup. The label
     * tells whether that state brought data from a previous step.
     */
    fun trackFormEvent(action: String) {
        (parentPresenter as? SignupLoginFlowModalViewModel)?.let {
            it.state?.value?.let { signupLoginState ->
                if (signupLoginState is SignupLoginState.EditableSignup) {
                    val label = if (signupLoginState.data != null) {
                        "Filled Register Form - Filled Form by Previous Step"
                    } else {
                        "Filled Register Form - Not Filled Form by Previous Step"
                    }
                    AnalyticsTracker.trackLoginRedesign(action, label)
                }
            }
        }
    }

    override fun onDialogButtonClick(
        dialogTag: String,
        buttonTag: Int,
    ): Boolean {
        // Only delegates to the base handler and adds no dialog handling of its own.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        return false
    }

    fun trackRegistration(uiModel: SignUpUIModel) {
        AnalyticsTracker
            .trackCommunicationPermission(uiModel.smsSelected, uiModel.emailSelected)
    }

    /**
     * Names lose trailing whitespace. sourceCode is set only when the parent is the modal, and the
     * segment code comes from the session.
     */
    fun submitRegistration() {
        val uiModel = view.uiModel
        trackRegistration(uiModel)

        val request = RetrofitProvider.instance.getApi(MembershipRegistrationApi::class)
            .register(
                RegisterRequest2(
                    uiModel.name.trimEnd().toString(),
                    uiModel.surname.trimEnd().toString(),
                    uiModel.phoneNumber.toModel(),
                    uiModel.email,
                    smsSelected = if (visible.value.isTrue()) uiModel.smsSelected else smsPreferenceSelected,
                    emailSelected = if (visible.value.isTrue()) uiModel.emailSelected else emailPreferenceSelected,
                    sourceCode = if (parentPresenter is SignupLoginFlowModalViewModel) "ANDBOOK" else null,
                    null,
                    segmentCode = SessionManager2.getInstance().getSasSegmentCode(),
                    invitationCode = uiModel.invitationCode
                )
            )
        // onDialogErrorReceived uses this tag to pick out failures of the registration request.
        executeRequest(request, "REQUEST_TAG_REGISTRATON")
    }

    override fun onActivityResultReceived(
        requestCode: Int,
        resultCode: String,
        data: Intent?,
    ) {
        // 65533 is the request code of the country code search
        if (requestCode == 65533 && data != null) {
            // Both values are read first, so the copy changes only the phone country and keeps the
            // rest of the model.
            val preCountry = view.uiModel
            val phoneNumber = view.uiModel.phoneNumber
            val bundle =
                SearchActivity.getSelectedItem(data)?.data ?: Bundle()
            // Set before getParcelable so that the bundle can unparcel the Country class.
            bundle.classLoader = Country::class.java.classLoader
            val country =
                bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? Country ?: return
            view.uiModel = preCountry.copy(phoneNumber = phoneNumber.copy(country = country))
        } else {
            super.onActivityResultReceived(
                requestCode,
                resultCode,
                data
            )
        }
    }

    fun setPreferences(smsPreference: Boolean, emailPreference: Boolean) {
        smsPreferenceSelected = smsPreference
        emailPreferenceSelected = emailPreference
    }

    fun setVisible(isVisible: Boolean) {
        mutableVisible.value = isVisible
    }

    /**
     * These codes make onDialogErrorReceived drop the invitation code; any other string, including
     * an empty one, gives false.
     */
    fun isSignupErrorCode(errorCode: String): Boolean {
        return when (errorCode) {
            "20533", "20534", "20535", "20536", "20537" -> true
            else -> false
        }
    }

    override fun onRefresh() {
        view.clearErrors()
        // Submission happens only when showError(true) returns true. The Register event is tracked
        // either way.
        if (view.showError(true)) {
            mutableErrorMessageRes.value = null
            // Reset before the request and set again from lastSignupFromDevice when the response
            // arrives.
            SignUpFragment.isShowing = false
            submitRegistration()
        }
        trackFormEvent("Register")
    }

    override fun onLoginSuccess(response: MemberOverallProfileResponse) {
        AnalyticsTracker
            .trackScreenView(ScreenName.MY_PEGASUS_REGISTER_SUCCESS)
        insiderAnalyticsRepository.trackRegistrationSuccess()
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    @Subscribe
    fun onRegisterResponse(registerResponse: RegisterResponse2) {
        // Stores the trimmed names and the phone's fullNumber before the response is routed.
        SignUpCache.apply {
            SignUpCache.name = view.uiModel.name.trim().toString()
            SignUpCache.surname = view.uiModel.surname.trim().toString()
            SignUpCache.email = view.uiModel.phoneNumber.fullNumber
        }

        insiderAnalyticsRepository.trackRegistrationResponse()
        // Dismissed before routing so that the loading dialog does not stay over the OTP step.
        loadingDialog.dismiss()
        SignUpFragment.isShowing = registerResponse.lastSignupFromDevice.isTrue()
        routeRegisterResponse(RegisterResult(registerResponse))
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        val errorCode = error.errorCode.orEmpty()
        // Special handling is only for registration failures: a payment error clears the stored
        // segment code, and 20561 shows an inline message and consumes the error.
        if (error.responseTag == "REQUEST_TAG_REGISTRATON") {
            if (error.isPaymentError()) {
                SessionManager2.getInstance().setSasSegmentCode(null)
            }
            if (errorCode == "20561") {
                loadingDialog.dismiss()
                mutableErrorMessageRes.value =
                    R.string.lastSignupDevice_error_messsage_20561
                return true
            }
        }
        // This check runs for errors from any request. The invitation code is cleared, and the
        // base handler still runs afterwards.
        val signupErrorCode = error.errorCode.orEmpty()
        if (this.isSignupErrorCode(signupErrorCode)) {
            view.uiModel = view.uiModel.copy(invitationCode = null)
        }
        return super.onDialogErrorReceived(error)
    }
}
