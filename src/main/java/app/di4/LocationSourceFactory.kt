/*
 * Builds the LocationSource, always backed by the fused location provider.
 */
package app.di4

import android.content.Context
import app.flow2.LocationSource

class LocationSourceFactory {
  fun create(context: Context): LocationSource = FusedLocationSource(context = context)
}
