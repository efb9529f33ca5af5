/*
 * Checks whether a runtime permission is granted, for an activity or for a fragment through its
 * host activity.
 */
package app.extensions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

fun Activity.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Fragment.hasActivityPermission(permission: String): Boolean {
    // requireActivity throws when the fragment is not attached.
    val activity = requireActivity()
    return activity.hasPermission(permission)
}
