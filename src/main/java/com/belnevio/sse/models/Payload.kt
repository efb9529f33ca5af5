package com.belnevio.sse.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** An application object: one named piece of a request payload. */
interface IApplicationObject

/** The JSON body that is encrypted into a [Payload]: the objects and the metadata. */
data class OpaqueObject(
    @SerializedName("application_objects") val applicationObjects: List<IApplicationObject>,
    val metadata: Metadata,
)

/** The request and response envelope. */
data class Payload(
    @SerializedName("encrypted_body") val encryptedBody: String,
    val header: PayloadHeader,
    val integrity: PayloadIntegrity,
)

/** The header: its JSON data ([HeaderData], hex), that JSON's digest, and the gzip flag. */
data class PayloadHeader(val data: String, val digest: String, val gzip: Boolean)

/** The signature over the header digest. */
data class PayloadIntegrity(val signature: String)

data class HeaderData(
    @SerializedName("anti_replay") val headerDataAntiReplay: HeaderDataAntiReplay,
    @SerializedName("crypto") val headerDataCrypto: HeaderDataCrypto,
)

/** The message id and time the receiver checks against replays. */
data class HeaderDataAntiReplay(@SerializedName("message_id") val messageId: String, val time: String)

data class HeaderDataCrypto(
    @SerializedName("public_key_pins") val publicKeyPins: Array<String>,
    @SerializedName("public_key") val publicKey: String,
    @SerializedName("wrapped_key") val wrappedSymEnckey: String? = null,
    @SerializedName("hashing_salt") val hashingSalt: String? = null,
    @SerializedName("body_md") val bodyMd: String? = null,
    val iv: String = "",
)

/** A message id already received, kept to refuse its replay. */
data class AntiReplay(val messageId: String, val messageTs: Long)

/** The decrypted response: its objects, each typed. */
data class Response(val objs: List<Obj>) {
    data class Obj(val type: String, val data: JsonElement)
}

data class ErrorData(val type: String)
