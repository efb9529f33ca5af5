/*
 * Runs a semi-forced login screen as a fragment of a payment flow view. It preselects a phone
 * country, sends phone and password or fingerprint logins through the base login logic, and after
 * success either offers fingerprint sign-in or moves on. Where it moves depends on the parent
 * presenter's type: a LoginLogicOwner parent navigates back, and a MembershipOwner parent opens
 * the home page. Dialog button callbacks are routed by dialog tag and button number. A country
 * picked from the fetched list or from the picker result is written into a copied phone number on
 * the view model, which is then pushed with updateModel.
 */
package com.lorberix.mea.pegasus.ui.membership.semiforcedlogin

import analytics4.Analytics
import analytics4.AnalyticsEvent
import app.analytics.events.EventActionSource
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.connect.AppConnectManager
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.lorberix.mea.pegasus.ui.membership.login.BaseLoginFragment
import com.renbefen.pegasus.R
import app.flow2.RememberMePrefs
import country.CountryManager
import api.dto.LoginResponse2
import api.dto.MemberOverallProfileResponse
import app.fingerprint.FingerprintHelper
import app.fingerprint.FingerprintPreferences
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.login.di.LoginLogicOwner
import app.gate.PaymentFlowView
import app.membership2.MembershipActivityConfig
import app.membership2.MembershipActivityView as MembershipOwner
import app.model3.Country as PGSCountry
import app.model3.PhoneNumber
import app.model3.isComplete
import app.network3.ServiceError
import app.config.RemoteConfigManager2 as RemoteConfigManager
import signup.SignUpUIModel
import analytics2.AnalyticsTracker
import app.analytics6.AnalyticsTracker as LoginTracker
import analytics4.AnalyticsConfig

