/*
 * A fragment where the user picks an origin port and then a destination port by typing into two
 * input fields, with matching ports shown in a list below. onViewCreated copies the argument model
 * into the mutable uiModel and sets up the list, toolbar and trip finder card. The presenter's
 * showLoading call then wires the focus listeners and text watchers. Typing sends queries to the
 * presenter, and onPortSelected from the adapter updates uiModel and either moves focus to the
 * destination field or submits the pair. Every listener reads and replaces uiModel, so none may
 * fire before onViewCreated assigns it.
 */
package com.lorberix.mea.pegasus.ui.portselection

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment
import com.renbefen.pegasus.R
import app.remoteconfig.RemoteConfig2
import app.ui.binding.PortSelectionBinding
import animation.isVisible
import animation.setVisible
import app.flow2.SearchFormView
import app.flow2.SimpleTextWatcher
import java.util.ArrayList
import javax.inject.Inject
import app.util2.KeyboardUtils
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.port.model.PortContentUIModel
import app.port.model.PortListAdapter
import app.port.model.PortListSelectionOwner
import app.port.model.PortListUIModel
import app.portselection.PortSelectionPresenter2
import app.portselection.PortSelectionUIModel
import app.portselection.PortSelectionView
import unnamed.ExtraDelegate

class PortSelectionFragment : Hilt_PortSelectionFragment<PortSelectionView, PortSelectionPresenter2, PortSelectionBinding>(),
    PortSelectionView, PortListSelectionOwner {

    @Inject
    lateinit var injectedPresenter: PortSelectionPresenter2

    @Inject
    lateinit var locationPermissionHelper: SearchFormView

    // Reads the UI model passed in the fragment arguments
    private val model: PortSelectionUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as PortSelectionUIModel
    }

    /**
     * Working copy of the launch model, replaced by copy() on each change; reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var uiModel: PortSelectionUIModel

    private val fromPortView
        get() = binding.fromPortInput

    private val toPortView
        get() = binding.toPortInput

    private val portListView: RecyclerView
        get() = binding.portListRecyclerView

    private val toPortLabelView
        get() = binding.toPortTextView

    private val portAdapter: PortListAdapter by lazy { PortListAdapter(this) }

    private val tripFinderView
        get() = binding.tripFinderCard

    private val fromPortWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            presenter.onPortQueryChanged(s.toString())
            // The destination field stays enabled only when the text is non-empty and an origin is
            // already chosen; clearing the text disables it even if an origin was selected.
            if (s.isEmpty().not() && uiModel.selectedFromPortContent != null) return
            toPortView.editText.isEnabled = false
            toPortView.isEnabled = false
        }
    }

    /**
     * Losing focus here sets isEditingFromField to false, which later routes onPortSelected and
     * toPortWatcher to the destination branch.
     */
    private val fromPortFocusListener = View.OnFocusChangeListener { _, hasFocus ->
        uiModel = uiModel.copy(isEditingFromField = hasFocus)
        presenter.onPortFocusChanged(hasFocus = hasFocus)
    }

    private val toPortFocusListener = View.OnFocusChangeListener { _, hasFocus ->
        uiModel = uiModel.copy(isEditingFromField = hasFocus.not())
        presenter.onFromPortFocusChanged(hasFocus = hasFocus, selectedFromPortContent = uiModel.selectedFromPortContent)
    }

    private val toPortWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // This early return also covers clearToPort's setText(""), which runs while the origin
            // is being edited and would otherwise fail the require below.
            if (uiModel.isEditingFromField) return
            val selectedFromPort = uiModel.selectedFromPortContent
            // Throws IllegalArgumentException when the destination text changes while no origin is
            // chosen or its name is blank.
            require(selectedFromPort != null && selectedFromPort.portName.isNotBlank()) {
                "You can not change \"to port\" without setting from port."
            }
            presenter.searchFromPort(selectedFromPort, s.toString())
        }
    }

    override fun createPresenter() = injectedPresenter

    override fun getLayoutResId() = R.layout.fragment_port_selection

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PortSelectionBinding.inflate(inflater, container, false)

    override fun showPortList(portList: ArrayList<PortListUIModel>) {
        portAdapter.submitList(portList)
    }

    /**
     * The list counts as visible only while the destination field is empty or whitespace.
     */
    override fun isPortListVisible() = toPortView.editText.text.isNullOrBlank()

    override fun onPortSelected(portContentUIModel: PortContentUIModel) {
        if (uiModel.isEditingFromField) {
            // This is the origin branch. Clearing runs while isEditingFromField is still true, so
            // toPortWatcher ignores the emptied text.
            clearToPort()
            uiModel = uiModel.copy(
                selectedFromPortContent = presenter.findPortByCode(portCode = portContentUIModel.portCode)
            )
            // The watcher is detached around setText so that writing the chosen name does not send
            // it back to the presenter as a new query.
            fromPortView.editText.removeTextChangedListener(fromPortWatcher)
            fromPortView.setText(portContentUIModel.portName)
            fromPortView.editText.addTextChangedListener(fromPortWatcher)
            if (uiModel.isFromTripFinder) {
                // In trip finder mode there is no destination field, so the origin is submitted at
                // once with an empty PortContentUIModel.
                presenter.submitPortSelection(uiModel.selectedFromPortContent, PortContentUIModel())
            }
            toPortView.editText.isEnabled = true
            toPortView.isEnabled = true
            // Focusing the destination field fires toPortFocusListener, which flips
            // isEditingFromField to false for the next selection.
            toPortView.editText.requestFocus()
        } else {
            uiModel = uiModel.copy(selectedToPortContent = portContentUIModel)
            // The watcher is detached here so that showing the chosen name does not call
            // searchFromPort.
            toPortView.editText.removeTextChangedListener(toPortWatcher)
            toPortView.setText(portContentUIModel.portName)
            toPortView.editText.addTextChangedListener(toPortWatcher)
            presenter.submitPortSelection(uiModel.selectedFromPortContent, uiModel.selectedToPortContent)
        }
    }

    override fun showLoading() {
        // Focus listeners are attached before renderPortFields so its requestFocus updates
        // uiModel. Watchers are added after it so the initial setText calls reach no watcher.
        attachListeners()
        renderPortFields()
        addTextWatchers()
    }

    override fun hideLoading() {
        // Shows the not-found message as an error on the origin field.
        fromPortView.editText.error = LocalizedStrings.getString(R.string.searchFlights_portNotFound_message)
    }

    override fun getPortSearchText() = uiModel.selectedFromPortContent?.portCode

    override fun showPortSearch() {
        // Posting defers the scroll until the list has handled its pending layout.
        portListView.post { portListView.smoothScrollToPosition(0) }
    }

    override fun clearPortSearch() {
        uiModel = uiModel.copy(
            selectedFromPortContent = presenter.findPortByCode(portCode = uiModel.selectedFromPortContent?.portCode ?: "")
        )
    }

    private fun renderPortFields() {
        fromPortView.editText.setText(uiModel.selectedFromPortContent?.portName, TextView.BufferType.EDITABLE)
        toPortView.editText.setText(uiModel.selectedToPortContent?.portName, TextView.BufferType.EDITABLE)
        if (uiModel.isEditingFromField) {
            fromPortView.editText.requestFocus()
            // The destination field is enabled only once an origin exists, for example a resumed
            // model that already has one.
            toPortView.isEnabled = uiModel.selectedFromPortContent != null
            toPortView.editText.isEnabled = uiModel.selectedFromPortContent != null
        } else {
            toPortView.editText.requestFocus()
            toPortView.editText.isEnabled = true
        }
        // Visibility comes from the launch arguments (model), not from uiModel, so it stays fixed
        // for the fragment's lifetime.
        toPortLabelView.setVisible(visible = model.isFromTripFinder.not())
        toPortView.setVisible(visible = model.isFromTripFinder.not())
    }

    override fun onStop() {
        // Only the focus listeners are removed here; the text watchers stay attached.
        super.onStop()
        with(fromPortView.editText) {
            removeOnFocusChangeListener(fromPortFocusListener)
        }
        with(toPortView.editText) {
            removeOnFocusChangeListener(toPortFocusListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because every later setup step and listener reads uiModel.
        uiModel = model
        presenter.updateTalsaLioAvailable(uiModel.isTalsaLioAvailable)
        setupPortList()
        setupToolbar()
        setupTripFinder()
        collectFlowState()
    }

    private fun setupTripFinder() {
        // The card shows only when the remote config flag is on and the screen was not opened from
        // the trip finder; the click listener is set only when it shows.
        tripFinderView.setVisible(RemoteConfig2.isSearchByBudgetConfig && model.isFromTripFinder.not())
        if (tripFinderView.isVisible()) {
            tripFinderView.setOnClickListener { view: View ->
                presenter.trackScreenOpened()
            }
        }
    }

    private fun setupPortList() {
        with(portListView) {
            adapter = portAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The listener returns false, so the list still receives the touch for scrolling and
            // item taps after the keyboard hides.
            setOnTouchListener { _, _ ->
                KeyboardUtils.hideSoftInput(portListView)
                false
            }
        }
    }

    override fun onDirectFlightsChecked(isChecked: Boolean) {
        presenter.onDirectFlightToggled(isChecked)
    }

    //region LISTENERS
    private fun attachListeners() {
        fromPortView.editText.addOnFocusChangeListener(fromPortFocusListener)
        toPortView.editText.addOnFocusChangeListener(toPortFocusListener)
    }

    private fun addTextWatchers() {
        fromPortView.editText.addTextChangedListener(fromPortWatcher)
        toPortView.editText.addTextChangedListener(toPortWatcher)
    }
    //endregion

    override fun onPermissionAllowed() {
        locationPermissionHelper.requestLocationPermission(requireActivity())
    }

    override fun onPermissionDenied() {
        locationPermissionHelper.refresh()
    }

    private fun clearToPort() {
        uiModel = uiModel.copy(selectedToPortContent = null)
        toPortView.setText("")
    }

    //region TOOLBAR
    private fun setupToolbar() {
        toolbarHost.run {
            setTitle(R.string.searchFlights_routeSelection_title)
            setToolbarVisibleState(model.isFromTripFinder)
            if (model.isFromTripFinder.not()) {
                // The close action, which finishes the activity, is added only outside trip finder
                // mode.
                setImageAction(R.drawable.ic_cancel_dark) { activity?.finish() }
            }
        }
    }
    //endregion

    override fun onHeaderClick() {
        AnalyticsTracker.trackCustomEvent("Functions", "Search", "Where to Fly")
        // The selected origin's code is passed, or an empty string when none is chosen.
        onNavigationEvent(TalsaLioFragment.createIntent(uiModel.selectedFromPortContent?.portCode.orEmpty()))
    }

    private fun collectFlowState() {
        // The collection is bound to the view lifecycle, so it stops when the view is destroyed.
        // collectLatest re-runs setupTripFinder each time the config state becomes true.
        viewLifecycleOwner.lifecycleScope.launch {
            RemoteConfig2.configStateFlow.collectLatest { configState ->
                if (configState) {
                    setupTripFinder()
                }
            }
        }
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Allows PortSelectionFragment(uiModel) construction. The model is stored as a Parcelable
         * under KEY_UI_MODEL, the key the model delegate reads back.
         */
        operator fun invoke(uiModel: PortSelectionUIModel) = PortSelectionFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_UI_MODEL, uiModel) }
        }
    }
}
