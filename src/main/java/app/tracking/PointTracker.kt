package app.tracking

import androidx.lifecycle.MutableLiveData
import app.arcore.measure.model.ArEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.arcore.measure.model.FeatureType
import app.luggage.cluster.LuggageCluster

class PointTracker : ThrottledTracker<PointTracker.PointTrackerData>() {
  /** Input data for each update. */
  data class PointTrackerData(val initialClusters: List<LuggageCluster>)
  /** Current scale factor. */
  var scale = 1f
    private set

  /** Emits a point detection event. */
  suspend fun publishPointEvent(arEventFlow: MutableLiveData<ArEvent>) =
    withContext(Dispatchers.Main) { arEventFlow.setValue(ArEvent.FeatureEvent(FeatureType.POINT_DETECTION)) }

  /**
   * Checks the cluster count to see if a point event should be emitted based on
   * the previous event timestamp.
   */
  fun shouldEmitPoint(data: PointTrackerData, timeStamp: Long) = when {
    // Only 6 to 9 clusters (inclusive) keep the timer running; the first such update just stores
    // the start. toSeconds truncates, so "> 5" needs at least 6 whole seconds.
    data.initialClusters.size in 6..9 -> when (lastTimestamp) {
      // Initialize
      0L -> { lastTimestamp = timeStamp; false }
      // Emit because of time elapsed
      else -> elapsedSince(timeStamp) > 5
    }
    // Reset
    else -> { reset(); false }
  }


  /**
   * Calculates the scale factor. This scale is proportional to the [timeStamp] duration
   * elapsed since the last recorded timestamp.
   */
  suspend fun updateScale(
    arEventFlow: MutableLiveData<ArEvent>,
    data: PointTrackerData,
    timeStamp: Long
  ) {
    // Reset scale
    scale = 1f

    if(shouldEmitPoint(data, timeStamp)) {
      // Emit the point event
      publishPointEvent(arEventFlow)
      // Compute new scale
      val seconds = elapsedSince(timeStamp)
      // Seconds is above 5 here, so the scale is 1.5 at 6 s and caps at 1.75 from 7 s on.
      scale = seconds.coerceAtMost(7L) / 4f
    }
  }
}
