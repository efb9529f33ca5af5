/*
 * Persists a single nullable version string under keyVersion in the versionPrefs preferences,
 * reading and writing it directly on each access.
 */
package app.flow2

import android.annotation.SuppressLint
import app.context.AppContextProvider
import app.preferences.PreferenceBase

@SuppressLint("StaticFieldLeak")
object VersionPrefs : PreferenceBase(AppContextProvider.getInstance().applicationContext, "versionPrefs") {
  var version: String?
    get() = getString("keyVersion")
    set(version) = putString("keyVersion", version)
}
