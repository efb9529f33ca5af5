/*
 * Builds an InMobileConfig from app assets. inmobile.properties supplies the settings and also
 * names a second asset that holds the server key bytes. Everything is then passed to
 * AvailableFlight.createConfig, which validates it and parses the keys. Every failure ends as one
 * InvalidConfigException.
 */
package app.di5

import android.content.Context
import android.content.pm.PackageManager
import com.belnevio.InMobileConfig
import com.belnevio.InvalidConfigException
import com.belnevio.InvalidParameterException
import java.util.Properties

class AssetConfigLoader (
    private val context: Context,
    private val availableFlight: AvailableFlight
) {


    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): InMobileConfig {
        try {
            val config = Properties()
            context.assets.open("inmobile.properties").use { config.load(it) }

            // Only quote characters are stripped here, with no trim, because the value is used
            // directly as an asset name; a missing or blank value stops the load.
            val serverKeysMessageFile =
                config.getProperty("serverKeysMessage")
                    ?.filter { it != '\"' }
                    .also { if(it.isNullOrBlank()) throw InvalidParameterException("serverKeysMessage is null or empty") }

            val accountGuid =
                requireProperty("inmobile.properties", config, "accountGuid")

            val registerUrl =
                requireProperty("inmobile.properties", config, "registerUrl")

            val logUrl =
                requireProperty("inmobile.properties", config, "logUrl")

            val applicationId =
                readProperty(config, "applicationId")

            // The blank check above guarantees a non-null name here.
            val serverKeysMessage = context.assets.open(serverKeysMessageFile!!).use { it.readBytes() }
            var automaticUpdateInterval: Int? = null
            try{
                // A non-numeric value such as 15m throws NumberFormatException, which is logged
                // and leaves the interval null while loading continues.
                automaticUpdateInterval = readProperty(config, "automaticUpdateInterval")?.toInt()
            } catch (e: PackageManager.NameNotFoundException) {
                // no op
            } catch (e: Exception) {
                logException(e)
            }



            return availableFlight.createConfig(
                accountGuid = accountGuid,
                serverKeysMessage = serverKeysMessage,
                applicationId = applicationId,
                extra = null,
                registerUrl = registerUrl,
                logUrl = logUrl,
                automaticUpdateInterval,
            )
        } catch (ex: Exception)
        {
            // Wraps missing-property, asset-reading and createConfig errors alike; only the
            // cause's text is kept, inside the message.
            throw InvalidConfigException("Failed to load inmobile properties, $ex")
        }
    }

    private fun requireProperty(
        fileName: String,
        properties: Properties,
        key: String,
    ): String =
        readProperty(properties, key)
            ?: throw InvalidParameterException("\"$key\" property missing from $fileName")

    /**
     * Deletes every double-quote character, not just the outer ones, then trims and turns a blank
     * result into null, so a value made of two quotes alone reads as absent.
     */
    private fun readProperty(
        properties: Properties,
        key: String,
    ): String? =
        properties.getProperty(key)
            ?.filter { it != '\"' }
            ?.trim()
            ?.takeIf(String::isNotBlank)
}
