package app.di5

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import app.crypto.BooleanFormatter
import app.crypto.DisclosureUtils
import app.crypto.IdResolver
import app.crypto.StringCodec
import androidx.core.content.ContextCompat
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Calendar
import java.util.TimeZone

/**
 * Collects device values directly from platform APIs and system services,
 * plus the telephone numbers resolved through [DataFetcher].
 */
class DeviceInfoCollector(
    private val appContext: Context,
    private val dataManager: DataFetcher
) : IdResolver<JsonArray>(
    soleId = DeviceFieldRegistry.LogFields.deviceInfoLogs,
) {
    override suspend fun build(): JsonArray {
        val apiLevel = Build.VERSION.SDK_INT
        val pm = appContext.packageManager

        var hashedIp: String? = null
        var firstInstallTime = 0L
        var lastUpdateTime = 0L
        var checkIfSideload = false

        // One try block covers the address, package info and installer lookups, so a failure at
        // any step leaves every later value at its default (null, 0, false) while values already
        // set are kept; the exception is only logged.
        try {
            // The first character of the address's string form is dropped before hashing. A null
            // address leaves "ip" as null.
            hashedIp = DisclosureUtils.getIpAddress(appContext)?.toString()?.substring(1)?.let {
                StringCodec.hashString(it)
            }

            // The PackageInfoFlags overload exists from API 33; older releases use the int-flag
            // overload.
            val pInfo = if (apiLevel >= 33) {
                pm.getPackageInfo(
                    appContext.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(appContext.packageName, 0)
            }
            firstInstallTime = pInfo.firstInstallTime
            lastUpdateTime = pInfo.lastUpdateTime

            // System apps skip the installer lookup, so "parent_app_sideloaded" is always false
            // for them.
            if (pInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                // getInstallSourceInfo exists from API 30; older releases use the deprecated call.
                val installerName = if (apiLevel >= 30) {
                    pm.getInstallSourceInfo(pInfo.packageName).installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    pm.getInstallerPackageName(pInfo.packageName)
                }
                // A user app is counted as sideloaded only when no installer package is recorded.
                checkIfSideload = installerName == null
            }
        } catch (ignored: Exception) {
            logException(ignored)
        }

        // A missing service or any exception reports the lock screen as not secure.
        val lockEnabled = runCatching {
            ContextCompat.getSystemService(
                appContext, KeyguardManager::class.java
            )?.isKeyguardSecure ?: false
        }.getOrDefault(false)

        val audioManager =
            appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        val obj = buildJsonObject {
            put("os_platform", "Android")
            put("board", StringCodec.hashString(Build.BOARD))
            put("bootloader", Build.BOOTLOADER)
            put("brand", StringCodec.hashString(Build.BRAND))
            put("build_version", StringCodec.hashString(Build.VERSION.RELEASE))
            put("codename", Build.VERSION.CODENAME)
            put("device", StringCodec.hashString(Build.DEVICE))
            put("display", StringCodec.hashString(Build.DISPLAY))
            put("fingerprint", StringCodec.hashString(Build.FINGERPRINT))
            put("hardware", Build.HARDWARE)
            put("incremental", Build.VERSION.INCREMENTAL)
            put("manufacturer", StringCodec.hashString(Build.MANUFACTURER))
            put("model", StringCodec.hashString(Build.MODEL))
            put("product", StringCodec.hashString(Build.PRODUCT))
            put("sdk_code", apiLevel.toString())
            put("tags", Build.TAGS)
            put("time", Build.TIME)
            put("type", Build.TYPE)
            put("user", Build.USER)
            put("preview_sdk_int", Build.VERSION.PREVIEW_SDK_INT)
            put("security_patch", Build.VERSION.SECURITY_PATCH)
            // SOC fields exist from API 31. Older devices get explicit JSON nulls so both keys are
            // always present.
            if (apiLevel >= 31) {
                put("soc_manufacturer", Build.SOC_MANUFACTURER)
                put("soc_model", Build.SOC_MODEL)
            } else {
                put("soc_manufacturer", JsonNull)
                put("soc_model", JsonNull)
            }

            put("build_id", StringCodec.hashString(Build.ID))
            put("first_install_time", firstInstallTime)
            put("ip", hashedIp)
            put("last_update_time", lastUpdateTime)
            put("lock_screen_enabled", BooleanFormatter.boolToDigit(lockEnabled))
            put("parent_app_sideloaded", checkIfSideload)
            put("total_disk_space", getTotalDiskSpaceMb().toString())
            put("unknown_sources_enabled", DisclosureUtils.isUnknownSourcesEnabled(appContext).toString())

            // Time zone of the device
            val tz = TimeZone.getDefault()
            val hasDst = tz.useDaylightTime()
            // DST status is checked at the current instant, so it can change between calls.
            val inDst = tz.inDaylightTime(Calendar.getInstance().time)
            // rawOffset and dstSavings are in milliseconds, e.g. -18_000_000 ms gives -300
            // minutes. A saving of 3_600_000 ms while in DST gives -300 + 60 = -240.
            val stdOffsetMin = tz.rawOffset / 60_000
            val dstSaveMin = tz.dstSavings / 60_000
            val offsetMin = if (inDst) stdOffsetMin + dstSaveMin else stdOffsetMin
            put("time_tz_has_dst", hasDst)
            put("time_tz_in_dst", inDst)
            put("time_tz_std_offset", stdOffsetMin)
            put("time_tz_offset_minutes", offsetMin)

            // Below API 28 this key is null. Without an AudioManager, every audio key is null.
            put(
                "accessibility_volume", if (apiLevel >= 28)
                    audioManager?.getStreamVolume(AudioManager.STREAM_ACCESSIBILITY) else null
            )
            put("alarm_volume", audioManager?.getStreamVolume(AudioManager.STREAM_ALARM))
            put("is_audio_active", audioManager?.isMusicActive)
            put("music_volume", audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC))
            put("notification_volume", audioManager?.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
            put("ring_volume", audioManager?.getStreamVolume(AudioManager.STREAM_RING))
            put("system_volume", audioManager?.getStreamVolume(AudioManager.STREAM_SYSTEM))
            put("voice_call_volume", audioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL))

            val telephoneNumbers = dataManager.fetchAll(listOf(
                DeviceFieldRegistry.telephoneNumbers
            )).getOrNull(DeviceFieldRegistry.telephoneNumbers)

            // Only the first two numbers are sent. Missing entries become null.
            put("cell_number", telephoneNumbers?.getOrNull(0))
            put("cell_number_2", telephoneNumbers?.getOrNull(1))
        }

        return JsonArray(listOf(obj))
    }

    /**
     * Returns total disk space in megabytes, or 0 on failure.
     */
    fun getTotalDiskSpaceMb(): Long = try {
        // Measures the partition holding the system root directory. For example, 1_048_576 blocks
        // of 4096 bytes gives 4096 MB.
        val stat = StatFs(Environment.getRootDirectory().absolutePath)
        (stat.blockCountLong * stat.blockSizeLong) / (1024 * 1024)
    } catch (e: Exception) {
        // Any failure reports 0 rather than propagating.
        0L
    }

}
