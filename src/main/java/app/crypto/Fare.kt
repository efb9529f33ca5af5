/*
 * Adds up signs that the process runs on an emulator and keeps the total together with the
 * emulator type that matched. detectEmulator creates one EmulatorData, and get_emulator_score then
 * runs the checks in a fixed order. Each check returns how many of its own signs matched and may
 * set the type on that shared object. The checks read Build fields, system files, the getprop
 * listing, network interfaces, launcher packages, the Wi-Fi SSID and telephony numbers. Until
 * detectEmulator assigns emulatorData, a direct call to get_emulator_score still scores but
 * records no type.
 */
package app.crypto

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.belnevio.MMEUtilities
import com.belnevio.sse.models.EmulatorData
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import app.di5.logException

/**
 * Scores signs that the app runs on an emulator and records the emulator type it recognises.
 */
class Fare {
    
    /**
     * Null until detectEmulator runs, and while it is null the safe calls skip every
     * setEmulatorType below. Once set, it caches the result for later detectEmulator calls.
     */
    private var emulatorData: EmulatorData? = null

    private val appContext: Context

    constructor(context: Context) {
        appContext = context
    }

    /**
     * The result is the sum of the per-check counts, so 0 means nothing matched. -1 is returned
     * only when an exception escapes a check; most checks catch their own.
     */
    fun get_emulator_score(): Int {
        return try {
            var score = 0
            score += checkQemuFiles()
            score += checkNetworkInterfaces()
            score += checkBuildFingerprint()
            score += checkBuildModel()
            score += checkBuildProduct()
            score += checkBuildBrand()
            score += checkBuildBoard()
            score += checkSystemProperties()
            score += checkBuildDevice()
            score += checkBuildManufacturer()
            score += checkBuildHardware()
            score += checkTelephonyIds()
            score += checkInstalledLaunchers()
            score += checkWifiSsid()

            // These checks only add weight once another sign was found
            if (score > 0) {
                // If the fourteen checks above total 0, the radio and cpuinfo checks never run and
                // the result stays 0. A total of 2, plus an empty radio version and an Intel
                // cpuinfo line, becomes 4.
                score += checkRadioVersion()
                score += checkCpuInfoFile()
            }
            score
        } catch (e: Exception) {
            -1
        }
    }

    fun checkRadioVersion(): Int {
        // Null and empty radio versions both count 1.
        return if (Build.getRadioVersion().isNullOrEmpty()) 1 else 0
    }

    fun checkBuildDevice(): Int {
        return if (Build.DEVICE.startsWith("generic")) 1 else 0
    }

    fun checkBuildBoard(): Int {
        // The board is lowercased first, so a board of "NOX" also matches.
        return if (Build.BOARD.lowercase(Locale.getDefault()).contains("nox")) {
            emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
            1
        } else 0
    }

    fun checkSystemProperties(): Int {
        // Reads the bootloader string rather than system properties, using the same lowercase
        // match and type as checkBuildBoard.
        return if (Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox")) {
            emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
            1
        } else 0
    }

    fun checkBuildBrand(): Int {
        var score = 0
        val brand = Build.BRAND

        // The two tests are independent, so a brand of "generic_chromium" scores 2.
        if (brand.contains("chromium")) {
            score += 1
        }
        if (brand.startsWith("generic")) {
            score += 1
        }
        return score
    }

    fun checkCpuInfoFile(): Int {
        return try {
            val cpuInfoFile = File("/proc/cpuinfo")
            // The file is scanned line by line through withFileLines and counts 1 once any line
            // names an Intel or AMD vendor. Any Throwable, including a read failure, gives 0.
            if (cpuInfoFile.exists() && cpuInfoFile.withFileLines { lines ->
                    lines.any { line -> line.contains("GenuineIntel") || line.contains("AuthenticAMD") }
                }
            ) 1 else 0
        } catch (t: Throwable) {
            0
        }
    }

    fun checkQemuFiles(): Int {
        // Files left behind by QEMU and by Nox Player
        var score = 0
        try {
            // A failure while testing this first file ends the whole check with 0, so the Nox
            // files are never tested.
            if (File("/sys/qemu_trace").exists()) score += 1
        } catch (e: Exception) {
            logException(e)
            return 0
        }
        try {
            if (File("/proc/sys/net/ipv4/tcp_syncookies").exists()) score += 1
            val files = arrayOf(
                "fstab.nox",
                "init.nox.rc",
                "ueventd.nox.rc",
                "storage/emulated/0/Android/data/com.estrongs.android.pop/recomm/setting.download.tmp.tmp"
            )

            // Each file that exists adds 1 and sets NOX_PLAYER, so all four present give 4 from
            // this loop. Relative paths resolve against the process working directory.
            for (file in files) {
                if (File(file).exists()) {
                    emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
                    score += 1
                }
            }
        } catch (e: Exception) {
            logException(e)
        }
        return score
    }

