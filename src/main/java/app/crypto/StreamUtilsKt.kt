package app.crypto

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.text.Charsets

/**
 * Runs [block] on this resource and closes it afterwards; a failure while closing
 * after an error is added to that error as suppressed.
 */
inline fun <T : Closeable, R> T.useAndClose(block: (T) -> R): R {
    // If block fails, a close failure is suppressed so the original error is the one thrown.
    val result = try {
        block(this)
    } catch (e: Throwable) {
        try {
            close()
        } catch (closeError: Throwable) {
            e.addSuppressed(closeError)
        }
        throw e
    }
    // On success, close runs outside the try, so a close failure is thrown and the result is lost.
    close()
    return result
}

/**
 * Closes the reader and the process input stream; the process itself is not waited for or
 * destroyed.
 */
fun <T> Process.withProcessReader(
    charset: Charset = Charsets.UTF_8,
    block: (BufferedReader) -> T
): T = inputStream.use { stream ->
    stream.bufferedReader(charset).use { reader ->
        block(reader)
    }
}

/**
 * The sequence reads lazily and only works inside block, because the reader closes on return.
 */
inline fun <T> InputStream.withLines(
    charset: Charset = Charsets.UTF_8,
    block: (Sequence<String>) -> T
): T = bufferedReader(charset).use { reader ->
    block(reader.lineSequence())
}

inline fun <T> File.withFileLines(
    charset: Charset = Charsets.UTF_8,
    block: (Sequence<String>) -> T
): T = bufferedReader(charset).use { reader ->
    block(reader.lineSequence())
}
