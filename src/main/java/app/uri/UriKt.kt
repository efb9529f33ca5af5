package app.uri

import android.net.Uri
import java.io.File

/**
 * Returns a [File] for this [Uri].
 * @throws IllegalArgumentException if the [Uri] does not have a file scheme or its path is null.
 */
@Throws(IllegalArgumentException::class)
fun Uri.toFile(): File {
    // The comparison is case-sensitive, so a scheme such as "FILE" is rejected.
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    path?.let {
        return File(it)
    } ?: throw IllegalArgumentException("Uri path is null: $this")
}
