/*
 * Reads a Parcelable extra with the typed API on Android 13 and later, and with the deprecated
 * untyped API on older versions.
 */
package animation

import android.content.Intent
import android.os.Build

fun <T> Intent.getParcelableExtraCompat(key: String, type: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, type)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
