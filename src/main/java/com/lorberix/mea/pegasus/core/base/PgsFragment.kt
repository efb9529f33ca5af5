/*
 * A base fragment that inflates a view binding, reports a screen view and connects its dialog view
 * model to the hosting activity's loading, dialog, URL, navigation and phone-number handling.
 * onCreateView creates the binding and loading display, then onViewCreated tracks the screen, runs
 * the subclass's setupViews, registers the back callback and, only when the activity is a
 * BaseScreenContract, starts the collectors. Collectors run in the view lifecycle, so they stop
 * with each destroyed view and start again with the next one. Back presses ask isBackHandled first
 * and fall through to the next handler when it returns false.
 */
package com.lorberix.mea.pegasus.core.base

import analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import app.connect.AppConnectManager
import app.dialog.DialogActionListener
import app.error2.withTag
import app.ui.dialog.DialogEventBinder
import app.common.error.ResultException
import animation.collectInViewLifecycle
import kotlinx.coroutines.launch
import app.flow2.FragmentLoadingDisplay
import app.flow2.LoadingDisplay
import app.model3.PhoneNumber
import app.mvp3.BaseActivity
import app.navigation5.ExternalUrlHandler
import app.navigation5.UrlNavigationObserver
import app.navigation4.ActivityNavigator
import app.navigation4.NavigationBinder
import app.phonedial.PhoneDialCollector
import app.loading.LoadingBinder
import app.reservation.SsrFlowManager
import app.errors.BaseScreenContract
import app.errors.BaseViewBindingActivity
import app.errors.DialogViewModel
import app.common.result.BooleanFlowProvider
import app.common.result.ViewStateProvider
import app.mvp.presenter.ToolbarModel
import analytics3.ScreenNames
import app.util4.orZero

