package app.crypto

import android.content.pm.PackageInfo
import android.os.Build

object PackageDigester {
    /** The package's version code, which the message digest names the app version by. */
    @Suppress("DEPRECATION")
    fun digest(packageInfo: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
}
