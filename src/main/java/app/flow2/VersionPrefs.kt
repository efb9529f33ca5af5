package app.flow2

import android.annotation.SuppressLint
import app.AppProvider
import core.PreferenceBase

@SuppressLint("StaticFieldLeak")
object VersionPrefs : PreferenceBase(AppProvider.getInstance().applicationContext, "versionPrefs") {
  /**
   * Null when no version has been stored.
   */
  var version: String?
    get() = getString("keyVersion")
    set(version) = putString("keyVersion", version)
}
