/*
 * Watches box measurements frame by frame and posts a BOX_STABILITY feature event to a LiveData
 * once the dimensions stay within a threshold for long enough. processBoxStability runs on the
 * injected dispatcher, ignores frames without a plane, and passes each frame to checkBoxStability.
 * That check compares the frame with a stored baseline and uses the timing state inherited from
 * ThrottledTracker. The event is set on the main dispatcher, as LiveData.setValue requires. Call
 * setThresholds first so the comparisons use real limits.
 */
package app.tracking

import androidx.lifecycle.MutableLiveData
import app.arcore.measure.model.ArEvent
import bradadex.orZero
import com.google.ar.core.Plane
import dimensions.Dimensions
import app.arcore.measure.model.FeatureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

class BoxStabilityTracker(
    private val dispatcher: CoroutineDispatcher
) : ThrottledTracker<BoxStabilityTracker.BoxStabilityData>() {

    private var maxDimensionChange: Int? = null
    private var stabilitySeconds: Int? = null
    private var previousBoxDimensions: Dimensions? = null

    fun setThresholds(maxDimensionChangeInCm: Int, secondsToCheckStabilityInSeconds: Int) {
        this.maxDimensionChange = maxDimensionChangeInCm
        this.stabilitySeconds = secondsToCheckStabilityInSeconds
    }

    suspend fun processBoxStability(
        arEventFlow: MutableLiveData<ArEvent>,
        data: BoxStabilityData,
        timeStamp: Long
    ) = withContext(dispatcher) {
        if (data.plane == null) return@withContext

        if (checkBoxStability(data, timeStamp)) {
            // Resetting before emitting means another event needs a full new stable period.
            reset()
            emitBoxStabilityEvent(arEventFlow)
        }
    }

    fun checkBoxStability(
        data: BoxStabilityData,
        timeStamp: Long
    ): Boolean {
        val hasStableDimensions =
            hasStableDimensions(previousBoxDimensions, data.boxDimensions)

        // Any axis change at or above the limit restarts timing and makes this frame the new
        // baseline. The baseline is only replaced here, so slow drift across stable frames still
        // adds up against it.
        if (!hasStableDimensions) {
            reset()
            previousBoxDimensions = data.boxDimensions
        } else if (lastTimestamp == 0L) {
            lastTimestamp = timeStamp
        } else if (elapsedSince(timeStamp) > stabilitySeconds.orZero()) {
            return true
        }
        return false
    }

    private fun hasStableDimensions(
        previous: Dimensions?,
        current: Dimensions
    ): Boolean {
        // The first frame has no baseline, so it counts as unstable, and that stores the baseline.
        if (previous == null) {
            return false
        }
        return listOf(
            abs(previous.width - current.width),
            abs(previous.height - current.height),
            abs(previous.length - current.length)
        ).all {
            // The comparison is strict. With a limit of 2, a width going from 30 to 32 counts as
            // unstable.
            it < maxDimensionChange.orZero()
        }
    }

    suspend fun emitBoxStabilityEvent(arEventFlow: MutableLiveData<ArEvent>) =
        withContext(Dispatchers.Main) {
            arEventFlow.setValue(ArEvent.FeatureEvent(FeatureType.BOX_STABILITY))
        }

    data class BoxStabilityData(
        val boxDimensions: Dimensions,
        val plane: Plane?
    )
}
