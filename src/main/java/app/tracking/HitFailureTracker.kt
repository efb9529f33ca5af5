/*
 * Posts a HIT_FAILURE feature event once a qualifying condition has held for longer than a fixed
 * time. The condition is a plane being present with no hit on a tracked non-plane object, plus 6
 * to 12 initial clusters. processHitFailure runs on the injected dispatcher, checks the hit
 * condition, and then calls checkHitFailure, which uses the timing state inherited from
 * ThrottledTracker. The event is set on the main dispatcher.
 */
package app.tracking

import androidx.lifecycle.MutableLiveData
import app.arcore.measure.model.ArEvent
import app.luggage.cluster.LuggageCluster
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import app.arcore.measure.model.FeatureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HitFailureTracker(
    private val dispatcher: CoroutineDispatcher
) : ThrottledTracker<HitFailureTracker.HitFailureTrackerData>() {

    suspend fun processHitFailure(
        arEventFlow: MutableLiveData<ArEvent>,
        hitFailureData: HitFailureTrackerData,
        timeStamp: Long
    ) = withContext(dispatcher) {
        if (isValidHit(hitFailureData.hitResult, hitFailureData.plane)) {
            if (checkHitFailure(hitFailureData, timeStamp)) {
                // The state is reset before emitting, so the next event needs a new full period.
                reset()
                emitHitFailureEvent(arEventFlow)
            }
        } else {
            // A missing plane, or a hit on a tracked trackable that is not a Plane, restarts
            // timing.
            reset()
        }
    }

    private fun isValidHit(hitResult: HitResult?, plane: Plane?): Boolean {
        // The check passes when there is no hit, when the hit's trackable is not currently
        // tracking, or when the hit landed on a Plane.
        return plane != null &&
                (hitResult == null
                        || hitResult.trackable.trackingState != TrackingState.TRACKING
                        || hitResult.trackable is Plane)
    }

    fun checkHitFailure(
        data: HitFailureTrackerData,
        timeStamp: Long
    ): Boolean {
        // Only between 6 and 12 initial clusters count towards a hit failure
        if (data.initialClusters.size !in 6..12) {
            reset()
        } else if (lastTimestamp == 0L) {
            lastTimestamp = timeStamp
        } else if (elapsedSince(timeStamp) > 5L) {
            return true
        }

        return false
    }

    suspend fun emitHitFailureEvent(arEventFlow: MutableLiveData<ArEvent>) =
        withContext(Dispatchers.Main) {
            arEventFlow.setValue(ArEvent.FeatureEvent(FeatureType.HIT_FAILURE))
        }

    data class HitFailureTrackerData(
        val hitResult: HitResult?,
        val initialClusters: List<LuggageCluster>,
        val plane: Plane?
    )
}
