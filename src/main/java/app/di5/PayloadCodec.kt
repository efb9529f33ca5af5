package app.di5

import app.crypto.ColorBox
import app.crypto.DigestUtils
import app.crypto.JsonConverter
import app.crypto.KeyVault
import app.crypto.StringCodec
import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEUtilities
import com.belnevio.sse.models.AntiReplay
import com.belnevio.sse.models.HeaderData
import com.belnevio.sse.models.HeaderDataAntiReplay
import com.belnevio.sse.models.HeaderDataCrypto
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.Metadata
import com.belnevio.sse.models.OpaqueObject
import com.belnevio.sse.models.Payload
import com.belnevio.sse.models.PayloadHeader
import com.belnevio.sse.models.PayloadIntegrity
import com.belnevio.sse.models.Response
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PayloadCodec(
    private val crypto: KeyVault,
    private val dataManager: DataFetcher,
    private val metadataService: MetadataCollector,
    private val remoteConfigRepo: ServerConfigStore,
    private val serializer: JsonConverter,
    private val storage: SecureStore,
    private val stateStorage: ConfigStore
) {

    /**
     * Generates a random string value to be used as the message identifier for replay detection
     */
    private fun getVersion(): String {
        val rand = SecureRandom()
        val allowed = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val bytes = ByteArray(16).also { rand.nextBytes(it) }
        return bytes
            .indices
            .map { allowed[rand.nextInt(allowed.size)] }
            .joinToString("")
    }

    /**
     * Takes a list of application objects, optionally compresses them, encrypts the payload, and returns the payload as a byte array.
     *
     * @param appObjects list of application objects to compress and encrypt
     * @param metadata to include in the payload (fetched from the metadata service if not supplied)
     *
     * @return byte array of the serialized payload
     */
    suspend fun encodeObjects(
        appObjects: List<IApplicationObject>,
        metadata: Metadata? = null
    ): ByteArray = coroutineScope {
        val initParams = stateStorage.initParams ?: throw InMobileFailedException("The device is not initialized")
        val appMetadata = metadata ?: metadataService.fetchDefaultMetadata()
        // put the objects in the payload
        val payload = OpaqueObject(applicationObjects = appObjects, metadata = appMetadata)
        // to the payload json
        val payloadJson = serializer.toJson(payload)
        // to a byte array
        val data = payloadJson.toByteArray(Charsets.UTF_8)

        val gzData = async { DigestUtils.toHex(DigestUtils.sha256(data)) }

        val gz = storage.getStringValue(ColorBox.COLORBOX_GREY, "gzipSupport").toBoolean()
        val payloadData = when {
            gz -> compress(data)
            else -> data
        }

        val aesKeyData = crypto.encrypt(payloadData)
        // generate hashes
        val saltData = async { DigestUtils.toHex(aesKeyData.iv) }
        val ivData = async { DigestUtils.toHex(aesKeyData.ciphertext) }
        val aesKey = aesKeyData.key
        val pkpData = async {
            DigestUtils.toBase64(
                DigestUtils.sha256(
                    StringCodec.toUtf8Bytes(initParams.serverKeys.signingPubKey)
                )
            )
        }
        val pkeData = async {
            DigestUtils.toHex(
                crypto.encrypt(
                    StringCodec.toUtf8Bytes(initParams.serverKeys.encryptionPubKey),
                    aesKey.encoded
                )
            )
        }

        val message = "0.${getVersion()}"
        val epoch = System.currentTimeMillis()
        val date = MMEUtilities.getFormattedDateTime(epoch)
        // anti-replay data
        val headerDataAR = HeaderDataAntiReplay(message, date)

        // hex-encoded RSA public key
        val publicKey = DigestUtils.toHex(crypto.publicKey.encoded)

        // wait for other fields before building header data
        val pkp = pkpData.await()

        // header data
        val headerDataCrypto = HeaderDataCrypto(
            arrayOf(pkp),
            publicKey,
            pkeData.await(),
            hashingSalt = saltData.await(),
            bodyMd = gzData.await()
        )
        val headerData = HeaderData(headerDataAR, headerDataCrypto)

        // sign the header data
        val hdData = serializer.toJson(headerData).toByteArray(Charsets.UTF_8)
        val hdd = async { DigestUtils.toHex(hdData) }
        val hdi = DigestUtils.toHex(DigestUtils.sha256(hdData))
        val hdiSig = DigestUtils.toHex(crypto.sign(hdi.toByteArray(Charsets.UTF_8)))

        val phd = PayloadHeader(hdd.await(), hdi, gz)
        val pi = PayloadIntegrity(hdiSig)
        val iv = ivData.await()
        val payloadRequest = Payload(iv, phd, pi)

        val pyrl = serializer.toJson(payloadRequest)
        return@coroutineScope pyrl.toByteArray(Charsets.UTF_8)
    }

    private fun checkReplay(anti: HeaderDataAntiReplay) {
        // make sure it's a version number we support
        val msgData = anti.messageId.split(".")
        if (msgData[0].toInt() < 0) throw InvalidResponseException("Replay detection message version outdated")

        val rdThresh = remoteConfigRepo.replayDetectionThreshold ?: 43200000L   // default 12 hrs
        val msgEpoch = MMEUtilities.getEpochFromDateTime(anti.time)

        // validate message occurred within the last X hours
        if ((System.currentTimeMillis() - msgEpoch) >= rdThresh) {
            throw InvalidResponseException("Replay detection message expired")
        }
        // get message ID list
        val typeToken = AntiReplayQueueToken().type
        val list = storage.getStringValue(ColorBox.COLORBOX_BLACK, "replayDetectionList")
        val ids: Collection<AntiReplay> = if (list != null) {
            serializer.fromJson<ArrayDeque<AntiReplay>>(list, typeToken) ?: emptyList()
        } else {
            emptyList()
        }
        // check message ID against list
        if (ids.any { it.messageId == msgData[1] }) {
            throw InvalidResponseException("Replay detection duplicate message ID")
        }

        // drop expired message IDs and add the new one
        val updated = ids.dropWhile { (System.currentTimeMillis() - it.messageTs) >= rdThresh }.toMutableList()
        updated.add(AntiReplay(msgData[1], msgEpoch))
        // write the list back to storage
        storage.storeDigest(ColorBox.COLORBOX_BLACK, "replayDetectionList", serializer.toJson(updated))
    }

    private fun verifySignature(
        serverKey: ByteArray,
        valueBytes: ByteArray,
        hd: HeaderData,
        p: Payload
    ) {
        val signed = p.header.digest.toByteArray(Charsets.UTF_8)
        val sig = StringCodec.toUtf8Bytes(p.integrity.signature)

        if (remoteConfigRepo.replayDetectionEnabled != false) {
            checkReplay(hd.headerDataAntiReplay)
        }
        // Verify signature
        if (!crypto.verifySignature(serverKey, signed, sig)) {
            throw InvalidResponseException("Failed to validate response payload signature")
        }

        // Verify header data hash
        val hdHash = DigestUtils.toHex(DigestUtils.sha256(StringCodec.toUtf8Bytes(p.header.data)))
        if (!hdHash.equals(p.header.digest, ignoreCase = true)) {
            throw InvalidResponseException("Failed to validate response header digest")
        }

        // Verify hash
        val body = DigestUtils.toHex(DigestUtils.sha256(valueBytes))
        if (hd.headerDataCrypto.bodyMd != body) {
            throw InvalidResponseException("Failed to validate response digest")
        }
    }

    /**
     * Takes a byte array, decrypts and decompresses the data, and deserializes the json into the response object.
     *
     * @param opaqueObject Byte array to deserialize
     *
     * @return the response object if the byte array can be decoded
     *
     * @throws InvalidResponseException if the validation of response fails
     * @throws InMobileException if the sdk is not initialized
     */
    fun decodeResponse(opaqueObject: ByteArray): Response {
        val initParams = stateStorage.initParams
            ?: throw InMobileFailedException("The device is not initialized")
        // is this a response object ?
        val cs = String(opaqueObject, Charsets.UTF_8)
        if (!cs.contains("encryptedBody"))
            throw InvalidResponseException("Invalid response from the server - $cs")
        try {
            // parse the payload
            val response = serializer.fromJson(cs, Payload::class.java)

            // JSON Parse
            val headerData = serializer.fromJson(
                String(StringCodec.toUtf8Bytes(response.header.data), Charsets.UTF_8),
                HeaderData::class.java
            )

            // MISSING KEYS
            val keys = headerData.headerDataCrypto.wrappedSymEnckey ?: throw InvalidResponseException("Failed to validate response payload due to missing keys")

            // unwrap the symmetric key
            val key = crypto.decrypt(StringCodec.toUtf8Bytes(keys))
            val symKey = SecretKeySpec(key, 0, key.size, "AES")
            val iv = StringCodec.toUtf8Bytes(headerData.headerDataCrypto.iv)

            val value =
                kotlin.runCatching {
                    crypto.decrypt(
                        symKey,
                        iv,
                        StringCodec.toUtf8Bytes(response.encryptedBody)
                    )
                }.getOrElse {
                    ErrorLogger.reportError(it)
                    throw InvalidResponseException("Failed to decrypt response payload")
                }
            // Decompress
            val gz = response.header.gzip
            val d = if (gz) decompress(value) else value
            storage.storeDigest(ColorBox.COLORBOX_GREY, "gzipSupport", gz.toString())

            // Verify signature and digest
            verifySignature(StringCodec.toUtf8Bytes(initParams.serverKeys.signingPubKey), d, headerData, response)

            return serializer.fromJson(String(d, Charsets.UTF_8), Response::class.java)
        } catch (e: Exception) {
            when (e) {
                // rethrow
                is InMobileException -> throw e
                // cast other errors and throw
                else -> throw InvalidResponseException("An unexpected error has occurred: ${e.message ?: e.toString()}")
            }
        }
    }

    /**
     * Takes a byte array and compresses the data using GZIP compression
     *
     * @param data Byte array to be compressed
     */
    private fun compress(data: ByteArray): ByteArray {
        try {
            ByteArrayOutputStream().apply {
                use { bos ->
                    GZIPOutputStream(bos).use {
                        it.write(data, 0, data.size) // write to the gzip stream
                    }
                }
                return toByteArray()
            }
        } catch (e: Exception) {
            throw InMobileFailedException("Failed to compress payload")
        }
    }

    /**
     * Takes a byte array and decompresses the data using Gzip decompression
     *
     * @param data Byte array to be decompressed
     */
    private fun decompress(data: ByteArray): ByteArray {
        try {
            ByteArrayOutputStream().apply {
                ByteArrayInputStream(data).use { bis ->
                    GZIPInputStream(bis).use { gis ->
                        val buffer = ByteArray(1024)        // data buffer
                        var length: Int

                        while (gis.read(buffer).also { length = it } != -1) {
                            this.write(buffer, 0, length)
                        }
                    }
                }
                this.close()
                return toByteArray()
            }
        } catch (e: Exception) {
            throw InMobileFailedException("Failed to decompress payload")
        }
    }
}
