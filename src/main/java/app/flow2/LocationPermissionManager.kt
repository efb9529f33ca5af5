/*
 * Decides when to offer the location permission prompt and requests the permission, keeping
 * counters and a dismissal date in the locationPermissionPref JSON store. A close calls refresh,
 * which hides the prompt for the session; from the second close on it also stores a dismissal
 * date. hasItems keeps the prompt hidden until that date is 30 days old, then clears the close
 * count and the date. requestLocationPermission either shows the system dialog or sends the user
 * to the app's settings screen.
 */
package app.flow2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.storage.JsonSharedPreferenceStore
import app.homepage2.LocationPermissionBottomSheet
import app.util4.DateFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each interface member maps onto one preference key: isExpanded and setEnabled use
 * displayLocationPermission, count and setCount use the bottom-sheet counter, and getIndex and
 * setPopUpCount use the pop-up counter.
 */
class LocationPermissionManager(val context: Context) : SearchFormView {

  val prefs = JsonSharedPreferenceStore(context, "locationPermissionPref")
  /**
   * Held in memory only, so it starts false for each new instance; refresh sets it to hide the
   * prompt for the rest of the session.
   */
  var dismissedThisSession: Boolean = false

  override fun isExpanded(): Boolean {
      // Defaults to true when the flag has never been stored.
      return prefs.getJsonValue("displayLocationPermission", true, Boolean::class.java)
    }

  override fun getItems(): MutableList<String> {
      return mutableListOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      )
    }

  /**
   * Returns false when permission is already granted or the prompt was dismissed this session.
   * Returns true when no dismissal date is stored. Otherwise it returns true only once the stored
   * date is at least 30 whole days old.
   */
  override fun hasItems(): Boolean {
      if (dismissedThisSession || hasLocationPermission()) {
        return false
      }
      val disableDate = getDisableDate() ?: return true
      val today = Date()
      // toDays truncates, so 29 days and 23 hours counts as 29 and keeps the prompt hidden.
      val dismissedDays = TimeUnit.MILLISECONDS.toDays(today.time - disableDate.time)
      // After 30 days the dismissal expires and the prompt may be shown again
      if (dismissedDays >= 30) {
        // Clearing the close count means two more closes are needed before a new dismissal date is
        // stored.
        prefs.putJsonValue("locationPermissionCloseClickCount", 0)
        dismissedThisSession = false
        setDate(null)
        return true
      }
      return false
    }

  override val count: Int
    get() {
      return prefs.getJsonValue("locationPermissionBottomSheetCount", 0, Int::class.java)
    }

  override fun setEnabled(value: Boolean) {
    prefs.putJsonValue("displayLocationPermission", value)
  }

  override fun setCount(bottomSheetCount: Int) {
    prefs.putJsonValue("locationPermissionBottomSheetCount", bottomSheetCount)
  }

  fun setPopUpCount(popUpCount: Int) {
    prefs.putJsonValue("locationPermissionPopUpCount", popUpCount)
  }

  override fun getIndex(): Int {
    return prefs.getJsonValue("locationPermissionPopUpCount", 0, Int::class.java)
  }

  override fun setDate(dismissedAt: Date?) {
    prefs.putJsonValue("locationPermissionDisableDate", dismissedAt)
  }

  fun getDisableDate(): Date? {
    // Returns null when no dismissal date is stored, which hasItems treats as eligible to show.
    return prefs.getJsonValue("locationPermissionDisableDate", null as Date?, Date::class.java)
  }

  /**
   * Clears the pop-up counter only when called on day 1 of the month, judged from today's date as
   * converted by DateFormatter; on any other day it does nothing.
   */
  override fun reset() {
    if (!isFirstDayOfMonth) {
      return
    }
    setPopUpCount(0)
  }

  override fun refresh() {
    dismissedThisSession = true
    // The updated count decides the dismissal date: a first close only hides the prompt for the
    // session, while a second or later close also starts the 30-day suppression.
    val closeClickCount = incrementCloseClickCount()
    if (closeClickCount >= 2) {
      setDate(Date())
    }
  }

  /**
   * Increments the stored bottom-sheet count even when the sheet is null and nothing is shown.
   */
  override fun showLocationPermissionDialog(bottomSheet: LocationPermissionBottomSheet?) {
    bottomSheet?.show()
    val count: Int = count
    setCount(count + 1)
  }

  val isFirstDayOfMonth: Boolean
    get() {
      return DateFormatter.toLocalDate(Date()).dayOfMonth == 1
    }

  override fun requestLocationPermission(activity: Activity) {
    if (hasLocationPermission()) {
      return
    }
    val items = getItems()
    // If a rationale would be shown for either permission, the user is sent to this app's details
    // screen in Settings instead of the system dialog.
    val needsRationale = activity.let {
      items.any { permission ->
        ActivityCompat.shouldShowRequestPermissionRationale(
          it,
          permission
        )
      }
    }

    if (needsRationale) {
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      intent.data = Uri.fromParts("package", context.packageName, null)
      activity.startActivity(intent)
      return
    }
    // 1006 is the request code passed back to the activity's permission result callback.
    activity.requestPermissions(items.toTypedArray(), 1006)
  }

  /**
   * Returns the new value so refresh can compare it; for example, a stored 1 becomes 2 and
   * triggers the dismissal date.
   */
  fun incrementCloseClickCount(): Int {
    val current = prefs.getJsonValue("locationPermissionCloseClickCount", 0, Int::class.java)
    val newCount = current + 1
    prefs.putJsonValue("locationPermissionCloseClickCount", newCount)
    return newCount
  }

  /**
   * True only when both fine and coarse location are granted, unlike LocationSource.hasPermission,
   * which accepts either one.
   */
  override fun hasLocationPermission(): Boolean {
    return getItems().all {
      ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
  }
}
