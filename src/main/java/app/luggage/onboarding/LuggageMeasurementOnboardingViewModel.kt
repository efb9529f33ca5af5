/*
 * Lets an onboarding screen check whether the luggage measurement onboarding should show and
 * navigate to the measurement activity. Navigation goes through the inherited navigationEventOwner
 * in viewModelScope. uiState has no replay, so a true emitted before anyone collects is dropped.
 */
package app.luggage.onboarding

import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import app.flow2.OnboardingManager
import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LuggageMeasurementOnboardingViewModel(
    private val onboardingManager: OnboardingManager
) : DialogViewModel() {

    private val _uiState = MutableSharedFlow<Boolean>()
    val uiState: SharedFlow<Boolean> = _uiState.asSharedFlow()

    fun isOnboardingCompleted(): Boolean {

        return onboardingManager.shouldShowLuggageMeasurementOnboarding()
    }

    fun openMeasurementActivity() {
        onboardingManager.enableLuggageMeasurementOnboarding()
        viewModelScope.launch {
            navigationEventOwner.handleEvent(LuggageMeasurementActivity.navigationEvent())
        }
    }

    /**
     * Navigation and the true emission are launched as two separate coroutines, so neither waits
     * for the other.
     */
    fun showOnboardingAndNotify() {
        openMeasurementActivity()
        viewModelScope.launch {
            _uiState.emit(true)
        }
    }
}
