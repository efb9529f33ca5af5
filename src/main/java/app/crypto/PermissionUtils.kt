/*
 * Asks PackageManager whether the given package holds a permission, reporting true only for
 * PERMISSION_GRANTED.
 */
package app.crypto

import android.content.pm.PackageManager

/**
 * Utility functions for permission checking.
 */
fun PackageManager.hasPermission(permission: String, packageName: String): Boolean {
    return checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED
}
