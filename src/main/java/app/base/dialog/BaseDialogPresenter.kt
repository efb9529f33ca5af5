/*
 * Base presenter for dialog-hosting screens: it shows a loading display around network calls,
 * sends errors to a lazily built ErrorDispatcher, and routes dialog button clicks by dialog tag to
 * handlers that clear the session, navigate or open the store URL. Re-login starts in login2,
 * whose response returns on the event bus to onResponseSecurityLogin; that method stores the
 * tokens and replays the call saved in ErrorHolder through processPendingRequest. The error
 * handler and tracker read getView() on first use, so they need an attached view, and
 * loadingScreenDisplayer must be assigned before any request, error or handler runs.
 */
package app.base.dialog

import android.content.Intent
import android.net.Uri
import animation.enqueueWithErrorDialog
import animation.enqueueWithTag
import analytics4.Analytics
import analytics4.AnalyticsEvent
import app.analytics.events.EventActionSource
import app.analytics6.AnalyticsTracker
import org.greenrobot.eventbus.Subscribe
import app.bus.SubscribeError
import app.connect.AppConnectManager
import app.core.AbstractPresenter
import app.core.DialogListener
import app.core.PresenterLifecycle
import app.di3.LifecycleHooks
import app.dispatch.TaggedEventDispatcher
import app.error.ErrorDispatcher
import app.error.FlowErrorHandler
import app.error.UseCaseErrorHandler
import app.error2.ApiErrorBase
import app.error2.TaggedError
import ir.TaggedValue
import app.flow2.CipherAlgorithm
import app.flow2.CipherMode
import app.flow2.DialogErrorHolder
import app.flow2.CountryListPresenter
import app.flow2.CryptoEncryptor
import app.flow2.LoadingDisplay
import app.flow2.LoginRequestFactory
import app.flow2.CipherPadding
import app.flow2.ResourceUtils
import app.flow2.VersionCheckPrefs
import app.flow2.WeakViewRef
import app.homepage2.HomePageUiModel
import androidx.activity.result.ActivityResult
import app.membership2.MembershipActivityConfig
import app.model3.PhoneNumber
import app.mvp.MvpPresenter
import app.navigation5.ExternalUrlHandler
import app.navigation5.NavigationEventListener
import app.network3.ErrorHolder
import app.network3.NetworkException
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import io.reactivex.functions.Consumer
import api.dto.CheckUserAlreadyMemberRequest
import api.dto.LoginRequest2
import api.dto.LoginResponse2
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordActivity
import com.renbefen.pegasus.R
import dortavel.DortaVelBanner
import mvp2.BackNavigationWarningHost
import retrofit2.Call
import torrenor.TorreNorRepository

abstract class BaseDialogPresenter<V : BackNavigationWarningHost> : MvpPresenter<V>(), FlowErrorHandler {

    /**
     * Must be assigned before any request, error or login path runs; reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var loadingScreenDisplayer: LoadingDisplay

    /** The loading display under the names the flows and forms call it by. */
    val loadingDialog: LoadingDisplay get() = loadingScreenDisplayer
    val progressDialog: LoadingDisplay get() = loadingScreenDisplayer

    /**
     * Created on first access; attachView attaches the view to it and onRetainInstanceChanged
     * detaches it.
     */
    private val presenter2 by lazy {
        createPresenter2()
    }
    val presenter: WeakViewRef<V> get() = presenter2
    /**
     * Reads getView().generalDialogBuilder when first accessed, so that first access needs an
     * attached view.
     */
    private val tracker: DialogErrorHolder by lazy { createTracker() }
    /**
     * An RSA/ECB/PKCS1 encryptor, built once on its first use by encrypt.
     */
    val cipher: CryptoEncryptor by lazy { createCipher() }
    /**
     * Built from the loading display, the view's dialog builder, this presenter as
     * FlowErrorHandler, the view cast to NavigationEventListener and errorListener; its first use,
     * usually in onError, therefore needs an assigned loading display and an attached view that
     * implements NavigationEventListener, or the cast throws.
     */
    val errorHandler: ErrorDispatcher by lazy { createErrorHandler() }
    /**
     * Analytics parameters taken from the current reservation info; subclasses may supply their
     * own.
     */
    open fun getSessionData(): Any? = SsrFlowManager.getReservationInfo().analyticsParams()
    protected val dismissable: Boolean = true
    /**
     * The JvmName annotations give the getter and setter fixed names as seen from Java.
     */
    @get:JvmName("getSelectedIndexValue") @set:JvmName("setSelectedIndexValue")
    var selectedIndex: Int = -1

    /**
     * Both callbacks copy the wrapped error with responseTag set to the error's origin. Unhandled
     * errors go to onDialogError and recoverable ones to onDialogErrorReceived, and here both
     * return false unless a subclass overrides them.
     */
    open val errorListener: UseCaseErrorHandler = object : UseCaseErrorHandler {
        override fun onUnhandledUseCaseError(error: TaggedError) =
            onDialogError(error.error.copy(responseTag = error.origin))

        override fun onRecoverableUseCaseError(error: TaggedError) =
            onDialogErrorReceived(error.error.copy(responseTag = error.origin))
    }

    /**
     * The request form the presenters call: enqueueCall with its defaults.
     */
    fun <T> executeRequest(
        call: Call<T>,
        tag: Any? = null,
        showLoading: Boolean = true,
        showErrorDialog: Boolean = true,
    ) = enqueueCall(call, tag, showLoading, showErrorDialog)

    /**
     * Shows loading only when showLoading is set, then calls LifecycleHooks.onBackground, then
     * enqueues the call so its result is posted to this presenter's event bus under tag;
     * showErrorDialog is passed through unchanged.
     */
    fun <T> enqueueCall(
        call: Call<T>,
        tag: Any? = null,
        showLoading: Boolean = true,
        showErrorDialog: Boolean = true,
    ) {
        if (showLoading) loadingScreenDisplayer.show()
        LifecycleHooks.onBackground()
        call.enqueueWithErrorDialog(getEventBus(), tag, showErrorDialog)
    }

    /**
     * Encrypts with the lazy RSA cipher and the public key from MainSecrets; login2 sends the
     * password through this.
     */
    fun encrypt(data: String): String =
        cipher.encryptPublicKeyOrDefault(data = data, plainPublicKey = MainSecrets().a4(), defaultValue = "")


    private fun createPresenter2(): WeakViewRef<V> {
        return CountryListPresenter()
    }

    /**
     * Returns the dismissable field, which is always true here; subclasses change the answer by
     * overriding this method.
     */
    open fun isDismissable() = dismissable

    private fun createTracker() = DialogErrorHolder(getView().generalDialogBuilder)

    private fun createCipher() =
        CryptoEncryptor(CipherAlgorithm.RSA, CipherMode.ECB, CipherPadding.PKCS1_PADDING)

    /**
     * Returns false unless a subclass overrides it; errorListener sends unhandled use case errors
     * here.
     */
    override fun onDialogError(error: ServiceError2) = false

    private fun createErrorHandler(): ErrorDispatcher {
        return ErrorDispatcher(
            loadingScreenDisplayer,
            getView().generalDialogBuilder,
            this,
            getView() as NavigationEventListener,
            errorListener
        )
    }

    /**
     * Exact string match against three error codes; subclasses may change the set.
     */
    open fun isIgnorableError(error: ServiceError2) =
        error.errorCode == "mw00017" || error.errorCode == "mw00018" || error.errorCode == "mw00126"

    open fun hideLoading() = loadingScreenDisplayer.dismiss()

    /**
     * Hides loading first in every case, and only errors accepted by isIgnorableError continue to
     * onError.
     */
    open fun onNetworkErrorReceived(error: ServiceError2) {
        hideLoading()
        if (isIgnorableError(error))
            onError(error)
    }

