/*
 * Declares a suspending source of the last known location as a pair of doubles or null. It also
 * provides a default check that passes when either fine or coarse location is granted.
 */
package app.flow2

import android.Manifest
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

interface LocationSource {
  suspend fun fetchLastLocation(): Pair<Double, Double>?

  fun hasPermission(context: Context) = listOf(
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION),
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
  ).any { it == PermissionChecker.PERMISSION_GRANTED }
}
