/*
 * Drives a booking-flow login panel that can be collapsed or expanded. The user can log in by
 * phone number and password or with stored fingerprint credentials, or go to the register or
 * forgot-password screens. All screen data lives in one immutable SignupLoginUIModel held in
 * state, and changes go through setState, which replaces the model and re-emits each field on its
 * own LiveData for the view. Login requests go out through the inherited requestLogin, and results
 * return through handleLoginResponse, onLoginSuccess or onDialogErrorReceived. After login,
 * navigateAfterLogin hands control to whichever parent type is present.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsTracker
import analytics4.Analytics
import analytics4.AnalyticsEvent
import api.dto.LoginResponse2 as LoginResponse
import api.dto.MemberOverallProfileResponse
import app.analytics.events.EventSourceTracker
import app.connect.AppConnectManager
import app.fingerprint.FingerprintHelper
import app.fingerprint.FingerprintPreferences
import app.flow2.RememberMePrefs
import app.localization.LocalizedStrings
import app.login.di.LoginLogicOwner
import app.membership2.MembershipActivityView as MembershipOwner
import app.model3.Country as PGSCountry
import app.model3.PhoneNumber
import app.model3.isComplete
import app.navigation5.MvpFragmentNavigationEvent
import app.network3.ServiceError2
import app.session.SessionManager2
import app.util4.orFalse
import app.analytics6.AnalyticsTracker as LoginEventTracker
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalActivity
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalUIModel
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginState
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordFragment
import com.lorberix.mea.pegasus.ui.membership.login.BaseLoginFragment
import com.renbefen.pegasus.R
import forgotpassword.ForgotPasswordUIModel
import insider.InsiderAnalyticsRepository
import country.CountryManager
import nb0.Tooltip
import passengerinfo.PassengerInfoPresenter
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import booking.signup.RouteLabelHelper
import booking.signup.SignUpLoginView
import booking.signup.SignupLoginUIModel
import booking.signup.createBolbolLoginInfo
import booking.signup.createJaldebexEarningInfo

/**
 * The constructor repository is used only to clear login data on logout and to record a successful
 * login.
 */
