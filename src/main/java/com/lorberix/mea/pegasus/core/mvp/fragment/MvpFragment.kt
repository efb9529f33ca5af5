/*
 * Base fragment that ties a presenter to the fragment lifecycle and carries out the presenter's
 * navigation, dialog and URL requests through the host activity, which many calls cast to
 * BaseActivity. onStart builds a new disposeBag and starts the presenter and the screen-view
 * session; onStop undoes these and sets resumePending, so the next onResume gives the presenter a
 * new FragmentLoadingDisplay. Activity results reach the presenter through onActivityResult or
 * activityResultLauncher, and visibility changes are reported through the inherited started flag.
 */
package com.lorberix.mea.pegasus.core.mvp.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.valranix.pegasus.mvp.fragment.BaseFragment
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import app.mvp3.BaseActivity
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import app.dialog.DialogActionListener
import app.dialog.PasswordDialogListener
import app.lifecycle2.FlagSource
import app.flow2.CustomTabLauncher
import app.flow2.DefaultPhoneDialer
import app.flow2.FragmentLoadingDisplay
import app.flow2.PhoneNumberCallback
import app.model3.PhoneNumber
import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.navigation5.FragmentNavigationEvent
import app.navigation5.MvpFragmentNavigationEvent
import app.navigation5.MvvmFragmentNavigationEvent
import app.navigation5.NavigationEvent2
import app.navigation5.NavigationEventListener
import app.navigation5.PgsNavigationEvent
import viewbase.ParcelableViewState
import app.rx.SchedulerTransformers
import analytics3.ScreenNames
import app.connect.AppConnectManager
import app.mvp.presenter.ToolbarActions
import analytics2.AnalyticsTracker
import app.util4.orFalse
import app.util4.orZero
import app.core.ViewStateHolder
import java.util.concurrent.TimeUnit

