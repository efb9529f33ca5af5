/*
 * Runs a member settings screen on top of the login base class. It covers fingerprint login setup,
 * password login, campaign email and SMS consent, membership termination, logout navigation and
 * the entry into MasterPass saved cards. Dialog tags route button clicks through
 * onDialogButtonClick, and request tags route empty successes through onResponseEmptySuccess. The
 * MasterPass path needs initMasterPass to create the services object first.
 * retrieveMasterPassTokenId then posts a token request, onPGSResponse caches the token and calls
 * checkMasterPassStatus, and the account status decides whether cards are loaded before
 * SavedCardsActivity opens. The shared loading screen is shown and dismissed along each step and
 * also serves as a busy flag.
 */
package app.masterpass4

import android.content.Context
import analytics2.AnalyticsTracker
import app.analytics6.AnalyticsTracker as AppAnalyticsTracker
import animation.enqueueWithTag
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.connect.FlightAttributes
import app.dialog.ActionButtonDetails
import app.fingerprint.FingerprintHelper
import app.flow2.RememberMePrefs
import app.localization.LocalizedStrings
import app.masterpass.cards.SavedCardsUIModel
import app.masterpass3.AccountStatusBits
import app.masterpass3.MasterPassHelper
import app.membership.savedaccounts.AccountType
import app.model3.PgsMemberProfile
import app.model3.PhoneNumber as PhoneInfo
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import app.session.SessionManager2
import app.util4.BooleanUtils
import api.dto.BaseMasterpassTokenIdResponse
import api.dto.DeleteMemberRequest
import api.dto.MemberOverallProfileResponse
import api.dto.RetrieveTokenIdWithoutPhoneNumberRequest
import api.dto.UpdateMemberConsentRequest
import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.data.MasterPassCard
import pelriren.masterpass.results.CheckMasterPassResult
import com.lorberix.mea.pegasus.api.MasterpassApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.ConsentType
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.lorberix.mea.pegasus.ui.membership.login.BaseLoginFragment
import com.lorberix.mea.pegasus.ui.membership.settings.changepassword.ChangePasswordActivity
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.SavedAccountsActivity
import com.lorberix.mea.pegasus.ui.membership.settings.savedcards.SavedCardsActivity
import com.renbefen.pegasus.R
import deeplink.DeepLinkHandler
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import ir.TaggedValue
import session.RedirectTarget
import session.SessionHelper

/**
 * Extends BaseLoginFragment with SettingsView as the view type. MasterPassHelper handles the token
 * and card calls, and the Insider repository receives login, logout and consent tracking.
 */