class SemiForcedLoginPresenter(val insiderAnalyticsRepository: InsiderAnalyticsRepository) :
    BaseLoginFragment<PaymentFlowView>() {

    fun loadContinueAsGuestVisibility() {
        // The remote config flag hides the button, so the view gets its negation: true in config
        // means not visible.
        view.setVisible(!RemoteConfigManager.getBoolean("remoteConfigSemiForceHideContinueAsGuestButton"))
    }

    fun subscribeToRemoteConfig() {
        // The subscription is kept with addDisposable so it is released along with the presenter's
        // other subscriptions. A failed fetch shows the generic error dialog, reached through safe
        // calls.
        val disposable = CountryManager.getCountriesOrFetch()
            .subscribe({ selectDefaultCountry(it) }) {
                view?.generalDialogBuilder?.showGenericErrorDialog()
            }
        addDisposable(disposable)
        // The refresh happens only under a MembershipOwner parent and only when the view is both
        // cancelable and interrupting.
        if (parentPresenter is MembershipOwner) {
            if (view.isCancelable() && view.isInterrupting()) {
                view.refresh()
            }
        }
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base class gets the first chance, and a click it consumes is not handled again here.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }

        // An unknown tag returns false so that other handlers can act on it. A known tag returns
        // true even when its button number matches no branch, for example fingerprint error button
        // 21 on a cancelable view.
        when (dialogTag) {
            "TAG_FINGERPRINT_OFFER" -> when (buttonTag) {
                17 -> view.refresh()
                18 -> navigateAfterLogin()
                19 -> {
                    // Unlike button 18, button 19 records that the fingerprint offer was made
                    // before navigating on.
                    FingerprintPreferences.setOffered(true)
                    navigateAfterLogin()
                }
            }
            "TAG_FINGERPRINT_SUCCESS" -> navigateAfterLogin()
            "TAG_FINGERPRINT_ERROR" -> when (buttonTag) {
                20 -> view.refresh()
                21 -> if (!view.isCancelable()) {
                    navigateAfterLogin()
                }
            }
            "TAG_FORGOT_PASSWORD_NAVIGATION_WARNING" -> if (buttonTag == DialogInterface.BUTTON_NEGATIVE) openForgotPassword()
            else -> return false
        }
        return true
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // 65533 is the request code of the country code list
        if (data != null && requestCode == 65533) {
            val searchItem = SearchActivity.getSelectedItem(data)
            val bundle = searchItem?.data ?: Bundle()
            // The class loader has to be set before getParcelable so the bundle can rebuild the
            // country object.
            bundle.classLoader = PGSCountry::class.java.classLoader
            // apply changes the model's phone number in place, and also hands that same model to
            // the view.
            view.model.apply {
                phoneNumber = phoneNumber.copy(country = bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as PGSCountry)
            }.also { view.updateModel(it) }
        }
    }

    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        // Only a login request failing with code "20560" is caught here. It dismisses the loading
        // screen and shows an inline message instead of a dialog, while every other error goes to
        // the base handler.
        return if (error.responseTag == "requestTagLogin" && error.errorCode == "20560") {
            loadingScreenDisplayer.dismiss()
            showLastLoginDeviceError()
            true
        } else
            super.onDialogErrorReceived(error)
    }

    override fun onLoginSuccess(response: MemberOverallProfileResponse) {
        // Any of these profile fields may be null, and nulls are passed on to trackLogin as they
        // are.
        val contactNumber = response.memberProfileResponse?.contactNumber?.fullPhoneNumber
        val name = response.memberProfileResponse?.member?.name
        val surname = response.memberProfileResponse?.member?.surname
        AppConnectManager.trackLogin(contactNumber, name, surname, view.model.sessionToken)
        insiderAnalyticsRepository.trackLogin()
        RememberMePrefs.rememberPhoneNumber(view.model.phoneNumber, view.model.rememberMeChecked)
        // The fingerprint offer is shown only when all of these hold: a MembershipOwner parent
        // that is not finishing, a busy view, and a saved number that belongs to the current user.
        // The early return leaves navigation to the offer dialog's buttons. In every other case
        // the code navigates at once.
        if (parentPresenter is MembershipOwner) {
            if (!(parentPresenter as MembershipOwner).isFinishing()) {
                if (view.isBusy()) {
                    val showOffer = RememberMePrefs.isSavedNumberCurrentUser()
                    if (showOffer) {
                        view.generalDialogBuilder.showFingerprintOfferDialog()
                        return
                    }
                }
            }
        }
        navigateAfterLogin()
    }

    override fun onLoggedOut() {
        insiderAnalyticsRepository.trackLogout()
        // A LoginLogicOwner parent stops after tracking. A finishing MembershipOwner parent is
        // dismissed. In both cases the base logout handling is skipped.
        if (parentPresenter is LoginLogicOwner) {
            return
        } else if (parentPresenter is MembershipOwner) {
            if ((parentPresenter as MembershipOwner).isFinishing()) {
                (parentPresenter as MembershipOwner).dismiss()
                return
            }
        }
        super.onLoggedOut()
    }

    fun onContinueClicked() {
        view.refresh()
    }

    fun onPhoneSelected(phone: PhoneNumber) {
        // A LoginLogicOwner parent closes the view, and any other parent leads to forgot password.
        when (parentPresenter) {
            is LoginLogicOwner -> view.dismiss()
            else -> openForgotPassword()
        }
    }

    fun openForgotPassword() {
        // The phone number is passed only when it is complete, otherwise null.
        view.onNavigationEvent(
            ForgotPasswordActivity.createIntent(
                view.model.phoneNumber.takeIf(PhoneNumber::isComplete), true
            )
        )
    }

    fun submitLogin(phone: PhoneNumber, password: String) {
        trackForceLogin()
        // The old message is cleared before the request, so an earlier 20560 message does not stay
        // on screen during a new attempt.
        clearErrorState()
        requestLogin(phone, password)
    }

    fun openCountryPicker() {
        // The request code 65533 matches the check in onActivityResultReceived, which applies the
        // chosen country.
        presenter.showCountryCodeList(
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
            65533
        )
    }

    fun openSemiForcedLoginModal() {
        trackRegisterForceLogin()
        // The membership screen opens with the current phone number prefilled in the sign-up model
        // and the source tagged as the semi-forced login modal.
        view.onNavigationEvent(
            MembershipActivity.launcher.createIntent(
                false,
                MembershipActivityConfig(
                    signUpUIModel = SignUpUIModel(
                        phoneNumber = view.model.phoneNumber
                    ),
                    eventActionSource = EventActionSource.SEMI_FORCED_LOGIN_MODAL
                )
            )
        )
    }

    fun openHomePage() {
        view.onNavigationEvent(HomePageActivity.createIntent().apply {
            // Unlike the home intent in navigateAfterLogin, this one finishes the current
            // activity.
            finishCurrentActivity = true
        })
    }

    fun completeIfNotPending() {
        if (!view.isCancelable()) {
            navigateAfterLogin()
        }
    }

    fun showErrorDialog(errorMessage: String, retryEnabled: Boolean) {
        view.generalDialogBuilder.showFingerprintErrorDialog(errorMessage, retryEnabled)
    }

    /**
     * After the base handling, the full phone number is used both to identify the user and for
     * login tracking.
     */
    override fun handleLoginResponse(response: LoginResponse2) {
        super.handleLoginResponse(response)
        trackLoginScreen()
        val phoneNumber: String = view.model.phoneNumber.fullNumber
        AppConnectManager.identifyUser(phoneNumber)
        LoginTracker.trackLogin(phoneNumber)
    }

    override fun requestLogin(phone: PhoneNumber, password: String, loginOption: LoginOption, tag: String) {
        // Every login request from this presenter sets the shared partnerId first, fingerprint
        // logins included.
        AnalyticsConfig.partnerId = "1110"
        super.requestLogin(phone, password, loginOption, tag)
    }

    fun loginWithFingerprint() {
        AnalyticsTracker.trackFacebookLogin("Fingerprint Login")
        // A cancelable view logs in with the stored credentials, falling back to an empty
        // PhoneNumber and an empty password. Otherwise the password typed into the model is saved
        // for fingerprint use and the success dialog is shown.
        if (view.isCancelable()) {
            // Login with fingerprint
            val phoneNumber = RememberMePrefs.savedPhoneNumber ?: PhoneNumber()
            val password = FingerprintPreferences.password ?: ""
            requestLogin(phoneNumber, password, LoginOption.TOUCHID)
        } else {
            FingerprintHelper.savePassword(view.model.password)
            view.generalDialogBuilder.showFingerprintSuccessDialog()
        }
    }

    fun continueAsGuest() {
        trackContinueAsGuest()
        openHomePage()
    }

    private fun selectDefaultCountry(countries: ArrayList<PGSCountry>) {
        // The default country is applied only when no dialog tag is set. It prefers code "TR" and
        // otherwise takes the first country in the list.
        if (view.getDialogTag().isNullOrEmpty()) {
            val country = countries.find { it.code == "TR" } ?: countries.first()
            view.model.apply {
                phoneNumber = phoneNumber.copy(country = country)
            }.also { view.updateModel(it) }
        }
    }

    private fun clearErrorState() {
        view.updateModel(view.model.copy(messageResId = null))
    }

    private fun showLastLoginDeviceError() {
        view.updateModel(view.model.copy(messageResId = R.string.lastLoginDevice_error_message_20560))
    }

    private fun navigateAfterLogin() {
        // A parent of any other type gets no navigation at all.
        when (parentPresenter) {
            is LoginLogicOwner -> (parentPresenter as LoginLogicOwner).navigateBack()
            is MembershipOwner -> {
                AnalyticsTracker.trackFacebookLogin(LocalizedStrings.getString(R.string.analytics_screen_name_my_pegasus_plus_flow), true)
                view.onNavigationEvent(HomePageActivity.createIntent())
            }
        }
    }

    /**
     * This is called after every login response handled by handleLoginResponse.
     */
    private fun trackLoginScreen() = Analytics.trackEvent(AnalyticsEvent.BookingEventType.LOGIN)

    /**
     * This and the two trackers below each send a fixed three-string event; only the second and
     * third strings differ between them.
     */
    fun trackForceLogin() {
        AnalyticsTracker.sendGaEvent(
            "Functions",
            "Login",
            "ForceLogin"
        )
    }

    fun trackRegisterForceLogin() {
        AnalyticsTracker.sendGaEvent(
            "Functions",
            "Register",
            "ForceLogin"
        )
    }


    fun trackContinueAsGuest() {
        AnalyticsTracker.sendGaEvent(
            "Functions",
            "Login",
            "continue as guest"
        )
    }
}
