package app.device

import android.content.Context
import android.provider.Settings

/**
 * The device's ANDROID_ID, sent as the X-DEVICE-ID header; empty when the platform has none.
 */
object AndroidIdHelper {
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
