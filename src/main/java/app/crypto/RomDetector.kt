/*
 * Guesses the device ROM family from the kernel version string, Build fields and declared system
 * features, and returns a short lowercase label.
 */
package app.crypto

import android.content.Context
import android.os.Build

/**
 * Detects ROM in use in Android device.
 *
 * @param appContext application context
 */
class RomDetector(private val appContext: Context) {

    /**
     * Name of a device ROM.
     */
    val romName: String
        get() {
            // May be null, so the first two checks guard it.
            val osVersion = System.getProperty("os.version")
            val packageManager = appContext.packageManager
            // Checks run in order and the first match wins, so a kernel version containing "-CM-"
            // yields "cyanogen" before any Build field is read; with no match the result is
            // "stock".
            return when {
                osVersion != null && (osVersion.contains("cyanogen", ignoreCase = true) || osVersion.contains("-CM-")) -> "cyanogen"
                // Unlike the cyanogen check, this check and the omni and du_ checks are
                // case-sensitive.
                osVersion != null && osVersion.contains("purity") -> "purity"
                Build.DISPLAY.contains("lineage", ignoreCase = true) -> "lineage"
                Build.USER.contains("lineage", ignoreCase = true) -> "lineage"
                Build.USER.contains("paranoid", ignoreCase = true) -> "paranoid"
                Build.PRODUCT.contains("cm_", ignoreCase = true) -> "cyanogen"
                Build.PRODUCT.contains("omni") -> "omni"
                Build.PRODUCT.contains("du_") || Build.HOST.contains("jdoe", ignoreCase = true) -> "dirty unicorn"
                packageManager.hasSystemFeature("com.cyanogenmod.android") -> "cyanogen"
                packageManager.hasSystemFeature("com.carbon.android") -> "carbon"
                else -> "stock"
            }
        }
}
