package app.util4

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * The parcelable under key, read with the typed call where the platform has it; null when absent or
 * of another class.
 */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }
