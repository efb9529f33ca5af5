/*
 * Drives the phone-and-password login screen and decides what happens after a login succeeds,
 * based on the kind of parentPresenter. Setting the model loads the country list to preselect a
 * dial code. Credential and fingerprint logins both go through the base class's requestLogin. On
 * success, the code tracks the login and saves the phone number if remember-me is checked. It then
 * either shows a fingerprint success dialog or calls proceedAfterLogin at once. proceedAfterLogin
 * sends gift card logins to the gift card screen, calls onProceed on a LoginLogicOwner parent, or
 * navigates home or dismisses a MembershipActivityView parent. The fingerprint dialogs report back
 * through onDialogButtonClick, and most of their buttons end in proceedAfterLogin.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.tracking.ScreenTracker
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.core.exception.CountryListFailError
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordFragment
import com.renbefen.pegasus.R
import app.flow2.RememberMePrefs
import app.connect.AppConnectManager
import country.CountryManager
import deeplink.DeepLinkHandler
import api.dto.LoginResponse2
import api.dto.MemberOverallProfileResponse
import analytics4.Analytics
import analytics4.AnalyticsEvent
import app.fingerprint.FingerprintHelper
import app.fingerprint.FingerprintPreferences
import forgotpassword.ForgotPasswordUIModel
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.login.di.LoginBannerType
import app.login.di.LoginLogicOwner
import app.login.di.LoginModel
import app.membership2.MembershipActivityView
import app.model3.Country as PGSCountry
import app.model3.PhoneNumber
import app.model3.isComplete
import app.navigation5.MvpFragmentNavigationEvent
import app.network3.ServiceError
import session.RedirectTarget
import session.SessionHelper
import analytics2.AnalyticsTracker

class LoginPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseLoginFragment<LoginView>() {

    /**
     * Stays null until setLoginModel is called; while null, handleGiftCardFlow and isPnrRestricted
     * both return false.
     */
    @JvmField
    var loginModel: LoginModel? = null

    private val flowHelper = SessionHelper()

    /**
     * The gift card check runs first, so it wins over both parent types. If the parent is neither
     * a LoginLogicOwner nor a MembershipActivityView, nothing happens after the check.
     */
    private fun proceedAfterLogin() {
        if (handleGiftCardFlow()) return

        val dialogListener = parentPresenter
        if (dialogListener is LoginLogicOwner) {
            dialogListener.onProceed()
        } else if (dialogListener is MembershipActivityView) {
            //if activity is going to be finished then don't navigate to any screen
            if (dialogListener.isFinishing()) {
                dialogListener.dismiss()
            } else {
                AnalyticsTracker.trackFacebookLogin(LocalizedStrings.getString(R.string.analytics_screen_name_my_pegasus_plus_flow), true)
                view.onNavigationEvent(HomePageActivity.createIntent())

                // The pending session state is applied after the home navigation event is sent. It
                // is kept for the communication preferences and student club redirect targets and
                // cleared for any other target.
                if (flowHelper.isActive) {
                    flowHelper.applyViewState(view)

                    if (DeepLinkHandler.getRedirectTarget() != RedirectTarget.COMMUNICATION_PREFERENCES &&
                        DeepLinkHandler.getRedirectTarget() != RedirectTarget.STUDENT_CLUB_REGISTER
                    ) {
                        flowHelper.clearSession()
                    }
                }
            }
        }
    }

    private fun loadCountryList() {
        // The subscription is added to the presenter's disposables, so a country result can only
        // update the view while they are held.
        val disposable = CountryManager.getCountriesOrFetch().subscribe(
            { countries ->
                selectDefaultCountry(countries)
            },
            { error ->
                handleCountryListError(error)
            }
        )
        addDisposable(disposable)
    }

    private fun trackLoginScreen() {
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.LOGIN)
    }

    private fun selectDefaultCountry(countries: ArrayList<PGSCountry>) {
        // Preselection runs only when there is no search query. It prefers the country with code
        // "TR" and falls back to the first one. With an empty list nothing is rendered and the
        // list is not cached.
        if (view.searchQuery.isNullOrEmpty()) {
            //default to TR
            val defaultCountry = countries.firstOrNull { it.code == "TR" }
                ?: countries.firstOrNull()
            defaultCountry?.let {
                // apply changes the view's current model in place before it is passed back to be
                // rendered.
                view.renderLoginModel(
                    view.loginModel.apply {
                        this.phoneNumber = phoneNumber.copy(country = defaultCountry)
                    }
                )
                CountryManager.setCountries(countries)
            }
        }
    }

    private fun handleCountryListError(error: Throwable) {
        // A failed country load is only reported, and the phone field keeps its current country.
        CountryListFailError(error).report()
    }

    /**
     * All tracking and the remember-me save happen before any navigation. The remember-me call
     * receives the checkbox state, so saving depends on that flag.
     */
    override fun onLoginSuccess(memberOverallProfileResponse: MemberOverallProfileResponse) {
        AppConnectManager.trackLogin(
            phoneNumber = memberOverallProfileResponse.memberProfileResponse?.contactNumber?.fullPhoneNumber,
            name = memberOverallProfileResponse.memberProfileResponse?.member?.name,
            surname = memberOverallProfileResponse.memberProfileResponse?.member?.surname,
            screenName = view.loginModel.source
        )

        insiderAnalyticsRepository.trackLogin()

        RememberMePrefs.rememberPhoneNumber(
            phoneNumber = view.loginModel.phoneNumber,
            rememberMe = view.loginModel.isRememberMeChecked
        )

        val dialogListener = parentPresenter

        if (dialogListener is MembershipActivityView && !dialogListener.isFinishing()) {

            // For a MembershipActivityView that is not finishing, a passenger-flow login with a
            // saved number stops here and shows the success dialog. That dialog's button later
            // calls proceedAfterLogin.
            if (view.isPassengerFlow && RememberMePrefs.hasSavedPhoneNumber) {
                view.generalDialogBuilder.showFingerprintSuccessDialog()
                return
            }
        }

        proceedAfterLogin()
    }

    /**
     * Opens the gift card screen when the login was started from the gift card flow.
     */
    fun handleGiftCardFlow(): Boolean {
        if (loginModel?.bannerType == LoginBannerType.GIFT_CARD) {
            view.onNavigationEvent(GiftCardActivity.createScreenInfo())
            return true
        }
        return false
    }

    fun isPnrRestricted(): Boolean {
        return loginModel?.bannerType == LoginBannerType.PNR_RESTRICTED
    }

    fun openForgotPasswordFragment(enteredPhone: PhoneNumber?) {
        // The entered phone is passed on only if isComplete() holds, otherwise null. The
        // restricted-PNR flag comes from the banner type.
        view.onNavigationEvent(
            MvpFragmentNavigationEvent(
                ForgotPasswordFragment.newInstance(
                    ForgotPasswordUIModel(
                        phoneNumber = enteredPhone.takeIf { it.isComplete() },
                        isRestrictedPnrFlow = isPnrRestricted()
                    )
                )
            )
        )
    }

    fun showLoginForm() {
        view.focusPassword()
    }

    fun onForgotPassword(enteredPhone: PhoneNumber) {
        // A LoginLogicOwner parent shows its own forgot-password screen; any other parent gets a
        // new forgot-password fragment through a navigation event.
        if (parentPresenter is LoginLogicOwner) {
            view.showForgotPasswordScreen()
        } else {
            openForgotPasswordFragment(enteredPhone)
        }
    }

    fun openForgotPasswordActivity() {
        val phoneNumber = view.loginModel.phoneNumber
        view.onNavigationEvent(
            ForgotPasswordActivity.createIntent(
                phoneNumber = phoneNumber.takeIf { it.isComplete() },
            )
        )
    }

    fun loginWithCredentials(
        phoneNumber: PhoneNumber,
        password: String,
    ) {
        // Clears any fingerprint logout error first, so a stale message is not shown while the new
        // request runs.
        clearLoginState()

        requestLogin(phoneNumber, password)
    }

    fun clearLoginState() {
        view.renderLoginModel(
            view.loginModel.copy(fingerprintLogoutErrorResId = null)
        )
    }

    fun openCountrySearch() {
        presenter.showCountryCodeList(
            title = LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
            requestCode = SEARCH_REQUEST_CODE
        )
    }

    /**
     * Call only when the parent is a MembershipActivityView; with any other parent the unchecked
     * cast throws.
     */
    fun showPhoneNumber() {
        (parentPresenter as MembershipActivityView).showPhoneNumber(view.loginModel.phoneNumber)
    }

    fun checkLoginFlow() {
        // When fingerprint login is available, nothing happens here and the flow waits for the
        // fingerprint path.
        if (!view.isFingerprintLoginAvailable()) {
            proceedAfterLogin()
        }
    }

    fun showLoginError(errorMessage: String, retryEnabled: Boolean) {
        view.generalDialogBuilder.showFingerprintErrorDialog(
            errorMessage,
            retryEnabled
        )
    }

    fun loginWithFingerprint() {
        AnalyticsTracker.trackFacebookLogin("Fingerprint Login")
        // With fingerprint available, the code logs in with the saved phone number, or an empty
        // PhoneNumber if none is saved, and the stored password. Otherwise it saves the typed
        // password through FingerprintHelper and offers fingerprint login.
        if (view.isFingerprintLoginAvailable()) {
            val phoneNumber = RememberMePrefs.savedPhoneNumber ?: PhoneNumber()
            val password = FingerprintPreferences.password
            requestLogin(phoneNumber, password.orEmpty(), LoginOption.TOUCHID)
        } else {
            FingerprintHelper.savePassword(view.loginModel.password)
            view.generalDialogBuilder.showFingerprintOfferDialog()
        }
    }

    fun setLoginModel(loginModel: LoginModel) {
        this.loginModel = loginModel
        loadCountryList()

        val dialogListener = parentPresenter

        if (dialogListener is MembershipActivityView) {
            // For the membership activity, focus moves to the password field only when a
            // fingerprint login and a saved account are both available.
            if (view.isFingerprintLoginAvailable() && view.hasSavedAccount()) {
                view.focusPassword()
            }
        }
    }

    fun showLastLoginDeviceError() {
        view.renderLoginModel(
            view.loginModel.copy(fingerprintLogoutErrorResId = R.string.lastLoginDevice_error_message_20560)
        )
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {

        // Base handling runs first, and a dialog it handles never reaches the cases below.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }

        // Every listed dialog tag returns true even if its button tag matches no case. Only
        // unknown dialog tags return false.
        when (dialogTag) {
            "TAG_FINGERPRINT_SUCCESS" -> proceedAfterLogin()
            "TAG_FINGERPRINT_ERROR" ->
                when (buttonTag) {
                    20 -> view.focusPassword()
                    // Like checkLoginFlow, this proceeds only when fingerprint login is not
                    // available.
                    21 -> if (!view.isFingerprintLoginAvailable()) {
                        proceedAfterLogin()
                    }
                }
            "TAG_FINGERPRINT_OFFER" ->
                when (buttonTag) {
                    17 -> view.focusPassword()
                    18 -> proceedAfterLogin()
                    19 -> {
                        // The offer is marked as made before proceeding, so the stored flag is set
                        // even if navigation follows at once.
                        FingerprintPreferences.setOffered(offered = true)
                        proceedAfterLogin()
                    }
                }
            "TAG_FORGOT_PASSWORD_NAVIGATION_WARNING" -> if (buttonTag == -2) openForgotPasswordActivity()
            else -> return false
        }

        return true
    }

    override fun handleLoginResponse(loginResponse: LoginResponse2) {
        // The base handling runs before tracking. The full phone number from the current model is
        // used as the user identity in both trackers.
        super.handleLoginResponse(loginResponse)
        trackLoginScreen()
        val phoneNumber = view.loginModel.phoneNumber.fullNumber
        AppConnectManager.identifyUser(phoneNumber)

        app.analytics6.AnalyticsTracker.trackLogin(phoneNumber)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)

        // Only a country picked from the search screen started by openCountrySearch is handled
        // here.
        if (data != null && requestCode == SEARCH_REQUEST_CODE) {
            // If nothing was selected, an empty bundle yields no country and the method returns
            // without changing the model.
            val bundle = SearchActivity.getSelectedItem(data)?.data ?: Bundle()
            // The class loader is set so the parcelable can be read back as the Country class.
            bundle.classLoader = PGSCountry::class.java.classLoader
            val country = bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry ?: return
            val loginModel = view.loginModel.apply {
                phoneNumber = phoneNumber.copy(country = country)
            }
            view.renderLoginModel(loginModel)
        }
    }

    override fun onLoggedOut() {
        // The Insider logout always runs. A LoginLogicOwner parent then gets no further handling,
        // and a finishing membership activity is only dismissed.
        insiderAnalyticsRepository.logout()
        if (parentPresenter is LoginLogicOwner) {
            return
        }
        val dialogListener = parentPresenter

        if (dialogListener is MembershipActivityView &&
            dialogListener.isFinishing()
        ) {
            dialogListener.dismiss()
            return
        }
        super.onLoggedOut()
    }

    companion object {
        /**
         * The request code passed to the country search and matched in onActivityResultReceived.
         */
        private const val SEARCH_REQUEST_CODE = 65533
    }

    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        // Only error code 20560 on the login request is handled here. It closes the loading screen
        // and sets the matching last-login-device message on the model instead of showing a
        // dialog; other errors go to the base class.
        return if (error.responseTag == "requestTagLogin" && error.errorCode == "20560") {
            loadingScreenDisplayer.dismiss()
            showLastLoginDeviceError()
            true
        } else {
            super.onDialogErrorReceived(error)
        }
    }
}
