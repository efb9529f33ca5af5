package app.crypto

import android.content.pm.PackageManager
import android.os.Build
import app.di5.SecureStore
import com.belnevio.BuildConfig
import com.belnevio.RootLog
import com.belnevio.sse.models.SignatureData
import java.io.File

/**
 * The root check. The server's root signature list names su binaries and root-management
 * packages; the check looks for them, and for a test-keys build.
 */
class JsonConfig(
    private val clearBox: SecureStoreClient,
    private val packageManager: PackageManager,
    private val serializer: JsonConverter,
    private val storage: SecureStore,
) {
    fun saveSignature(signature: SignatureData) {
        storage.storeDigest(ColorBox.COLORBOX_BLACK, KEY, serializer.toJson(signature))
        clearBox.putString(VERSION_KEY, signature.version)
    }

    /** The stored root signature list's version. */
    fun rootSignature(): String? = clearBox.getString(VERSION_KEY)

    fun sdkVersion(): String = BuildConfig.VERSION

    fun sigFileVersion(): String? = rootSignature()

    /**
     * Runs the check. [splunkActive] (the user's data visibility) decides whether the items found
     * are listed.
     */
    fun fetchRootLog(splunkActive: Boolean): RootLog {
        val entries = storage.getStringValue(ColorBox.COLORBOX_BLACK, KEY)
            ?.let { serializer.fromJson(it, SignatureData::class.java).entry.map { e -> e.asString } }
            ?: DEFAULT_PATHS
        val found = entries.filter { item ->
            if (item.startsWith("/")) File(item).exists() else isInstalled(item)
        } + listOfNotNull("test-keys".takeIf { Build.TAGS?.contains(it) == true })
        return RootLog(
            rootStatus = if (found.isEmpty()) "NOT_COMPROMISED" else "COMPROMISED",
            rootReasonCode = if (found.isEmpty()) null else "ROOT_INDICATORS_FOUND",
            sdkVersion = sdkVersion(),
            rootVersion = sdkVersion(),
            sigFileVersion = sigFileVersion(),
            rootList = if (splunkActive) found else null,
        )
    }

    private fun isInstalled(packageName: String): Boolean =
        runCatching { packageManager.getPackageInfo(packageName, 0) }.isSuccess

    private companion object {
        const val KEY = "rootSignature"
        const val VERSION_KEY = "rootSignatureVersion"
        val DEFAULT_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
    }
}
