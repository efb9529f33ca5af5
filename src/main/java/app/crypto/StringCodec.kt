package app.crypto

import android.util.Base64
import app.di5.RuntimeFlags
import java.nio.charset.Charset
import java.security.MessageDigest

object StringCodec {

    /** ORs each char code with the matching pattern value and joins the resulting chars with ", "; null for null text. */
    fun xorWithPattern(text: String?, pattern: IntArray): String? = StringCodec.dispatch(81783, text, pattern) as String?

    /** Base64 encode (NO_WRAP) of the string's UTF-8 bytes. */
    fun decodeBase64(text: String): String = StringCodec.dispatch(103298, text) as String

    /** SHA-256 of the string's UTF-8 bytes, formatted by [toHex]. */
    fun encodeBase64(text: String): String = StringCodec.dispatch(13993, text) as String

    /** Base64 decode (NO_WRAP). */
    fun toUtf8Bytes(text: String): ByteArray = StringCodec.dispatch(15065, text) as ByteArray

    /** SHA-256 of the string's UTF-8 bytes ("null" for null), formatted by [toDigestString]. */
    fun sha256Hex(text: String?): String = StringCodec.dispatch(41970, text) as String

    /** The string without ISO control characters. */
    fun hashString(text: String): String = StringCodec.dispatch(3232, text) as String

    /** Raw SHA-256 bytes of the string's UTF-8 bytes. */
    fun sha256Bytes(text: String): ByteArray = StringCodec.dispatch(67791, text) as ByteArray

    private object CharFormatter : (Int) -> CharSequence {
        /** The char code as a one-char string. */
        override operator fun invoke(code: Int): CharSequence = CharFormatter.dispatch(22599, code) as CharSequence

        /** Runs the operation selected by [op] modulo the runtime key. */
        fun dispatch(op: Int, vararg args: Any?): Any? {
            // The branch is op modulo a value derived from RuntimeFlags.opcodeKey(); a zero
            // divisor makes % throw ArithmeticException, and any branch not listed returns null.
            val branch = op % (RuntimeFlags.opcodeKey() xor (0x8ee9e2ed.toInt()))
            return when {
                branch == 4 -> {
                    val code = args[0] as Int
                    // Re-enters dispatch with a fixed op, so the result depends on the same
                    // runtime key as the outer call.
                    invoke(code)
                }
                branch == 3 -> {
                    val code = args[0] as Int
                    // Int.toChar keeps only the low 16 bits, so 65 gives "A" and 65601 also gives
                    // "A".
                    code.toChar().toString()
                }
                else -> null
            }
        }
    }

    /** Runs the operation selected by [op] modulo the runtime key. */
    fun dispatch(op: Int, vararg args: Any?): Any? {
        val branch = op % (RuntimeFlags.opcodeKey() xor (0x8ee9e2ed.toInt()))
        return when {
            branch == 1 -> {
                val text = args[0] as String
                Base64.decode(text, Base64.NO_WRAP)
            }

            branch == 2 -> {
                val text = args[0] as String
                // Kotlin's toByteArray() defaults to UTF-8, and NO_WRAP emits no line breaks.
                Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
            }

            branch == 3 -> {
                val text = args[0] as String
                MessageDigest.getInstance("SHA-256")
                    .digest(text.toByteArray())
            }

            branch == 4 -> {
                val text = args[0] as String
                // Keeps the remaining characters in order, so an all-control or empty input gives
                // "".
                text.filterNot {
                    Character.isISOControl(it)
                }
            }

            branch == 5 -> {
                val text = args[0] as String
                sha256Bytes(text).toHex()
            }

            branch == 6 -> {
                // Null is hashed as the four characters "null", so null and "null" give the same
                // digest.
                val text = args[0] as String?
                MessageDigest.getInstance("SHA-256")
                    .digest((text ?: "null").toByteArray(Charset.forName("UTF-8")))
                    .toDigestString()
            }

            branch == 7 -> {
                val text = args[0] as String?
                val pattern = args[1] as IntArray
                // The pattern repeats by index modulo its size, and an empty pattern throws
                // ArithmeticException. For "ab" with [1]: 97 or 1 = 97 and 98 or 1 = 99, which
                // joinToString renders as "a, c". Null text yields null.
                text?.mapIndexed {
                    index,
                    ch,
                    ->
                    ch.code or pattern[index % pattern.size]
                }?.joinToString(
                    transform = CharFormatter,
                )
            }

            else -> null
        }
    }
}
