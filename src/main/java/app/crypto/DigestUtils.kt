package app.crypto

import android.util.Base64
import java.security.MessageDigest

/** Hashing and text encodings the SDK's storage and payloads use. */
object DigestUtils {

    fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    /** Lower-case hexadecimal, two digits a byte. */
    fun toHex(data: ByteArray): String = data.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    fun toBase64(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    fun encode(data: ByteArray): String = toBase64(data)

    /** Base64 of the text's UTF-8 bytes. */
    fun encode(text: String): String = encode(text.toByteArray(Charsets.UTF_8))

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    /** Base64 SHA-256 of the text's UTF-8 bytes: the digest kept beside a stored value. */
    fun digest(text: String): String = toBase64(sha256(text.toByteArray(Charsets.UTF_8)))

    /** The name an entry is stored under, so the stores never hold a plain key name. */
    fun hashName(name: String): String = toHex(sha256(name.toByteArray(Charsets.UTF_8)))

    /** XORs each char code of the text with the key's value at that index, the key repeating. */
    fun xor(text: String, key: IntArray): String =
        String(CharArray(text.length) { i -> (text[i].code xor key[i % key.size]).toChar() })
}

fun ByteArray.toHex(): String = DigestUtils.toHex(this)

fun ByteArray.toDigestString(): String = DigestUtils.toBase64(this)
