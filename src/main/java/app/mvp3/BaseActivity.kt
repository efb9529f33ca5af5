/*
 * A base screen that wires a presenter to toolbar setup, dialogs, navigation, URL and URI opening,
 * back handling and activity results. onCreate runs the subclass hooks in a fixed order:
 * configureActivity, then bindViews, then the toolbar is built and onToolbarReady runs, then
 * onCreateViewSetup, then analytics. Navigation events either start activities or show fragments,
 * and results come back by two routes: the launcher registered here hands them to the current
 * fragment or the presenter, while startActivityForResult results arrive in onActivityResult. The
 * request code travels as the "KEY_REQUEST_CODE" extra, which finishWithResult copies into the
 * result intent.
 */
package app.mvp3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.base.dialog.BaseDialogPresenter
import app.dialog.DialogActionListener
import app.dialog.PasswordDialogListener
import app.errors.BaseScreenContract
import app.flow2.CustomTabLauncher
import app.flow2.DefaultPhoneDialer
import app.flow2.FragmentLoadingDisplay
import app.flow2.PhoneNumberCallback
import app.lifecycle2.FlagSource
import app.model3.PhoneNumber
import app.mvp.base.MvpActivity
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ActionButtonWithText
import app.mvp.presenter.ToolbarActions
import app.mvp.presenter.ToolbarModel
import app.navigation5.ActivityNavigationEvent
import app.navigation5.FragmentNavigationEvent
import app.navigation5.MvpFragmentNavigationEvent
import app.navigation5.MvvmFragmentNavigationEvent
import app.navigation5.NavigationEvent2
import app.navigation5.PgsNavigationEvent
import app.rx.SchedulerTransformers
import app.util4.BooleanUtils
import app.util4.orZero
import analytics2.AnalyticsTracker
import analytics3.ScreenNames
import app.localization.LocalizationHelper
import app.binding.ViewBindingHost
import mvp2.BackNavigationWarningHost
import viewbase.ParcelableViewState
import app.core.ViewStateHolder
import com.lorberix.mea.pegasus.core.base.PgsFragment
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.core.exception.AccessToolbarBeforeInitializationException
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.renbefen.pegasus.R
import java.util.concurrent.TimeUnit
import butterknife.ButterKnife