class MasterPassSettingsPresenter(
    private val masterPassHelper: MasterPassHelper,
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseLoginFragment<SettingsView>() {

    /**
     * This is kept from loginWithPassword until onLoginSuccess, where it is saved for
     * fingerprint login.
     */
    private var pendingPassword: String? = null
    /**
     * Becomes true once the member check error has been shown, so that message appears at most
     * once per presenter, while the error area is still made visible on every non-ignorable error.
     */
    private var errorShown = false
    /**
     * Null until setAuthorizationChecked runs, and while it is null processAuthorizationState does
     * nothing. False leads to the deactivate confirmation; true leads to the enrollment check or
     * the scan dialog.
     */
    private var authorizationChecked: Boolean? = null
    /**
     * Created by initMasterPass only when the profile has a contact phone. checkMasterPassStatus
     * and handleAccountStatusCheck do nothing while it is null.
     */
    private var masterPassServices: MasterPassServices? = null
    /**
     * Used as a flag: trackCommunicationPreferences reads isActive and calls clearSession after
     * revealing the content.
     */
    private val communicationPreferenceFlag: SessionHelper = SessionHelper()

    /**
     * Gets the phone of the member profile's contact number, returns null if it is not available
     */
    private val masterPassAccount: PhoneInfo? get() = SessionManager2.memberProfile?.contactNumber?.phone

    /**
     * Gets the full phone number of the MasterPass account, throws an exception if the account is not available
     */
    val masterPassUserId: String
        get() = masterPassAccount!!.fullNumber

    /**
     * Puts the page into loading with the error area hidden, then reruns the fingerprint branch.
     * If authorizationChecked is still null, nothing else happens and only the progress stays
     * shown.
     */
    fun onStart() {
        view?.showProgress()
        view?.setErrorVisible(false)
        processAuthorizationState()
    }

    /**
     * Checks the current authorization status
     */
    fun checkAuthorizationStatus() {
        // The block passed under TAG_SETTINGS_CHECK_AUTHORIZATION_STATUS hides the progress
        // indicator that onStart showed.
        runWithLoading(TAG_SETTINGS_CHECK_AUTHORIZATION_STATUS) {
            view.hideProgress()
        }
    }

    /**
     * Processes the current authorization state of the user
     */
    fun processAuthorizationState() {
        // Copied into a local so the nullable var can be smart-cast; a null value means no choice
        // has been recorded and nothing is shown.
        val checked = authorizationChecked
        if (checked != null) {
            // Fingerprint switched off: ask the user to confirm the deactivation.
            if (!checked) {
                showFingerprintDeactivateConfirm()
            } else if (!view.isFingerprintEnabled) {
                view.generalDialogBuilder
                    .showErrorDialog { showFingerprintNotEnrolledDialog(this) }
                view.showError()
            } else {
                // Switched on and available, so a scan is started; its retry path comes back
                // through TAG_FINGERPRINT_ERROR.
                view.showFingerprintScanDialog()
            }
        }
    }

    /**
     * The dialog carries TAG_FINGERPRINT_DEACTIVATE, so its button clicks are handled in
     * onDialogButtonClick.
     */
    fun showFingerprintDeactivateConfirm() {
        view.generalDialogBuilder.showGeneralInteractiveDialog { showFingerprintDeactivateDialog(this) }
    }

    /**
     * Shows the error view when a network error that can't be ignored is received
     */
    override fun onNetworkErrorReceived(error: ServiceError2) {
        // The base class runs first; ignorable errors stop here and leave the page unchanged.
        super.onNetworkErrorReceived(error)
        if (!isIgnorableError(error)) {
            if (!errorShown) {
                view?.showMemberCheckError()
                errorShown = true
            }
            view?.setErrorVisible(true)
        }
    }

    /**
     * Prepare the fingerprint deactivation dialog parameters
     */
    fun showFingerprintDeactivateDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        // onDialogButtonClick matches this tag to save the offered flag when button -2 is pressed.
        builder.setDialogTag(TAG_FINGERPRINT_DEACTIVATE)
        builder.setMainImageResId(R.drawable.ic_error)
        builder.setTitle(LocalizedStrings.getString(R.string.general_warning_title))
        return builder.setMessage(LocalizedStrings.getString(R.string.fingerprint_deactivation_warning_message))
    }

    fun showDefaultError() {
        view.showError()
    }

    /**
     * Logs in with the saved phone number and the given password
     */
    fun loginWithPassword(password: String) {
        // Stored before the login request so that onLoginSuccess can save it for fingerprint
        // login.
        pendingPassword = password
        val userInfo = RememberMePrefs.savedPhoneNumber
        // With no remembered phone number, a default PhoneInfo is passed instead of null.
        requestLogin(userInfo ?: PhoneInfo(), password)
    }

    /**
     * Only the message is set here; the other dialog settings are left as showErrorDialog's
     * builder had them.
     */
    private fun showFingerprintNotEnrolledDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        return builder.setMessage(LocalizedStrings.getString(R.string.fingerprint_login_fingerprintNotEnrolled_error_message))
    }

    override fun onLoginTagCompleted() {
        view.showError()
    }

    override fun onLoginComplete() {
        view.showError()
    }

    /**
     * Tracks the login, saves the password for fingerprint login and shows the success dialog
     */
    override fun onLoginSuccess(response: MemberOverallProfileResponse) {
        // Reports the login to AppConnect with the profile's phone, name and surname, each null
        // when the response lacks that part, and marks it as local authentication.
        AppConnectManager.trackLogin(
            response.memberProfileResponse?.contactNumber?.fullPhoneNumber,
            response.memberProfileResponse?.member?.name,
            response.memberProfileResponse?.member?.surname,
            "LOCAL_AUTHENTICATION"
        )
        insiderAnalyticsRepository.trackLogin()
        val password = pendingPassword
        // A null pending password is passed as an empty string.
        FingerprintHelper.savePassword(password ?: "")
        val builder = view.generalDialogBuilder
        builder.showFingerprintSuccessDialog()
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        // Only the two logout request tags are consumed here: the loading screen is closed and the
        // user is sent on. Any other tag returns false and is left to the caller.
        if (REQUEST_TAG_LOGOUT_NAVIGATE_HOME == error.responseTag) {
            loadingScreenDisplayer.dismiss()
            view.onNavigationEvent(HomePageActivity.createIntent())
            return true
        } else if (REQUEST_TAG_LOGOUT_RECREATE_PASSWORD == error.responseTag) {
            loadingScreenDisplayer.dismiss()
            // The forgot-password screen opens with the member's phone number from the view.
            view.onNavigationEvent(ForgotPasswordActivity.createIntent(view.memberPhoneNumber))
            return true
        } else {
            return false
        }
    }

    /**
     * Handles the button clicks of the dialogs shown on this page
     *
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base class gets the first chance, and a true from it ends the handling.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when (dialogTag) {
            // Button 11 is the primary terminate button built in showTerminateMembershipDialog.
            // The cancel button (-5) does nothing, yet the click still counts as handled.
            TAG_DIALOG_MEMBERSHIP_TERMINATE ->                // User presses terminate button on the terminate dialog
                if (buttonTag == 11) {
                    requestDeleteMember()
                }

            // Any button on a TAG_DIALOG_SUCCESS dialog clears the session, tracks the logout and
            // returns to the home page.
            TAG_DIALOG_SUCCESS -> {
                SessionManager2.clearSession()
                AppAnalyticsTracker.trackLogout()
                view.onNavigationEvent(HomePageActivity.createIntent())
            }

            // Button -2 records that fingerprint login was offered; any other button shows the
            // error state.
            TAG_FINGERPRINT_DEACTIVATE -> if (buttonTag == -2) {
                FingerprintHelper.saveOffered(true)
            } else {
                view.showError()
            }

            // Button 20 retries the fingerprint scan; any other button shows the error state.
            TAG_FINGERPRINT_ERROR -> if (buttonTag == 20) {
                view.showFingerprintScanDialog()
            } else {
                view.showError()
            }

            // Any button on a dialog tagged with the email consent request reverts the email
            // switch; the SMS branch below does the same for the SMS switch.
            REQUEST_TAG_MEMBER_CONSENT_EMAIL ->
                view.revertEmailSwitch()
            REQUEST_TAG_MEMBER_CONSENT_SMS ->
                view.revertSmsSwitch()
            else -> return false
        }
        // Every matched tag counts as handled, even when its button number triggered no action.
        return true
    }

    /**
     * Receives empty-body successes from the event bus. The base class is asked first, and only
     * tags it leaves unhandled are routed here.
     */
    @Subscribe
    override fun onResponseEmptySuccess(taggedValue: TaggedValue): Boolean {
        var handled = super.onResponseEmptySuccess(taggedValue)
        if (!handled) {
            // Success
            loadingScreenDisplayer.dismiss()
            // Loading is dismissed for any unhandled tag. A tag that matches no branch leaves
            // handled false.
            when (val tag: Any? = taggedValue.tag) {
                // Consent is written into the cached profile only after the server accepts it,
                // using the switch state currently in the view model.
                REQUEST_TAG_MEMBER_CONSENT_SMS -> {
                    updateSmsConsentToProfile()
                    insiderAnalyticsRepository.trackSmsConsent()
                    handled = true
                }

                REQUEST_TAG_MEMBER_CONSENT_EMAIL -> {
                    updateEmailConsentToProfile()
                    insiderAnalyticsRepository.trackEmailConsent()
                    handled = true
                }

                // A successful deletion shows a success dialog with the terminated title and logs
                // the termination event.
                REQUEST_TAG_DELETE_MEMBER -> {
                    view.generalDialogBuilder
                        .showSuccessDialog { showMembershipTerminatedDialog(this) }
                    AnalyticsTracker.trackEvent("Membership Actions", "Terminate Membership")
                    handled = true
                }

                // Both logout tags are also handled in onDialogError, and each path leads to the
                // same destination.
                REQUEST_TAG_LOGOUT_RECREATE_PASSWORD -> {
                    view.onNavigationEvent(ForgotPasswordActivity.createIntent(view.memberPhoneNumber))
                    handled = true
                }

                REQUEST_TAG_LOGOUT_NAVIGATE_HOME -> {
                    view.onNavigationEvent(HomePageActivity.createIntent())
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * Updates the email campaign consent of the member profile after the consent update succeeds
     */
    private fun updateEmailConsentToProfile() {
        // The lambda's receiver is the member profile, which is handed to
        // applyEmailConsentToProfile.
        SessionManager2
            .updateMemberProfile { applyEmailConsentToProfile(this) }
    }

    private fun applyEmailConsentToProfile(profile: PgsMemberProfile) {
        // A profile without memberConsent is left unchanged; the value comes from the view's email
        // switch, not from the request.
        profile.memberConsent?.loyaltyCampaignsEmail = view.model.emailChecked
    }

    /**
     * Updates the sms campaign consent of the member profile after the consent update succeeds
     */
    private fun updateSmsConsentToProfile() {
        SessionManager2
            .updateMemberProfile { applySmsConsentToProfile(this) }
    }

    private fun applySmsConsentToProfile(profile: PgsMemberProfile) {
        // Same as the email case, but it reads the SMS switch and sets the SMS campaign field.
        profile.memberConsent?.loyaltyCampaignsSms = view.model.smsChecked
    }

    /**
     * Tracks the logout and navigates to the home page
     */
    override fun onLoggedOut() {
        insiderAnalyticsRepository.trackLogout()
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    /**
     * Does nothing until initMasterPass has created the services. Otherwise it shows loading,
     * which onCheckMasterPassResult or onSetupErrorReceived dismisses.
     */
    fun checkMasterPassStatus() {
        val services = masterPassServices
        if (services != null) {
            loadingScreenDisplayer.show()
            masterPassHelper.checkMasterPass(
                services,
                ::onCheckMasterPassResult,
                { errorMessage -> onSetupErrorReceived(errorMessage) })
        }
    }

    /**
     * Starts the MasterPass flow after initMasterPass. The response comes back to onPGSResponse
     * under TAG_MASTERPASS_RETRIEVE_TOKEN_ID, which caches the token and calls
     * checkMasterPassStatus.
     */
    fun retrieveMasterPassTokenId() {
        // do not retrieve if the operation is ongoing
        if (loadingScreenDisplayer.isShown()) {
            return
        }
        loadingScreenDisplayer.show()
        // there is no phone number in the member profile
        if (masterPassAccount == null) {
            loadingScreenDisplayer.dismiss()
            view.generalDialogBuilder.showGenericErrorDialog()
            return
        }
        val retrieveTokenIdWithoutPhoneNumberRequest =
            RetrieveTokenIdWithoutPhoneNumberRequest(null, null, null, null)
        // Enqueued on the presenter's event bus with the token tag so that onPGSResponse can
        // recognise the reply.
        RetrofitProvider.getApi(MasterpassApi::class)
            .retrieveTokenIdWithoutPhoneNumber(retrieveTokenIdWithoutPhoneNumberRequest)
            .enqueueWithTag(getEventBus(), TAG_MASTERPASS_RETRIEVE_TOKEN_ID)
    }

    fun initMasterPass(context: Context) {
        if (masterPassServices == null) {
            // The services object is created once and reused. Without a contact phone in the
            // profile an error dialog is shown and no services object is created.
            val account = masterPassAccount
            if (account == null) {
                view.generalDialogBuilder.showGenericErrorDialog()
            } else {
                masterPassServices = MasterPassServices(context, account.fullNumber)
            }
        }
        // Runs on every call, whether or not services were created: it refreshes the continue
        // button and the communication preference check.
        syncAccountStatusFlag()
        trackCommunicationPreferences()
    }

    fun trackCommunicationPreferences() {
        // Acts only while the helper is active and the deep link target is communication
        // preferences; it then shows the content and clears the helper.
        if (communicationPreferenceFlag.isActive &&
            DeepLinkHandler.getRedirectTarget() === RedirectTarget.COMMUNICATION_PREFERENCES
        ) {
            view.setContentVisible(true)
            communicationPreferenceFlag.clearSession()
        }
    }

    /**
     * Records the user's choice and runs the loading-wrapped status check;
     * processAuthorizationState reads the stored value later.
     */
    fun setAuthorizationChecked(isChecked: Boolean) {
        authorizationChecked = isChecked
        checkAuthorizationStatus()
    }

    fun showErrorMessage(errorMessage: String?) {
        // A null or empty message keeps the builder's default text; see
        // showErrorDialogWithMessage.
        view.generalDialogBuilder.showErrorDialog { showErrorDialogWithMessage(errorMessage, this) }
    }

    /**
     * Loading is dismissed for every typed response, including those passed on to the base class.
     */
    @Subscribe
    override fun onPGSResponse(taggedTypedValue: TypedTag<*>) {
        // Dismiss progress after service response
        loadingScreenDisplayer.dismiss()
        val response = taggedTypedValue.type

        // Response for TOKEN_ID
        if (response is BaseMasterpassTokenIdResponse) {
            val baseOtpTokenIdResponse = response
            // The tag is turned into text so it can be compared with the string constant in
            // handleTokenIdResponse.
            handleTokenIdResponse(baseOtpTokenIdResponse, taggedTypedValue.tag.toString())
        } else {
            super.onPGSResponse(taggedTypedValue)
        }
    }

    fun handleTokenIdResponse(
        baseOtpTokenIdResponse: BaseMasterpassTokenIdResponse,
        responseTag: String,
    ) {
        // Only the retrieve tag continues the flow; any other tag on a token-id response is
        // ignored.
        when (responseTag) {
            TAG_MASTERPASS_RETRIEVE_TOKEN_ID -> {
                // the token id is cached in the memory
                masterPassHelper.updateToken(baseOtpTokenIdResponse.tokenId)
                checkMasterPassStatus()
            }
            else -> {}
        }
    }

    /**
     * A missing contact phone gives a null flag. Otherwise the phone's isValidCountry value
     * decides whether continue is enabled.
     */
    fun syncAccountStatusFlag() {
        val phoneNumber = masterPassAccount
        val shouldEnable: Boolean? = phoneNumber?.isValidCountry
        view.setContinueEnabled(BooleanUtils.isTrue(shouldEnable))
    }

    private fun onSetupErrorReceived(errorMessage: String) {
        loadingScreenDisplayer.dismiss()
        showErrorMessage(errorMessage)
    }

    /**
     * A null account status is treated as an empty status string.
     */
    private fun onCheckMasterPassResult(result: CheckMasterPassResult) {
        val accountStatusHelper = AccountStatusBits(result.accountStatus ?: "")
        loadingScreenDisplayer.dismiss()
        // Existing users seen before go on to load their cards; every other status opens saved
        // cards with an empty list and no invalid flag.
        if (accountStatusHelper.isExistingUserNextTime()) {
            handleAccountStatusCheck(accountStatusHelper)
        } else {
            openSavedCards(accountStatusHelper)
        }
    }

    /**
     * Shows loading again for the card request, and each of the three callbacks dismisses it:
     * cards loaded, error message, or no cards.
     */
    fun handleAccountStatusCheck(accountStatusHelper: AccountStatusBits) {
        val services = masterPassServices
        if (services != null) {
            loadingScreenDisplayer.show()
            masterPassHelper.getCards(
                services,
                { cardList -> onCardListLoaded(accountStatusHelper, cardList) },
                { errorMessage -> onCardsErrorReceived(errorMessage) },
                { onAccountStatusNoCards(accountStatusHelper) })
        }
    }

    /**
     * For an existing user, having no cards is passed on as an invalid state. This sets the
     * model's third flag the same way a first-time existing user does.
     */
    private fun onAccountStatusNoCards(accountStatusHelper: AccountStatusBits) {
        loadingScreenDisplayer.dismiss()
        openSavedCards(accountStatusHelper, isInvalidState = true)
    }

    private fun onCardsErrorReceived(errorMessage: String) {
        loadingScreenDisplayer.dismiss()
        showErrorMessage(errorMessage)
    }

    private fun onCardListLoaded(
        accountStatusHelper: AccountStatusBits,
        cardList: List<MasterPassCard>,
    ) {
        // Only forwards, swapping the argument order.
        onCardListReady(cardList, accountStatusHelper)
    }

    fun onCardListReady(
        cardList: List<MasterPassCard>,
        accountStatusHelper: AccountStatusBits,
    ) {
        loadingScreenDisplayer.dismiss()
        openSavedCards(accountStatusHelper, cardList)
    }

    fun hasMasterPassAccount(accountStatusHelper: AccountStatusBits): Boolean {
        // True for existing users seen before or for linked users. For example, a first-time
        // existing user who is not linked gives false.
        return accountStatusHelper.isExistingUserNextTime() || accountStatusHelper.isLinkedUser
    }

    fun openSavedCards(
        accountStatusHelper: AccountStatusBits,
        cardList: List<MasterPassCard> = emptyList(),
        isInvalidState: Boolean = false,
    ) {
        // The token cached by handleTokenIdResponse is included in the model.
        val token = masterPassHelper.token
        // Arguments in order: cards, whether an account exists, the invalid-or-first-time flag,
        // the token, and the first-time flag on its own. For a first-time user both flags are
        // true; for a no-cards result only the third is.
        val uiModel = SavedCardsUIModel(
            cardList,
            hasMasterPassAccount(accountStatusHelper),
            isInvalidState || accountStatusHelper.isExistingUserFirstTime(),
            token,
            accountStatusHelper.isExistingUserFirstTime()
        )
        view.onNavigationEvent(SavedCardsActivity.createIntent(uiModel))
    }

    fun showRetryError(errorMessage: String, retryEnabled: Boolean) {
        view.generalDialogBuilder.showFingerprintErrorDialog(errorMessage, retryEnabled)
    }

    fun refreshPage() {
        view.generalDialogBuilder.showSecurityErrorDialog()
    }

    fun openAdultSavedAccounts() {
        // SavedAccountsActivity receives the value of the account type, adult here and child
        // below.
        view.onNavigationEvent(SavedAccountsActivity.newIntent(AccountType.ADULT.value))
    }

    fun openChildSavedAccounts() {
        view.onNavigationEvent(SavedAccountsActivity.newIntent(AccountType.CHILD.value))
    }

    fun openChangePassword() {
        view.onNavigationEvent(ChangePasswordActivity.buildIntent())
    }

    fun requestEmailConsent(isChecked: Boolean) {
        // The request and both analytics reports are sent at once. The cached profile changes only
        // in onResponseEmptySuccess, and an error dialog with this tag reverts the switch in
        // onDialogButtonClick.
        val request = UpdateMemberConsentRequest(
            ConsentType.LOYALTY_CAMPAIGNS_EMAIL, isChecked
        )
        RetrofitProvider.getApi(MemberApi::class)
            .updateMemberConsent(request)
            .let { executeRequest(it, REQUEST_TAG_MEMBER_CONSENT_EMAIL) }
        // True marks this as the email update for both trackers.
        reportEmailUpdate(true)
        reportConsentChange(true)
    }

    fun updateSmsConsent(isChecked: Boolean) {
        val request = UpdateMemberConsentRequest(
            ConsentType.LOYALTY_CAMPAIGNS_SMS, isChecked
        )
        RetrofitProvider.getApi(MemberApi::class)
            .updateMemberConsent(request)
            .let { executeRequest(it, REQUEST_TAG_MEMBER_CONSENT_SMS) }
        // False marks this as the SMS update for both trackers.
        reportEmailUpdate(false)
        reportConsentChange(false)
    }

    /**
     * Tracks the user's contact permissions after a campaign communication consent update
     * @param isEmailUpdate whether the update is about campaign communication by email or by sms
     */
    fun reportEmailUpdate(isEmailUpdate: Boolean) {
        // Both switch states are read from the view model at call time and sent together.
        val model = view.model
        AppAnalyticsTracker.trackContactPermission(
            model.emailChecked,
            model.smsChecked,
            isEmailUpdate
        )
    }

    /**
     * Fires the AppConnect consent change event after a campaign communication consent update
     * @param isEmailUpdate whether the update is about campaign communication by email or by sms
     */
    fun reportConsentChange(isEmailUpdate: Boolean) {
        AppConnectManager.trackEvent(
            AnalyticsEvent.USER_CONSENT_CHANGE.value,
            FlightAttributes.getMarketingPermissionAttributes(view.model, isEmailUpdate)
        )
    }

    fun requestDeleteMember() {
        // Success arrives in onResponseEmptySuccess under REQUEST_TAG_DELETE_MEMBER.
        val request = DeleteMemberRequest(null)
        RetrofitProvider.getApi(MemberApi::class)
            .deleteMember(request)
            .let { executeRequest(it, REQUEST_TAG_DELETE_MEMBER) }
    }

    fun showTerminateMembershipConfirm() {
        // Uses the error dialog style; its primary button 11 triggers requestDeleteMember through
        // onDialogButtonClick.
        view.generalDialogBuilder.showErrorDialog { showTerminateMembershipDialog(this) }
    }

    private fun showTerminateMembershipDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        builder.setDialogTag(TAG_DIALOG_MEMBERSHIP_TERMINATE)
        builder.setTitle(LocalizedStrings.getString(R.string.pegasusPlus_membership_terminateMembership_informationText1_label))
        builder.setMessage(LocalizedStrings.getString(R.string.pegasusPlus_membership_terminateMembership_informationText2_label))
        // Button ids 11 and -5 are the buttonTag values seen in onDialogButtonClick, where only 11
        // is acted on.
        builder.setPrimaryActionButtonDetails(
            ActionButtonDetails(
                11,
                LocalizedStrings.getString(R.string.pegasusPlus_membership_terminateMembership_terminate_button)
            )
        )
        return builder.setSecondaryActionButtonDetails(
            ActionButtonDetails(
                -5,
                LocalizedStrings.getString(R.string.pegasusPlus_membership_terminateMembership_cancel_button)
            )
        )
    }

    /**
     * Shows membership terminated successfully on the dialog
     *
     */
    private fun showMembershipTerminatedDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        builder.setTitle(LocalizedStrings.getString(R.string.pegasusPlus_membership_terminateMembership_membershipTerminated_label))
        // The dialog stays open when a button is pressed.
        return builder.setDismissDialogOnAction(false)
    }

    /**
     * Sets the message of the error dialog if the given description is not empty
     * @param errorDescription description of the error, comes from server
     */
    private fun showErrorDialogWithMessage(
        errorDescription: String?,
        builder: GeneralDialogFragment.Builder,
    ): GeneralDialogFragment.Builder {
        if (errorDescription != null && !errorDescription.isEmpty()) {
            builder.setMessage(errorDescription)
        }
        return builder
    }

    /**
     * These tags are matched by string value in the when branches above, so a changed value must
     * also change wherever the same tag is set on a dialog or request.
     */
    companion object {
        private const val TAG_SETTINGS_CHECK_AUTHORIZATION_STATUS = "TAG_SETTINGS_CHECK_AUTHORIZATION_STATUS"
        private const val TAG_FINGERPRINT_DEACTIVATE = "TAG_FINGERPRINT_DEACTIVATE"
        private const val TAG_FINGERPRINT_ERROR = "TAG_FINGERPRINT_ERROR"
        private const val TAG_DIALOG_SUCCESS = "TAG_DIALOG_SUCCESS"

        private const val TAG_DIALOG_MEMBERSHIP_TERMINATE = "TAG_DIALOG_MEMBERSHIP_TERMINATE"

        private const val REQUEST_TAG_MEMBER_CONSENT_SMS = "requestTagMemberConsentSms"
        private const val REQUEST_TAG_MEMBER_CONSENT_EMAIL = "requestTagMemberConsentEmail"
        private const val REQUEST_TAG_DELETE_MEMBER = "requestTagDeleteMember"
        private const val REQUEST_TAG_LOGOUT_NAVIGATE_HOME = "REQUEST_TAG_LOGOUT_NAVIGATE_HOME"
        private const val REQUEST_TAG_LOGOUT_RECREATE_PASSWORD = "REQUEST_TAG_LOGOUT_RECREATE_PASSWORD"

        /**
         * Retrieve token for pelriren integration
         */
        private const val TAG_MASTERPASS_RETRIEVE_TOKEN_ID = "TAG_MASTERPASS_RETRIEVE_TOKEN_ID"
    }
}
