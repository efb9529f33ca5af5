package app.cards2

import android.content.Context
import android.os.Build
import app.device.AndroidIdHelper

/**
 * The app's and the device's versions and ids as the request headers and the game send them.
 */
object DeviceInfo2 {

    @JvmStatic
    val instance: DeviceInfo2
        get() = this

    /** The app's version name, empty when the package manager does not know it. */
    @JvmStatic
    fun versionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

    @JvmStatic
    fun getAppVersion(context: Context): String = versionName(context)

    /** The Android release, such as "13". */
    @JvmStatic
    fun systemVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getAndroidId(context: Context): String = AndroidIdHelper.getAndroidId(context)

    fun getDeviceId(context: Context): String = getAndroidId(context)

    /** The platform, its release and the device model, e.g. "Android 13; Google Pixel 7". */
    @JvmStatic
    fun getBuildInfo(): String = "Android ${systemVersion()}; ${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getHeaderValue(): String = getBuildInfo()
}