    fun checkBuildFingerprint(): Int {
        var score = 0
        val fingerprint = Build.FINGERPRINT

        // The three prefixes exclude each other, so this method gives at most 1.
        if (fingerprint.startsWith("generic")) {
            score += 1
        }
        if (fingerprint.startsWith("unknown")) {
            score += 1
        }
        if (fingerprint.startsWith("chromium")) {
            score += 1
        }
        return score
    }

    fun checkBuildHardware(): Int {
        var score = 0
        var parser: BufferedReader? = null
        var process: Process? = null
        try {
            // getprop is started before any Build.HARDWARE test. If exec throws, those tests are
            // skipped as well and the method returns 0.
            process = Runtime.getRuntime().exec("getprop")
            parser = BufferedReader(InputStreamReader(process.inputStream))
            val hardware = Build.HARDWARE
            if (hardware.contains("goldfish")) score += 1
            if (hardware.contains("vbox86")) score += 1
            if (hardware.lowercase(Locale.getDefault()).contains("nox")) {
                emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
                score += 1
            }

            // getprop prints one system property per line
            var line = parser.readLine()

            while (line != null) {
                // The branches are exclusive for each line, so a line is scored only by the first
                // test it meets. "[ro.hardware]: [goldfish]" adds 1 through the ro.hardware
                // branch. A line containing both qemu.hw.mainkeys and GENYMOTION adds 1 without
                // setting the type.
                if (line.contains("qemu.hw.mainkeys") || line.contains("net.eth0.dns1") ||
                    line.contains("init.svc.console") || line.contains("ro.radio.use-ppp")
                ) {
                    score += 1
                } else if (line.uppercase(Locale.ENGLISH).contains("GENYMOTION") ||
                    line.uppercase(Locale.ENGLISH).contains("GENYD")
                ) {
                    emulatorData?.setEmulatorType(EmulatorData.EmulatorType.GENYMOTION)
                    score += 1
                } else if (line.contains("rild.libpath")) {
                    if (line.contains("/system/lib/libreference-ril.so")) {
                        score += 1
                    }
                } else if (line.contains("ro.hardware")) {
                    if (line.uppercase(Locale.ENGLISH).contains("GOLDFISH")) {
                        score += 1
                    }
                } else if (line.contains("ro.build.type")) {
                    // Both tests run on the same line, so "[ro.build.type]: [userdebug]" adds 1
                    // and "[ro.build.type]: [eng]" adds 1.
                    if (line.contains("userdebug")) {
                        score += 1
                    }
                    if (line.contains("eng")) {
                        score += 1
                    }
                }
                line = parser.readLine()
            }
        } catch (e: Exception) {
            // Ignore
        } finally {
            // Reader and process are released even when reading fails. Each is guarded on its own,
            // so an error closing the reader still lets the process be destroyed.
            try {
                parser?.close()
            } catch (e: IOException) {
                logException(e)
            }
            try {
                process?.destroy()
            } catch (e: Exception) {
            }
        }
        return score
    }

    fun checkBuildManufacturer(): Int {
        var score = 0
        val manufacturer = Build.MANUFACTURER
        // The match is case-sensitive, unlike the Nox tests, and only this test sets GENYMOTION
        // here.
        if (manufacturer.contains("Genymotion")) {
            emulatorData?.setEmulatorType(EmulatorData.EmulatorType.GENYMOTION)
            score += 1
        }
        if (manufacturer.contains("chromium")) score += 1
        return score
    }

    fun checkBuildModel(): Int {
        var score = 0
        val model = Build.MODEL
        if (model.contains("google_sdk")) score += 1
        if (model.contains("Emulator")) score += 1
        // Only this test records ANDROID_STUDIO. A model of "sdk_gphone_x86" gives 1 from this
        // method.
        if (model.contains("Android SDK built for x86") || model.contains("sdk_gphone_x86")) {
            emulatorData?.setEmulatorType(EmulatorData.EmulatorType.ANDROID_STUDIO)
            score += 1
        }
        if (model.contains("Chrome")) score += 1
        if (model.lowercase(Locale.getDefault()).contains("droid4x")) score += 1
        return score
    }