abstract class MvpFragment<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> :
    BaseFragment<V, P>(),
    BackNavigationWarningHost,
    FlagSource,
    DialogActionListener,
    PasswordDialogListener {

    /**
     * Replaced with a new instance in every onStart and has e() called in onStop and
     * onSaveInstanceState; reading it before the first onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposeBag: sa0.a_2
    /**
     * Set in onStop so the next onResume gives the presenter a FragmentLoadingDisplay built on the
     * current childFragmentManager; the first resume skips this because createPresenter already
     * set one.
     */
    private var resumePending = false

    /**
     * Lazy, so childFragmentManager is first read on use, when the fragment is attached; reading
     * it earlier throws IllegalStateException.
     */
    private val dialogManager: DialogManager by lazy {
        DialogManager(childFragmentManager)
    }

    /**
     * Built from the activity on first use and kept afterwards; if there is no activity at that
     * moment, the cast throws.
     */
    private val activityHelper: DefaultPhoneDialer by lazy {
        DefaultPhoneDialer(activity as Context)
    }

    override val navigator2: PhoneNumberCallback
        get() = activityHelper

    /**
     * When a package manager is available but nothing resolves the ACTION_VIEW intent, this
     * returns without showing a dialog; with no activity the check is skipped and the dialog is
     * shown anyway.
     */
    override fun openUriWithDialog(uri: Uri, dialogMessage: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = activity?.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) == null) {
            return
        }
        generalDialogBuilder.showRedirectionInfoDialog(dialogMessage)

        // The chain is given REDIRECTION_TIMEOUT_IN_MILLIS (3000 ms); both callbacks dismiss the
        // redirection dialog, but only the r callback starts the intent.
        val disposable = oa0.l_2.n(intent)
            .i(REDIRECTION_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS)
            .l { dismissRedirectionDialog() }
            .r {
                dismissRedirectionDialog()
                startActivity(intent)
            }
        disposable.addDisposable()
    }

    override fun navigateBack() {
        activity?.finish()
    }

    override fun onNavigationEvent(navigationEvent: NavigationEvent2) {
        // Navigation events of any other type are ignored here.
        when (navigationEvent) {
            is FragmentNavigationEvent -> handleNavigationCommand(navigationEvent)
            is PgsNavigationEvent -> onPgsNavigationEvent(navigationEvent)
        }
    }

    override val generalDialogBuilder: DialogManager
        get() = dialogManager

    override fun createViewState(): ViewStateHolder<V>? {
        return ParcelableViewState()
    }

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        bindViews(this, rootView)
    }

    override fun onPasswordSubmitted(password: String) {
        presenter.login2(password)
    }

    override fun onButtonClick(
        dialogTag: String, buttonTag: Int, view: GeneralDialogFragment
    ): Boolean {
        return presenter.onDialogButtonClick(dialogTag, buttonTag)
    }

    override fun onCancel() {
        presenter.onLoginComplete()
    }

    override fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = activity?.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) == null) {
            return
        }
        startActivity(intent)
    }

    /**
     * With no request code, the event goes to the activity only if it implements
     * NavigationEventListener and is dropped otherwise; with a request code, the intent goes
     * through activityResultLauncher, whose callback reads the request code back from the result's
     * extras rather than from this event.
     */
    override fun onPgsNavigationEvent(navigationEvent: PgsNavigationEvent) {
        val requestCode = navigationEvent.requestCode
        if (requestCode == null) {
            (activity as? NavigationEventListener)?.onPgsNavigationEvent(navigationEvent)
        } else {
            val activityResultLauncher = activityResultLauncher
            val startActivityForResult = activity as BaseActivity<*, *>

            activityResultLauncher.launch(navigationEvent.createIntent(startActivityForResult))
        }
    }

    /**
     * Delegates the flag state to the presenter.
     */
    override fun isFlagged(): Boolean {
        // A null presenter or a null answer both count as false through orFalse.
        return presenter?.onBackPressed().orFalse()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackScreenView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK maps to "OKAY"; RESULT_CANCELED and any custom result code all reach the
        // presenter as "CANCELLED".
        if (resultCode == Activity.RESULT_OK) {
            presenter.onActivityResultReceived(requestCode, "OKAY", data)
        } else {
            presenter.onActivityResultReceived(requestCode, "CANCELLED", data)
        }
    }

    override fun onDestroyView() {
        // Tooltips are dismissed before super.onDestroyView, while the view still exists; with no
        // context, nothing is dismissed.
        context?.also {
            TooltipHelper.dismissAll(it)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        if (resumePending) {
            resumePending = false
            presenter.loadingScreenDisplayer = FragmentLoadingDisplay(childFragmentManager)
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This can run on an instance whose onStart never ran, where reading the lateinit would
        // throw. The presenter's onViewStopped comes from super, at most once per start.
        if (::disposeBag.isInitialized) {
            disposeBag.e()
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        disposeBag = sa0.a_2()
        presenter.onViewStarted()
        // screenTag may be null, so an empty tag is passed; the matching stop call in onStop uses
        // the same fallback.
        AppConnectManager.startScreenView(this, screenTag.orEmpty())
        // Visibility is reported only once per start: a fragment already marked started is not
        // notified again.
        if (userVisibleHint && !started) {
            started = true
            onVisibilityChanged(true)
        }
    }

    override fun onStop() {
        disposeBag.e()
        presenter.onViewStopped()
        AppConnectManager.stopScreenView(this, screenTag.orEmpty())
        resumePending = true
        super.onStop()
        // started is cleared without calling onVisibilityChanged(false), so after a stop and a new
        // start with userVisibleHint true, onStart reports visibility true again.
        started = false
    }

    override fun onNoViewState() {
        // no-op
    }

    override fun openUrl(url: String) {
        // Empty strings and text that is not a web URL, such as "hello world", are ignored without
        // any feedback.
        if (url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
            CustomTabLauncher.openUrl(requireActivity(), url)
        }
    }

    override fun openUrlWithDialog(url: String, dialogMessage: String) {
        generalDialogBuilder.showRedirectionInfoDialog(dialogMessage)

        // Unlike openUriWithDialog, nothing is checked before the dialog appears; the URL is
        // validated only when openUrl runs in the r callback, so an invalid URL still shows and
        // then dismisses the dialog.
        val disposable = oa0.l_2.n(url)
            .i(REDIRECTION_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS)
            .c(SchedulerTransformers.computationTransformer<String, String>())
            .l { dismissRedirectionDialog() }
            .r {
                dismissRedirectionDialog()
                openUrl(it)
            }
        disposable.addDisposable()
    }

    @CallSuper
    override fun createPresenter(savedInstanceState: Bundle?): P {
        return super.createPresenter(savedInstanceState).also {
            // The first loading display is set here; later ones come from onResume after a stop.
            it.loadingScreenDisplayer = FragmentLoadingDisplay(childFragmentManager)
        }
    }

    @CallSuper
    protected open fun bindViews(target: Fragment, rootView: View) {
        ButterKnife.bind(target, rootView)
    }

    private fun trackScreenView() {
        activity?.let { activity ->
            AnalyticsTracker.trackScreen(
                activity,
                this,
                getPresenterData()
            )
        }
    }

    protected open fun dismissRedirectionDialog() {
        // Finds nothing when no child fragment carries the tag; dismissAllowingStateLoss lets this
        // run after state has been saved.
        val dialogFragment = childFragmentManager.findFragmentByTag(TAG_DIALOG_REDIRECTION_INFO)
        (dialogFragment as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    protected open fun getPresenterData(): Any? {
        return presenter?.getSessionData()
    }

    override fun hideProgress() {
        (activity as BaseActivity<*, *>).hideProgress()
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A fragment that is visible, has a view and is not yet started reports true; otherwise a
        // started fragment reports false. Example: hint true but view null while started goes to
        // the else branch and reports false.
        if (isVisibleToUser && view != null) {
            if (!started) {
                started = true
                onVisibilityChanged(true)
            }
        } else if (started) {
            started = false
            onVisibilityChanged(false)
        }
    }

    override val screenTag: String?
        get() = ScreenNames.resolveScreenName(requireActivity(), this, getPresenterData())

    override fun onInputSubmitted(
        dialogTag: String, inputList: List<String>, phoneNumber: PhoneNumber?
    ): Boolean {
        return presenter.onDialogInput(dialogTag, inputList, phoneNumber)
    }

    protected open val toolbarHost: ToolbarActions
        get() = (activity as BaseActivity<*, *>).toolbarActions

    override fun refreshContent() {
        (activity as BaseActivity<*, *>).refreshContent()
    }

    fun navigateHostActivity(
        navigationEvent: NavigationEvent2,
        childFragmentNavigation: Boolean
    ) {
        // A true flag always throws; otherwise the event goes to the host, which must be a
        // BaseActivity.
        if (childFragmentNavigation) {
            throw IllegalStateException("Child fragment Navigation not supported yet")
        } else {
            (activity as BaseActivity<*, *>).onNavigationEvent(navigationEvent)
        }
    }

    protected open fun handleNavigationCommand(navigationEvent: FragmentNavigationEvent) {
        when (navigationEvent) {
            is MvpFragmentNavigationEvent -> {
                navigateHostActivity(
                    navigationEvent,
                    navigationEvent.isChildFragmentNavigation
                )
            }
            is MvvmFragmentNavigationEvent -> {
                navigateHostActivity(
                    navigationEvent,
                    navigationEvent.isChildFragmentNavigation
                )
            }
            is ActivityNavigationEvent -> {
                // restartCurrentActivity takes precedence over finishCurrentActivity: with both
                // set, only refreshContent runs. A new activity is then started in every case, and
                // with a request code its result arrives in onActivityResult above.
                if (navigationEvent.restartCurrentActivity) {
                    (activity as BaseActivity<*, *>).refreshContent()
                } else if (navigationEvent.finishCurrentActivity) {
                    (activity as BaseActivity<*, *>).finish()
                }
                if (navigationEvent.hasRequestCode()) {
                    val pegasusBaseActivity = requireActivity()
                    startActivityForResult(
                        navigationEvent.createIntent(pegasusBaseActivity),
                        navigationEvent.requestCode
                    )
                } else {
                    val pegasusBaseActivity = requireActivity()
                    startActivity(navigationEvent.createIntent(pegasusBaseActivity))
                }
            }
        }
    }

    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Missing data or extras give null, which orZero turns into 0; an absent key also
            // reads as 0.
            val requestCode = it.data?.extras?.getInt("KEY_REQUEST_CODE").orZero()
            presenter.onActivityResult2(it, requestCode)
        }

    companion object {
        private const val REDIRECTION_TIMEOUT_IN_MILLIS = 3000L
        private const val TAG_DIALOG_REDIRECTION_INFO = "TAG_DIALOG_REDIRECTION_INFO"
    }
}
