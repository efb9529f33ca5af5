package device

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * What the dialogs and error reports need to know about the device.
 */
object DeviceInfo {

    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun getScreenHeight(windowManager: WindowManager): Int = displayMetrics(windowManager).heightPixels

    fun getScreenWidth(windowManager: WindowManager): Int = displayMetrics(windowManager).widthPixels

    /**
     * A large or extra large screen counts as a tablet.
     */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    @Suppress("DEPRECATION")
    private fun displayMetrics(windowManager: WindowManager): DisplayMetrics =
        DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
}