    fun checkNetworkInterfaces(): Int {
        var score = 0
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val interfaceName = networkInterface.name
                // Every interface whose name contains eth0 adds one, so "eth0" and "veth0"
                // together give 2. An exception keeps the count reached so far.
                if (interfaceName.contains("eth0")) {
                    score++
                }
            }
        } catch (e: Exception) {
            // Ignore
        }
        return score
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun checkInstalledLaunchers(): Int {
        val launchers = arrayListOf(
            "com.google.android.launcher.layouts.genymotion",
            "com.vphone.launcher",
            "com.bignox.app",
            "com.bignox.appcenter",
            "com.nox.mopen.app",
            "com.bluestacks",
            "com.bluestacks.home",
            "com.bluestacks.appmart",
            "com.bluestacks.gamepophome",
            "com.bluestacks.filemanager"
        )
        var score = 0
        try {
            val packageManager = appContext.packageManager
            for (packageName in launchers) {
                // A package counts only if it has a launch intent and that intent resolves to at
                // least one default-category activity. Packages without a launch intent are
                // skipped.
                val intent = packageManager.getLaunchIntentForPackage(packageName) ?: continue
                // API 33 and later use the ResolveInfoFlags overload, and older releases use the
                // int-flag form.
                val list: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                }
                val isInstalled = list.isNotEmpty()
                if (isInstalled) {
                    score += 1
                    // "com.bignox.app" contains "nox" and so sets NOX_PLAYER. Each package found
                    // adds 1, so all ten present give 10.
                    if (packageName.contains("genymotion")) {
                        emulatorData?.setEmulatorType(EmulatorData.EmulatorType.GENYMOTION)
                    } else if (packageName.contains("com.vphone.launcher") || packageName.contains("nox")) {
                        emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
                    } else if (packageName.contains("bluestacks")) {
                        emulatorData?.setEmulatorType(EmulatorData.EmulatorType.BLUE_STACKS)
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore
        }
        return score
    }

    fun checkBuildProduct(): Int {
        var score = 0
        val product = Build.PRODUCT
        // The substring tests overlap. "google_sdk" scores 2 (sdk and google_sdk), "sdk_x86"
        // scores 2, and "sdk_gphone_x86" scores 1.
        if (product.contains("arc")) score++
        if (product.contains("sdk")) score++
        if (product.contains("google_sdk")) score++
        if (product.contains("sdk_x86")) score++
        if (product.contains("vbox86")) score++
        if (product.lowercase(Locale.getDefault()).contains("nox")) {
            emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
            score++
        }
        return score
    }

    fun checkWifiSsid(): Int {
        var score = 0
        // Unless MMEUtilities.isPermissionEnabled reports ACCESS_WIFI_STATE, nothing is read and 0
        // is returned.
        if (MMEUtilities.isPermissionEnabled(appContext, Manifest.permission.ACCESS_WIFI_STATE)) {
            try {
                val wifiManager = appContext.applicationContext
                    ?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                val wifiInfo = wifiManager?.connectionInfo
                // WifiInfo.getSSID wraps names that decode as UTF-8 in double quotes, which is why
                // this literal is quoted. The second comparison uses a bare value.
                if (wifiInfo?.ssid == "\"BlueStacks\"") {
                    emulatorData?.setEmulatorType(EmulatorData.EmulatorType.BLUE_STACKS)
                    score += 1
                }
                if (wifiInfo?.ssid == "dream2lte8C85902C224B0000") {
                    emulatorData?.setEmulatorType(EmulatorData.EmulatorType.NOX_PLAYER)
                    score += 1
                }
            } catch (e: Exception) {
                logException(e)
            }
        }
        return score
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun checkTelephonyIds(): Int {
        var score = 0
        try {
            // Either phone permission is enough to run the checks. A failed cast or a
            // SecurityException is caught and keeps the count reached so far.
            if (MMEUtilities.isPermissionEnabled(appContext, Manifest.permission.READ_PHONE_STATE)
                || MMEUtilities.isPermissionEnabled(
                    appContext,
                    Manifest.permission.READ_PHONE_NUMBERS
                )
            ) {
                val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Device and subscriber IDs are read only below Android 10 (Q).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    @Suppress("DEPRECATION")
                    val deviceId = telephonyManager.deviceId
                    if (deviceId == "000000000000000") score += 1
                    if (telephonyManager.subscriberId == "310260000000000") score += 1
                }
                // A null line or voicemail number compares as not true, so it adds nothing.
                if (telephonyManager.line1Number?.startsWith("155552155") == true) score += 1
                if (telephonyManager.voiceMailNumber?.contains("15552175049") == true) score += 1
            }
        } catch (e: Exception) {
            // Ignore
        }
        return score
    }

    /**
     * Scoring runs once per instance, and later calls return the same EmulatorData without
     * rescoring. emulatorData is assigned before scoring so the checks can record a type.
     * coroutineScope changes no dispatcher, so the blocking getprop and file reads run on the
     * caller's context.
     */
    suspend fun detectEmulator(): EmulatorData = coroutineScope {
        if (emulatorData == null) {
            emulatorData = EmulatorData()
            emulatorData?.emulatorScore = get_emulator_score()
        }
        emulatorData!!
    }
}
