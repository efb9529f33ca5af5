/*
 * Creates InMobileConfig objects from two sources. loadConfig reads bundled assets through
 * AssetConfigLoader, which calls back into createConfig, while fromWrapperConfiguration copies an
 * MMEWrapperConfiguration field by field. createConfig validates the account and key bytes and
 * deserializes the keys with the injected serializer. parseLogs separately maps log names onto
 * MMEConstants.Logs.
 */
package app.di5

import android.content.Context
import app.crypto.JsonConverter
import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapperConfiguration

class AvailableFlight(
    val serializer: JsonConverter,
) {
    /**
     * Asset reading blocks, so the loader runs on Dispatchers.IO; passing this instance lets the
     * loader reach createConfig and its serializer.
     */
    suspend fun loadConfig(context: Context): InMobileConfig =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { AssetConfigLoader(context, this@AvailableFlight).invoke(this) }

    fun createConfig(
        accountGuid: String?,
        serverKeysMessage: ByteArray?,
        applicationId: String?,
        extra: String?,
        registerUrl: String?,
        logUrl: String?,
        automaticUpdateInterval: Int? = null,
    ): InMobileConfig {
        // Only the account id and the key bytes are checked; the URLs, application id and interval
        // may be null.
        if (accountGuid.isNullOrEmpty()) {
            throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }
        if (serverKeysMessage == null || serverKeysMessage.isEmpty()) {
            throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
        }
        // A failure inside the block is logged, then replaced by InMobileFailedException without
        // the original cause attached.
        return runCatching {
            // Looks the serializer up in the container; the result itself is not used
            SdkManager.getKoin().d().b().b<JsonConverter>(JsonConverter::class, null, null)
            // The bytes are decoded with the platform default charset and must be JSON matching
            // InMobileServerKeys.
            serializer.fromJson(String(serverKeysMessage), InMobileServerKeys::class.java)
        }.onFailure(Log2.logger::logError)
            .getOrElse { throw InMobileFailedException("Failed to deserialize the server keys") }
            .let {
                InMobileConfig(
                    accountGuid,
                    it,
                    applicationId,
                    extra,
                    registerUrl,
                    logUrl,
                    automaticUpdateInterval,
                )
            }
    }

    /**
     * extra is always null on this path. Any exception while reading the wrapper's fields becomes
     * InvalidConfigException, with the cause's text in its message.
     */
    fun fromWrapperConfiguration(mmeWrapperConfig: MMEWrapperConfiguration): InMobileConfig {
        try {
            val serverKeys = InMobileServerKeys(
                mmeWrapperConfig.serverKeyData.encryptionPubKey,
                mmeWrapperConfig.serverKeyData.encryptionPubKeyType,
                mmeWrapperConfig.serverKeyData.signature,
                mmeWrapperConfig.serverKeyData.signatureType,
                mmeWrapperConfig.serverKeyData.signingPubKey,
                mmeWrapperConfig.serverKeyData.signingPubKeyType,
            )

            return InMobileConfig(
                mmeWrapperConfig.accountID,
                serverKeys,
                mmeWrapperConfig.applicationID,
                null,
                mmeWrapperConfig.registrationURL,
                mmeWrapperConfig.logURL,
                mmeWrapperConfig.automaticUpdateInterval
            ) }
            catch (e: Exception) {
                throw InvalidConfigException("Invalid MMEWrapperConfiguration, $e")
            }
    }


    /**
     * Unknown names are skipped, and matching against logName is exact and case-sensitive. The
     * linked set drops duplicates while keeping first-seen order, so the names a, x, a give a
     * single entry for a when x matches no logName.
     */
    fun parseLogs(names: Iterable<String>): Set<MMEConstants.Logs> {
        val out = linkedSetOf<MMEConstants.Logs>()

        for (name in names) {
            MMEConstants.Logs.values()
                .firstOrNull { it.logName == name }
                ?.let(out::add)
        }

        return out
    }

}
