package app.tracking

import androidx.lifecycle.MutableLiveData
import com.google.ar.core.LightEstimate
import com.google.ar.core.Plane
import app.arcore.measure.model.ArEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import app.arcore.measure.model.FeatureType

/**
 * The update check and reset run on dispatcher.
 */
class LightTracker(private val dispatcher: CoroutineDispatcher) :
  ThrottledTracker<LightTracker.LightTrackerData>() {
  /** Input data for each update. */
  data class LightTrackerData(val lightEstimate: LightEstimate, val plane: Plane?)

  /** Emits a light estimation event. */
  suspend fun publishLightEvent(arEventFlow: MutableLiveData<ArEvent>) =
    withContext(Dispatchers.Main) { arEventFlow.setValue(ArEvent.FeatureEvent(FeatureType.LIGHT_ESTIMATION)) }

  /**
   * Checks the new pixel intensity to see if a light event should be emitted.
   */
  fun shouldEmitLight(data: LightTrackerData, timeStamp: Long) = when {
    (data.lightEstimate.pixelIntensity > 0.3f) -> { reset(); false }
    // Low light: check how long it has lasted
    else -> when(lastTimestamp) {
      // Initialize
      0L -> { lastTimestamp = timeStamp; false }
      // Emit because of time elapsed
      else -> elapsedSince(timeStamp) > 3
    }
  }

  /** Emits a light estimation event if a plane is present and the light has stayed low long enough. */
  suspend fun updateLight(
    arEventFlow: MutableLiveData<ArEvent>,
    data: LightTrackerData,
    timeStamp: Long
  ) = withContext(dispatcher) {
    // The plane is checked first, so with no plane the low-light timer neither starts nor resets.
    // Intensity of 0.3 or less counts as low, and "> 3" needs 4 whole seconds. Resetting after
    // emitting makes the next event wait for a fresh low-light period.
    if (data.plane != null && shouldEmitLight(data, timeStamp)) {
      // Reset light state
      reset()
      // Emit the light estimation event
      publishLightEvent(arEventFlow)
    }
  }
}