class SignupLoginPresenter(val insiderAnalyticsRepository: InsiderAnalyticsRepository) :
    BaseLoginFragment<SignUpLoginView>() {

    /**
     * Single source of truth for the screen; replace it only through setState so the streams below
     * stay in step with it.
     */
    private var state = SignupLoginUIModel()

    /**
     * Each stream mirrors one field of state and is written by setState; errorMessage is also
     * written directly elsewhere.
     */
    private val collapsed = MutableLiveData<Boolean>()
    private val earningField = MutableLiveData<ParametricLocalizedTextModel>()
    private val rememberMeIcon = MutableLiveData<Int>()
    private val arrowIcon = MutableLiveData<Int>()
    private val backgroundIcon = MutableLiveData<Int>()
    private val country = MutableLiveData<PhoneNumber>()
    private val rememberMe = MutableLiveData<Boolean>()
    private val fingerprintVisible = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<Int>()

    fun getCollapsedLiveData(): LiveData<Boolean> {
        return collapsed
    }

    fun getEarningFieldLiveData(): LiveData<ParametricLocalizedTextModel> {
        return earningField
    }

    fun getRememberMeIconLiveData(): LiveData<Int> {
        return rememberMeIcon
    }

    /**
     * Despite its name, this exposes the arrowIcon stream, set by showCollapsedState or
     * showExpandedState.
     */
    fun getEarningIconLiveData(): LiveData<Int> {
        return arrowIcon
    }

    fun getBackgroundIconLiveData(): LiveData<Int> {
        return backgroundIcon
    }

    fun getCountryLiveData(): LiveData<PhoneNumber> {
        return country
    }

    fun getRememberMeLiveData(): LiveData<Boolean> {
        return rememberMe
    }

    fun getFingerprintVisibleLiveData(): LiveData<Boolean> {
        return fingerprintVisible
    }

    fun getErrorMessageLiveData(): LiveData<Int> {
        return errorMessage
    }

    fun getState(): SignupLoginUIModel {
        return state
    }

    /**
     * Navigates onward only when view.isSubmitEnabled() is false; when it is true the call does
     * nothing.
     */
    fun onRetryLogin() {
        if (view.isSubmitEnabled()) {
            return
        }
        navigateAfterLogin()
    }

    /**
     * Countries load asynchronously, so the default country may be emitted after refreshState and
     * updateArrowState have already run.
     */
    fun initialize() {
        loadCountries()
        refreshState()
        updateArrowState()
    }

    fun trackLoginScreen() {
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.LOGIN)
    }

    fun onRememberMeChanged(checked: Boolean, view: View) {
        // The tooltip appears only when the box is unchecked on a device that supports
        // fingerprint; the new value is stored either way.
        if (!checked && FingerprintHelper.isFingerprintSupported(view.context)) {
            showRememberMeTooltip(view)
        }
        setState(state.copy(rememberMe = checked))
    }

    fun onLoginClicked() {
        AnalyticsTracker.trackLoginRedesign("Login Button", "Availability")

        // The first tap on a collapsed panel only expands it, so sending a login request takes a
        // second tap.
        if (state.collapsed) {
            setState(state.copy(collapsed = false))
            applyCollapseState(state.collapsed)
            return
        }

        // A null passenger info state counts as invalid because of the == true check, and then
        // nothing happens.
        if (view.getPassengerInfoState()?.isValid() == true) {
            errorMessage.setValue(null)
            // The footer's number, when present, replaces state.country before the request, so
            // handleLoginResponse reads the number that was sent; view.getTitle() goes out as the
            // password, or an empty string when null.
            setState(state.copy(country = view.getFooterState() ?: state.country))
            SessionManager2.setLoginFlow(0)
            requestLogin(state.country, view.getTitle().orEmpty())
        }
    }

    fun onForgotPasswordClicked() {

        AnalyticsTracker.trackLoginRedesign("Forget Password", "Availability")

        // A LoginLogicOwner parent only gets loading hidden; any other parent gets a
        // forgot-password fragment, prefilled only when the phone number is complete.
        if (parent is LoginLogicOwner) {
            view.hideLoading()
        } else {
            view.onNavigationEvent(
                MvpFragmentNavigationEvent(
                    ForgotPasswordFragment.newInstance(
                        ForgotPasswordUIModel(
                            phoneNumber = state.country.takeIf { it.isComplete() }
                        )
                    )
                )
            )
        }
    }

    fun onRegisterClicked() {
        AnalyticsTracker.trackLoginRedesign("Register Button", "Availability")
        // Clears a global flag on RouteLabelHelper before launching the signup modal in its
        // editable state with no initial data.
        RouteLabelHelper.enabled = false
        view.onNavigationEvent(
            SignupLoginFlowModalActivity.newLaunchRequest(
                SignupLoginFlowModalUIModel(
                    state = SignupLoginState.EditableSignup(null)
                )
            )
        )
        state.passengerEventActionSource?.let { EventSourceTracker.trackEventSource(it) }
    }

    fun navigateBack2() {
        view.showLoading()
    }

    fun showCountryCodeInfo() {
        // 65533 is the request code of the country code picker, handled in onActivityResultReceived
        presenter.showCountryCodeList(
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
            65533
        )
    }

    fun showRememberMeTooltip(view: View) {
        TooltipHelper.Builder(view)
            .setText(LocalizedStrings.getString(R.string.pegasusPlus_membership_loginWithFingerprint_rememberMe_tooltip_label))
            .setStyle(R.style.PGSTooltip_Gray)
            .setGravity(Tooltip.Gravity.TOP)
            .build()
    }

    /**
     * super sees every result, but results without data are ignored before any request code is
     * checked.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        when (requestCode) {
            // Forwarded only to a PassengerInfoPresenter parent; with any other parent this result
            // is dropped.
            65470 -> {
                (parent as? PassengerInfoPresenter)?.onActivityResultReceived(requestCode, resultCode, data)
            }
            // With no selected item an empty Bundle is used, getParcelable yields null, and the
            // return leaves the method with the country unchanged.
            65533 -> {
                setState(
                    state.copy(
                        country = state.country.copy(
                            country = (SearchActivity.getSelectedItem(data)?.data ?: Bundle()).apply {
                                // Reading a custom Parcelable from a received Bundle needs a class
                                // loader that knows the class, or unmarshalling can fail with a
                                // class-not-found error.
                                classLoader = PGSCountry::class.java.classLoader
                            }.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry ?: return
                        )
                    )
                )
            }
        }
    }

    override fun onLoggedOut() {
        insiderAnalyticsRepository.clearLoginData()
    }

    /**
     * Profile fields may each be null for tracking; the phone number is passed to RememberMePrefs
     * with the rememberMe flag before navigating.
     */
    override fun onLoginSuccess(response: MemberOverallProfileResponse) {
        AppConnectManager.trackLogin(
            response.memberProfileResponse?.contactNumber?.fullPhoneNumber,
            response.memberProfileResponse?.member?.name,
            response.memberProfileResponse?.member?.surname,
            state.loginFlow,
        )
        insiderAnalyticsRepository.trackLoginSuccess()

        RememberMePrefs.rememberPhoneNumber(
            state.country, state.rememberMe
        )
        navigateAfterLogin()
    }

    /**
     * The superclass gets the first chance. Every known tag returns true whatever the button, and
     * unknown tags return false so the caller can handle them.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }

        when (dialogTag) {
            "TAG_FINGERPRINT_OFFER" -> {
                when (buttonTag) {
                    17 -> view.showLoading()
                    18 -> navigateAfterLogin()
                    19 -> {
                        // The only button here that writes a preference, marking the offer as made
                        // before moving on.
                        FingerprintPreferences.setOffered(true)
                        navigateAfterLogin()
                    }
                }
                return true
            }
            "TAG_FINGERPRINT_ERROR" -> {
                when (buttonTag) {
                    20 -> {
                        view.showLoading()
                    }
                    21 -> {
                        // Same submit-disabled condition that onRetryLogin uses before navigating.
                        if (!view.isSubmitEnabled()) {
                            navigateAfterLogin()
                        }
                    }
                }
                return true
            }
            "TAG_FINGERPRINT_SUCCESS" -> {
                navigateAfterLogin()
                return true
            }
            "TAG_FORGOT_PASSWORD_NAVIGATION_WARNING" -> {
                // Only the negative button opens forgot password; other buttons are consumed
                // without action.
                if (buttonTag == DialogInterface.BUTTON_NEGATIVE) {
                    openForgotPassword()
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun openForgotPassword() {
        // The phone number is passed only when complete, otherwise null.
        view.onNavigationEvent(
            ForgotPasswordActivity.createIntent(
                if (state.country.isComplete()) state.country else null,
                isPassengerInfoFlow = state.isPassengerInfoFlow
            )
        )
    }

    fun loadCountries() {
        // With no code chosen and an empty list, first() throws NoSuchElementException. The error
        // callback uses safe calls, so a null view or builder skips the dialog, and the
        // subscription goes to addDisposable.
        CountryManager.getCountriesOrFetch().s(
            { countries: ArrayList<PGSCountry> ->
                // Preselect Turkey, or the first country, when no country code is chosen yet
                if (state.country.country.code.isNullOrEmpty()) {
                    val country = countries.firstOrNull { it.code.equals("TR") } ?: countries.first()
                    setState(state.copy(country = state.country.copy(country = country)))
                }
            },
            { view?.generalDialogBuilder?.showGenericErrorDialog() },
        ).let { addDisposable(it) }
    }

    fun loginWithFingerprint() {
        AnalyticsTracker.trackFunctionEvent("Fingerprint Login")
        // When submit is disabled, view.getTitle(), the text onLoginClicked sends as password, is
        // stored for fingerprint use and the success dialog is shown.
        if (view.isSubmitEnabled()) {
            val phoneNumber = RememberMePrefs.savedPhoneNumber ?: PhoneNumber()
            val password = FingerprintPreferences.password
            // state.country is set before the request so handleLoginResponse reads the number
            // actually used, even the empty fallback.
            setState(state.copy(country = phoneNumber))
            requestLogin(phoneNumber, password ?: "", LoginOption.TOUCHID)
        } else {
            FingerprintHelper.savePassword(view.getTitle().orEmpty())
            view.generalDialogBuilder.showFingerprintSuccessDialog()
        }
    }

    fun hasJaldeBexEarning(): Boolean {
        // Same presence test that buildEarningField uses to choose between a labelled and an empty
        // model.
        return state.passengerInfoPrice != null
    }

    fun updateArrowState() {
        applyCollapseState(state.collapsed)
    }

    fun applyCollapseState(collapsed: Boolean?) {
        // A null flag counts as false through orFalse, selecting the expanded visuals.
        if (collapsed.orFalse()) {
            showCollapsedState()
        } else {
            showExpandedState()
        }
    }

    fun showCollapsedState() {
        // Neither visual method changes the collapsed flag; callers set it first, then call
        // applyCollapseState.
        setState(
            state.copy(
                loginInfo = createBolbolLoginInfo(),
                arrowIcon = R.drawable.ic_grey_arrow_down,
                backgroundIcon = R.drawable.rounded_rect_4dp_ffffff,
                rememberMeIcon = R.drawable.ic_icons_large_bolbol_colored
            ))
    }

    fun showExpandedState() {
        setState(
            state.copy(
                loginInfo = createJaldebexEarningInfo(),
                arrowIcon = R.drawable.ic_white_arrow_up,
                backgroundIcon = R.drawable.rounded_rect_4dp_base,
                rememberMeIcon = R.drawable.ic_icons_large_bolbol_white
            ))
    }

    fun continueWithoutRegister(shouldTrackAnalytics: Boolean) {
        if (shouldTrackAnalytics) {
            AnalyticsTracker.trackLoginRedesign("Continue without Register", "Availability")
        }
        // Collapses only when expanded, but always clears the passenger SMS for a
        // PassengerInfoPresenter parent.
        if (!state.collapsed) {
            setState(state.copy(collapsed = true))
            applyCollapseState(state.collapsed)
        }
        (parent as? PassengerInfoPresenter)?.clearPassengerSms()
    }

    fun toggleCollapsed() {
        // Two setState calls in a row make observers receive every stream twice. Tracking runs
        // last so it reports the new value: an expanded panel toggled reports "Close".
        setState(state.copy(collapsed = !state.collapsed))
        setState(state.copy(country = view.getFooterState() ?: state.country))
        applyCollapseState(state.collapsed)
        trackCollapseState()
    }

    fun trackCollapseState() {
        AnalyticsTracker.trackLoginRedesign(
            if (state.collapsed) "Close" else "Open",
            "Availability"
        )
    }

    fun setState(value: SignupLoginUIModel) {
        // Every stream is re-emitted on each call, even unchanged fields, and LiveData.setValue
        // must run on the main thread. Because errorMessage is re-emitted from the model, a value
        // pushed straight into that stream lasts only until the next call.
        state = value
        collapsed.setValue(value.collapsed)
        earningField.setValue(state.earningField)
        rememberMeIcon.setValue(state.rememberMeIcon)
        arrowIcon.setValue(state.arrowIcon)
        backgroundIcon.setValue(state.backgroundIcon)
        country.setValue(state.country)
        rememberMe.setValue(state.rememberMe)
        fingerprintVisible.setValue(state.fingerprintVisible)
        errorMessage.setValue(state.errorMessage)
    }

    /**
     * Both the label and its price argument use the same bold grey text appearance.
     */
    fun buildEarningField(): ParametricLocalizedTextModel {
        // Without a JaldeBex earning this returns an empty model instead of a label with no value.
        return if (state.passengerInfoPrice != null) {
            ParametricLocalizedTextModel(
                R.string.bookingSignUpLogin_jaldebexEarningField_jaldeBex_label,
                R.style.PGSTextAppearance_RobotoBold_20_GreyBase, listOf(
                    ParametricTextStylePair(
                        state.passengerInfoPrice,
                        textStyle = R.style.PGSTextAppearance_RobotoBold_20_GreyBase
                    )
                )
            )
        } else ParametricLocalizedTextModel()
    }

    fun refreshState() {
        // Fingerprint login is shown only when both the submit and login checks of the view pass.
        setState(state.copy(
            fingerprintVisible = view.isSubmitEnabled()
                    && view.isLoginEnabled()
        ))
    }

    fun navigateAfterLogin() {
        // LoginLogicOwner wins if both types match. A finishing MembershipOwner is dismissed;
        // otherwise the login is tracked and the home page opens. Any other parent gets no
        // navigation.
        when (parent) {
            is LoginLogicOwner -> (parent as LoginLogicOwner).proceedAfterLogin()
            is MembershipOwner -> {
                if ((parent as MembershipOwner).isFinishing()) {
                    (parent as MembershipOwner).dismiss()
                } else {
                    AnalyticsTracker.trackFacebookLogin(
                        LocalizedStrings.getString(R.string.analytics_screen_name_my_pegasus_plus_flow),
                        true
                    )
                    view.onNavigationEvent(HomePageActivity.createIntent())
                }
            }
        }
    }

    fun showError(errorMessage: String, retryEnabled: Boolean) {
        view.generalDialogBuilder.showFingerprintErrorDialog(errorMessage, retryEnabled)
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // Only login request errors are inspected. For this one code the loading screen closes and
        // an inline message replaces the dialog, returning true as handled; everything else goes
        // to super.
        if (error.responseTag == "requestTagLogin") {
            AnalyticsTracker.trackLoginRedesign("Login Error", "Availability")
            if (error.errorCode == "20560") {
                loadingScreenDisplayer.dismiss()
                errorMessage.setValue(R.string.lastLoginDevice_error_message_20560)
                return true
            }
        }
        return super.onDialogErrorReceived(error)
    }

    override fun handleLoginResponse(response: LoginResponse) {
        // super runs first; the tracked number comes from state.country, which each login path
        // updates before sending its request.
        super.handleLoginResponse(response)
        trackLoginScreen()
        val userPhoneNumber = state.country.fullNumber
        AppConnectManager.identifyUser(userPhoneNumber)
        LoginEventTracker.trackLogin(userPhoneNumber)
    }
}
