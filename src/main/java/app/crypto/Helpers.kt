package app.crypto

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import java.net.InetAddress
import java.net.NetworkInterface

object BooleanFormatter {
    /** 1 for true, 0 for false, as the device logs report flags. */
    fun boolToDigit(value: Boolean): Int = if (value) 1 else 0
}

object CollectionExtensions {
    fun <T> containsAny(collection: Collection<T>, candidates: Collection<T>): Boolean = candidates.any { it in collection }
}

object CpuArchitecture {
    fun supportedAbis(): Array<String> = Build.SUPPORTED_ABIS
}

object Permissions {
    fun isGranted(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

object DisclosureUtils {
    fun isGranted(context: Context, permission: String): Boolean = Permissions.isGranted(context, permission)

    fun isPermissionGranted(context: Context, permission: String): Boolean = Permissions.isGranted(context, permission)

    /** Whether apps from unknown sources may be installed. */
    @Suppress("DEPRECATION")
    fun isUnknownSourcesEnabled(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.packageManager.canRequestPackageInstalls()
        else Settings.Secure.getInt(context.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1

    /** The device's first non-loopback IPv4 address, or null. */
    fun getIpAddress(context: Context): InetAddress? =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it.address.size == 4 }
}

object RequestTagFormatter {
    /** The tag an API call is counted and reported under. */
    fun format(methodCode: Int): String = "api_$methodCode"
}

object SensorDescriber {
    fun describe(sensor: Sensor): String = "${sensor.name} (${sensor.type})"
}

/** The holder of an InAuthenticate device token, sent with a registration. */
class SeatOwner(private val deviceToken: String?) {
    fun id(): String? = deviceToken
}

fun Context.hasPermission(permission: String): Boolean = Permissions.isGranted(this, permission)

object PowerSaveUtils {
    fun isPowerSaveMode(pm: android.os.PowerManager): Boolean = pm.isPowerSaveMode
}

object InteractiveStateUtils {
    fun isInteractive(pm: android.os.PowerManager): Boolean = pm.isInteractive
}
