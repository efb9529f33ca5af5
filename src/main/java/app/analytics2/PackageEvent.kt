package app.analytics2

import java.util.Locale

/**
 * The steps of the recommended package offer's funnel that PackageTracker logs; each goes out
 * under its constant's name in lower case, after "package_".
 */
enum class PackageEvent {
    VIEW,
    ACCEPT,
    DECLINE,
    CLOSE;

    fun eventName(): String = "package_" + name.lowercase(Locale.ENGLISH)
}