abstract class BaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> :
    MvpActivity<V, P>(), BackNavigationWarningHost,
    DialogActionListener, PasswordDialogListener, BaseScreenContract {

    private val dialogManager: DialogManager by lazy { createDialogManager() }
    private val navigationHelper: DefaultPhoneDialer by lazy { createNavigationHelper() }

    private var currentToolbar: ToolbarActions? = null
    /**
     * Created anew in each onStart, and e() is called on it in onStop.
     */
    private lateinit var disposeBag: sa0.a_2

    /**
     * Launched by onPgsNavigationEvent when the event carries a request code; every result is
     * passed on to handleActivityResult.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleActivityResult(activityResult)
        }

    private fun createNavigationHelper() = DefaultPhoneDialer(this)

    private fun createDialogManager(): DialogManager = DialogManager(supportFragmentManager)

    private fun handleActivityResult(activityResult: ActivityResult) {
        // The code is read back from the result's extras, where finishWithResult puts it. A null
        // intent or extras gives null, which orZero turns into 0.
        val requestCode = activityResult.data?.extras?.getInt("KEY_REQUEST_CODE")
        val requestCodeOrZero = requestCode.orZero()
        // A current PgsFragment takes the result through its view model; with no such fragment the
        // presenter gets it.
        val fragment = currentFragment as? PgsFragment<*>
        if (fragment != null) {
            fragment.viewModel.onActivityResult(g.a_2(activityResult), requestCodeOrZero)
        } else {
            presenter.onActivityResult2(activityResult, requestCodeOrZero)
        }
    }

    override val navigator2: PhoneNumberCallback
        get() = navigationHelper

    override fun openUriWithDialog(uri: Uri, dialogMessage: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // If no activity can handle the URI, nothing happens and no dialog is shown.
        if (intent.resolveActivity(packageManager) == null) return

        generalDialogBuilder.showRedirectionInfoDialog(dialogMessage)
        // The chain is given the intent and a 3000 ms value. The .l callback only dismisses the
        // redirection dialog, while .r dismisses it and then starts the intent.
        val disposable = oa0.l_2.n(intent)
            .i(3000, TimeUnit.MILLISECONDS)
            .l { dismissRedirectionDialog() }
            .r { newIntent ->
                dismissRedirectionDialog()
                startActivity(newIntent)
            }
        addDisposable(disposable)
    }

    override fun shouldInterceptBack(): Boolean {
        // Back is intercepted when the presenter says so; otherwise the parent class decides.
        if (BooleanUtils.isTrue(presenter?.shouldInterceptBack())) return true
        return super.shouldInterceptBack()
    }

    override fun navigateBack() {
        finish()
    }

    override val navigator: BaseActivity<V, P>
        get() = this

    override fun onPgsNavigationEvent(navigationEvent: PgsNavigationEvent) {
        // Without a request code no result is expected, so a plain start is used.
        if (navigationEvent.requestCode == null) {
            startActivity(navigationEvent.createIntent(this))
        } else {
            activityResultLauncher.launch(navigationEvent.createIntent(this))
        }
    }

    override fun onNavigationEvent(navigationEvent: NavigationEvent2) {
        // Events that are neither FragmentNavigationEvent nor PgsNavigationEvent are ignored.
        when (navigationEvent) {
            is FragmentNavigationEvent -> handleNavigationCommand(navigationEvent)
            is PgsNavigationEvent -> onPgsNavigationEvent(navigationEvent)
        }
    }

    override val actionHandlerProvider: PhoneNumberCallback
        get() = navigator2

    override val generalDialogBuilder: DialogManager
        get() = dialogManager

    override fun onPasswordSubmitted(password: String) {
        presenter.login2(password)
    }

    override fun onButtonClick(dialogTag: String, buttonTag: Int, view: GeneralDialogFragment): Boolean {
        return presenter.onDialogButtonClick(dialogTag, buttonTag)
    }

    override fun onCancel() {
        presenter.onLoginComplete()
    }

    override fun createPresenter(restoredSession: Bundle?): P {
        val presenter = super.createPresenter(restoredSession)
        presenter.loadingScreenDisplayer = FragmentLoadingDisplay(supportFragmentManager)
        return presenter
    }

    val toolbarActions: ToolbarActions
        get() {
            // Access before onCreate has built the toolbar is reported and then served by building
            // one on the spot, running onToolbarReady early. onCreate still assigns a fresh
            // toolbar afterwards.
            if (currentToolbar == null) {
                AccessToolbarBeforeInitializationException().report()
                currentToolbar = createToolbar()
                onToolbarReady()
            }
            return currentToolbar!!
        }

    /**
     * The screen's toolbar, as toolbarActions gives it.
     */
    val toolbar: ToolbarActions
        get() = toolbarActions

    override fun createViewStateHolder(): ViewStateHolder<V>? = ParcelableViewState<V>()

    override fun attachBaseContext(newBase: Context) {
        val updatedContext = LocalizationHelper.applyPersistedLocale(newBase)
        super.attachBaseContext(updatedContext)
    }

    override fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The resolve check runs only when packageManager is present; without it the intent is
        // started unchecked.
        if(packageManager != null && intent.resolveActivity(packageManager) == null) {
            return
        }
        startActivity(intent)
    }

    open fun dismissRedirectionDialog() {
        (supportFragmentManager.findFragmentByTag("TAG_DIALOG_REDIRECTION_INFO") as? DialogFragment)?.dismiss()
    }

    override fun getLayoutResId(): Int = R.layout.activity_base

    open fun createToolbar(): ToolbarActions = PGSLegacyToolbar(this)

    fun finishWithResult(resultCode: Int, resultIntent: Intent) {
        // Copies the request code this activity was started with (0 if absent) into the result, so
        // the caller's handleActivityResult can route it.
        resultIntent.putExtra("KEY_REQUEST_CODE", intent.extras?.getInt("KEY_REQUEST_CODE").orZero())
        setResult(resultCode, resultIntent)
        finish()
    }

    open fun getPresenterData(): Any? = presenter.getSessionData()

    open fun handleNavigationCommand(navigationEvent: FragmentNavigationEvent) {
        when (navigationEvent) {
            is ActivityNavigationEvent -> {
                // Only the first true flag acts. Restart goes through hideProgress, which finishes
                // and relaunches this activity; finish just closes it. In both cases the target
                // intent is still started below.
                when {
                    navigationEvent.restartCurrentActivity -> hideProgress()
                    navigationEvent.finishCurrentActivity -> finish()
                }
                val intent = navigationEvent.createIntent(this)
                // Reuses the intent's own extras or starts an empty bundle, so that
                // addNavigationExtras can add to it before it is written back.
                val bundle = intent.extras ?: Bundle()
                addNavigationExtras(bundle)
                intent.putExtras(bundle)
                if (navigationEvent.hasRequestCode()) {
                    // Results from this path arrive in onActivityResult, not in
                    // activityResultLauncher.
                    startActivityForResult(intent, navigationEvent.requestCode, createActivityOptions())
                } else {
                    startActivity(intent, createActivityOptions())
                }
            }
            is MvpFragmentNavigationEvent -> showMvpFragment(navigationEvent.fragment)
            is MvvmFragmentNavigationEvent -> {
                showMvvmFragment(navigationEvent.fragment, navigationEvent.fragment.tag)
            }
        }
    }

    open fun onCreateViewSetup(savedInstanceState: Bundle?) {
        /* no op */
    }

    open fun configureActivity(target: Activity) {
        // no op
    }

    fun bindViews(target: Activity) {
        // Screens using view binding set their content in configureActivity, so ButterKnife
        // binding is skipped for them.
        if (this is ViewBindingHost) return

        ButterKnife.bind(target)
    }

    fun initAnalytics() {
        AnalyticsTracker.trackScreen(this, null, getPresenterData())
    }

    open fun isBackHandledByFragment(): Boolean {
        // The current fragment gets first say if it is a flagged FlagSource; the presenter's
        // onBackPressed is asked next.
        val source = currentFragment as? FlagSource
        if (BooleanUtils.isTrue(source?.isFlagged())) {
            return true
        }
        if (BooleanUtils.isTrue(presenter?.onBackPressed())) {
            return true
        }
        return false
    }

    private fun applyToolbarModel(toolbar: ToolbarActions, data: ToolbarModel?) {
        // A null model or a null action type hides the action switcher; an icon action sets an
        // image action and a text action sets a text button.
        when (val type = data?.toolbarPrimaryActionType) {
            is ActionButtonWithIcon -> toolbar.setImageAction(type.actionIcon, type.onClick)
            is ActionButtonWithText -> toolbar.setActionButton(type.actionText, type.onClick)
            null -> toolbar.setActionSwitcherVisible(false)
        }
    }

    open fun onToolbarReady() {
        // override and render if needed before first render
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK and cancelled results are forwarded, labelled "OKAY" and "CANCELLED"; other
        // result codes are dropped.
        when (resultCode) {
            Activity.RESULT_OK -> presenter.onActivityResultReceived(
                requestCode,
                "OKAY",
                data
            )
            Activity.RESULT_CANCELED -> presenter.onActivityResultReceived(
                requestCode,
                "CANCELLED",
                data
            )
        }
    }

    override fun onBackPressed() {
        // When a fragment or the presenter handles back, the default behaviour (normally
        // finishing) is skipped.
        if (isBackHandledByFragment()) return
        super.onBackPressed()
    }

    /**
     * The toolbar's up button: the presenter may take it (onUpPressed); otherwise it goes back as
     * the back key does. Always reported as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (!presenter.onUpPressed()) onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before bindViews and createToolbar, because binding subclasses set the content view
        // here and their toolbar needs the binding root.
        configureActivity(this)
        bindViews(this)
        currentToolbar = createToolbar()
        onToolbarReady()
        onCreateViewSetup(savedInstanceState)
        initAnalytics()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Each start gets a new instance, because onStop calls e() on the previous one.
        disposeBag = sa0.a_2()
        presenter.onViewStarted()
    }

    override fun onStop() {
        // e() runs before the presenter is told the view stopped.
        disposeBag.e()
        presenter.onViewStopped()
        super.onStop()
    }

    override fun openUrl(url: String) {
        try {
            // Empty strings and strings that do not match Patterns.WEB_URL are ignored without
            // feedback.
            if (url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
                CustomTabLauncher.openUrl(this, url)
            }
        } catch (ex: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(packageManager) == null) return
            startActivity(intent)
        }
    }

    open fun onRetry() {
        presenter.retry()
    }

    override fun openUrlWithDialog(url: String, dialogMessage: String) {
        // Unlike openUriWithDialog, the dialog is shown with no prior resolve check; openUrl
        // applies its own checks once the chain delivers the URL.
        generalDialogBuilder.showRedirectionInfoDialog(dialogMessage)
        val disposable = oa0.l_2.n(url)
            .i(3000, TimeUnit.MILLISECONDS)
            .c(SchedulerTransformers.computationTransformer<String, String>())
            .l { dismissRedirectionDialog() }
            .r { onlineUrl ->
                dismissRedirectionDialog()
                openUrl(onlineUrl)
            }
        addDisposable(disposable)
    }

    override fun hideProgress() {
        // Restarts the screen by finishing and relaunching it with the intent it was started with.
        finish()
        startActivity(intent)
    }

    override val screenTag: String?
        get() = ScreenNames.resolveScreenName(this, null, getPresenterData())

    override fun renderToolbar(data: ToolbarModel?) {
        val toolbar = toolbarActions
        // A null title leaves the current title; displayBack is applied only when a model is
        // given.
        data?.title?.let { toolbar.setTitle2(it) }
        data?.let { toolbar.setToolbarVisibleState(it.displayBack) }
        applyToolbarModel(toolbar, data)
    }

    override fun onInputSubmitted(dialogTag: String, inputList: List<String>, phoneNumber: PhoneNumber?): Boolean {
        return presenter.onDialogInput(dialogTag, inputList, phoneNumber)
    }

    override fun getFrameLayoutId(): Int = R.id.activity_base_frame_layout

    override fun refreshContent() {
        // Calls the parent back handling directly, skipping the fragment and presenter checks in
        // onBackPressed.
        super.onBackPressed()
    }
}