    /**
     * Each known tag's handler returns true; an unknown tag returns false, so the caller knows the
     * click was not consumed. TAG_REDIRECTION ignores the button tag.
     */
    open fun onDialogButtonClick(dialogTag: String, buttonTag: Int) =
        when (dialogTag) {
            "TAG_BACK_NAVIGATION_WARNING" -> handleBackNavigationWarning(buttonTag = buttonTag)
            "TAG_MW_ERROR_00035" -> handleMw00035Error(buttonTag = buttonTag)
            "TAG_DIALOG_VERSION_CHECK" -> handleVersionCheck(buttonTag = buttonTag)
            "TAG_SESSION_ERROR" -> handleSessionError(buttonTag = buttonTag)
            "TAG_MW_ERROR_00133" -> handleMw00133Error(buttonTag = buttonTag)
            "TAG_MW_ERROR_00126" -> handleMw00126Error(buttonTag = buttonTag)
            "TAG_REDIRECTION" -> handleRedirection()
            "TAG_CABIN_BAGGAGE_RELATED_ERROR", "TAG_PNR_EXPIRE_ERROR" ->
                handleDefaultButton(buttonTag = buttonTag)
            else -> false
        }

    /**
     * Only button -6 navigates to the home page; any other button still counts as handled.
     */
    fun handleDefaultButton(buttonTag: Int): Boolean {
        if (buttonTag == -6) (getView() as NavigationEventListener).onNavigationEvent(
            HomePageActivity.createIntent()
        )
        return true
    }


    /**
     * The view must implement ExternalUrlHandler; this opens the store URL from VersionCheckPrefs.
     */
    fun handleRedirection(): Boolean {
        (getView() as ExternalUrlHandler).openUrl(VersionCheckPrefs.storeUrl)
        return true
    }


    /**
     * Whatever the button, this clears the session and the connected user and tracks the logout
     * before navigating. Button -9 opens membership as a registered user and pops back to the home
     * page; any other button goes to the home page and asks for login only when the tag is 9, so
     * tag 9 gives login = true and tag 0 gives login = false.
     */
    fun handleSessionError(buttonTag: Int): Boolean {
        SessionManager2.instance.clearSession()
        AppConnectManager.clearUser()
        AnalyticsTracker.trackLogout()
        if (buttonTag == -9) {
            (getView() as NavigationEventListener).onNavigationEvent(
                MembershipActivity.launcher.createIntent(
                    isRegistered = true,
                    config = MembershipActivityConfig(
                        popUntilHomePage = true,
                        eventActionSource = EventActionSource.SESSION_TIMEOUT_ERROR_POPUP
                    )
                )
            )
        } else {
            (getView() as NavigationEventListener).onNavigationEvent(
                HomePageActivity.createIntent(
                    HomePageUiModel(
                        login = buttonTag == 9,
                        loginEventActionSource = EventActionSource.SESSION_TIMEOUT_ERROR_POPUP
                    )
                )
            )
        }
        return true
    }


    /**
     * Only button 28 acts: it clears the session, tracks the logout and opens forgot password, and
     * it does not clear the AppConnectManager user.
     */
    fun handleMw00126Error(buttonTag: Int): Boolean {
        if (buttonTag == 28) {
            SessionManager2.instance.clearSession()
            AnalyticsTracker.trackLogout()
            (getView() as NavigationEventListener).onNavigationEvent(ForgotPasswordActivity.createIntent())
        }
        return true
    }

    /**
     * Only button 29 acts: it clears the session and the connected user, tracks the logout and
     * opens forgot password.
     */
    fun handleMw00133Error(buttonTag: Int): Boolean {
        if (buttonTag == 29) {
            SessionManager2.instance.clearSession()
            AppConnectManager.clearUser()
            AnalyticsTracker.trackLogout()
            (getView() as NavigationEventListener).onNavigationEvent(
                ForgotPasswordActivity.createIntent()
            )
        }
        return true
    }


    /**
     * Acts only for button 16, and only when the member contact has a full phone number; the
     * navigator then receives the support number string resource, not the member's own number.
     */
    fun handleMw00035Error(buttonTag: Int): Boolean {
        if (buttonTag == 16) {
            SessionManager2.instance.memberContact?.fullPhoneNumber?.let {
                getView().navigator2?.onPhoneNumberSelected(ResourceUtils.getString(R.string.pgs_phone_number_customer_support_free))
            }
        }
        return true
    }

