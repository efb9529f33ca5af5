/*
 * Hosts a screen's ViewBinding layout and connects its DialogViewModel presenter to loading,
 * dialog, URL, navigation and phone-number helpers in onCreate, each bound to lifecycleScope.
 * Subclasses supply the binding factory, the presenter, the initial fragment and, before onCreate
 * reaches the helper binding, navigationHandler. Presenter output reaches the activity through
 * those helpers, while dialog button clicks and activity results flow back into the presenter.
 * External links go through openUrl or openUri, and the dialog variants show a redirection message
 * for three seconds before launching.
 */
package app.errors

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import analytics2.AnalyticsTracker
import app.dialog.DialogActionListener
import app.flow2.CustomTabLauncher
import app.flow2.DefaultPhoneDialer
import app.flow2.FragmentLoadingDisplay
import app.flow2.LoadingDisplay
import app.loading.LoadingBinder
import app.localization.LocalizationHelper
import app.model3.PhoneNumber
import app.mvp.presenter.ToolbarModel
import app.navigation4.ActivityNavigator
import app.navigation4.NavigationBinder
import app.navigation5.ExternalUrlHandler
import app.navigation5.NavigationEventListener
import app.navigation5.UrlNavigationObserver
import app.phonedial.PhoneDialCollector
import app.reservation.SsrFlowManager
import app.ui.dialog.DialogEventBinder
import app.ui.dialog.FixedDialogTagEvent
import app.ui.dialog.RedirectionInfoDialogEvent
import app.util4.orZero
import app.view.ViewUtils
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSMaterialToolbar
import com.renbefen.pegasus.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base activity responsible for hosting a ViewBinding and wiring common flow-related dependencies.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding>(
        private val layoutInflater: (LayoutInflater) -> VB,
) : AppCompatActivity(),
    DialogActionListener,
    ExternalUrlHandler,
        BaseScreenContract {

    /**
     * Added to containerId only on a fresh start; returning null adds no fragment.
     */
    protected abstract fun getInitialFragment(): Fragment?

    protected lateinit var binding: VB

    /**
     * Must be assigned before super.onCreate reaches pmHelper.bind; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationHandler: NavigationEventListener

    open val containerId: Int = R.id.fragment_container

    val pmHelper: NavigationBinder by lazy {NavigationBinder()}

    abstract val presenter: DialogViewModel

    val dialogHelper: LoadingBinder by lazy {LoadingBinder()}
    /**
     * Lazy because supportFragmentManager is tied to this activity instance.
     */
    private val dialogManager: DialogManager by lazy {DialogManager(supportFragmentManager)}
    val messageHelper: DialogEventBinder by lazy {DialogEventBinder()}
    val routingHandler: UrlNavigationObserver by lazy {UrlNavigationObserver()}

    val bannerHelper: PhoneDialCollector by lazy {PhoneDialCollector()}
    val actionHandler: DefaultPhoneDialer by lazy {DefaultPhoneDialer(this)}

    /**
     * Optional screen parameters forwarded to the analytics tracker.
     */
    protected open fun screenParams(): Any? = SsrFlowManager.reservationInfo.analyticsParams()

    /**
     * Assigned in onCreate, so it cannot be read before onCreate has run.
     */
    protected lateinit var loadingScreenDisplayer: LoadingDisplay
        private set

    override val navigator: NavigationEventListener
        get() = navigationHandler

    /**
     * Toolbar found in the bound layout, if the layout has one.
     */
    val toolbar: PGSMaterialToolbar? by lazy {binding.root.findViewById<PGSMaterialToolbar>(R.id.toolbar)}

    /**
     * A null model clears the toolbar; layouts without a toolbar ignore both branches.
     */
    fun updateToolbar(
            toolbarModel: ToolbarModel?,
    ) {
        if (toolbarModel != null) {
            toolbar?.setModel(toolbarModel)
        } else {
            toolbar?.clearModel()
        }
    }

    private fun initAnalytics() {
        val bookingInfoDelegate = screenParams()
        AnalyticsTracker.trackScreen(this, null, bookingInfoDelegate)
    }

    /**
     * Applies the persisted locale to the base context before super, so resources this activity
     * resolves use that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val localizedContext = LocalizationHelper.applyPersistedLocale(newBase)
        super.attachBaseContext(localizedContext)
    }

    /**
     * Opens the URI with a view intent when an activity can handle it.
     */
    override fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The intent is started when packageManager is null or when some activity resolves it.
        if (packageManager == null || intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Handles system "up" navigation and delegates to [onBackPressed].
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Always reports the up event as handled, whatever onBackPressed does.
        return true
    }

    /**
     * Opens a URL, preferring Custom Tabs and falling back to the browser.
     */
    override fun openUrl(url: String) {
        // An empty or pattern-mismatched URL opens nothing and triggers no fallback, because that
        // branch cannot fail. Any exception from the launcher is caught here.
        val result = runCatching {
            if (url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
                CustomTabLauncher.openUrl(this, url)
            }
        }
        // Only ActivityNotFoundException falls back to a plain view intent; other failures are
        // swallowed.
        if (result.isFailure && result.exceptionOrNull() is ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(packageManager) == null) {
                return
            }
            startActivity(intent)
        }
    }

    /**
     * Hosts fragments in the activity layout and sets up screen bindings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = layoutInflater(LayoutInflater.from(this))
        ViewUtils.applyInsets(binding.root)

        // After recreation the fragment manager restores its own fragments, so adding the initial
        // one again would duplicate it.
        if (savedInstanceState == null) {
            getInitialFragment()?.let {
                supportFragmentManager.beginTransaction().apply {
                    add(containerId, it)
                    setReorderingAllowed(true)
                    commit()
                }
            }
        }
        // Has to exist before dialogHelper.bind below, which receives it.
        loadingScreenDisplayer = FragmentLoadingDisplay(supportFragmentManager)

        dialogHelper.bind(lifecycleScope, presenter, loadingScreenDisplayer)
        messageHelper.bindDialogEvents(lifecycleScope, presenter, dialogManager)
        routingHandler.observeUrls(lifecycleScope, presenter, this)
        pmHelper.bind(lifecycleScope, presenter, navigationHandler)
        bannerHelper.observePhoneNumbers(lifecycleScope, presenter, actionHandler)

        initAnalytics()
        // The content view is set only after every helper has started observing the presenter.
        setContentView(binding.root)

        // Forwards activity results to the presenter while the screen is started.
        lifecycleScope.launchWhenCreated {
            // Collection stops when the screen drops below STARTED and resumes on the next start.
            // collectLatest cancels an unfinished handler when a newer result arrives. The request
            // code is read from the result's extras under KEY_REQUEST_CODE and passed through
            // orZero when the data or its extras are missing.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (navigationHandler as? ActivityNavigator)?.results?.collectLatest { result ->
                    presenter.onActivityResult(g.a_2(result), result.data?.extras?.getInt("KEY_REQUEST_CODE").orZero())
                }
            }
        }
    }

    override fun openUrlWithDialog(
            url: String,
            dialogMessage: String,
    ) {
        // The sequence runs in lifecycleScope, so destroying the activity during the delay cancels
        // it and the URL is never opened.
        lifecycleScope.launch {
            presenter.dialogDelegateOwner.send(
                RedirectionInfoDialogEvent(dialogMessage),
            )
            // The redirection message stays on screen for 3000 ms before the tag event is sent and
            // the URL is opened.
            delay(3000L)
            presenter.dialogDelegateOwner.send(
                FixedDialogTagEvent("TAG_DIALOG_REDIRECTION_INFO"),
            )
            openUrl(url = url)
        }
    }

    override val actionHandlerProvider: DefaultPhoneDialer
        get() = actionHandler

    override fun openUriWithDialog(
            uri: Uri,
            dialogMessage: String,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Resolving first means no redirection dialog is shown for a URI that no activity can
        // open.
        if (intent.resolveActivity(packageManager) == null) {
            return
        }
        lifecycleScope.launch {
            presenter.dialogDelegateOwner.send(
                RedirectionInfoDialogEvent(dialogMessage),
            )
            delay(3000L)
            presenter.dialogDelegateOwner.send(
                FixedDialogTagEvent("TAG_DIALOG_REDIRECTION_INFO"),
            )
            startActivity(intent)
        }
    }

    /**
     * Returns false for every tag, leaving submitted input unhandled here.
     */
    override fun onInputSubmitted(
            dialogTag: String,
            inputList: List<String>,
            phoneNumber: PhoneNumber?,
    ): Boolean = false

    override fun onButtonClick(
            dialogTag: String,
            which: Int,
            view: GeneralDialogFragment,
    ): Boolean {
        // The presenter call runs in a coroutine, so the click is reported as handled before the
        // dispatch finishes.
        lifecycleScope.launch {
            presenter.dispatchDialogAction(dialogTag, which)
        }
        return true
    }

    override fun renderToolbar(toolbarModel: ToolbarModel?) {
        updateToolbar(toolbarModel = toolbarModel)
    }
}
