package app.di5

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.provider.Settings
import com.belnevio.InMobileFailedException
import app.crypto.Collector
import app.crypto.DataIdentifier
import app.crypto.DigestUtils
import app.crypto.toHex
import app.di5.DeviceFieldRegistry.IdentifierFields
import app.crypto.InstallIdProvider
import app.crypto.InstallIdProvider2
import app.crypto.Permissions
import app.crypto.StringCodec
import java.util.Locale
import java.util.UUID

/**
 * Provides device identifiers for SDK initialization.
 *
 * @param appContext Application context for accessing system services
 * @param afaTokenService AFA Token provider
 * @param resilientIdService Resilient ID provider
 * @param stateStorage Stored SDK state
 */
class DeviceIdProvider(
    private val appContext: Context,
    private val afaTokenService: InstallIdProvider,
    private val resilientIdService: InstallIdProvider2,
    private val stateStorage: ConfigStore,
) : Collector {

    /**
     * These are the only identifiers this collector answers. collect returns null for any other
     * identifier.
     */
    override fun getItems(): List<DataIdentifier<*>> =
        listOf(
            IdentifierFields.gsfId,
            IdentifierFields.anomalyId,
            IdentifierFields.androidId,
            IdentifierFields.resilientId,
            IdentifierFields.afaToken,
            IdentifierFields.drmId
        )

    /**
     * Collects a specific identifier by type.
     *
     * @param identifier Type of identifier to collect
     * @return Device identifier string or null if unavailable
     */
    override suspend fun collect(identifier: DataIdentifier<*>): String? {
        return when (identifier) {
            IdentifierFields.gsfId -> {
                // Without a stored config this throws instead of returning null, so the state must
                // be saved before this identifier is requested.
                val config = stateStorage.initParams
                    ?: throw InMobileFailedException("The device is not initialized")
                config.advertisingId
            }

            IdentifierFields.anomalyId -> afaTokenService.getInstallId()
            IdentifierFields.androidId -> getAndroidId()
            IdentifierFields.resilientId -> getDrmId()
            IdentifierFields.afaToken -> {
                getGsfId()
            }

            IdentifierFields.drmId -> {
                getResilientId()
            }
            else -> null
        }
    }

    /**
     * Retrieves the Google Services Framework (GSF) ID, converted to hex and encoded.
     * Uses blocking I/O (ContentResolver).
     *
     * @return Encoded GSF ID or null if unavailable
     */
    private fun getGsfId(): String? {
        // Without the permission no query runs and the result is null, not an exception.
        val gsfId = if (Permissions.isGranted(appContext, "com.google.android.providers.gsf.permission.READ_GSERVICES")) {
            // Column 1 of the first row is read. An empty cursor or a null column gives null, and
            // use closes the cursor either way.
            appContext.contentResolver.query(Uri.parse(GSF_ID_URI), null, null, arrayOf(ANDROID_ID_KEY), null)
                ?.use { cursor ->
                    cursor.takeIf { it.moveToFirst() && !it.isNull(1) }?.getString(1)
                }
        } else {
            null
        }
        // toLong parses decimal, so "255" becomes "ff". A non-numeric value throws
        // NumberFormatException.
        return gsfId
            ?.let { java.lang.Long.toHexString(it.toLong()) }
            ?.let { DigestUtils.xor(it, key) }
            ?.let { DigestUtils.encode(it) }
    }

    /**
     * Retrieves the system Android ID in lower case.
     */
    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String? =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
            ?.lowercase(Locale.ROOT)

    /**
     * Retrieves the Widevine DRM device unique ID.
     *
     * @return DRM ID string or null if the scheme is unsupported
     */
    @Suppress("DEPRECATION")
    private fun getDrmId(): String? {
        val mediaDrm = try {
            MediaDrm(UUID.fromString("EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED"))
        } catch (e: UnsupportedSchemeException) {
            Log2.warn("DRM ID is not supported by this device: ${e.message}")
            return null
        }
        return try {
            // Only UnsupportedSchemeException is turned into null here. Once construction
            // succeeds, finally releases the MediaDrm on every path.
            DigestUtils.toHex(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID))
        } catch (e: UnsupportedSchemeException) {
            Log2.warn("DRM ID is not supported by this device: ${e.message}")
            null
        } finally {
            mediaDrm.release()
        }
    }

    /**
     * This throws IllegalStateException instead of returning null when the provider has no id, and
     * collect passes that on.
     */
    fun getResilientId(): String =
        resilientIdService.getInstallId()
            ?: error("${IdentifierFields.drmId.registryStringKey} not found")

    companion object {
        private const val GSF_ID_URI = "content://com.google.android.gsf.gservices"
        private const val ANDROID_ID_KEY = "android_id"

        // XOR pattern applied to the hex GSF ID
        private val key: IntArray
            get() = intArrayOf(0, 0, 0, 0)
    }
}
