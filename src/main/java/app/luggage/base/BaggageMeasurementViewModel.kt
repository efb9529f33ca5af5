/*
 * Holds state for the baggage measurement screen. It exposes read-only LiveData for the current
 * measurement state, which starts at DetectingPlane, and for a boolean flag that starts false. It
 * also keeps the last measured box, which can only be replaced through updateBox.
 */
package app.luggage.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util4.orFalse
import dimensions.Dimensions
import torrenor.TorreNorRepository

class BaggageMeasurementViewModel : ViewModel() {

    private val stateMutableLiveData = MutableLiveData<MeasurementState>(MeasurementState.DetectingPlane)
    val stateLiveData: LiveData<MeasurementState>
        get() = stateMutableLiveData

    private val flagMutableLiveData = MutableLiveData(false)
    val flagLiveData: LiveData<Boolean>
        get() = flagMutableLiveData

    val currentState: MeasurementState?
        get() = stateLiveData.value

    var box: Dimensions? = null
        private set

    /**
     * Recomputed on every read from the cached travel actions; a missing cache or a missing value
     * gives false.
     */
    val isSessionTracking: Boolean
        get() = TorreNorRepository.getCachedTravelActions()
                ?.flightAvailable
                .orFalse()

    // A missing value counts as false.
    fun toggleFlag() {
        flagMutableLiveData.value = flagLiveData.value?.not().orFalse()
    }

    fun setState(newState: MeasurementState) {
        // Uses LiveData's setValue, so it must be called on the main thread.
        stateMutableLiveData.value = newState
    }

    fun updateBox(box: Dimensions) {
        this.box = box
    }
}
