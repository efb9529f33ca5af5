/*
 * Decides whether the device looks rooted or carries tampering tools by combining file-system
 * probes, a shell lookup of su and installed-package lookups. isDeviceRooted joins the individual
 * checks with short-circuit ORs, so the first positive check ends the scan. The package lists feed
 * isPackageInstalled, and the path lists feed FileChecker or File.canWrite. No state changes
 * between calls, so each check can also be called on its own.
 */
package app.root

import android.content.pm.PackageManager
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object RootDetector {
    val rootPackages = listOf(
        "com.alephzain.framaroot",
        "com.kingo.root",
        "com.kingroot.kinguser",
        "com.koushikdutta.superuser",
        "com.noshufou.android.su",
        "com.noshufou.android.su.elite",
        "com.smedialink.oneclickroot",
        "com.thirdparty.superuser",
        "com.topjohnwu.magisk",
        "com.yellowes.su",
        "com.zhiqupk.root.global",
        "eu.chainfire.supersu",
    )

    /**
     * A match here also counts as rooted in isDeviceRooted, even though several of these packages
     * are app-store or license-patching tools rather than root managers.
     */
    val luckyPatcherPackages = listOf(
        "com.android.vending.billing.InAppBillingService.LUCK",
        "com.blackmartalpha",
        "com.chelpus.lackypatch",
        "com.chelpus.luckypatcher",
        "com.dimonvideo.luckypatcher",
        "com.koushikdutta.rommanager",
        "com.koushikdutta.rommanager.license",
        "com.ramdroid.appquarantine",
        "com.xmodgame",
        "org.blackmart.market",
    )

    val hookFrameworkPackages = listOf(
        "com.amphoras.hidemyroot",
        "com.devadvance.rootcloak",
        "com.devadvance.rootcloakplus",
        "com.saurik.substrate",
        "com.zachspong.temprootremovejb",
        "de.robv.android.xposed.installer",
    )

    /**
     * Entries without a trailing slash still get "/su" appended, so "/magisk" is probed as
     * "/magisk/su".
     */
    val suBinaryDirs = listOf(
        "/cache/",
        "/data/",
        "/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
        "/dev/",
        "/magisk",
        "/sbin/",
        "/su/bin/",
        "/system/app/Superuser.apk",
        "/system/bin/",
        "/system/bin/.ext/",
        "/system/bin/failsafe/",
        "/system/sd/xbin/",
        "/system/usr/we-need-root/",
        "/system/xbin/",
    )

    /**
     * The file and shell checks run before the package lookups, so a device with su on disk never
     * reaches the PackageManager queries.
     */
    fun isDeviceRooted(packageManager: PackageManager): Boolean =
        hasSuBinary() ||
            isSuInPath() ||
            hasMagiskFiles() ||
            hasLuckyPatcherPackage(packageManager) ||
            hasRootPackage(packageManager) ||
            hasHookFramework(packageManager) ||
            isSystemWritable()

    /**
     * Every listed directory gets "/su" appended and a listed APK is checked as is, so su present
     * under any one of them, or the APK itself, counts as rooted.
     */
    fun hasSuBinary(): Boolean =
        suBinaryDirs.any { dir -> FileChecker.exists(if (dir.endsWith(".apk")) dir else "$dir/su") }

    /**
     * Any exception, such as a missing which binary or a refused exec, is turned into false by
     * getOrDefault, so this check can only report su when the command actually printed something.
     */
    fun isSuInPath(): Boolean =
        runCatching {
            val result = Runtime.getRuntime().exec(arrayOf("which", "su"))
            try {
                // Only the first output line is read: any non-null line means which found su in
                // PATH, and empty output gives null and therefore false.
                BufferedReader(InputStreamReader(result.inputStream)).use { it.readLine() != null }
            } finally {
                // The child process is destroyed in finally, so it is released even when reading
                // its output throws.
                result.destroy()
            }
        }.getOrDefault(false)

    fun hasMagiskFiles(): Boolean =
        FileChecker.exists("/sbin/.magisk") ||
            FileChecker.exists("/data/adb/magisk")

    fun hasLuckyPatcherPackage(packageManager: PackageManager): Boolean =
        luckyPatcherPackages.any { pkg -> isPackageInstalled(packageManager, pkg) }

    fun hasRootPackage(packageManager: PackageManager): Boolean =
        rootPackages.any { pkg -> isPackageInstalled(packageManager, pkg) }

    fun hasHookFramework(packageManager: PackageManager): Boolean =
        hookFrameworkPackages.any { pkg -> isPackageInstalled(packageManager, pkg) }

    val writableSystemPaths = listOf(
        "/etc",
        "/sbin",
        "/system",
        "/system/bin",
        "/system/sbin",
        "/system/xbin",
        "/vendor/bin",
    )

    /**
     * canWrite reports whether this app's process may write to the path, so a single writable
     * system directory is enough to flag the device.
     */
    fun isSystemWritable(): Boolean =
        writableSystemPaths.any { path -> File(path).canWrite() }

    fun isPackageInstalled(packageManager: PackageManager, pkg: String): Boolean =
        try {
            // The flags argument of 0 asks for no extra package details; only whether the lookup
            // throws matters.
            packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: Throwable) {
            // Every Throwable, not only a missing-package error, is read as "not installed", so a
            // failed lookup never marks the device as rooted.
            false
        }
}
