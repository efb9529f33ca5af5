/*
 * Moves stored SDK configuration from older storage layouts into stateDao.initParams and keeps a
 * schema number in greyBox under "i_schema". Callers start with checkSchemaVersion, which runs
 * migrate (and so upgrade) only when the stored number differs from 2, then writes 2. upgrade
 * rebuilds an InMobileConfig either from separate flat entries (version below 1) or from one JSON
 * object (version 1). Parse failures are caught and logged, and in both cases the schema is still
 * set to 2 afterwards.
 */
package app.di5

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import app.crypto.DigestUtils
import app.crypto.GreyColorBoxStorage
import app.crypto.KeyValueStore
import app.crypto.decodeValue
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConfigMigrator(
    private val clearBox: KeyValueStore,
    private val greyBox: GreyColorBoxStorage,
    private val stateDao: ConfigStore,
) {
    fun migrate(fromVersion: Int) {
        upgrade(fromVersion)
    }

    fun upgrade(fromVersion: Int) {
        when {
            // Each !! below throws when its entry is missing; runCatching catches that, so the
            // error is logged and initParams is left unchanged.
            fromVersion < 1 -> {
                runCatching {
                    val accountId = clearBox.get("K9M4b(q")!!
                    val keys = clearBox.decodeValue("Q@843cU", InMobileServerKeys.serializer())!!
                    // A missing app entry and a stored literal "null" both turn into a null appID.
                    val app = clearBox.get("L0D4^32") ?: "null"

                    InMobileConfig(
                        accountID = accountId,
                        serverKeys = keys,
                        appID = app.takeUnless { it == "null" },
                        advertisingId = greyBox.get("a_advertId")
                    )
                }.onSuccess { config ->
                    stateDao.initParams = config
                }.onFailure {
                    Log2.logger.logTrace("InMobileConfig could not be upgraded from pre-10.8 form")
                    Log2.logger.logThrowable(it)
                }

                // delete old known flat values
                if (greyBox.has("a_registeredState")) {
                    // A true flag is carried over as two new flags; false or null carries nothing
                    // over, and the old key is removed either way.
                    val oldState = greyBox.getBoolean("a_registeredState")

                    if (oldState == true) {
                        greyBox.putBoolean("b_registeredState", true)
                        greyBox.putBoolean("b_instructionSetReceived", true)
                    }

                    greyBox.remove("a_registeredState")
                }
                // These removals run whether or not building the config succeeded.
                clearBox.remove("L0D4^32")
                clearBox.remove("K9M4b(q")
                clearBox.remove("Q@843cU")
                greyBox.remove("a_advertId")
                clearBox.remove("a_publicSDKToServerKey")
                clearBox.remove("a_publicVerificationKey")
            }

            fromVersion == 1 -> {
                runCatching {
                    // A missing object throws here, which ends up in the onFailure log below.
                    val jso = greyBox.decodeValue("s_initParams", JsonObject.serializer())
                        ?: throw IllegalStateException("No previous config found")

                    val accountGuid = jso["accountGuid"]!!.jsonPrimitive.content

                    // The key bytes are stored as a JSON array of bytes and converted to hex
                    // strings for InMobileServerKeys.
                    val pubEnc = Json.decodeFromJsonElement(ByteArraySerializer(), jso["serverEncryptionPubKey"]!!)
                        .let { DigestUtils.toHex(it) }

                    val pubSig = Json.decodeFromJsonElement(ByteArraySerializer(), jso["serverSigningPubKey"]!!)
                        .let { DigestUtils.toHex(it) }

                    // The old object held no key types or signature, so fixed values are filled
                    // in.
                    InMobileServerKeys(
                        encryptionPubKey = pubEnc,
                        encryptionPubKeyType = "RSA",
                        signature = "dummy",
                        signatureType = "RSA-PSS-SHA256",
                        signingPubKey = pubSig,
                        signingPubKeyType = "RSA",
                    ).let {
                        InMobileConfig(
                            accountID = accountGuid,
                            serverKeys = it,
                            appID = jso["applicationId"]?.jsonPrimitive?.content.takeUnless { s -> s == "null" },
                            advertisingId = jso["advertisingId"]?.jsonPrimitive?.content
                        )
                    }
                }.onSuccess { config ->
                    stateDao.initParams = config
                }.onFailure {
                    Log2.logger.logTrace("InMobileConfig could not be upgraded from 10.8 form")
                    Log2.logger.logThrowable(it)
                }
            }
        }
    }

    fun checkSchemaVersion() {
        // No stored number counts as 0, which takes the flat-value branch of upgrade.
        val version: Int = greyBox.getInt("i_schema") ?: 0

        if (version != 2) {
            migrate(version)
            // Written after migrate returns, even if the migration only logged a failure, so it is
            // not attempted again.
            greyBox.putInt("i_schema", 2)
        }
    }

    companion object
}
