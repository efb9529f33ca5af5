/*
 * Filters detected luggage clusters, combining per-call geometry with a count of rounded cluster
 * centers that persists across calls. removeRedundantClusters first records the new clusters in
 * pointCounts and rebalances those counts. It then screens each new cluster by screen visibility
 * and by distance from the existing clusters' centroid, and merges it against an existing cluster
 * within 0.05. Finally it rewrites the caller's initialClusters through density and outlier
 * filters. pointCounts is the only state kept between calls and feeds the density check used for
 * large sets.
 */
package app.luggage.scene

import android.annotation.SuppressLint
import bradadex.centroid
import bradadex.distance3d
import bradadex.distanceXZ
import bradadex.meanCenterX
import bradadex.meanCenterZ
import bradadex.orZero
import bradadex.radialSpread
import bradadex.roundComponents
import bradadex.stdDevX
import bradadex.stdDevZ
import bradadex.weightedCentroid
import app.luggage.cluster.LuggageCluster
import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.math.Vector3
import dimensions.ScreenDimensions
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ClusterFilter(private val dispatcher: CoroutineDispatcher) {

    /**
     * Keyed by cluster centers rounded to two decimals, so nearby centers share one count; values
     * stay within 0..200 and keys are never removed.
     */
    private var pointCounts: MutableMap<Vector3, Int> = mutableMapOf()

    data class RemoveRedundantClustersParams(
        val initialClusters: MutableList<LuggageCluster>,
        val newClusters: List<LuggageCluster>,
        val screenDimensions: ScreenDimensions,
        val sceneFormCamera: Camera,
        val distanceMultiplier: Float
    )

    /**
     * Runs on the injected dispatcher and mutates params.initialClusters in place; both branches
     * at the end overwrite it with the kept clusters.
     */
    suspend fun removeRedundantClusters(params: RemoveRedundantClustersParams) =
        withContext(dispatcher) {

            // A reference center is only used with more than six existing clusters; with fewer,
            // the distance check below compares 0 and rejects nothing.
            val meanVector = if (params.initialClusters.size > 6) {
                params.initialClusters.centroid()
            } else null
            val removeClusters: HashSet<LuggageCluster> = hashSetOf()
            // Allowed distance is the mean distance of existing clusters from meanVector, times
            // 1.5 × distanceMultiplier, never below 1.25; e.g. mean 1.0 with multiplier 2 gives
            // 3.0, while mean 0.2 with multiplier 1 gives 0.3, raised to 1.25.
            val distanceMean = if (meanVector == null) 1.25f else {
                var distanceSum = 0f
                for (cluster in params.initialClusters) {
                    distanceSum += cluster.center().distance3d(meanVector)
                }
                val mean = distanceSum / params.initialClusters.size
                val adjustedBy = params.distanceMultiplier * 1.5f
                max(
                    mean * adjustedBy,
                    1.25f
                )
            }

            // Counts are updated before any filtering, so new clusters skipped below still add to
            // pointCounts.
            addClusters(params.newClusters)
            for (newCluster in params.newClusters) {
                val center = newCluster.center()
                val screenWidth = params.screenDimensions.width.toFloat()
                val screenHeight = params.screenDimensions.height.toFloat()
                val screenPoint = params.sceneFormCamera.worldToScreenPoint(center)

                // skip clusters whose screen position lies outside the visible area
                if (screenPoint.x !in 0f..screenWidth || screenPoint.y !in 0f..screenHeight)
                    continue
                // skip clusters too far from the mean of the existing clusters
                if ((if (meanVector != null) meanVector.distance3d(center) else 0f) > distanceMean) continue

                // The first existing cluster within 0.05 of the center is taken as the match, not
                // necessarily the nearest one.
                var closestInitialCluster: LuggageCluster? = null
                //run through initialClusters and get to know if any newCluster is within the arbitrary distance range.
                val iterator = params.initialClusters.iterator()
                while (iterator.hasNext()) {
                    val existingCluster = iterator.next()
                    if (center.distance3d(existingCluster.center()) < 0.05f) {
                        closestInitialCluster = existingCluster
                        break
                    }
                }


                // Unmatched new clusters go into removeClusters, which is appended to the result
                // below. A match is replaced only when the new footprint reaches farther from
                // meanVector; without meanVector the defaults 1 and 0 keep the existing cluster
                // and drop the new one.
                when (closestInitialCluster) {
                    null -> removeClusters += newCluster
                    else -> {
                        val initialClusterDistance = closestInitialCluster.maxCornerDistance(meanVector)
                            ?: 1f
                        val newClusterDistance = newCluster.maxCornerDistance(meanVector) ?: 0f
                        if (initialClusterDistance < newClusterDistance) {
                            // Removing through the iterator is valid because the loop broke right
                            // after next() returned this match; it also shrinks the caller's list.
                            iterator.remove()
                            removeClusters += newCluster
                        }
                    }
                }

            }

            // The sum builds a new list, so clearing initialClusters below doesn't empty it. Being
            // a HashSet, removeClusters holds equal clusters once.
            val finalCameraPositionClusters = filterClusters(params.initialClusters + removeClusters)
            val allClusters = params.initialClusters.size + removeClusters.size
            // Counted before density filtering. Above 15, each cluster is scored by its X and Z
            // offsets from the mean in standard deviations; 1 and 2 deviations give sqrt(1 + 4) ≈
            // 2.24 and are kept, anything over 2.5 is dropped.
            if (allClusters > 15) {

                val filtered = mutableListOf<LuggageCluster>()
                val meanX = finalCameraPositionClusters.meanCenterX()
                val meanZ = finalCameraPositionClusters.meanCenterZ()
                val stdDevX = finalCameraPositionClusters.stdDevX(meanX)
                val stdDevZ = finalCameraPositionClusters.stdDevZ(meanZ)

                for (cluster in finalCameraPositionClusters) {
                    val adjustedZ = (cluster.centerZ() - meanZ) / stdDevZ
                    val z = (cluster.centerX() - meanX) / stdDevX
                    val adjusted = sqrt(z.pow(2) + adjustedZ.pow(2))
                    if (adjusted <= 2.5) {
                        filtered += cluster
                    }
                }
                params.initialClusters.clear()
                params.initialClusters.addAll(filtered)
                filtered
            } else {
                params.initialClusters.clear()
                params.initialClusters.addAll(finalCameraPositionClusters)
            }
        }

    /**
     * The density check only applies to more than 50 clusters; smaller lists pass through as they
     * are.
     */
    private fun filterClusters(clusters: List<LuggageCluster>): List<LuggageCluster> {
        return if (clusters.size > 50) {
            clusters.filter { isDenseCluster(it) }
        } else clusters
    }

    /**
     * Largest horizontal distance from meanVector to the four corners of the cluster's X/Z bounds;
     * null when there is no reference center.
     */
    private fun LuggageCluster.maxCornerDistance(meanVector: Vector3?): Float? {
        if (meanVector == null) return null
        return listOf<Float>(
            Vector3(maxX, y, maxZ).distanceXZ(meanVector),
            Vector3(maxX, y, minZ).distanceXZ(meanVector),
            Vector3(minX, y, maxZ).distanceXZ(meanVector),
            Vector3(minX, y, minZ).distanceXZ(meanVector)
        ).max()
    }

    /**
     * Each new cluster adds one to its rounded center's count, then all counts are rebalanced once
     * per batch.
     */
    private fun addClusters(newClusters: List<LuggageCluster>) {
        for (i in newClusters.indices) {
            val cluster = newClusters[i]
            countCluster(cluster)
        }
        rebalanceCounts()
    }

    private fun countCluster(cluster: LuggageCluster) {
        val roundedVector = cluster.center().roundComponents(2)
        incrementCount(roundedVector)
    }

    private fun decrementCount(
        roundedVector: Vector3,
        amount: Int
    ) {
        // Floors at 0 but keeps the key, so a center can drop to zero and climb again later.
        pointCounts[roundedVector] = max(pointCounts[roundedVector].orZero() - amount, 0)
    }

    private fun incrementCount(roundedVector: Vector3) {
        // Capped at 200 so often-seen centers can't grow without bound.
        pointCounts[roundedVector] = min(pointCounts[roundedVector].orZero() + 1, 200)
    }

    // Function to determine if a cluster is dense enough to be kept
    private fun isDenseCluster(
        cluster: LuggageCluster
    ): Boolean {
        val roundedVector = cluster.center().roundComponents(2)
        // Define a threshold for what's considered a dense cluster
        val isDenseEnough = (pointCounts[roundedVector].orZero()) > 3
        return isDenseEnough
    }

    /**
     * Passes the weightedCentroid and radialSpread of pointCounts to adjustCounts.
     */
    private fun rebalanceCounts() {
        val meanVector = pointCounts.weightedCentroid()

        val standardDeviation = pointCounts.radialSpread(meanVector)
        adjustCounts(meanVector, standardDeviation)
    }

    @SuppressLint("NewApi")
    private fun adjustCounts(
        meanVector: Vector3,
        standardDeviation: Float
    ) {
        // Only values of existing keys are replaced during iteration, which is not a structural
        // change, so walking keys while updating doesn't fail.
        for (vector in pointCounts.keys) {
            val distance = vector.distanceXZ(meanVector)
            // Bands by horizontal distance: up to one standardDeviation gains 1, up to 2.4 stays,
            // beyond loses round(distance / sd). With sd 0.5, 0.3 gains 1, 1.0 is unchanged, 2.0
            // loses 4; exactly sd matches the first branch.
            when {
                distance in -1.0f..standardDeviation -> {
                    incrementCount(vector)
                }
                distance in standardDeviation..standardDeviation * 2.4f -> {
                    // counts in this band stay unchanged
                }
                else -> {
                    val count = (distance / standardDeviation).roundToInt()
                    decrementCount(
                        vector,
                        amount = count
                    )
                }
            }
        }
    }

}
