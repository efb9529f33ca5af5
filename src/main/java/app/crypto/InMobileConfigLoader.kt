/*
 * Builds an InMobileConfig from app assets, preferring a properties file and falling back to JSON.
 * loadConfig looks in the asset root for inmobile.properties and, if it is there, hands off to
 * loadFromProperties. Otherwise it reads inmobile_config.json from assets, or a raw resource named
 * inmobile_config if that asset is absent, and deserializes the text with the supplied
 * JsonConverter. loadFromProperties strips quotes, checks the required keys, then reads the server
 * keys JSON from the asset named by serverKeysMessage. Any exception inside loadConfig is printed
 * and rethrown as InvalidConfigException.
 */
package app.crypto

import android.content.Context
import android.net.Uri
import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import java.io.InputStream
import java.util.Properties

object InMobileConfigLoader {
    /**
     * Loads InMobile configuration from inmobile.properties and the server keys JSON
     */
    fun loadFromProperties(context: Context, serializer: JsonConverter): InMobileConfig {
        val props = Properties()
        // The file is read before any check, so a missing inmobile.properties asset throws from
        // open rather than from the require calls.
        context.assets.open("inmobile.properties").use { props.load(it) }

        // Remove quotes from property values
        val registerUrl = props.getProperty("registerUrl")?.replace("\"", "")
        val logUrl = props.getProperty("logUrl")?.replace("\"", "")
        val accountId = props.getProperty("accountGuid")?.replace("\"", "")
        // applicationId is the only value not checked below; it is passed on as read, possibly
        // null.
        val applicationId = props.getProperty("applicationId")?.replace("\"", "")
        val serverKeysMsg = props.getProperty("serverKeysMessage")?.replace("\"", "")

        // Checks run after quote removal, so a value written as "" in the file becomes empty and
        // fails here with IllegalArgumentException.
        require(!registerUrl.isNullOrBlank()) { "registerUrl is null or empty" }
        require(!logUrl.isNullOrBlank()) { "logUrl is null or empty" }
        require(!accountId.isNullOrBlank()) { "accountGuid is null or empty" }
        require(!serverKeysMsg.isNullOrBlank()) { "serverKeysMessage is null or empty" }

        // Load server keys from JSON file
        val keysFile = context.assets.open(serverKeysMsg)
        // use closes the asset stream once the whole file has been read into memory.
        val keysJson = keysFile.use { it.readBytes() }

        // An empty keys file is rejected before it reaches the serializer.
        if (keysJson.isEmpty()) {
            throw Exception("Failed to load serverKeysMessage")
        }

        // String(bytes) decodes with the platform default charset.
        val serverKeys = serializer.fromJson(String(keysJson), InMobileServerKeys::class.java)

        return InMobileConfig(
            accountID = accountId,
            serverKeys = serverKeys,
            appID = applicationId,
            registerURL = registerUrl,
            logURL = logUrl
        )
    }

    /**
     * Loads InMobile configuration from JSON asset file or resource
     */
    fun loadConfig(context: Context, serializer: JsonConverter): InMobileConfig {
        return try {
            // list("") returns names in the asset root only, so files in subfolders are not
            // matched.
            val assetList = context.assets.list("") ?: emptyArray()

            // First try to load from properties file
            if (assetList.contains("inmobile.properties")) {
                loadFromProperties(context, serializer)
            } else {
                val iStream: InputStream? = if (assetList.contains("inmobile_config.json")) {
                    context.assets.open("inmobile_config.json")
                } else {
                    val uri = Uri.parse("android.resource://" + context.packageName + "/raw/inmobile_config")
                    context.contentResolver.openInputStream(uri)
                }

                val sb = StringBuilder()
                // Lines are joined without separators, and a null stream leaves the builder empty,
                // so an empty string goes to the serializer.
                iStream?.withLines { lines ->
                    lines.forEach { sb.append(it) }
                }

                serializer.fromJson(sb.toString(), InMobileConfig::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the message of the original exception is kept; it is not attached as a cause.
            throw InvalidConfigException("Error loading InMobile config: ${e.message}")
        }
    }
}
