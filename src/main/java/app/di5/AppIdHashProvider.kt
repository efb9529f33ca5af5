package app.di5

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.crypto.IdResolver
import app.crypto.StringCodec

/**
 * [IdResolver] identifier that produces a string hash of two fetched
 * values and the application UID.
 */
class AppIdHashProvider(
    private val appContext: Context,
    private val dataManager: DataFetcher
) : IdResolver<String>(DeviceFieldRegistry.IdentifierFields.appIdHash) {

    /**
     * Builds the identifier value by concatenating the two fetched values
     * and the application UID, then hashing the result.
     */
    override suspend fun build(): String {
        // Both inputs come from one fetch. getOrThrow below fails the build if either one is
        // absent.
        val results = dataManager.fetchAll(
            listOf(
                DeviceFieldRegistry.IdentifierFields.androidId,
                DeviceFieldRegistry.IdentifierFields.resilientId
            )
        )
        // TIRAMISU and later use the flags-object overload; earlier releases use the int-flags
        // variant.
        val appUID = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.packageManager.getApplicationInfo(
                appContext.packageName,
                PackageManager.ApplicationInfoFlags.of(0)
            )
        } else {
            appContext.packageManager.getApplicationInfo(appContext.packageName, 0)
        }.uid
        // Joined as leading, trailing, UID with no separator, e.g. "ab", "c", 10123 hash
        // "abc10123". Reordering changes every hash.
        return StringCodec.sha256Hex(
            "${results.getOrThrow(DeviceFieldRegistry.IdentifierFields.androidId)}${results.getOrThrow(DeviceFieldRegistry.IdentifierFields.resilientId)}$appUID"
        )
    }
}
