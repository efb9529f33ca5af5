/*
 * Holds app-update state: forceUpdate and the store URL live in memory, while the last checked
 * optional version and the rejected versions are persisted in versionCheckPrefs. The persisted
 * getters prefer the stored value and fall back to the in-memory field when nothing is stored.
 */
package app.flow2

import android.annotation.SuppressLint
import app.context.AppContextProvider
import app.preferences.PreferenceBase
import app.error2.ErrorTracker

@SuppressLint("StaticFieldLeak")
object VersionCheckPrefs : PreferenceBase(AppContextProvider.getInstance().applicationContext, "versionCheckPrefs") {
  private const val KEY_LAST_CHECK_VERSION = "keylastCheckedOptionalAppVersion"

  private const val KEY_REJECTED_VERSIONS = "keyRejectedVersions"

  var forceUpdate: Boolean = false

  /**
   * Kept in memory only; useHuaweiStoreUrl replaces this Play Store link for the rest of the
   * process.
   */
  var storeUrl: String = "https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID_PLACEHOLDER"

  var lastCheckedOptionalVersion: String = ""
    get() = getString("keylastCheckedOptionalAppVersion") ?: field
    set(value) {
      field = value
      putString(KEY_LAST_CHECK_VERSION, value)
    }

  var rejectedVersions: Set<String> = HashSet()
    get() = getStringSet("keyRejectedVersions") ?: field
    set(value) {
      field = value
      putStringSet(KEY_REJECTED_VERSIONS, value)
    }

  fun useHuaweiStoreUrl() {
    storeUrl = "https://appgallery.huawei.com/app/APPGALLERY_APP_ID_PLACEHOLDER"
  }

  fun isVersionRejected(error: ErrorTracker): Boolean {
    // Only a sold-out error can match; its server message is then looked up in the rejected set.
    return error.isSoldOutError() && rejectedVersions.contains(error.error.serverMessage)
  }

  fun updateRejectedVersions(update: MutableSet<String>.() -> Unit) {
    // Edits a mutable copy and assigns it back, so the setter writes the whole set to preferences;
    // for example, passing add(v) persists the set with v included.
    rejectedVersions.toMutableSet().let {
      it.update()
      rejectedVersions = it
    }
  }
}
