/*
 * Holds the state of a bundle list screen: a FlightBundleListUIModel and a loading flag, each kept
 * in a private MutableStateFlow and exposed read-only through a getter. Callers replace the model
 * with updateUiModel or patch its selection with selectBundle. They then pass the bundle they held
 * before to updateSelectedBundle, which reads the current state, so the new choice must be stored
 * first. submitAdditionalSsr builds an intent for the additional SSR screen and hands it to
 * navigationEventOwner from a coroutine.
 */
package app.briteto

import androidx.lifecycle.viewModelScope
import app.bundle.model.BundleSelectionUpgradableBundleModel as UpgradableBundleModel
import app.bundle.list.FlightBundleListUIModel
import app.errors.DialogViewModel
import app.ssr.AdditionalSsrUIModel
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.additionalssr.presentation.ManageBookingPrivoNexAdditionalSsrFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrivoNexViewModel() : DialogViewModel() {

    private val uiModelState = MutableStateFlow(FlightBundleListUIModel())
    private val uiModel: StateFlow<FlightBundleListUIModel> = uiModelState.asStateFlow()

    fun getUiModel() = uiModel

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    fun getLoading() = loading

    fun submitAdditionalSsr(uiModel: AdditionalSsrUIModel) {
        viewModelScope.launch {
            with(ManageBookingPrivoNexAdditionalSsrFragment.createIntent(uiModel)) {
                navigationEventOwner.handleEvent(this)
            }
        }
    }

    fun updateUiModel(uiModel: FlightBundleListUIModel) {
        uiModelState.update { uiModel }
    }

    /**
     * Returns whether a new selection started loading; the caller learns through the Boolean
     * whether to go on with the new bundle.
     */
    fun updateSelectedBundle(oldSelectedBundle: UpgradableBundleModel?): Boolean {
        val selectedBundleModel = uiModelState.value.selectedBundle
        // The comparison uses equals. Example: if a bundle with a bundleId differs from the old
        // one, loading turns on and the method returns true. If the bundle is the same, or its
        // bundleId is null, it returns false and loading stays unchanged.
        if (selectedBundleModel?.bundleId != null && selectedBundleModel != oldSelectedBundle) {
            setLoading(true)
            return true
        }
        return false
    }

    fun setLoading(visible: Boolean) {
        loadingState.update { visible }
    }

    fun selectBundle(bundle: UpgradableBundleModel) {
        uiModelState.update {
            it.copy(selectedBundle = bundle)
        }
    }

}