abstract class PgsFragment<VB : ViewBinding>(
    layoutInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), DialogActionListener {

    companion object

    private val bindingInflater = layoutInflater

    private var bindingOrNull: VB? = null
    /**
     * Throws a NullPointerException outside the window from onCreateView to onDestroyView, since
     * bindingOrNull is set at creation and cleared at destruction.
     */
    val binding: VB
        get() = bindingOrNull!!

    /**
     * Default analytics parameters from the reservation info, used by both the screen tag and the
     * analytics tracker.
     */
    open val screenArgs: Any? get() = SsrFlowManager.reservationInfo.analyticsParams()

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingScreenDisplayer: LoadingDisplay

    open val toolbarModel: ToolbarModel? get() = null

    private val dialogManager by lazy { DialogManager(childFragmentManager) }
    /**
     * Open so subclasses can supply a view model that also implements BooleanFlowProvider or
     * ViewStateProvider, which switches on observeLoading and observeErrors.
     */
    open val viewModel: DialogViewModel = DialogViewModel()

    private val dialogEventBinder by lazy { DialogEventBinder() }
    private val loadingBinder by lazy { LoadingBinder() }
    private val urlNavigationObserver by lazy { UrlNavigationObserver() }
    private val navigationBinder by lazy { NavigationBinder() }
    private val phoneDialCollector by lazy { PhoneDialCollector() }

    /**
     * Enabled from construction and registered with the view lifecycle owner, so it is removed
     * each time the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isBackHandled()) {
                performBackPress()
            }
        }
    }

    private fun screenTag(): String {
        return ScreenNames.resolveScreenName(requireActivity(), this, screenArgs)
    }

    open fun isBackHandled(): Boolean = false

    private fun trackScreenView() {
        activity?.let { AnalyticsTracker.trackScreen(it, this, screenArgs) }

        // screenTag calls requireActivity, so this must run while the fragment is attached.
        AppConnectManager.apply { startScreenView(this@PgsFragment, screenTag()) }
    }

    // Disables this callback so the dispatcher falls back to the next handler.
    fun performBackPress() {
        // The callback is re-enabled after dispatch, so later back presses on this fragment still
        // reach isBackHandled.
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    fun finishWithResult(resultCode: Int, resultIntent: Intent) {
        // Copies the request code from the starting intent into the result, defaulted through
        // orZero when the extras or key are absent; a launch carrying 7 returns 7.
        resultIntent.putExtra("KEY_REQUEST_CODE", requireActivity().intent.extras?.getInt("KEY_REQUEST_CODE").orZero())
        requireActivity().setResult(resultCode, resultIntent)
        requireActivity().finish()
    }

    abstract fun VB.setupViews()

    override fun onButtonClick(dialogTag: String, buttonIndex: Int, view: GeneralDialogFragment): Boolean {
        // Launched in the fragment's scope rather than the view's, so the dispatch is not
        // cancelled when only the view is destroyed; returning true reports the click as consumed.
        lifecycleScope.launch { viewModel.dispatchDialogAction(dialogTag, buttonIndex) }
        return true
    }

    /**
     * Returns false, leaving input submissions unconsumed.
     */
    override fun onInputSubmitted(dialogTag: String, inputList: List<String>, phoneNumber: PhoneNumber?): Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = bindingInflater(inflater, container, false)
        loadingScreenDisplayer = FragmentLoadingDisplay(childFragmentManager)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view hierarchy alive.
        bindingOrNull = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreenView()
        binding.setupViews()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        val contract = activity as? BaseScreenContract ?: return
        val navigator = contract.navigator

        renderToolbar()
        // These two collect in the view's scope, so they end with the view and are bound again on
        // each onViewCreated.
        loadingBinder.bind(viewLifecycleOwner.lifecycleScope, viewModel, loadingScreenDisplayer)
        dialogEventBinder.bindDialogEvents(viewLifecycleOwner.lifecycleScope, viewModel, dialogManager)
        urlNavigationObserver.observeUrls(
            viewLifecycleOwner.lifecycleScope,
            viewModel,
            (activity as ExternalUrlHandler)
        )
        navigationBinder.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel,
            navigator
        )
        phoneDialCollector.observePhoneNumbers(
            viewLifecycleOwner.lifecycleScope,
            viewModel,
            contract.actionHandlerProvider
        )
        // Only an ActivityNavigator exposes results; with any other navigator result collection is
        // skipped.
        val results = (navigator as? ActivityNavigator)?.results
        if (results != null) {
            collectInViewLifecycle(results) { activityResult ->
                val resultIntent = activityResult.data
                // Reads the same key finishWithResult writes, so the view model can match a result
                // to its request; 0 when absent.
                val resultRequestCode = resultIntent?.extras?.getInt("KEY_REQUEST_CODE").orZero()
                viewModel.onActivityResult(g.a_2(activityResult), resultRequestCode)
            }
        }
        observeLoading()
        observeErrors()
    }

    open fun renderToolbar() {
        val contract = activity as? BaseScreenContract ?: return
        contract.renderToolbar(toolbarModel)
    }

    fun observeLoading() {
        // A view model without this interface gets no loading overlay; true shows the display and
        // false dismisses it.
        val loadingProvider = viewModel as? BooleanFlowProvider ?: return
        collectInViewLifecycle(loadingProvider.booleanFlow) { isLoading ->
            if (isLoading) loadingScreenDisplayer.show() else loadingScreenDisplayer.dismiss()
        }
    }

    fun observeErrors() {
        val detailsProvider = viewModel as? ViewStateProvider ?: return
        // Only ResultException states reach the dialog controller, tagged with the state's tag;
        // other exceptions are dropped.
        collectInViewLifecycle(detailsProvider.viewStateFlow) { errorState ->
            (errorState.exception as? ResultException)?.error?.withTag(errorState.tag)?.let { viewModel.dialogController.handleError(it) }
        }
    }

    fun updateTitle(title: String) {
        // The two base activity types expose their toolbars differently; any other activity leaves
        // the title unchanged.
        if (activity is BaseActivity<*, *>)
            (activity as BaseActivity<*, *>).apply { toolbarActions.setTitle2(title) }
        else if (activity is BaseViewBindingActivity<*>)
            (activity as BaseViewBindingActivity<*>).apply { toolbar?.setTitle(title) }
    }
}