    /**
     * -1 adds the last checked optional version to the rejected set and replays the pending
     * request inside the update block; -2 opens the store; -5 refreshes the view's content; any
     * other button does nothing. Every branch reports the click as handled.
     */
    fun handleVersionCheck(buttonTag: Int): Boolean {
        when (buttonTag) {
            -1 -> {
                VersionCheckPrefs.updateRejectedVersions {
                    add(VersionCheckPrefs.lastCheckedOptionalVersion)
                    processPendingRequest()
                }
            }
            -2 -> {
                (getView() as ExternalUrlHandler).openUrl(VersionCheckPrefs.storeUrl)
            }
            -5 -> {
                getView().refreshContent()
            }

        }
        return true
    }

    /**
     * Button -2 leaves for the home page; any other button keeps the user on the screen.
     */
    fun handleBackNavigationWarning(buttonTag: Int): Boolean {
        if (buttonTag == -2)
            (getView() as NavigationEventListener).onNavigationEvent(HomePageActivity.createIntent())
        return true
    }

    /**
     * Returns false unless overridden, so input dialogs are not consumed.
     */
    open fun onDialogInput(dialogTag: String, inputList: List<String>, phoneNumber: PhoneNumber?) =
        false

    open fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {}

    /**
     * Turns the numeric result code into its string form first, so overrides compare against
     * "OKAY" or "CANCELLED"; for example -1 arrives as "OKAY".
     */
    fun onActivityResult2(activityResult: ActivityResult, requestCode: Int) {
        onActivityResultReceived(
            requestCode,
            formatResultCode(activityResult.resultCode),
            activityResult.data
        )
    }

    /**
     * Shows loading, then sends the stored member phone, or an empty PhoneNumber when none is
     * stored, with the encrypted password and the PEGASUS login option. The response is posted
     * under tagRequestSecurityLogin, which onResponseSecurityLogin checks.
     */
    open fun login2(password: String) {
        loadingScreenDisplayer.show()
        val api = RetrofitProvider.createService(MemberApi::class)
        api.login(
            LoginRequest2(
                SessionManager2.instance.memberContact?.phone?.toModel()
                    ?: PhoneNumber().toModel(), encrypt(password), LoginRequestFactory.createRequest(LoginOption.PEGASUS)
            )
        ).enqueueWithTag(getEventBus(), "tagRequestSecurityLogin")
    }

    /**
     * Receives every TypedTag<LoginResponse2>. The banner refresh flag and the travel actions
     * reload run for any tag; only the security login tag stores tokens, identifies and tracks the
     * user and replays the pending request, and any other tag just dismisses loading.
     */
    @Subscribe
    fun onResponseSecurityLogin(typedTag: TypedTag<LoginResponse2>) {
        DortaVelBanner.setRefreshRequired(true)
        TorreNorRepository.getTravelActions(getEventBus(), true)
        if (typedTag.tag == "tagRequestSecurityLogin") {
            SessionManager2.instance.run {
                // Both tokens are stored before processPendingRequest re-sends the saved call.
                setToken(typedTag.type.ffToken)
                setTokenRefresh(typedTag.type.refreshToken)
                val userPhoneNumber = this.memberContact?.phone?.fullNumber.orEmpty()
                AppConnectManager.identifyUser(userPhoneNumber)
                AnalyticsTracker.trackLogin(userPhoneNumber)
                AppConnectManager.trackLogin(
                    phoneNumber = this.memberContact?.phone?.fullNumber.orEmpty(),
                    name = this.memberSettings?.name,
                    surname = this.memberSettings?.surname,
                    screenName = "AUTHENTICATION",
                )
                trackLoginScreen()
            }
            processPendingRequest()
        } else loadingScreenDisplayer.dismiss()
    }

