/*
 * Supplies the device's last known position as a latitude/longitude pair by suspending a coroutine
 * until the fused location provider's task reports back. Without permission it resumes with null
 * at once; otherwise two listener objects share one continuation, one resuming with the
 * coordinates and the other with the task's failure.
 */
package app.di4

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import app.flow2.LocationSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FusedLocationSource(private val context: Context) : LocationSource {
  private val locationClient: FusedLocationProviderClient =
    LocationServices.getFusedLocationProviderClient(context)

  /**
   * The missing-permission lint warning is suppressed because the hasPermission check below runs
   * before lastLocation is read.
   */
  @SuppressLint("MissingPermission")
  override suspend fun fetchLastLocation(): Pair<Double, Double>? =
    suspendCancellableCoroutine { continuation ->
      if (!hasPermission(context)) {
        continuation.resume(null)
        // Returning here keeps the task from starting, so the continuation, which may be resumed
        // only once, is not resumed a second time.
        return@suspendCancellableCoroutine
      }
      val task = locationClient.lastLocation
      val resumer = LocationResumer(continuation)
      task
        .addOnSuccessListener(resumer::onLocation)
        .addOnFailureListener(FailureResumer(continuation))
    }

  class FailureResumer(
    private val continuation: CancellableContinuation<Pair<Double, Double>?>,
  ) : OnFailureListener {
    override fun onFailure(exception: Exception) {
      continuation.resumeWithException(exception)
    }
  }

  class LocationResumer(
    private val continuation: CancellableContinuation<Pair<Double, Double>?>,
  ) {
    fun onLocation(location: Location?) {
      if (location != null) {
        continuation.resume(Pair(location.latitude, location.longitude))
      } else {
        // A null location ends in an exception rather than null, so a null result means only that
        // permission was missing.
        continuation.resumeWithException(Exception("Location not available"))
      }
    }
  }
}