    private fun trackLoginScreen() {
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.LOGIN)
    }

    open fun onLoginComplete() {}

    /**
     * Returns at once when ErrorHolder holds nothing; otherwise it re-sends the saved call and
     * then clears the holder. A custom-response call goes straight to the event bus under its
     * saved tag, and any other call goes through enqueueCall with showLoading false, because
     * loading was already shown just above.
     */
    fun processPendingRequest() {
        val errorData = ErrorHolder.current ?: return
        // Requires callBeforeError whenever ErrorHolder.current is set, because the !! throws on
        // null.
        errorData.callBeforeError!!.run {
            loadingScreenDisplayer.show()
            if (errorData.customResponse) enqueueWithTag(getEventBus(), errorData.tag)
            else enqueueCall(this, errorData.tag, false)
        }
        ErrorHolder.clear()
    }

    /**
     * Returns false unless a subclass overrides it; recoverable use case errors reach this method.
     */
    override fun onDialogErrorReceived(error: ServiceError2) = false

    /**
     * Every error posted to this presenter's bus goes to errorHandler, and the first one builds
     * it, so the view must be attached by then.
     */
    @SubscribeError
    open fun onError(error: ApiErrorBase) {
        errorHandler.handleError(error)
    }

    open fun openLink(uri: Uri, dialogMessage: String) =
        (getView() as ExternalUrlHandler).openUriWithDialog(uri, dialogMessage)

    /**
     * The view reference is detached before the superclass handles the change.
     */
    override fun onRetainInstanceChanged(retainInstance: Boolean) {
        presenter.detach()
        super.onRetainInstanceChanged(retainInstance)
    }

    /**
     * The superclass attaches first, then the weak reference receives the same view.
     */
    override fun attachView(view: V, parent: DialogListener?) {
        super.attachView(view, parent)
        presenter.attach(view)
    }

    /**
     * The presenter of the given class among those attached with this one as their parent (the
     * presenters of the fragments and dialogs this screen shows); null when none is attached.
     */
    fun <T : PresenterLifecycle<*>> createViewModel(presenterClass: Class<T>): T? = getChild(presenterClass)

    /**
     * The reified form of createViewModel(Class), so callers can omit the class argument.
     */
    inline fun <reified T : PresenterLifecycle<*>> createViewModel(): T? = createViewModel(T::class.java)

    /**
     * Runs call before showing loading, then subscribes for the tag: a value with the same tag
     * hides loading, and an error is cast to NetworkException and passed to
     * onNetworkErrorReceived. The subscription is made before the request is enqueued, so the
     * answer under the tag is observed.
     */
    open fun runWithLoading(tag: String, call: () -> Unit) {
        call()
        loadingScreenDisplayer.show()
        TaggedEventDispatcher.observe<TaggedValue>(tag)
            .subscribe(Consumer { taggedValue ->
                if (taggedValue.tag == tag) {
                    hideLoading()
                }
            }, Consumer<Throwable> { this.onNetworkErrorReceived((it as NetworkException).error) })
        // The member check (the account security check the screens' error views name) answers under the tag.
        TaggedEventDispatcher.enqueue(RetrofitProvider.createService(MemberApi::class).checkUserAlreadyMember(CheckUserAlreadyMemberRequest(
            SessionManager2.instance.memberContact?.phone?.toModel() ?: PhoneNumber().toModel(), null, null, null, null, null, null)
        ), tag)
    }

    /**
     * Helpers that callers can use without a presenter instance.
     */
    companion object {
        /**
         * The child presenter of the given class that is attached to the given parent presenter.
         */
        fun <T : PresenterLifecycle<*>> createViewModel(parent: AbstractPresenter<*>, presenterClass: Class<T>): T? =
            parent.getChild(presenterClass)

        // Converts between activity result codes and their string form.
        fun parseResultCode(resultCode: String): Int =
            when (resultCode) {
                "OKAY" -> -1
                "CANCELLED" -> 0
                else -> resultCode.toIntOrNull() ?: 0
            }

        /**
         * The inverse of parseResultCode for -1 and 0; other codes become decimal strings, so 2
         * becomes "2" and parses back to 2, while a string that is not a number parses to 0.
         */
        fun formatResultCode(resultCode: Int): String =
            when (resultCode) {
                -1 -> "OKAY"
                0 -> "CANCELLED"
                else -> resultCode.toString()
            }
    }
}
